// Stand-in for the Douyu channel SDK's platform (outside service that can't be had): logs the
// reward request it would send.
package com.android.douyu.gamesdk.act.platform;

import android.util.Log;

import com.android.douyu.gamesdk.act.bean.UserRoleUpgrade;

public class DouyuPlatform {
    public static void doReward(UserRoleUpgrade role) {
        Log.d("DouyuPlatform", "doReward (" + role + ")");
    }
}
