// Stand-in for the Beldelin platform SDK's QQ game center (outside code that can't be had).
package com.beldelin.platform.android.gamecenter.qq;

public class QQSdk {
    public static int LOGIN_TYPE;
}
