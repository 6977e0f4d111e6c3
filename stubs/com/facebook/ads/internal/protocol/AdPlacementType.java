// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: where an ad is placed.
package com.facebook.ads.internal.protocol;

public enum AdPlacementType {
    INTERSTITIAL
}
