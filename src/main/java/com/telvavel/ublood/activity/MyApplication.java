package com.telvavel.ublood.activity;

import android.app.Application;

/**
 * Only named by an unused field in NotificationsFragment. It is not registered in the manifest:
 * ApplicationController is the app's Application.
 */
public class MyApplication extends Application {
}
