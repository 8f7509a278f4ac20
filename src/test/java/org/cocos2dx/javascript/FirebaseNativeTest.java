/*
 * Checks what FirebaseNative sends to Firebase Analytics and to the game through the script
 * bridge, reading the stub log lines for each. The launch intent's data is what the stub dynamic
 * link service returns as the link. Its query is kept in _deepLink and logged as two events.
 * Without a link nothing is kept or logged. The other calls turn game data into analytics events
 * and a user property.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class FirebaseNativeTest extends AppRun {
    private static final String QUERY = "utm_source=fb&utm_medium=cpc&utm_campaign=tet";

    @Test
    public void launchLinkIsKeptAndLogged() {
        start("https://game.example/open?" + QUERY);

        // Only the query after ? is kept, not the whole link.
        assertEquals(QUERY, FirebaseNative._deepLink);
        List<String> events = logged("FirebaseAnalytics");
        // One launch link gives exactly two events, campaign_details before app_open, and each
        // carries all three utm values.
        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("logEvent campaign_details "));
        assertTrue(events.get(1).startsWith("logEvent app_open "));
        for (String event : events) {
            for (String value : new String[] {"source=fb", "medium=cpc", "campaign=tet"}) {
                assertTrue(event, event.contains(value));
            }
        }
    }

    @Test
    public void launchWithoutLinkLogsNothing() {
        start(null);

        assertEquals("", FirebaseNative._deepLink);
        assertTrue(logged("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void getParamDynamicLinkSendsTheQueryToTheGame() {
        start("https://game.example/open?" + QUERY);
        FirebaseNative.getParamDynamicLink();

        // The game gets the kept query wrapped as {"params": ...} through gameGlobal's bridge
        // object, not the cgdg object the Facebook callbacks use.
        assertEquals("[gameGlobal._nativeBridge.onHasParamDynamicLink('{\"params\":\"" + QUERY + "\"}')]",
                logged("Cocos2dxJavascriptJavaBridge").toString());
    }

    @Test
    public void purchaseSignUpErrorAndUserPropertyReachAnalytics() {
        start(null);
        FirebaseNative.logPurchase(5000);
        FirebaseNative.logSignUp();
        FirebaseNative.logError("boom");
        FirebaseNative.logUserProperty("vip", "gold");

        List<String> calls = logged("FirebaseAnalytics");
        assertTrue(calls.get(0), calls.get(0).startsWith("logEvent ecommerce_purchase "));
        assertTrue(calls.get(0), calls.get(0).contains("currency=VND") && calls.get(0).contains("value=5000"));
        // Bundles print as Bundle[{...}]. With one entry their text can be matched exactly, while
        // the purchase bundle is only searched for its two values.
        assertEquals("logEvent sign_up Bundle[{item_name=SignUpSuccess}]", calls.get(1));
        assertEquals("logEvent error_report Bundle[{error=boom}]", calls.get(2));
        assertEquals("setUserProperty vip gold", calls.get(3));
    }

    @Test
    public void logEventBundlesPrimitivesAndSkipsNestedValues() {
        start(null);
        FirebaseNative.logEvent("stage", "{\"win\":true,\"hero\":\"kim\",\"level\":3,\"bag\":{\"a\":1},\"list\":[1]}");

        String event = logged("FirebaseAnalytics").get(0);
        assertTrue(event, event.startsWith("logEvent stage "));
        // The whole number 3 is bundled as 3.0.
        for (String value : new String[] {"win=true", "hero=kim", "level=3.0"}) {
            assertTrue(event, event.contains(value));
        }
        // Nested objects and arrays are left out while the other keys of the same event are still
        // sent, unlike AFApplication, which drops the whole event.
        assertTrue(event, !event.contains("bag") && !event.contains("list"));
    }

    @Test
    public void logEventWithJsonNullSendsNothing() {
        start(null);
        FirebaseNative.logEvent("stage", "null");

        assertTrue(logged("FirebaseAnalytics").isEmpty());
    }
}
