// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an ad's adapter.
package com.facebook.ads.internal.adapters;

import com.facebook.ads.internal.protocol.AdPlacementType;

public interface AdAdapter {
    /** Starts receiving the ad activity's events. */
    void a();

    /** Stops receiving them. */
    void b();

    String getClientToken();

    AdPlacementType getPlacementType();

    void onDestroy();
}
