// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: what an interstitial adapter tells its ad.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.AdError;

public interface InterstitialAdapterListener {
    void onInterstitialAdLoaded(AdAdapter adapter);

    void onInterstitialError(AdAdapter adapter, AdError error);

    void onInterstitialDisplayed(AdAdapter adapter);

    void onInterstitialLoggingImpression(AdAdapter adapter);

    void onInterstitialAdClicked(AdAdapter adapter);

    void onInterstitialDismissed(AdAdapter adapter);

    void onInterstitialActivityDestroyed();
}
