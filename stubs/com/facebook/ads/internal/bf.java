// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the carousel content handler.
package com.facebook.ads.internal;

import org.json.JSONObject;

public final class bf extends be {
    public bf(JSONObject data, be.a listener, String callToAction) {
        super(data, listener, callToAction, "carousel", iq.a.INTERSTITIAL_NATIVE_CAROUSEL);
    }
}
