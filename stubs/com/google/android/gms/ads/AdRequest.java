/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads), an ad service that no registry here
 * serves: a load reports onAdLoaded at once, and show() shows nothing. Only the members the app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
