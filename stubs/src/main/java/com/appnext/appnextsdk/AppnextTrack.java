// Stand-in for the tracking service's reporter: each call logs a line and sends nothing.
package com.appnext.appnextsdk;

import android.content.Context;
import android.util.Log;

public class AppnextTrack {
    public static void track(Context context) {
        Log.i("AppnextTrack", "track");
    }

    public static void postInstall(Context context, String id) {
        Log.i("AppnextTrack", "postInstall " + id);
    }
}
