// Stand-in for the Play Store's install referrer service (a host program, not rebuilt here). What
// the store recorded for this install is storeReferrer, which only a test's or a run's own code
// sets; with none, the service answers that it is unavailable.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {
    public static ReferrerDetails storeReferrer;

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private boolean connected;

    public void startConnection(InstallReferrerStateListener listener) {
        connected = storeReferrer != null;
        listener.onInstallReferrerSetupFinished(connected
                ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) throw new IllegalStateException("Not connected to the referrer service");
        return storeReferrer;
    }

    public void endConnection() {
        connected = false;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
