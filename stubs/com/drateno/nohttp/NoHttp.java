package com.drateno.nohttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drateno.nohttp.rest.Request;
import com.drateno.nohttp.rest.RequestQueue;

/** Small replacement for NoHttp, not its code: image requests downloaded off the main thread. */
public class NoHttp {
    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<Bitmap> createImageRequest(String url) {
        return new Request<Bitmap>(url) {
            @Override
            protected Bitmap parse(byte[] body) {
                return BitmapFactory.decodeByteArray(body, 0, body.length);
            }
        };
    }
}
