// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: makes the settings manager.
package com.google.android.gms.internal.ads;

public final class bqo {
    bsh a() {
        return new bsh();
    }
}
