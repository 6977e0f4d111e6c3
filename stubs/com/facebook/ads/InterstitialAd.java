// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an interstitial. Its ad server is
// ads.json beside this file (placement id to ad data), and the ad runs through the adapter u.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;
import com.facebook.ads.internal.u;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdExtendedListener listener;
    private u adapter;

    private final InterstitialAdapterListener events = new InterstitialAdapterListener() {
        @Override
        public void onInterstitialAdLoaded(AdAdapter adapter) {
            listener.onAdLoaded(InterstitialAd.this);
        }

        @Override
        public void onInterstitialError(AdAdapter adapter, AdError error) {
            listener.onError(InterstitialAd.this, error);
        }

        @Override
        public void onInterstitialDisplayed(AdAdapter adapter) {
            listener.onInterstitialDisplayed(InterstitialAd.this);
        }

        @Override
        public void onInterstitialLoggingImpression(AdAdapter adapter) {
            listener.onLoggingImpression(InterstitialAd.this);
        }

        @Override
        public void onInterstitialAdClicked(AdAdapter adapter) {
            listener.onAdClicked(InterstitialAd.this);
        }

        @Override
        public void onInterstitialDismissed(AdAdapter adapter) {
            listener.onInterstitialDismissed(InterstitialAd.this);
        }

        @Override
        public void onInterstitialActivityDestroyed() {
            listener.onInterstitialActivityDestroyed();
        }
    };

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdExtendedListener listener) {
        this.listener = listener;
    }

    /** Asks the ad server for this placement's ad; the answer comes on the main looper. */
    public void loadAd() {
        handler.post(() -> {
            JSONObject data;
            try (InputStream in = InterstitialAd.class.getResourceAsStream("ads.json")) {
                data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject(placementId);
            } catch (Exception e) {
                data = null;
            }
            // A missing ads.json, unreadable JSON and an absent placement all end here as NO_FILL,
            // whereas the SDK reports errors from its network request.
            if (data == null) {
                listener.onError(this, AdError.NO_FILL);
                return;
            }
            adapter = new u();
            adapter.context = context;
            adapter.b = events;
            adapter.c = placementId;
            adapter.d = System.currentTimeMillis();
            adapter.a();
            Map<String, Object> payload = new HashMap<>();
            payload.put("data", data);
            adapter.a(context, events, payload, EnumSet.of(CacheFlag.ALL), placementId);
        });
    }

    public boolean show() {
        return adapter != null && adapter.c();
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            adapter.onDestroy();
            adapter.b();
        }
    }
}
