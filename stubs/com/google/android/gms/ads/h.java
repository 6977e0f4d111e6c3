// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: an interstitial. It loads on the main
// looper: with an ad unit it is loaded, without one the request is invalid (error code 1).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class h {
    public final Interstitial a = new Interstitial();

    public h(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        // Always succeeds with an ad unit; the real SDK fetches and can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (a.adUnitId == null) {
                a.listener.a(1);
            } else {
                a.loaded = true;
                a.listener.a();
            }
        });
    }

    public void a(a_2 listener) {
        a.listener = listener;
    }

    /** The ad's state. */
    public static final class Interstitial {
        private String adUnitId;
        private a_2 listener;
        private boolean loaded;

        /** Whether the ad is loaded. */
        public boolean a() {
            return loaded;
        }

        /** Shows the loaded ad. */
        public void c() {
            // Only logs; Google Mobile Ads shows a full-screen ad.
            Log.i("Ads", "Interstitial " + adUnitId + " shown");
            listener.c();
        }
    }
}
