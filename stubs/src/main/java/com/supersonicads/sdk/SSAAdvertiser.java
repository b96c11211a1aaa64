// Stand-in for the ad service's advertiser reporter: each call logs a line and sends nothing.
package com.supersonicads.sdk;

import android.content.Context;
import android.util.Log;

public class SSAAdvertiser {
    public void reportAppStarted(Context context) {
        Log.i("SSAAdvertiser", "reportAppStarted");
    }
}
