// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the base of the interstitial content handlers.
// A handler is loaded when the ad data holds its content, and shows its type and call to action.
package com.facebook.ads.internal;

import android.content.Context;
import android.content.Intent;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;

import java.util.EnumSet;
import java.util.Map;

import org.json.JSONObject;

public abstract class be {
    /** What a handler reports its load to. */
    public interface a {
        void a(boolean cacheHit);

        void a(AdError error);
    }

    private final JSONObject data;
    private final a listener;
    private final String callToAction;
    private final String contentKey;
    private final iq.a viewType;

    be(JSONObject data, a listener, String callToAction, String contentKey, iq.a viewType) {
        this.data = data;
        this.listener = listener;
        this.callToAction = callToAction;
        this.contentKey = contentKey;
        this.viewType = viewType;
    }

    /** The ad data that a handler shows: the server's "data". */
    public static JSONObject a(Context context, Map<String, Object> payload, String placementId, JSONObject data) {
        return data;
    }

    /** Prepares the content; nothing is cached here, so a load is never a cache hit. */
    public void a(Context context, EnumSet<CacheFlag> cacheFlags) {
        if (data.has(contentKey)) {
            listener.a(false);
        } else {
            listener.a(new AdError("The ad has no " + contentKey));
        }
    }

    /** The client token. */
    public String a() {
        return data.optString("client_token", null);
    }

    public iq.a b() {
        return viewType;
    }

    /** The orientation that the ad data names. */
    public of c() {
        switch (data.optString("orientation")) {
            case "landscape":
                return of.LANDSCAPE;
            case "portrait":
                return of.PORTRAIT;
            default:
                return of.UNSPECIFIED;
        }
    }

    /** Releases the content; the stand-in holds none beyond the ad data. */
    public void d() {
    }

    /** Puts what the ad activity shows. */
    public void a(Intent intent) {
        intent.putExtra("callToAction", callToAction);
    }
}
