// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: what an ad's content handler may cache.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
