/*
 * Ties FacebookSDK to the activity's lifecycle: onCreate initializes it with this activity and
 * passes true for all three initComponent flags, every screen result is passed on after the
 * superclass handles it, and it is torn down before the activity is destroyed.
 */
package com.evrabex.sdk;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The example game's activity: starts the bridge and hands on what it needs.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSDK.init(this);
        FacebookSDK.initComponent(true, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        FacebookSDK.onDestroy();
        super.onDestroy();
    }
}
