/*
 * Static bridge between the cocos2d-x game and the Facebook SDK. init must run first: it stores
 * the activity and creates both a Handler on the calling thread and the shared CallbackManager.
 * initComponent then creates the login helper and, when asked, the share and invite helpers. Calls
 * from the game are posted to that Handler, and results come back through the doOn methods, which
 * use runOnGLThread to call the native methods on the game's GL thread. The activity must forward
 * its results to onActivityResult for any Facebook callback to fire.
 */
package com.evrabex.sdk;

import android.content.Intent;
import android.os.Handler;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookSDK {
	private static final String TAG = FacebookSDK.class.getSimpleName();
    /**
     * Also requested by FacebookShare and checked in hasPublishPermission.
     */
    final static String PERMISSION = "publish_actions";
    
    /**
     * Shared by login, the share dialog and the invite dialog, each of which registers its
     * callback on it.
     */
    static CallbackManager callbackManager;	
    static Cocos2dxActivity activity = null;
    static Collection<String> permissions = Arrays.asList(PERMISSION);
	private static Handler handler;
	private static AppEventsLogger fbEvent;
    
    public static void init(Cocos2dxActivity entry) {
    	activity = entry;
    	// new Handler() binds to the Looper of the thread that calls init, so every Runnable
    	// posted below runs on that thread.
    	handler = new Handler();
    	
	    FacebookSdk.sdkInitialize(entry.getApplicationContext());
	    callbackManager = CallbackManager.Factory.create();
    }
    
    private static Method runOnGLMethod = null;
    private static Object runOnGLObj = null;
	
    private static FacebookLogin loginer = null;
    private static FacebookShare sharer = null;
    private static FacebookInvite inviter = null;
    
    public static void initComponent(boolean facebookLogin, boolean share,boolean invite){
    	// The login helper is always created because onLoginComplate calls it without a null
    	// check, while the share and invite helpers stay null unless requested.
    	loginer = new FacebookLogin();
    	loginer.isUseFacebookLogin = facebookLogin;
    	loginer.init();
    	
    	if (share) {
    		sharer = new FacebookShare();
    		sharer.init();
		}
    	
    	if (invite) {
    		inviter = new FacebookInvite();
    		inviter.init();
		}
    }
    
    public static void initFBEvent(String appID)
    {
    	AppEventsLogger.activateApp(activity, appID);
    	// activateApp runs on every call, but the logger is created only once, so a later appID
    	// does not replace it.
    	if (fbEvent == null) {
    		fbEvent = AppEventsLogger.newLogger(activity, appID);
		}
    }
    
    public static void traceEvent(String eventName, String value)
    {
    	// Events are ignored until initFBEvent has created the logger.
    	if (fbEvent != null) {
			// An empty value logs the bare event. Otherwise the value must parse as a double:
			// "2.5" logs 2.5, and a non-numeric string makes Double.valueOf throw
			// NumberFormatException.
			if (value.isEmpty()) {
				fbEvent.logEvent(eventName);
			}else {
				fbEvent.logEvent(eventName, Double.valueOf(value));
			}
		}
    }
    
    public static void login() {
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				loginer.login();
			}
		});
	}
    
    public static void logout() {
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				loginer.logout();
			}
		});
	}
    
    public static void share(final String title,final String content,final String url){
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				sharer.share(title, content, url);
			}
		});
    }
    
    public static void invite(final String appLink,final String imageLink){
    	handler.post(new Runnable() {
			
			@Override
			public void run() {
				inviter.invite(appLink, imageLink);
			}
		});
    }
    
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Lets the callbacks registered on callbackManager receive the results of the login and
    	// dialog activities.
    	callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    
    public static void onDestroy()
    {
    	if (sharer != null) {
    		sharer.onDestroy();
		}
    }
    
    static void onLoginComplate(final boolean isSuccess)
    {
    	// Both helpers are told on the Handler thread: the login helper decides whether to report
    	// to native, and the share helper replays any share that was waiting for this login.
    	handler.post(new Runnable() {
		    @Override
		    public void run() {
		    	loginer.onLoginComplate(isSuccess);
		    	
		    	if (sharer != null) {
		    		sharer.onLoginComplate(isSuccess);
				}
		    }
		});
    }
    
    static void doOnLoginComplate()
    {
    	// The token is read on the calling thread before the hop, and only the string crosses to
    	// the GL thread.
    	final String token = AccessToken.getCurrentAccessToken().getToken();
    	
    	activity.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	onLoginComplate(token);
		    }
		});
    }
    
    static void doOnShareComplete(final boolean isSuccess)
    {
    	activity.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	onShareComplete(isSuccess);
		    }
		});
    }
    
    static void doOnInviteComplete(final boolean isSuccess)
    {
    	activity.runOnGLThread(new Runnable() {
		    @Override
		    public void run() {
		    	onInviteComplete(isSuccess);
		    }
		});
    }
    
    /**
     * Implemented in native code and called only on the GL thread by the doOn methods above.
     */
    public static native void onLoginComplate(String token);
    
    public static native void onShareComplete(boolean isSuccess);
    
    public static native void onInviteComplete(boolean isSuccess);
}
