/*
 * Base class for the SparkSDK tests. Before each test it builds SparkActivity as Android would,
 * signs the stub platform out and sets billing back to unpaid. Its helpers read the latest log
 * line under a tag.
 */
package com.beldelin.spark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Starts the bridge as Android does, and reads what reached the game and the platform. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestSupport {
    protected SparkActivity activity;

    @Before
    public void startBridge() {
        activity = Robolectric.buildActivity(SparkActivity.class).setup().get();
        // The stub keeps the signed-in name statically and the paid switch in a singleton, so both
        // are reset here for every test.
        Beldelin.logout(activity);
        BeldelinProxy.getInstance().setPaid(false);
    }

    /**
     * Writes into the package info that Robolectric keeps, which GetPackageMetaData reads. The
     * metaData bundle must already exist.
     */
    protected void setMetaData(String name, String value) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
                activity.getPackageName()).applicationInfo.metaData.putString(name, value);
    }

    protected static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns "" when nothing was logged under the tag.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    protected static String lastCallback() {
        return lastLog("SparkActivity");
    }

    protected static Bundle roleInfo() {
        return BeldelinProxy.getInstance().getRoleInfo();
    }
}
