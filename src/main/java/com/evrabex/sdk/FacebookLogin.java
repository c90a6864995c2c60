/*
 * Wraps the Facebook LoginManager so that a login asks for publish permissions only when there is
 * no usable access token. Every login outcome comes back through the one callback registered in
 * init and is routed to FacebookSDK.onLoginComplate, including logins started by FacebookShare.
 */
package com.evrabex.sdk;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class FacebookLogin {
	
	public boolean isUseFacebookLogin = false;
	
	public void init()
	{
		LoginManager.getInstance().registerCallback(FacebookSDK.callbackManager, new FacebookCallback<LoginResult>() {
		    @Override
		    public void onSuccess(LoginResult loginResult) {
		    	FacebookSDK.onLoginComplate(true);
		    }

		    @Override
		    public void onCancel() {
		    	FacebookSDK.onLoginComplate(false);
		    }

		    @Override
		    public void onError(FacebookException exception) {
		    	FacebookSDK.onLoginComplate(false);
		    }
		});
	}
	
	public void login()
	{
		
		AccessToken accessToken = AccessToken.getCurrentAccessToken();

		// A current, unexpired token counts as logged in, so success is reported at once without
		// opening the login screen.
		if ((accessToken == null) || (accessToken.isExpired())) {
			LoginManager.getInstance().logInWithPublishPermissions(FacebookSDK.activity, FacebookSDK.permissions);

		}else {
			
			FacebookSDK.onLoginComplate(true);
		}
	}
	
	public void logout()
	{
		LoginManager.getInstance().logOut();
	}
	
	public void onLoginComplate(boolean isSuccess)
	{
		// Forwards to native only when the game enabled Facebook login, so a failed login produces
		// no native call from here.
		if (isUseFacebookLogin && isSuccess) 
		{
			FacebookSDK.doOnLoginComplate();	
		}	
	}

	
}
