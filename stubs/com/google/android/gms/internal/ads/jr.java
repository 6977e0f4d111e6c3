// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the measurement settings.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class jr {
    public static void a(Context context, String appId, Bundle options) {
        Log.d("Ads", "Measurement for " + appId + ": " + options);
    }
}
