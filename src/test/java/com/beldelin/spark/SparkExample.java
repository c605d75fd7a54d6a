/*
 * Runs one scripted session against the bridge and prints its log. The script covers a sign-up, a
 * failed and then a good password login, the server list, a server choice, role creation and
 * entry, and a purchase. It then runs a Facebook login through the SNS layer and prints the stored
 * id. It asserts nothing.
 */
package com.beldelin.spark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.channel.facebookCenter.activity.BeldelinFbFBActivity;
import com.beldelin.sns.core.BeldelinSNS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: plays the game engine's scripts against the bridge, with the log on stdout.
 * Run it with `mvn -q test -Dtest=SparkExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class SparkExample {

    @Test
    public void run() {
        // Streams every log line to stdout as well as keeping it in ShadowLog.
        ShadowLog.stream = System.out;
        SparkActivity activity = Robolectric.buildActivity(SparkActivity.class).setup().get();
        // The game server's data.
        Beldelin.addServer("1", "Dawn");
        Beldelin.addServer("2", "Dusk");

        SparkSDK.InitSDK();
        SparkSDK.Register("hero", "secret");
        SparkSDK.LoginWithPWD("hero", "wrong");
        SparkSDK.LoginWithPWD("hero", "secret");
        SparkSDK.GetServerList();
        // The empty name leaves the server name to come from the list, here "Dusk".
        SparkSDK.InitServer("2", "");
        SparkSDK.SubmitRoleInfo("1", "r1", "Aria", "1", "0", "Knights", "0");
        SparkSDK.SubmitRoleInfo("2", "r1", "Aria", "2", "50", "Knights", "1");
        // Billing is never set paid here, so the stub answers unpaid and OnPurchaseError is
        // expected.
        SparkSDK.Purchase("gems", "Gems", 600, 10, "order-1");

        // The SNS layer's Facebook login.
        BeldelinSNS.getInstance.setSdkParams(new FacebookCenterSdkParams());
        activity.startActivity(new Intent(activity, BeldelinFbFBActivity.class));
        // Builds the Facebook activity from the intent that the game's activity sent, as Android
        // would start it.
        Intent start = shadowOf(activity).getNextStartedActivity();
        ShadowActivity fb = shadowOf(
                Robolectric.buildActivity(BeldelinFbFBActivity.class, start).setup().get());
        fb.receiveResult(fb.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(BeldelinFbSdk.EXTRA_USER_ID, "fb-1001"));
        System.out.println("Facebook id: "
                + ((FacebookCenterSdkParams) BeldelinSNS.getInstance.getSdkParams()).getFacebookId());
    }
}
