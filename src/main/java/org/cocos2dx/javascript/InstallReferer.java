/*
 * Reads the install referrer once and keeps it for the game to fetch. init opens a connection to
 * the referrer service; when setup succeeds, the referrer string is joined with the click and
 * install-begin times in seconds and stored in allReferer. getInstallReferer returns whatever is
 * stored, which stays "" until that reply arrives or if setup did not succeed.
 */
package org.cocos2dx.javascript;

import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferer {
    private static InstallReferer _instance;

    public static InstallReferer getInstance() {
        if (_instance == null) {
            _instance = new InstallReferer();
        }

        return _instance;
    }

    InstallReferrerClient referrerClient;
    public String allReferer = "";

    public void init(AppActivity activity) {
        referrerClient = InstallReferrerClient.newBuilder(activity.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Only OK reads the referrer; any other code leaves allReferer unchanged, and the
                // connection is still ended below.
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established.
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            // With referrer "utm_source=x", click time 100 and install time 160,
                            // this stores "utm_source=x&click_time=100&install_time=160".
                            allReferer = referrerUrl+ "&click_time=" + referrerClickTime + "&install_time=" + appInstallTime;
                            Log.e("INSTALL REFERER", "INSTALL REFERER="+allReferer);

                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // The referrer is read once, so the service connection is ended here.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    public static String getInstallReferer() {
        return getInstance().allReferer;
    }
}
