// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the kinds of failure that ma reports.
package com.facebook.ads.internal;

public final class mb {
    /** The ad activity could not be started. */
    public static final int ao = 1;
}
