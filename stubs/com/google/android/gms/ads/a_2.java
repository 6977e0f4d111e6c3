// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: what an interstitial tells the app.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad is loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }

    /** The ad is shown. */
    public void c() {
    }
}
