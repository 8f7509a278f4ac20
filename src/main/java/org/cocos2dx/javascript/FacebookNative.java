/*
 * Wraps the Facebook SDK for login and event logging through one lazily created instance. init
 * must run first: it stores the activity statically, creates the logger, sets the app id and
 * registers a login callback. loginFacebook starts a fresh login, and the activity's results must
 * reach onActivityResult for that callback to fire. On success a Graph "me" request fetches the
 * profile and the id, token and email go as JSON to the game's script, while cancel and error
 * become logged events.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class FacebookNative {
	private String _fbAppId = "";
	/**
	 * Static so the static loginFacebook can use it; null until init runs.
	 */
	private static AppActivity _activity ;
	private CallbackManager _callbackManager;
	private AppEventsLogger _logger;
	static String tag ="FacebookNative";
	private static FacebookNative _instance;

	public static FacebookNative getInstance() {
		if (_instance == null) {
			_instance = new FacebookNative();
		}

		return _instance;
	}

	public FacebookNative() {

	}
	/**
	 * Returns false when an SDK step inside the try throws; the logger line sits before the try,
	 * so its failure escapes instead.
	 */
	public boolean init(String fbAppId,AppActivity activity) {
		Log.e(tag, "=> Init Facebook" + fbAppId);
		_fbAppId = fbAppId;
		_activity = activity;
		_logger = AppEventsLogger.newLogger(_activity);
		try {
			FacebookSdk.setApplicationId(_fbAppId);
			AppEventsLogger.activateApp(_activity.getApplication());
			_callbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(_callbackManager,
					new FacebookCallback<LoginResult>() {
						@Override
						public void onSuccess(LoginResult result) {
                            Log.e(tag, "onSuccess:" + "\n");
							final AccessToken accessToken = result.getAccessToken();
                            Log.e(tag, "getUserId=" + "\n" + accessToken.getUserId());

							// The profile request is asynchronous, so the game hears of the login
							// only when this reply arrives; a reply without "name" makes getString
							// throw and no callback is sent.
							GraphRequest request = GraphRequest.newMeRequest(
									result.getAccessToken(),
									new GraphRequest.GraphJSONObjectCallback() {
										@Override
										public void onCompleted(
												JSONObject object,
												GraphResponse response) {
											Log.v("LoginActivity Response ", response.toString());
											try {
												// The reply lacks email when that permission was declined
												// or the account has none; the game then gets "".
												final String name = object.getString("name");
												String email = object.optString("email");
                                                Log.e(tag, " Email =" + email);
                                                Log.e(tag, " Name =" + name);
                                                final JSONObject jsonResult = new JSONObject();
												jsonResult.put("accountId", accessToken.getUserId());
												jsonResult.put("accessToken", accessToken.getToken());
												jsonResult.put("emailAccount", email);
												Log.d("InfoAccFromFB,GG: ", accessToken.getUserId());
												// The script engine is called on the GL thread, so
												// the bridge call is queued there instead of run on
												// the SDK's callback thread.
												_activity.runOnGLThread(new Runnable() {
													@Override
													public void run() {
                                                        // escaped so the JSON text survives the single-quoted JS literal
                                                        Cocos2dxJavascriptJavaBridge.evalString("cgdg._nativeBridge.onLoginFacebook('" + jsonResult.toString().replace("\\", "\\\\").replace("'", "\\'") + "')");
													}
												});
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
							Bundle parameters = new Bundle();
							parameters.putString("fields", "id,name,email,gender, birthday");
							request.setParameters(parameters);
							request.executeAsync();
						}
						@Override
						public void onCancel() {
                            Log.e(tag, "onCancel:" + "\n");
							logFBEvent("LoginFacebookUserCanceled","");
						}
						@Override
						public void onError(FacebookException exception) {
                            Log.e(tag, "onError:" + "\n" + exception.getMessage());
							// The SDK's message becomes a suffix of the event name, so each
							// distinct message is logged as a separate event.
							logFBEvent("LoginFacebookError",exception.getMessage());
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void logEvent(String eventName) {
		_logger.logEvent(eventName);
	}
	public void logPurchase(int amount) {
		try {
			_logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("VND"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loginFacebook(){
        Log.e(tag, "login");
		try {
			// Logging out first drops the current session, so each call starts a new login instead
			// of reusing it.
			LoginManager.getInstance().logOut();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			LoginManager.getInstance().logInWithReadPermissions(_activity, Arrays.asList("public_profile", "email"));
		} catch (Exception e) {
			e.printStackTrace();
			logFBEvent("LoginFacebookError",e.getMessage());
		}
	}
	/**
	 * Appends a non-empty key with an underscore: ("LoginFacebookError", "timeout") logs
	 * "LoginFacebookError_timeout", while null or "" keeps the bare name.
	 */
	public static void logFBEvent(String event,String key){
		if (key != null && key.length() > 0) {
			event = event +"_"+key;
		}
        Log.e(tag, "logFBEvent:" + event);
		FacebookNative.getInstance().logEvent(event);
	}
	public static void logFBPurchase(int amount){
        Log.e(tag, "logFBPurchase:" + amount);
		FacebookNative.getInstance().logPurchase(amount);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Throws if init never ran, since _callbackManager is only set there.
		_callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
