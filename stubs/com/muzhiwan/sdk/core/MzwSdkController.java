// Stand-in for the Muzhiwan channel SDK's gift-code server (outside service that can't be had):
// each non-empty code is redeemed once.
package com.muzhiwan.sdk.core;

import com.muzhiwan.sdk.core.callback.MzwPostGiftCodeCallback;

import java.util.HashSet;
import java.util.Set;

public class MzwSdkController {
    private static final MzwSdkController sInstance = new MzwSdkController();

    private final Set<String> mUsedCodes = new HashSet<>();

    public static MzwSdkController getInstance() {
        return sInstance;
    }

    public void doPostGiftCode(String code, MzwPostGiftCodeCallback cb) {
        if (code == null || code.isEmpty() || !mUsedCodes.add(code)) {
            cb.onResult(1, "gift code " + code + " is empty or used");
        } else {
            cb.onResult(0, "gift code " + code + " redeemed");
        }
    }
}
