package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;

/**
 * The "about us" web page in a WebView, on the same layout the terms dialogs use.
 * PrivacyPolicyFragment reuses it with its own address and title.
 */
public class AboutUs extends Fragment {

    /**
     * Kept as a field so that onPageFinished can hide it.
     */
    ProgressBar progressBar;

    public AboutUs() {
    }

    /** The page this screen shows. */
    String pageUrl() {
        return "https://www.donorapp.example/m/about-us";
    }

    /** Index of this screen's title in MainActivity.activityTitles (9 is nav_about_us). */
    int titleIndex() {
        return 9;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_about_us, container, false);
        WebView webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progressBar);
        // onPageFinished hides the bar again after every page, including the links followed inside
        // the view.
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this page instead of an outside browser.
                view.loadUrl(url);
                // Returning true tells the WebView that this code has already handled the URL.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(pageUrl());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is shared by every screen, so each one sets its own title when it becomes
        // visible again. Coming back from another screen then restores this title.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(titleIndex()));
    }
}
