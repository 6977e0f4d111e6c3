// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: names the full-screen ad activity.
package com.facebook.ads.internal;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkActivity;

public final class ec {
    public static Class<? extends Activity> g() {
        return AudienceNetworkActivity.class;
    }
}
