// Stand-in for Facebook's Graph API request (a sign-in service's server, not rebuilt here): the
// "me" request answers, on the main thread after it is sent, with the requested fields that the
// signed-in account has, as the login screen gave them.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject profile = new JSONObject();
            try {
                for (String field : parameters.getString("fields", "id").split(",")) {
                    switch (field.trim()) {
                        case "id": profile.putOpt("id", accessToken.getUserId()); break;
                        case "name": profile.putOpt("name", accessToken.name); break;
                        case "email": profile.putOpt("email", accessToken.email); break;
                    }
                }
            } catch (JSONException e) {
                throw new FacebookException(e.getMessage());
            }
            callback.onCompleted(profile, new GraphResponse(profile));
        });
    }
}
