// Stand-in for AppsFlyer's event parameter names (an ad-attribution service, not rebuilt here).
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String PRICE = "af_price";
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
}
