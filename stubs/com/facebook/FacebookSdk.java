// Stand-in for the Facebook Android SDK's FacebookSdk: keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }

    /**
     * Null before sdkInitialize here; the SDK throws instead.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
