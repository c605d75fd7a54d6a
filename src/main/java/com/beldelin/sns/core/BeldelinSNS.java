package com.beldelin.sns.core;

/** The SNS layer: holds the params of the channel it was set up with. */
public class BeldelinSNS {

    public static final BeldelinSNS getInstance = new BeldelinSNS();

    private Object mSdkParams;

    public Object getSdkParams() {
        return mSdkParams;
    }

    public void setSdkParams(Object sdkParams) {
        mSdkParams = sdkParams;
    }
}
