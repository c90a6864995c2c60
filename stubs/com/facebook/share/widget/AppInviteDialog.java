// Stand-in for the Facebook Android SDK's AppInviteDialog: the Facebook app's invite screen.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    public static final int REQUEST_CODE = 0xface + 2;

    public static class Result {
        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    /** True when the Facebook app is installed. */
    public static boolean canShow() {
        return ShareDialog.canShow(AppInviteContent.class);
    }

    /** Opens the invite screen and returns the dialog whose callback gets its answer. */
    public static AppInviteDialog show(Activity activity, AppInviteContent content) {
        activity.startActivityForResult(new Intent("com.facebook.APP_INVITE")
                .putExtra("app_link_url", content.getApplinkUrl())
                .putExtra("preview_image_url", content.getPreviewImageUrl()), REQUEST_CODE);
        return new AppInviteDialog();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback,
                data -> new Result(data.getExtras() == null ? new Bundle() : data.getExtras()));
    }
}
