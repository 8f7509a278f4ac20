// Stand-in for Facebook's Graph API reply (a sign-in service's server, not rebuilt here).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject body;

    GraphResponse(JSONObject body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "{Response: " + body + "}";
    }
}
