// Stand-in for the ad service's banner view: a plain View that shows no ad; each call logs a line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        Log.i(TAG, "setAdSize " + size);
    }

    public void setAdUnitId(String id) {
        Log.i(TAG, "setAdUnitId " + id);
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
