// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the image content handler.
package com.facebook.ads.internal;

import org.json.JSONObject;

public final class bg extends be {
    public bg(JSONObject data, be.a listener, String callToAction) {
        super(data, listener, callToAction, "image", iq.a.INTERSTITIAL_NATIVE_IMAGE);
    }
}
