/*
 * Launcher activity that first runs the engine activity's own start and then sets up the Facebook,
 * Firebase and install referrer natives in turn.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: its start sets up the natives that the game's scripts call.
 */
public class AppActivity extends Cocos2dxActivity {

    private static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookNative.getInstance().init(FB_APP_ID, this);
        FirebaseNative.getInstance().init(this);
        InstallReferer.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login screen's answer comes back here, and FacebookNative hands it on to the login
        // callback.
        FacebookNative.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
