/*
 * Checks what AFApplication hands the AppsFlyer SDK by reading the stub's log lines under the tag
 * AppsFlyerLib. At app start, tracking begins with the dev key, and logEvent, logPurchase and
 * logSpentCredits each become trackEvent lines. The helpers pick out the single trackEvent line
 * for one event name, so a test fails when an event is logged twice or not at all.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;

public class AFApplicationTest extends AppRun {

    /** The one trackEvent line logged for eventName; fails when there is none or more. */
    private static String tracked(String eventName) {
        List<String> lines = logged("AppsFlyerLib");
        lines.removeIf(line -> !line.startsWith("trackEvent " + eventName + " "));
        // lines.toString() is the failure message, so a failure shows which lines matched.
        assertEquals(lines.toString(), 1, lines.size());
        return lines.get(0);
    }

    /** Each of patterns must be found in the one trackEvent line logged for eventName. */
    private static void assertTracked(String eventName, String... patterns) {
        String line = tracked(eventName);
        // find lets each pattern match anywhere in the line, so the checks do not depend on the
        // order in which the map prints its entries.
        for (String pattern : patterns) assertTrue(line, Pattern.compile(pattern).matcher(line).find());
    }

    private static void assertNothingTracked() {
        assertEquals("[]", logged("AppsFlyerLib").stream().filter(l -> l.startsWith("trackEvent")).toList().toString());
    }

    @Test
    public void appStartInitsThenTracksAndLogsConversion() {
        assertEquals("[startTracking YOUR_APPSFLYER_DEV_KEY]", logged("AppsFlyerLib").toString());
        // The stub's organic conversion data comes back through AFApplication's listener, which
        // logs it under LOG_TAG.
        assertEquals("[attribute: af_status = Organic]", logged("LOG_TAG").toString());
    }

    @Test
    public void logEventTypesEachValueByKey() {
        AFApplication.logEvent("level_up",
                "{\"af_revenue\":12.5,\"af_level\":3,\"gold\":2,\"win\":true,\"hero\":\"kim\"}");

        // af_level=3[,}] proves the level stays the whole number 3, not 3.0, while gold's 2 turns
        // into 2.0.
        assertTracked("level_up", "af_revenue=12.5", "af_level=3[,}]", "gold=2.0", "win=true", "hero=kim");
    }

    @Test
    public void logEventDropsWholeNumberMisfitsNonPrimitivesAndBadJson() {
        String[] dropped = {"{\"af_level\":3.5}", "{\"bag\":{\"a\":1}}", "{\"list\":[1]}", "{\"none\":null}",
                "{not json", "null"};
        for (String params : dropped) AFApplication.logEvent("dropped", params);

        // The whole event is dropped, not just the bad key: {"af_level":3.5} logs no line, where a
        // dropped key alone would still log trackEvent dropped {}.
        assertNothingTracked();
    }

    @Test
    public void logEventWithArraySendsNoParameters() {
        AFApplication.logEvent("plain", "[1,2]");

        // A top-level array carries no parameters, yet unlike the inputs above it still sends the
        // event, with an empty map.
        assertEquals("trackEvent plain {}", tracked("plain"));
    }

    @Test
    public void logPurchaseSendsPriceRevenueAndCurrency() {
        AFApplication.logPurchase(12.5f);

        assertTracked("af_purchase", "af_price=12.5", "af_revenue=12.5", "af_currency=VND");
    }

    @Test
    public void logSpentCreditsSendsTheSameShape() {
        AFApplication.logSpentCredits(7f);

        assertTracked("af_spent_credits", "af_price=7.0", "af_revenue=7.0", "af_currency=VND");
    }
}
