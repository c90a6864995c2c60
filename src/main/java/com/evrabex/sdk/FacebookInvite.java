/*
 * Shows the Facebook app invite dialog and turns its outcome into one boolean for the native side.
 * init builds the callback, and invite registers it on each dialog it opens through FacebookSDK's
 * activity and callback manager. A success reports true, and a cancel or error reports false,
 * through FacebookSDK.doOnInviteComplete, which passes the result on to the GL thread.
 */
package com.evrabex.sdk;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

public class FacebookInvite {
	
    /**
     * Static, so every later dialog registers the callback built by the most recent init call.
     */
    private static FacebookCallback<AppInviteDialog.Result> inviteCallback = null;

	public void init()
	{
		inviteCallback = new FacebookCallback<AppInviteDialog.Result>() {
		    @Override
		    public void onSuccess(AppInviteDialog.Result result) {
		        Log.d("HelloFacebook", "Success!");
		        
				Bundle data = result.getData();
		        showResult("title", "alertMessage" + data.toString());
		        
		        // Reported as a success whatever the returned bundle holds.
		        FacebookSDK.doOnInviteComplete(true);
		    }

		    @Override
		    public void onCancel() {
		        Log.d("HelloFacebook", "Canceled");
		        
		        FacebookSDK.doOnInviteComplete(false);
		    }

		    @Override
		    public void onError(FacebookException error) {
		        Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
		        String title = "error";
		        String alertMessage = error.getMessage();
		        showResult(title, alertMessage);
		        
		        FacebookSDK.doOnInviteComplete(false);
		    }

		    private void showResult(String title, String alertMessage) {
		    }
		};
	}
	
	public void invite(String appLink, String imageUrl)
	{
		// When the dialog cannot be shown the invite is reported as failed.
		if (AppInviteDialog.canShow())
		{
			AppInviteContent content = new AppInviteContent.Builder()
		            .setApplinkUrl(appLink)
		            .setPreviewImageUrl(imageUrl)
		            .build();

			// The callback fires only after FacebookSDK.onActivityResult forwards the dialog's
			// activity result to callbackManager.
			AppInviteDialog.show(FacebookSDK.activity, content).registerCallback(FacebookSDK.callbackManager, inviteCallback);
		}
		else
		{
			FacebookSDK.doOnInviteComplete(false);
		}
	}
}
