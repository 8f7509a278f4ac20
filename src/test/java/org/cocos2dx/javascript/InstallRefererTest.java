/*
 * Sets the stub store's answer before start, because InstallReferer asks for it during the
 * activity's start, then reads back the joined referrer. An answer of utm_source=ads, 120, 150
 * gives utm_source=ads&click_time=120&install_time=150. With no answer the service reports
 * unavailable and the referrer stays empty.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;

public class InstallRefererTest extends AppRun {

    @Test
    public void installReferrerJoinsTheStoreAnswer() {
        InstallReferrerClient.storeReferrer = new ReferrerDetails("utm_source=ads", 120, 150);
        start(null);

        assertEquals("utm_source=ads&click_time=120&install_time=150", InstallReferer.getInstallReferer());
    }

    @Test
    public void installReferrerIsEmptyWhenTheServiceIsUnavailable() {
        start(null);

        assertEquals("", InstallReferer.getInstallReferer());
    }
}
