// Stand-in for the Facebook Android SDK's LoginManager: opens the sign-in screen, whose answer becomes the
// current AccessToken and Profile.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The sign-in screen answers with extras token, permissions, expires (epoch ms), user_id and name. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, data -> {
            String userId = data.getStringExtra("user_id");
            AccessToken.setCurrentAccessToken(new AccessToken(data.getStringExtra("token"),
                    data.getStringArrayListExtra("permissions"),
                    data.getLongExtra("expires", Long.MAX_VALUE), userId));
            Profile.setCurrentProfile(new Profile(userId, data.getStringExtra("name")));
            return new LoginResult();
        });
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        // Always starts an intent with a fixed action here; the SDK starts its own login activity
        // or the Facebook app.
        activity.startActivityForResult(new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
