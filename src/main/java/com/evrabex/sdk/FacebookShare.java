/*
 * Posts a link share by the first available route: the share dialog if it could be shown at init,
 * or ShareApi directly if a profile exists and the token holds the publish permission. Failing
 * both, it starts a login that asks for that permission. In that last case it keeps the title,
 * content and link, and retries the share once, either when FacebookSDK reports the login result
 * through onLoginComplate or when the profile tracker sees the profile change. The dialog and
 * direct routes both report through the static shareCallback to FacebookSDK.doOnShareComplete.
 */
package com.evrabex.sdk;

import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

public class FacebookShare {
	
    private ProfileTracker profileTracker;
    /**
     * Checked once in init and never refreshed afterwards.
     */
    private boolean canPresentShareDialog = false;
    /**
     * True only while a share waits for a login; each replay path clears it before sharing so the
     * other path then finds nothing to do.
     */
    private boolean isWaitingShare = false;
    
    private ShareDialog shareDialog;
    
    /**
     * The last requested share, kept so that a replay after login can rebuild it.
     */
    private String _shareTitle;
    private String _shareContent;
    private String _shareLink;
	
	public void init(){
		
		canPresentShareDialog = ShareDialog.canShow(ShareLinkContent.class);
		shareDialog = new ShareDialog(FacebookSDK.activity);
		shareDialog.registerCallback(FacebookSDK.callbackManager, shareCallback);
		
	    // Replays a pending share when the profile changes, clearing the waiting flag first as
	    // onLoginComplate does, so the share is posted once.
	    profileTracker = new ProfileTracker() {
	    	
	        @Override
	        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
	            
	            if (isWaitingShare) {
	            	isWaitingShare = false;
	            	share(_shareTitle, _shareContent, _shareLink);
				}
	        }
	    };
	}
	
	public void share(String title,String content,String url) {
		
		_shareTitle = title;
		_shareContent = content;
		_shareLink = url;
		
		Profile currentProfile = Profile.getCurrentProfile();
		
		ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentTitle(_shareTitle)
		        .setContentDescription(_shareContent).setContentUrl(Uri.parse(_shareLink));

		// The dialog route is taken whenever it was available at init, with no profile or token
		// check.
		if (canPresentShareDialog) {
			
			shareDialog.show(builder.build());
		}
		else if (currentProfile != null && hasPublishPermission()) {
			
		    // We can do the action right away.
		    ShareApi.share(builder.build(), shareCallback);
		} 
		else {
			
			
		    // We need to get new permissions, then complete the action when we get called back.
			isWaitingShare = true;
			// The result arrives through the LoginManager callback that FacebookLogin registered,
			// and that callback leads back to onLoginComplate here.
			LoginManager.getInstance().logInWithPublishPermissions(FacebookSDK.activity, Arrays.asList(FacebookSDK.PERMISSION));
		}
	}
	
	private boolean hasPublishPermission() {
	    AccessToken accessToken = AccessToken.getCurrentAccessToken();
	    return accessToken != null && accessToken.getPermissions().contains(FacebookSDK.PERMISSION);
	}
	
	void onLoginComplate(boolean isSuccess)
	{
		if (isWaitingShare) {
			
			// Cleared even when the login failed, so a cancelled or failed login drops the pending
			// share instead of retrying it.
			isWaitingShare = false;
			
			if (isSuccess) {
				share(_shareTitle, _shareContent, _shareLink);
			}
		}
	}
	
	public void onDestroy()
	{
		profileTracker.stopTracking();
	}
    
    /**
     * Static and shared by the dialog and ShareApi routes, so both report their outcome the same
     * way.
     */
    private static FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
            
            FacebookSDK.doOnShareComplete(false);
        }

        @Override
        public void onError(FacebookException error) {
            Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
            String title = "error";
            String alertMessage = error.getMessage();
            showResult(title, alertMessage);
            
            FacebookSDK.doOnShareComplete(false);
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            Log.d("HelloFacebook", "Success!");
            if (result.getPostId() != null) {
                String title = "success";
                String alertMessage = "post success";
                showResult(title, alertMessage);
                
            }
            // Reported as a success even when no post id came back.
            FacebookSDK.doOnShareComplete(true);
        }

        private void showResult(String title, String alertMessage) {
        }
    };

}
