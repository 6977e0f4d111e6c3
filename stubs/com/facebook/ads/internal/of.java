// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an ad's orientation.
package com.facebook.ads.internal;

public enum of {
    UNSPECIFIED,
    LANDSCAPE,
    PORTRAIT
}
