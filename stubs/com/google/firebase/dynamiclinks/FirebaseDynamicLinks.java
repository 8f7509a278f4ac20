// Stand-in for Firebase Dynamic Links (a service, not rebuilt here): the link is the launch
// intent's data, with no link service to resolve it.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        PendingDynamicLinkData data = intent == null || intent.getData() == null
                ? null : new PendingDynamicLinkData(intent.getData());
        return new Task<>(data, null);
    }
}
