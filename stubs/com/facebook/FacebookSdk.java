// Stand-in for Facebook's SDK set-up (a sign-in service, not rebuilt here).
package com.facebook;

public class FacebookSdk {
    private static String applicationId;

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }
}
