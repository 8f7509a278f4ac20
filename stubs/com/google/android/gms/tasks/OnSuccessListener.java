// Stand-in for Google Play services' task listener (a host service, not rebuilt here).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
