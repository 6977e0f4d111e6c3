// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the video content handler.
package com.facebook.ads.internal;

import org.json.JSONObject;

public final class bh extends be {
    public bh(JSONObject data, be.a listener, String callToAction) {
        super(data, listener, callToAction, "video_url", iq.a.INTERSTITIAL_NATIVE_VIDEO);
    }
}
