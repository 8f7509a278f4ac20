/*
 * Sends analytics events to Firebase and reads the dynamic link that opened the app, through one
 * shared instance. init must run first: it stores the activity, gets the analytics handle and asks
 * for the pending link from the launch intent; the reply arrives later, stores the link's query in
 * the static _deepLink and logs campaign events when source and campaign are present. The static
 * helpers log a line and forward to the instance methods, which build Bundles and log them.
 * getParamDynamicLink hands the stored query to the game's script, so a call before the link reply
 * arrives sends the empty initial value.
 */
package org.cocos2dx.javascript;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class FirebaseNative {
    public static FirebaseNative _instance;
    public static FirebaseNative getInstance() {
        if (_instance == null) {
            _instance = new FirebaseNative();
        }
        return _instance;
    }
    /**
     * Raw query of the opening link: "" until a link reply arrives, and null if that link has no
     * query.
     */
    public static  String _deepLink = "";
    public AppActivity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    public void init(AppActivity activity) {
        this.mActivity = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.mActivity);
        Log.e("DYNAMIC LINK", "DYNAMIC LINK INIT");
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Log.e("DYNAMIC LINK", "DYNAMIC LINK OnSuccessListener" + pendingDynamicLinkData);
                        // A null reply means no dynamic link opened the app, so _deepLink keeps
                        // its value.
                        if (pendingDynamicLinkData != null) {
                            try {
                                Uri deepLink = pendingDynamicLinkData.getLink();
                                Log.e("DYNAMIC LINK", "DYNAMIC LINK=" + deepLink);
                                _deepLink = deepLink.getQuery();
                                Log.e("DYNAMIC LINK", "DYNAMIC LINK1=" + _deepLink);
                                // Each value is the parameter's first value: ?utm_source=fb gives
                                // "fb", and an absent parameter gives null.
                                String utm_campaign = deepLink.getQueryParameter("utm_campaign");
                                String utm_medium = deepLink.getQueryParameter("utm_medium");
                                String utm_source = deepLink.getQueryParameter("utm_source");
                                Log.e("DYNAMIC LINK", "Data:" + utm_campaign + utm_medium + utm_source);

                                // Source and campaign are both required; medium may be null and is
                                // still stored. The same params go to a custom campaign event and
                                // to the standard app-open event.
                                if (utm_source != null && utm_campaign != null) {
                                    Bundle params = new Bundle();
                                    params.putString("campaign", utm_campaign);
                                    params.putString("medium", utm_medium);
                                    params.putString("source", utm_source);
                                    mFirebaseAnalytics.logEvent("campaign_details", params);
                                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
                                }
                            } catch (Exception e) {
                                Log.e("DYNAMIC LINK", "DYNAMIC LINK ERROR:");
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("DYNAMIC LINK", "getDynamicLink:onFailure", e);
                    }
                });
    }
    public void _logPurchase(int gold) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CURRENCY, "VND");
        params.putInt(FirebaseAnalytics.Param.VALUE, gold);
        // The amount is sent as an int value with a fixed VND currency.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
    }
    public void _logSignUp() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignUpSuccess");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    public void _logError(String error) {
        Bundle eventValue = new Bundle();
        eventValue.putString("error",error);
        mFirebaseAnalytics.logEvent("error_report", eventValue);
    }
    public void _logUserProperty(String key, String value) {
        mFirebaseAnalytics.setUserProperty(key,value);
    }

    /**
     * Each primitive maps to one typed entry: {"level":3,"win":true,"mode":"pvp"} gives float 3.0,
     * boolean true and string "pvp". Nested objects, arrays and JSON null values are skipped, the
     * literal "null" logs nothing, a non-object logs the event with an empty Bundle, and a
     * malformed string throws to the caller.
     */
    public void _logEvent(String eventName, String params) {
        Bundle eventValue = new Bundle();
        JsonElement json = new JsonParser().parse(params);
        if (json.isJsonNull()) return ;

        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                if (entry.getValue().isJsonPrimitive()) {
                    if (entry.getValue().getAsJsonPrimitive().isBoolean()) {
                        eventValue.putBoolean(key, entry.getValue().getAsJsonPrimitive().getAsBoolean());
                    }
                    if (entry.getValue().getAsJsonPrimitive().isString()) {
                        eventValue.putString(key, entry.getValue().getAsJsonPrimitive().getAsString());
                    }
                    if (entry.getValue().getAsJsonPrimitive().isNumber()) {
                        eventValue.putFloat(key, entry.getValue().getAsJsonPrimitive().getAsFloat());
                    }
                }
            }
        }
        Log.e("Firebase", "_logEvent:" + bundle2string(eventValue));
        mFirebaseAnalytics.logEvent(eventName, eventValue);
    }
    /**
     * Builds a debug string: one entry a=1 gives "Bundle{ a => 1; }Bundle", an empty Bundle gives
     * "Bundle{ }Bundle", and null gives null.
     */
    public static String bundle2string(Bundle bundle) {
        if(bundle == null) {
            return null;
        }
        String string = "Bundle{";
        for(String key : bundle.keySet()) {
            string += " " + key + " => " + bundle.get(key) + ";";
        }
        string += " }Bundle";
        return string;
    }

    /**
     * Each static helper goes through getInstance, so init must already have run or
     * mFirebaseAnalytics is null when the instance method uses it.
     */
    public static void logPurchase(int gold) {
        Log.e("FirebaseLog", "logPurchase:" + gold);
        getInstance()._logPurchase(gold);
    }
    public static void logSignUp() {
        Log.e("FirebaseLog", "logSignUp");
        getInstance()._logSignUp();
    }
    public static void logError(String error) {
        Log.e("FirebaseLog", "logError:" + error);
        getInstance()._logError(error);
    }

    public static void logEvent(String eventName, String params) {
        Log.e("FirebaseLog", "logEvent:" + eventName + " params:" + params);
        getInstance()._logEvent(eventName, params);
    }
    public static void logUserProperty(String key, String value) {
        Log.e("FirebaseLog", "logUserProperty:" + key + " params:" + value);
        getInstance()._logUserProperty(key, value);
    }

    public static void getParamDynamicLink() {
        Log.e("FirebaseLog", "getParamDynamicLink");
        try {
                final JSONObject jsonResult = new JSONObject();
                // With _deepLink null, put removes the key and the script receives {}; otherwise
                // it gets {"params": query}.
                jsonResult.put("params",_deepLink);
                // The script engine is called on the GL thread; a null mActivity throws into the
                // catch below and nothing is sent.
                getInstance().mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // escaped so the JSON text survives the single-quoted JS literal
                        Cocos2dxJavascriptJavaBridge.evalString("gameGlobal._nativeBridge.onHasParamDynamicLink('" + String.valueOf(jsonResult).replace("\\", "\\\\").replace("'", "\\'") + "')");
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
