/*
 * Checks that achievements and scores reach Google only while connected. A failed call or Logout
 * disconnects, and ShowLeaderboards connects again. Every test starts connected, and the
 * "GoogleSdk" log lines show what Google holds.
 */
package com.beldelin.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GoogleGamesTest extends BridgeTestSupport {

    @Before
    public void connect() {
        shadowOf(AccountManager.get(activity)).addAccount(new Account("g@gmail.com", "com.google"));
        SparkSDK.GoogleConnect();
        assertEquals("mIsAuthenticated:true)", lastLog("SparkSDK"));
    }

    /**
     * Counts the log lines under the submit-score tag, one for each score that reached Google.
     */
    private static int scoresSubmitted() {
        return ShadowLog.getLogsForTag("beldelin.googlesdk.submitScore").size();
    }

    @Test
    public void achievementsAndLeaderboardsReachGoogle() {
        SparkSDK.IncrementAchievements("explorer", 2);
        // Increments add up: 2 and then 3 gives progress 5.
        SparkSDK.IncrementAchievements("explorer", 3);
        SparkSDK.UnlockAchievements("first-win");
        SparkSDK.ShowAchievements();
        assertEquals("achievements progress {explorer=5} unlocked [first-win]", lastLog("GoogleSdk"));
        SparkSDK.SubmitScore("arena", 40);
        SparkSDK.ShowLeaderboards("arena");
        assertEquals("leaderboard arena best 40", lastLog("GoogleSdk"));
    }

    @Test
    public void failedCallDisconnectsUntilShowConnectsAgain() {
        // An empty achievement id is expected to fail and disconnect, so the next score is not
        // submitted.
        SparkSDK.UnlockAchievements("");
        SparkSDK.SubmitScore("arena", 1);
        assertEquals(0, scoresSubmitted());
        // Reconnects, logging the same authenticated line as the setup does.
        SparkSDK.ShowLeaderboards("arena");
        assertEquals("mIsAuthenticated:true)", lastLog("SparkSDK"));
        SparkSDK.SubmitScore("arena", 1);
        assertEquals(1, scoresSubmitted());
    }

    @Test
    public void logoutDisconnects() {
        SparkSDK.Logout();
        assertEquals("OnLogout", lastCallback());
        SparkSDK.SubmitScore("arena", 1);
        assertEquals(0, scoresSubmitted());
    }
}
