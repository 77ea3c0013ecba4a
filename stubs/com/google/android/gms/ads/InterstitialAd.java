// Stand-in for the ad SDK's interstitial: shows nothing and starts nothing, it only logs its calls.
// As with the real SDK, a loaded ad is shown once; it then closes at once and must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loading completes at once here; with the real SDK it is asynchronous and ends with
        // onAdLoaded.
        loaded = true;
        Log.i(AdRequest.LOG_TAG, "interstitial " + adUnitId + ": load");
    }

    public void show() {
        if (!loaded) {
            Log.i(AdRequest.LOG_TAG, "interstitial " + adUnitId + ": not loaded");
            return;
        }
        loaded = false;
        Log.i(AdRequest.LOG_TAG, "interstitial " + adUnitId + ": show");
        if (listener != null) listener.onAdClosed();
    }
}
