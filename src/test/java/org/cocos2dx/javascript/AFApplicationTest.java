package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class AFApplicationTest extends AppRun {

    /** The one trackEvent line logged for eventName; fails when there is none or more. */
    private static String tracked(String eventName) {
        List<String> lines = logged("AppsFlyerLib");
        lines.removeIf(line -> !line.startsWith("trackEvent " + eventName + " "));
        assertEquals(lines.toString(), 1, lines.size());
        return lines.get(0);
    }

    private static void assertNothingTracked() {
        assertEquals("[]", logged("AppsFlyerLib").stream().filter(l -> l.startsWith("trackEvent")).toList().toString());
    }

    @Test
    public void appStartInitsThenTracksAndLogsConversion() {
        assertEquals("[startTracking YOUR_APPSFLYER_DEV_KEY]", logged("AppsFlyerLib").toString());
        assertEquals("[attribute: af_status = Organic]", logged("LOG_TAG").toString());
    }

    @Test
    public void logEventTypesEachValueByKey() {
        AFApplication.logEvent("level_up",
                "{\"af_revenue\":12.5,\"af_level\":3,\"gold\":2,\"win\":true,\"hero\":\"kim\"}");

        String line = tracked("level_up");
        for (String value : new String[] {"af_revenue=12.5", "af_level=3,", "gold=2.0", "win=true", "hero=kim"}) {
            assertTrue(line, line.contains(value));
        }
    }

    @Test
    public void logEventDropsWholeNumberMisfitsNonPrimitivesAndBadJson() {
        String[] dropped = {"{\"af_level\":3.5}", "{\"bag\":{\"a\":1}}", "{\"list\":[1]}", "{\"none\":null}",
                "{not json", "null"};
        for (String params : dropped) AFApplication.logEvent("dropped", params);

        assertNothingTracked();
    }

    @Test
    public void logEventWithArraySendsNoParameters() {
        AFApplication.logEvent("plain", "[1,2]");

        assertEquals("trackEvent plain {}", tracked("plain"));
    }

    @Test
    public void logPurchaseSendsPriceRevenueAndCurrency() {
        AFApplication.logPurchase(12.5f);

        String line = tracked("af_purchase");
        for (String value : new String[] {"af_price=12.5", "af_revenue=12.5", "af_currency=VND"}) {
            assertTrue(line, line.contains(value));
        }
    }

    @Test
    public void logSpentCreditsSendsTheSameShape() {
        AFApplication.logSpentCredits(7f);

        String line = tracked("af_spent_credits");
        for (String value : new String[] {"af_price=7.0", "af_revenue=7.0", "af_currency=VND"}) {
            assertTrue(line, line.contains(value));
        }
    }
}
