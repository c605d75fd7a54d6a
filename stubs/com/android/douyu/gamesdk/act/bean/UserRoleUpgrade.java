// Stand-in for the Douyu channel SDK's role upgrade (outside code that can't be had).
package com.android.douyu.gamesdk.act.bean;

public class UserRoleUpgrade {
    private String mUid;
    private String mRoleName;
    private String mRoleLevel;

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setRoleName(String roleName) {
        mRoleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        mRoleLevel = roleLevel;
    }

    @Override
    public String toString() {
        return String.format("uid:%s, roleName:%s, roleLevel:%s", mUid, mRoleName, mRoleLevel);
    }
}
