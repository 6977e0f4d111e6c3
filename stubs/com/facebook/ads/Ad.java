// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an ad.
package com.facebook.ads;

/**
 * Declares no methods here, while the SDK's Ad declares some, such as destroy().
 */
public interface Ad {
}
