// Stand-in for the ad SDK's banner: a plain view that only logs the requests made to it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i(AdRequest.LOG_TAG, "banner: load");
    }
}
