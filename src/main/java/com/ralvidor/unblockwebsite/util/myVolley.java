/*
 * Keeps a static handle to the application object, set when it is created, and builds one Volley
 * queue from the application context the first time the queue is asked for.
 */
package com.ralvidor.unblockwebsite.util;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application, named by the manifest. It holds the one Volley queue that the screens use.
 */
public class myVolley extends Application {

    private static myVolley instance;
    private RequestQueue requestQueue;

    public static synchronized myVolley getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null.
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
