// Stand-in for the ad SDK's AdRequest: no ad service is reached; a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String LOG_TAG = "Ads";

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
