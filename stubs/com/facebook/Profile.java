// Stand-in for the Facebook SDK's user profile (outside code that can't be had).
package com.facebook;

public class Profile {
    private static Profile sCurrent;

    private final String mId;

    public Profile(String id) {
        mId = id;
    }

    public static Profile getCurrentProfile() {
        return sCurrent;
    }

    public static void setCurrentProfile(Profile profile) {
        sCurrent = profile;
    }

    public String getId() {
        return mId;
    }
}
