// Stand-in for Facebook's login (a sign-in service, not rebuilt here). logInWithReadPermissions
// opens the login screen for a result; the screen's answer comes back through the activity's
// onActivityResult and the CallbackManager: RESULT_OK with the extras user_id, access_token,
// name and email (no email when declined) is a success, RESULT_OK with an extra error is an
// error, any other result a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"),
                        data.getStringExtra("user_id"), data.getStringExtra("name"), data.getStringExtra("email"))));
            }
        });
    }

    /** No session is kept between logins here, so there is nothing to end. */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
