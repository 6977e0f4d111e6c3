// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: a failure's cause, as ma reports it.
package com.facebook.ads.internal;

public final class mc {
    final Throwable cause;

    public mc(Throwable cause) {
        this.cause = cause;
    }
}
