/*
 * Starts the launcher activity with no link and checks what each native's init leaves behind: the
 * Facebook init line, activateApp, the activity kept by FirebaseNative and a built referrer
 * client.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AppActivityTest extends AppRun {

    @Test
    public void startSetsUpTheNatives() {
        AppActivity activity = start(null);

        assertEquals("=> Init FacebookYOUR_FACEBOOK_APP_ID", logged("FacebookNative").get(0));
        assertEquals("[activateApp]", logged("AppEventsLogger").toString());
        assertSame(activity, FirebaseNative.getInstance().mActivity);
        assertNotNull(InstallReferer.getInstance().referrerClient);
    }
}
