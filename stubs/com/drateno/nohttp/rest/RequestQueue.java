package com.drateno.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the small NoHttp replacement, not its code: each request runs on its own background
 * thread and a success is answered on the main looper. A failure is logged and answers nothing.
 */
public class RequestQueue {
    public <T> void add(final int what, final Request<T> request, final SimpleResponseListener<T> listener) {
        Thread worker = new Thread(() -> {
            try {
                final Response<T> response = new Response<>(request.execute());
                new Handler(Looper.getMainLooper()).post(() -> listener.onSucceed(what, response));
            } catch (Exception e) {
                Log.w("NoHttp", "request " + what + " failed", e);
            }
        });
        worker.setDaemon(true);
        worker.start();
    }
}
