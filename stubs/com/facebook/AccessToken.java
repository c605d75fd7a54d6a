// Stand-in for the Facebook SDK's access token (outside code that can't be had).
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrent;

    private final String mUserId;

    public AccessToken(String userId) {
        mUserId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
