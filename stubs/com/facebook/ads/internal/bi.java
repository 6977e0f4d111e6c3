// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the playable content handler.
package com.facebook.ads.internal;

import org.json.JSONObject;

public final class bi extends be {
    public bi(JSONObject data, be.a listener, String callToAction) {
        super(data, listener, callToAction, "playable_data", iq.a.INTERSTITIAL_NATIVE_PLAYABLE);
    }
}
