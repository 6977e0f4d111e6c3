// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: wraps an object for a remote call.
package com.google.android.gms.a;

public final class b {
    private final Object object;

    private b(Object object) {
        this.object = object;
    }

    public static b a(Object object) {
        return new b(object);
    }

    public Object unwrap() {
        return object;
    }
}
