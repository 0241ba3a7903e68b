package com.telvavel.ublood;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.server.ReplacementServer;
import com.telvavel.ublood.urls.VolleySingleton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.UserData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and StartApp: starts the replacement server before urls/Constants loads, and
 * runs the paused main looper until Volley's replies have arrived.
 */
public abstract class AppTestBase {

    /**
     * One server for all test classes, taken before any test in the class touches the app.
     */
    protected static ReplacementServer server;

    /** Requests that Volley took and has not yet delivered; see settle(). */
    private static final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
    /**
     * The queue that already carries the listener below, so a queue that lives across tests gets
     * it only once.
     */
    private static RequestQueue watched;

    @BeforeClass
    public static void startServer() {
        server = ReplacementServer.shared();
    }

    @Before
    public void watchVolley() {
        // A reply that an earlier test left on its way is never delivered once that test's looper is reset.
        pending.clear();
        RequestQueue queue = VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // Only a queue not yet watched gets the listener. A second listener on the same queue
        // would report every event twice.
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                // Volley reports REQUEST_FINISHED however a request ends, so a failed or cancelled
                // request leaves the set too.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    pending.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    pending.remove(request);
                }
            });
        }
    }

    /** Posts JSON to the app API as the app does (Bearer token when given) and returns the reply. */
    protected static JSONObject post(String endpoint, JSONObject body, String token) throws Exception {
        // The endpoint is appended as is, so ublood.baseUrl must be set and must end with the path
        // separator.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ublood.baseUrl") + endpoint).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for a status of 400 or above, so an HTTP error fails the caller
        // instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Test setup for screens behind sign-in: a registered user of the given blood group id, signed in
     * as ActivityOTP leaves it (Globals, Session), with the English language file loaded.
     */
    protected static JSONObject signIn(String phone, int bloodGroup) throws Exception {
        // sendotp must come first, so that server.lastOtp has an OTP for this phone when verify
        // asks for it.
        post("userAuthentication", new JSONObject().put("action", "sendotp").put("phone", phone).put("std_code", "+91"), null);
        JSONObject data = post("userAuthentication", new JSONObject().put("action", "verify").put("phone", phone)
                .put("otp", server.lastOtp(phone)).put("is_plasma_donor", 0), null).getJSONObject("data");
        // The verify reply carries the user id and token that every later call needs.
        Globals.userId = data.getString("user_id");
        Globals.token = data.getString("access_token");
        // first_name takes the phone from its seventh digit on: 9100000001 gives Test0001.
        post("userAuthentication", new JSONObject().put("action", "signup").put("user_id", Globals.userId)
                .put("phone", phone).put("first_name", "Test" + phone.substring(6)).put("last_name", "User")
                .put("dob", "1990-01-01").put("blood_group", bloodGroup).put("address", "MG Road, Bengaluru")
                .put("latitude", 12.97).put("longitude", 77.59), Globals.token);
        // Read after signup, so UserData holds the values just registered.
        Globals.userData = new UserData(post("getUserDetails", new JSONObject().put("user_id", Globals.userId),
                Globals.token).getJSONObject("data"));
        JSONObject language = post("getlanguagedata", new JSONObject().put("language_id", 1).put("language_code", "en"), null);
        Globals.languageData = new LanguageData(language.getJSONObject("data"));
        // Written last, with the same id, token and place as the signup, so Session and Globals
        // agree.
        new Session(RuntimeEnvironment.getApplication()).createLoginSession(Globals.userId, Globals.token,
                phone, bloodGroup, 12.97, 77.59, true);
        return data;
    }

    /** Idles the main looper in a bounded loop until the condition holds; false if it never did. */
    protected static boolean waitFor(BooleanSupplier condition) {
        // At most 400 rounds with 50 ms of sleep each, so about 20 s of waiting before giving up.
        for (int i = 0; i < 400; i++) {
            // Idling first runs posted work, so a condition that one idle makes true passes on the
            // first round.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Volley's network threads run in real time, so the sleep gives them time to reply
                // before the next idle delivers it.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller and reports the wait as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets every reply that is still on its way land: idles the main looper until Volley has delivered them all. */
    protected static void settle() {
        // Fails with the unfinished requests listed, so a late reply is not left to land in the
        // next test.
        assertTrue("still on their way: " + pending, waitFor(pending::isEmpty));
        // One more idle runs whatever the delivered replies posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view as a finger does: waits for the screen to rest, scrolls the view into sight as a
     * swipe would, dispatches a down and an up to its window at the view's centre, so whatever lies
     * on top there gets the touch, and waits for the screen to rest again.
     */
    protected static void tap(View view) {
        View window = view.getRootView();
        rest(window);
        // With immediate set to true, the scroll parents jump without animating.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (100, 200) of size 80x40 gives (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // A hidden, empty or off-window view would take the touch somewhere else or not at all, so
        // the test fails here instead.
        assertTrue("a finger can't reach " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so they form one gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well under a long press, so the view sees a click.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        rest(window);
    }

    /** The network holds the app's requests while the steps run; their replies land afterwards. */
    protected static void slowNetwork(Runnable steps) {
        RequestQueue queue = VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // A stopped queue holds what the steps enqueue, and start() sends it.
        queue.stop();
        try {
            steps.run();
        } finally {
            queue.start();
        }
        // This is skipped when the steps throw, so their exception is the one reported.
        settle();
    }

    /** The user closes the home screen's ad, if it shows, with its close icon. */
    protected static void closeAd() {
        // getShownDialogs also lists dialogs since dismissed, hence the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.imageCancel) != null) tap(dialog.findViewById(R.id.imageCancel));
        }
    }

    /** The back key as a user presses it: a dialog on top takes it first. */
    protected static void pressBack(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // The last dialog still showing is taken as the one on top.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) window = dialog.getWindow().getDecorView();
        }
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Rests the activity's window, since the dialog may be gone after the key.
        rest(activity.getWindow().getDecorView());
    }

    /** Taps a button of a dialog, an android or an AppCompat AlertDialog. */
    protected static void press(Dialog dialog, int which) {
        // which is a DialogInterface button constant. A dialog of any other class fails the cast.
        tap(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
    }

    /**
     * Picks a row of a field's drop-down as its list would (the popup needs a focused window, which
     * the test has not): the row's text replaces the field's, then the item listener runs.
     */
    protected static void choose(AutoCompleteTextView field, int position) {
        // A throwaway list over the same adapter stands in for the popup's list as the listener's
        // parent.
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        // false turns filtering off, so the new text does not reopen the drop-down.
        field.setText(String.valueOf(field.getAdapter().getItem(position)), false);
        // The position is also passed as the id, so listeners that read the id get the position.
        field.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    /** Row n of a list, brought into sight as a swipe would bring it. */
    protected static View row(RecyclerView list, int n) {
        // scrollToPosition lays the row out on a later pass, hence the wait.
        list.scrollToPosition(n);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(n) != null));
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Opens MainActivity's drawer and taps its row n, as a user does. */
    protected static void drawer(MainActivity activity, int n) {
        // Opened without the slide, so the rows are already in place when tap rests the window.
        MainActivity.drawer.openDrawer(GravityCompat.START, false);
        tap(row(activity.findViewById(R.id.navigationList), n).findViewById(R.id.rel_home));
    }

    /**
     * Lets a window come to rest, as a user waits for it around a touch: Robolectric draws no frames
     * of its own, and a scroll, a sliding drawer or a pager moves on only as frames are drawn.
     */
    protected static void rest(View view) {
        View window = view.getRootView();
        shadowOf(Looper.getMainLooper()).idle();
        // A window that has just been shown may not have been laid out yet.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()),
                Bitmap.Config.ARGB_8888));
        // 20 steps of 40 ms move the clock 800 ms, and a draw after each step lets frame-driven
        // motion advance.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            window.draw(canvas);
        }
    }

    /** Draws a window's view on a bitmap and writes it as a PNG; needs @GraphicsMode(NATIVE). */
    protected static void draw(View root, String path) throws Exception {
        // The view must be laid out, since createBitmap throws on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the visible TextViews (buttons and fields included) below a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone hides its whole subtree, so nothing below it is read.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are left out, so an empty field adds no entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
