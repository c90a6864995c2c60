/*
 * Replaces FacebookSDK's three native callbacks under Robolectric: each prints its call as text
 * such as onShareComplete(true) and appends it to calls, so tests can compare the exact order the
 * game was called back in. The list is static and shared, so it must be cleared before each test.
 */
package com.evrabex.sdk;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The example game's C++ side: implements FacebookSDK's native methods, prints each call and keeps it.
 */
@Implements(FacebookSDK.class)
public class GameNatives {
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onLoginComplate(String token) {
        reached("onLoginComplate(" + token + ")");
    }

    @Implementation
    protected static void onShareComplete(boolean isSuccess) {
        reached("onShareComplete(" + isSuccess + ")");
    }

    @Implementation
    protected static void onInviteComplete(boolean isSuccess) {
        reached("onInviteComplete(" + isSuccess + ")");
    }

    private static void reached(String call) {
        System.out.println(call);
        calls.add(call);
    }
}
