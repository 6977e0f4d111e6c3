// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: creates the settings manager through its maker.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bqu {
    private final bqo provider;

    public bqu(bqo provider, Context context) {
        this.provider = provider;
    }

    public Object a(Context context, boolean remote) {
        return provider.a();
    }
}
