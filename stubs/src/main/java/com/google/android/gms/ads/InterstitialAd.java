// Stand-in for the ad service's interstitial: loadAd reports onAdLoaded to the listener later,
// through the main Looper; show shows nothing; click stands for the player's tap on the shown ad
// that leaves the app, and reports onAdLeftApplication. Each call logs a line.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
        Log.i(TAG, "setAdUnitId " + id);
    }

    public void setAdListener(AdListener listener) {
        Log.i(TAG, "setAdListener");
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.i(TAG, "onAdLoaded");
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i(TAG, "show");
    }

    public void click() {
        Log.i(TAG, "click");
        if (listener != null) listener.onAdLeftApplication();
    }
}
