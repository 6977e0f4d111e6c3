// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the one holder of the settings.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class btg {
    public static final Object a = new Object();
    private static final btg INSTANCE = new btg();

    /** The settings manager, once created. */
    public bsh b;

    public static btg a() {
        return INSTANCE;
    }

    /** Called when the set-up is complete. */
    public void a(Context context) {
        Log.i("Ads", "Mobile Ads set up for " + context.getPackageName());
    }
}
