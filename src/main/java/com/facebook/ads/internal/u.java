/*
 * Adapts an interstitial ad to the ad SDK's adapter interface, moving from loading to showing. The
 * five-argument a reads the payload's "data" JSON, picks one of four content types from the keys
 * it holds, builds g for that type and starts it loading, passing u itself as the be.a callback.
 * a(boolean) and a(AdError) pass the outcome on to listener b. c() shows the ad only after
 * a(boolean) has set i, by starting the activity class from ec.g() with an intent full of extras.
 * a() and b() create and release h, which gets the same id f that c() sends as "uniqueId".
 */
package com.facebook.ads.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;
import com.facebook.ads.internal.protocol.AdPlacementType;

import java.util.EnumSet;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class u implements AdAdapter, be.a {
    public Context context;
    public InterstitialAdapterListener b;
    /**
     * Random id, fixed for this instance, that ties h (built in a()) to the activity launched in
     * c().
     */
    private final String f = UUID.randomUUID().toString();
    public String c;
    public long d;
    /**
     * Cache-hit flag from the load callback; c() forwards it as "useCache".
     */
    private boolean j;
    public String e;
    private ac h;
    /**
     * Set only by a(boolean); c() will not show until it is true.
     */
    private boolean i;
    /**
     * Null until the five-argument a runs, so getClientToken, onDestroy and c()'s show path all
     * depend on that call first.
     */
    private be g;

    @Override
    public void a() {
        this.h = new ac(this.context, this.f, this, this.b);
        this.h.a();
    }

    public void a(Context context, InterstitialAdapterListener listener, Map<String, Object> payload, EnumSet<CacheFlag> cacheFlags, String placementId) {
        // If the payload has no "data" entry, data is null and the next line throws
        // NullPointerException.
        JSONObject data = (JSONObject)payload.get("data");
        String callToAction = data.optString("ct");
        // The content type follows from which keys the ad data carries.
        iq.a type = data.has("carousel")?iq.a.INTERSTITIAL_NATIVE_CAROUSEL:(data.has("playable_data")?iq.a.INTERSTITIAL_NATIVE_PLAYABLE:(data.has("video_url")?iq.a.INTERSTITIAL_NATIVE_VIDEO:iq.a.INTERSTITIAL_NATIVE_IMAGE));
        // The checks run carousel, then playable, then video, so data with both "carousel" and
        // "video_url" yields the carousel type; data with none of the three keys falls to the
        // image case under default.
        switch(type) {
            case INTERSTITIAL_NATIVE_CAROUSEL:
                this.g = new bf(be.a(context, payload, placementId, data), this, callToAction);
                break;
            case INTERSTITIAL_NATIVE_PLAYABLE:
                this.g = new bi(be.a(context, payload, placementId, data), this, callToAction);
                break;
            case INTERSTITIAL_NATIVE_VIDEO:
                this.g = new bh(be.a(context, payload, placementId, data), this, callToAction);
                break;
            default:
                this.g = new bg(be.a(context, payload, placementId, data), this, callToAction);
        }

        // Loading uses the context argument, not the public this.context field that a() and c()
        // read.
        this.g.a(context, cacheFlags);
    }

    @Override
    public void a(AdError error) {
        if(this.b != null) {
            this.b.onInterstitialError(this, error);
        }

    }

    @Override
    public void a(boolean cacheHit) {
        // i is set before the listener runs, so a listener that calls c() from
        // onInterstitialAdLoaded gets past the load check.
        this.i = true;
        this.j = cacheHit;
        this.b.onInterstitialAdLoaded(this);
    }

    @Override
    public void b() {
        // h exists only after a(), so calling b() first does nothing.
        if(this.h != null) {
            this.h.b();
        }

    }

    public boolean c() {
        // Called before the load succeeded, c() reports SHOW_CALLED_BEFORE_LOAD_ERROR, starts
        // nothing and returns false.
        if(!this.i) {
            if(this.b != null) {
                this.b.onInterstitialError(this, AdError.SHOW_CALLED_BEFORE_LOAD_ERROR);
            }

            return false;
        } else {
            Intent intent = new Intent(this.context, ec.g());
            WindowManager window = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
            int displayRotation = window.getDefaultDisplay().getRotation();
            of orientation = this.g.c();
            // Lock the activity to the ad's orientation, matching the current display rotation.
            int predefinedOrientation;
            if(orientation == of.UNSPECIFIED) {
                predefinedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            } else if(orientation == of.LANDSCAPE) {
                // Example: a landscape ad on a display at ROTATION_270 locks to reverse landscape,
                // while ROTATION_0 or ROTATION_90 gives plain landscape.
                switch(displayRotation) {
                    case Surface.ROTATION_180:
                    case Surface.ROTATION_270:
                        predefinedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        break;
                    default:
                        predefinedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else {
                // Portrait reverses only at 180°.
                switch(displayRotation) {
                    case Surface.ROTATION_180:
                        predefinedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                        break;
                    default:
                        predefinedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                }
            }

            intent.putExtra("predefinedOrientationKey", predefinedOrientation);
            intent.putExtra("uniqueId", this.f);
            intent.putExtra("placementId", this.c);
            intent.putExtra("requestTime", this.d);
            intent.putExtra("viewType", this.g.b());
            intent.putExtra("useCache", this.j);
            intent.putExtra("mediationData", this.e);
            // g gets the intent after the shared extras are in, so any key it writes with the same
            // name replaces the value above.
            this.g.a(intent);
            // Needed when context is not an activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                this.context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                ma.b(this.context, "an_activity", mb.ao, new mc(e));
                Log.e("FBAudienceNetwork", "Can\'t start AudienceNetworkActivity. Make sure that it\'s in your AndroidManifest.xml file.", e);
                return false;
            }
        }
    }

    @Override
    public String getClientToken() {
        // Needs g, so it works only after the five-argument a has run.
        return this.g.a();
    }

    @Override
    public final AdPlacementType getPlacementType() {
        return AdPlacementType.INTERSTITIAL;
    }

    @Override
    public void onDestroy() {
        this.g.d();
    }
}
