// Stand-in for the ad SDK's interstitial: shows nothing and starts nothing, it only logs its calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i(AdRequest.LOG_TAG, "interstitial " + adUnitId + ": load");
    }

    public void show() {
        Log.i(AdRequest.LOG_TAG, "interstitial " + adUnitId + ": show");
    }
}
