// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: hands the ad activity's events for one
// interstitial (by its unique id) to the adapter's listener.
package com.facebook.ads.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.adapters.InterstitialAdapterListener;

public class ac extends BroadcastReceiver {
    public static final String DISPLAYED = "displayed";
    public static final String IMPRESSION = "impression";
    public static final String CLICKED = "clicked";
    public static final String DISMISSED = "dismissed";
    public static final String DESTROYED = "destroyed";
    private static final String ACTION = "com.facebook.ads.interstitial:";

    private final Context context;
    private final String uniqueId;
    private final AdAdapter adapter;
    private final InterstitialAdapterListener listener;

    public ac(Context context, String uniqueId, AdAdapter adapter, InterstitialAdapterListener listener) {
        this.context = context;
        this.uniqueId = uniqueId;
        this.adapter = adapter;
        this.listener = listener;
    }

    /** Sends an event of the interstitial with this unique id. */
    public static void send(Context context, String uniqueId, String event) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION + uniqueId).putExtra("event", event));
    }

    public void a() {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION + uniqueId));
    }

    public void b() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getStringExtra("event")) {
            case DISPLAYED:
                listener.onInterstitialDisplayed(adapter);
                break;
            case IMPRESSION:
                listener.onInterstitialLoggingImpression(adapter);
                break;
            case CLICKED:
                listener.onInterstitialAdClicked(adapter);
                break;
            case DISMISSED:
                listener.onInterstitialDismissed(adapter);
                break;
            default:
                listener.onInterstitialActivityDestroyed();
        }
    }
}
