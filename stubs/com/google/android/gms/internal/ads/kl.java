// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the mediation adapters' creator.
package com.google.android.gms.internal.ads;

public final class kl {
}
