// Stand-in for the Beldelin platform SDK's SMS billing channel (outside code that can't be had).
package com.beldelin.platform.android;

public class BeldelinSmsProxy {
    static String sChannel = "";

    public static String getChannel() {
        return sChannel;
    }
}
