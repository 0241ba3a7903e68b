package com.telvavel.ublood.activity;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.Request;
import com.telvavel.ublood.urls.VolleySingleton;

/**
 * The app's Application (registered in the manifest), reachable statically so that code without a
 * context can queue requests. Requests go to the same queue as VolleySingleton's.
 */
public class ApplicationController extends Application {
    private static ApplicationController instance;
    private final KeyBoardManager keyBoardManager = new KeyBoardManager();

    @Override
    public void onCreate() {
        super.onCreate();
        // This stays null until the system calls onCreate, so getInstance() before then returns
        // null.
        instance = this;
    }

    public static synchronized ApplicationController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // This uses the same queue as VolleySingleton, created with this Application as its
        // context.
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    public KeyBoardManager getKeyBoardManager() {
        return keyBoardManager;
    }

    /**
     * Hides the soft keyboard, e.g. after a suggestion was picked from a drop-down.
     */
    public class KeyBoardManager {
        public void closeKeyboard(View view) {
            // As an inner class, this uses the Application's system service; the view only
            // supplies the window token.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
