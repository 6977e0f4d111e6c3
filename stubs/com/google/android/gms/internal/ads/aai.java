// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: logs.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class aai {
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
