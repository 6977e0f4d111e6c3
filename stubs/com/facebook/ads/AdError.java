// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: why an ad failed.
package com.facebook.ads;

/**
 * Carries only a message; the SDK's AdError also has an error code and getErrorCode().
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");
    public static final AdError SHOW_CALLED_BEFORE_LOAD_ERROR = new AdError("show() called before the ad was loaded");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
