// Stand-in for the ad SDK's AdListener: the interstitial stand-in calls onAdClosed after each show.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
