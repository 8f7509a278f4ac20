// Stand-in for AppsFlyer's event names (an ad-attribution service, not rebuilt here).
package com.appsflyer;

public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
    public static final String SPENT_CREDITS = "af_spent_credits";
}
