package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as Android does: Robolectric creates AFApplication from the manifest, then the
 * launcher AppActivity starts. Statics live on between tests in one sandbox, so each test starts
 * from a clean store, referrer and link.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    @Before
    public void clearStatics() {
        InstallReferrerClient.storeReferrer = null;
        InstallReferer.getInstance().allReferer = "";
        FirebaseNative._deepLink = "";
    }

    /** Starts the launcher activity, with link (when not null) as its intent's data. */
    static AppActivity start(String link) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (link != null && !link.isEmpty()) intent.setData(Uri.parse(link));
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    /** The messages logged under tag, oldest first. */
    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }
}
