// Stand-in for Google Play services' task listener (a host service, not rebuilt here).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
