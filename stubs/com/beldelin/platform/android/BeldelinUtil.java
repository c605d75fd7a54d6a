// Stand-in for the Beldelin platform SDK's utilities (outside code that can't be had).
package com.beldelin.platform.android;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class BeldelinUtil {

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static String getResourcesString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /** 0 without a ready SIM; else 1 China Mobile, 2 China Unicom, 3 China Telecom, 4 any other. */
    public static int getSimType(Context context) {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return 0;
        }
        switch (tm.getSimOperator()) {
            case "46000": case "46002": case "46007":
                return 1;
            case "46001": case "46006":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 4;
        }
    }
}
