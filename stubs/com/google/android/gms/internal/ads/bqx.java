// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: hands out the settings manager's maker.
package com.google.android.gms.internal.ads;

public final class bqx {
    private static final bqo PROVIDER = new bqo();

    public static bqo b() {
        return PROVIDER;
    }
}
