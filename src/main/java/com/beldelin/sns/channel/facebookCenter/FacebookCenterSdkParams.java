package com.beldelin.sns.channel.facebookCenter;

/** The Facebook center's params of the SNS layer: the signed-in Facebook id. */
public class FacebookCenterSdkParams {

    private String mFacebookId;

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }
}
