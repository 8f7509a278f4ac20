/*
 * Starts AppsFlyer when the Application is created and offers static helpers that forward game
 * events to it. onCreate stores the instance in a static field, registers a listener that only
 * writes conversion and attribution data to the log, then initializes and starts tracking.
 * logEvent turns a JSON object string into a typed map and sends it with that stored instance's
 * context. The purchase and spent-credits helpers build their JSON and pass it through logEvent,
 * so they share its typing rules.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AFApplication extends Application {

    /**
     * Set in onCreate and read by the static logEvent; while it is null, the trackEvent line
     * throws and the catch swallows the event.
     */
    public static Application application;

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    private static final String LOG_TAG = "LOG_TAG";

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;

        // Every callback only writes to the debug log; no conversion or attribution data reaches
        // the game.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d(LOG_TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(LOG_TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d(LOG_TAG, "attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(LOG_TAG, "error onAttributionFailure : " + errorMessage);
            }
        };
        // init must come before startTracking so the key and listener are set when tracking
        // begins.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }

    public static void logEvent(String eventName, String params) {
        try {
            Log.e("APPSFLYER", "logEvent:" + eventName + " params:" + params);
            Map<String, Object> eventValue = new HashMap<String, Object>();
            // A malformed string throws here and the catch drops the event; the literal "null"
            // returns without sending, and a valid non-object such as an array sends the event
            // with an empty map.
            JsonElement json = new JsonParser().parse(params);
            if (json.isJsonNull()) return;
            String log = "";
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    String key = entry.getKey();
                    Log.e("APPSFLYER", "logEvent: key=" + key);
                    // Each value must be a primitive: a nested object, array or JSON null makes
                    // getAsJsonPrimitive throw, and the catch then drops the whole event.
                    if (entry.getValue().getAsJsonPrimitive().isNumber()) {
                        // Numbers are typed by key: {"af_revenue":12.5,"af_level":3,"x":2} gives
                        // Float 12.5, Integer 3 and Float 2.0; an integer-listed key holding 3.5
                        // fails parseInt and the event is dropped.
                        if ("af_revenue".equals(key) || "af_price".equals(key) || "af_rating_value".equals(key) || "af_max_rating_value".equals(key) || "af_user_score".equals(key) || "af_hotel_score".equals(key) || "af_lat".equals(key) || "af_long".equals(key)) {
                            eventValue.put(key, Float.parseFloat("" + entry.getValue()));
                            Log.e("APPSFLYER", "logEvent: putFloat");
                        } else if ("af_level".equals(key) || "af_quantity".equals(key) || "af_score".equals(key) || "af_num_adults".equals(key) || "af_num_children".equals(key) || "af_num_infants".equals(key) || "af_preferred_num_stops".equals(key)) {
                            eventValue.put(key, Integer.parseInt("" + entry.getValue()));
                            Log.e("APPSFLYER", "logEvent: putInt");
                        } else {
                            eventValue.put(key, entry.getValue().getAsFloat());
                            Log.e("APPSFLYER", "logEvent: putFloat");
                        }
                    } else if (entry.getValue().getAsJsonPrimitive().isBoolean()) {
                        eventValue.put(key, Boolean.parseBoolean("" + entry.getValue()));
                        Log.e("APPSFLYER", "logEvent: putBoolean");
                    } else if (entry.getValue().getAsJsonPrimitive().isString()) {
                        eventValue.put(key, entry.getValue().getAsJsonPrimitive().getAsString());
                        Log.e("APPSFLYER", "logEvent: putString");
                    } else {
                        eventValue.put(key, entry.getValue() + "");
                        Log.e("APPSFLYER", "logEvent: putValue");
                    }
                    // log only feeds the debug line below and is not sent to AppsFlyer.
                    log += key + ":" + entry.getValue() + "|";
                }
            }
            Log.e("APPSFLYER", "logEvent:" + log);
            AppsFlyerLib.getInstance().trackEvent(application.getApplicationContext(), eventName, eventValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void logPurchase(float price) {
        try {
            JSONObject eventValue = new JSONObject();
            // Price and revenue carry the same figure, and the currency is always VND.
            eventValue.put(AFInAppEventParameterName.PRICE, price);
            eventValue.put(AFInAppEventParameterName.REVENUE, price);
            eventValue.put(AFInAppEventParameterName.CURRENCY, "VND");
            logEvent(AFInAppEventType.PURCHASE,eventValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void logSpentCredits(float gold) {
        try {
            // Gold goes out with the same keys and currency as a purchase; only the event type
            // differs.
            JSONObject eventValue = new JSONObject();
            eventValue.put(AFInAppEventParameterName.PRICE, gold);
            eventValue.put(AFInAppEventParameterName.REVENUE, gold);
            eventValue.put(AFInAppEventParameterName.CURRENCY, "VND");
            logEvent(AFInAppEventType.SPENT_CREDITS,eventValue.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
