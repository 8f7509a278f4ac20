// Stand-in for Facebook's access token (a sign-in service, not rebuilt here). The account's name
// and email, as the login screen gave them, ride along for the profile request.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;
    final String name;
    final String email;

    public AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
