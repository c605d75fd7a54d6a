// Stand-in for the Muzhiwan channel SDK's gift-code callback (outside code that can't be had).
package com.muzhiwan.sdk.core.callback;

public interface MzwPostGiftCodeCallback {
    void onResult(int code, String msg);
}
