// Stand-in for the Facebook Android SDK's AppEventsLogger: writes each call as one line of android.util.Log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Each call here only writes a log line; the SDK queues events and sends them to Facebook.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private final String appId;

    private AppEventsLogger(String appId) {
        this.appId = appId;
    }

    public static void activateApp(Context context, String appId) {
        Log.i(TAG, "app=" + appId + " activated");
    }

    public static AppEventsLogger newLogger(Context context, String appId) {
        return new AppEventsLogger(appId);
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "app=" + appId + " event=" + eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, "app=" + appId + " event=" + eventName + " value=" + valueToSum);
    }
}
