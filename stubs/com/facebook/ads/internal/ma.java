// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: reports a failure (to the log).
package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;

public final class ma {
    public static void b(Context context, String subject, int kind, mc failure) {
        Log.e("FBAudienceNetwork", "Failure " + kind + " in " + subject, failure.cause);
    }
}
