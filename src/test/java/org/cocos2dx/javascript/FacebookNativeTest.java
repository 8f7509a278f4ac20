/*
 * Drives a Facebook login the way a person would and checks what reaches the game through the
 * script bridge and what reaches Facebook's event log. loginFacebook opens the stub login screen
 * for a result, and the test answers it through the activity's onActivityResult. A success then
 * sends a profile request whose reply is posted to the main looper. Only after that reply does the
 * account script run, logged under Cocos2dxJavascriptJavaBridge.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;

public class FacebookNativeTest extends AppRun {
    private AppActivity activity;

    @Before
    public void startApp() {
        // Every test needs the started activity, since AppActivity's start hands it to
        // FacebookNative and runs the Facebook init.
        activity = start(null);
    }

    /** Logs in as a person would: the login screen opens and answers with resultCode and data. */
    private void logIn(int resultCode, Intent data) {
        FacebookNative.loginFacebook();
        // The stub LoginManager opens the login screen with startActivityForResult, and the shadow
        // keeps that intent so a result can be sent back for it.
        Intent loginScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(loginScreen, resultCode, data);
        // The profile request answers by posting to the main looper, so the script only runs once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent account(String email) {
        // user_id, access_token and name are the extras the stub login screen turns into a
        // success; email is added only when given, as when the person declines to share it.
        Intent data = new Intent().putExtra("user_id", "42").putExtra("access_token", "tok").putExtra("name", "Lan");
        return email == null ? data : data.putExtra("email", email);
    }

    @Test
    public void loginSendsTheAccountToTheGame() {
        logIn(Activity.RESULT_OK, account("lan@example.com"));

        assertEquals("[cgdg._nativeBridge.onLoginFacebook('{\"accountId\":\"42\",\"accessToken\":\"tok\","
                + "\"emailAccount\":\"lan@example.com\"}')]", logged("Cocos2dxJavascriptJavaBridge").toString());
    }

    @Test
    public void loginEscapesQuotesAndBackslashesForTheScript() {
        logIn(Activity.RESULT_OK, account("o'ne\\il@example.com"));

        // Worked through: o'ne\il is sent as o\'ne\\\\il. The quote becomes \' so it cannot end
        // the script's string. The single backslash becomes four, because JSON escaping doubles it
        // and the script escaping doubles both again.
        assertEquals("[cgdg._nativeBridge.onLoginFacebook('{\"accountId\":\"42\",\"accessToken\":\"tok\","
                + "\"emailAccount\":\"o\\'ne\\\\\\\\il@example.com\"}')]", logged("Cocos2dxJavascriptJavaBridge").toString());
    }

    @Test
    public void loginWithoutEmailStillSendsTheAccount() {
        logIn(Activity.RESULT_OK, account(null));

        // With no email extra the profile has no email, and the account still goes to the game
        // with an empty emailAccount.
        assertEquals("[cgdg._nativeBridge.onLoginFacebook('{\"accountId\":\"42\",\"accessToken\":\"tok\","
                + "\"emailAccount\":\"\"}')]", logged("Cocos2dxJavascriptJavaBridge").toString());
    }

    @Test
    public void loginCancelAndErrorSendNoScript() {
        logIn(Activity.RESULT_CANCELED, null);
        logIn(Activity.RESULT_OK, new Intent().putExtra("error", "timeout"));

        // Neither answer reaches the game; each is only logged as a Facebook event, the error with
        // its message appended after an underscore.
        assertTrue(logged("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals("[activateApp, logEvent LoginFacebookUserCanceled, logEvent LoginFacebookError_timeout]",
                logged("AppEventsLogger").toString());
    }

    @Test
    public void logFBEventAppendsANonEmptyKey() {
        FacebookNative.logFBEvent("LoginFacebookError", "timeout");
        FacebookNative.logFBEvent("Open", "");
        FacebookNative.logFBEvent("Open", null);

        assertEquals("[activateApp, logEvent LoginFacebookError_timeout, logEvent Open, logEvent Open]",
                logged("AppEventsLogger").toString());
    }

    @Test
    public void logFBPurchaseLogsTheAmountInVnd() {
        FacebookNative.logFBPurchase(5000);

        // get(1) skips activateApp, which the @Before start logged first.
        assertEquals("logPurchase 5000 VND", logged("AppEventsLogger").get(1));
    }
}
