// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: what an interstitial tells the app.
package com.facebook.ads;

/**
 * The SDK's version inherits most of these from InterstitialAdListener.
 */
public interface InterstitialAdExtendedListener {
    void onInterstitialActivityDestroyed();

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
