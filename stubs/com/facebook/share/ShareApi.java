// Stand-in for the Facebook Android SDK's ShareApi: posts as the current user, who must have granted publish_actions.
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

public final class ShareApi {
    private static int posts;

    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || !accessToken.getPermissions().contains("publish_actions")) {
            callback.onError(new FacebookException("publish_actions is not granted"));
        } else {
            // Answers before returning and sends nothing; the SDK posts through the Graph API and
            // answers later.
            callback.onSuccess(new Sharer.Result(accessToken.getUserId() + "_" + ++posts));
        }
    }
}
