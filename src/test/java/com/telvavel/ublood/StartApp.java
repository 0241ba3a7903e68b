package com.telvavel.ublood;

import android.view.View;

import com.telvavel.ublood.activity.SelectDonorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=StartApp` starts the replacement server, launches the launcher
 * (the blood/plasma chooser), prints its texts and writes target/start.png. Its name keeps it out
 * of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // setup() runs create, start and resume, so the screen is laid out before it is read.
        SelectDonorActivity activity = Robolectric.buildActivity(SelectDonorActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).size() > 2);
        System.out.println("Screen texts: " + texts(root));
        // The path is relative to the working directory, so the target directory must already
        // exist.
        draw(root, "target/start.png");
        System.out.println("Wrote target/start.png");
    }
}
