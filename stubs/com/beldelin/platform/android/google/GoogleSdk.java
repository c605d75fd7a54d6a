// Stand-in for the Beldelin platform SDK's Google Play games (outside service that can't be had):
// connects when the device has a Google account, keeps achievements and scores in memory.
package com.beldelin.platform.android.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleSdk {

    public interface Callback {
        void onComplete(int retCode, String retMsg);
    }

    private static final Map<String, Integer> sProgress = new HashMap<>();
    private static final Set<String> sUnlocked = new HashSet<>();
    private static final Map<String, Integer> sBestScores = new HashMap<>();

    public static void connectGoogle(Activity activity, boolean showUI, Callback cb) {
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length > 0) {
            cb.onComplete(0, "connected as " + accounts[0].name);
        } else {
            cb.onComplete(1, "no Google account on this device");
        }
    }

    private static boolean missing(String id, Callback cb) {
        if (id == null || id.isEmpty()) {
            cb.onComplete(2, "no id given");
            return true;
        }
        return false;
    }

    public static void incrementAchievements(Activity activity, String id, int count, Callback cb) {
        if (!missing(id, cb)) {
            cb.onComplete(0, id + " progress " + sProgress.merge(id, count, Integer::sum));
        }
    }

    public static void unlockAchievements(Activity activity, String id, Callback cb) {
        if (!missing(id, cb)) {
            sUnlocked.add(id);
            cb.onComplete(0, id + " unlocked");
        }
    }

    public static void submitScore(Activity activity, String id, int score, Callback cb) {
        if (!missing(id, cb)) {
            cb.onComplete(0, id + " best " + sBestScores.merge(id, score, Math::max));
        }
    }

    public static void showAchievements(Activity activity) {
        Log.d("GoogleSdk", "achievements progress " + sProgress + " unlocked " + sUnlocked);
    }

    public static void showLeaderboards(Activity activity, String id) {
        Log.d("GoogleSdk", "leaderboard " + id + " best " + sBestScores.get(id));
    }
}
