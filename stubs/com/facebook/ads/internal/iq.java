// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the interstitial content types.
package com.facebook.ads.internal;

public final class iq {
    public enum a {
        INTERSTITIAL_NATIVE_CAROUSEL,
        INTERSTITIAL_NATIVE_PLAYABLE,
        INTERSTITIAL_NATIVE_VIDEO,
        INTERSTITIAL_NATIVE_IMAGE
    }
}
