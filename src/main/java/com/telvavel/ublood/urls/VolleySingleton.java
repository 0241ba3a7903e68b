/*
 * Lazily creates one shared object that owns the app's Volley request queue and an image loader
 * built on that same queue. getInstance keeps only the application context, so no activity is
 * held. The queue and the loader are made on first use, and the synchronized getters stop two
 * threads from building either one twice.
 */
package com.telvavel.ublood.urls;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.telvavel.ublood.activity.ApplicationController;

/**
 * The one Volley queue of the app. Callers may pass a null context (an adapter's field initializer
 * does), so the application instance stands in for it.
 */
public class VolleySingleton {
    private static VolleySingleton instance;
    private final Context context;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private VolleySingleton(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // Only the first call's context is used; context arguments on later calls are ignored.
        if (instance == null) {
            instance = new VolleySingleton(context != null ? context : ApplicationController.getInstance());
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // newRequestQueue also starts the queue's dispatcher threads, so requests added later
            // run without a separate start call.
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // A small in-memory cache: the images are notification thumbnails.
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // Without a sizeOf override, LruCache counts entries, so it keeps at most 20
                // bitmaps whatever their size and evicts the least recently used.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
