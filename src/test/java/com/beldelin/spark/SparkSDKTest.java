/*
 * Checks SparkSDK's other calls: init, exit, the web page, device and SIM info, the user center,
 * login type, gift codes, and location and language. Results are read from logs, Robolectric
 * shadows or return values.
 */
package com.beldelin.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.telephony.TelephonyManager;

import com.beldelin.platform.android.gamecenter.qq.QQSdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class SparkSDKTest extends BridgeTestSupport {

    @Test
    public void initSDKReachesThePlatform() {
        SparkSDK.InitSDK();
        assertEquals("InitSDK (retCode:0, retMsg:init)", lastLog("SparkSDK"));
    }

    @Test
    public void exitWithoutCustomUIFinishes() {
        // Without a custom UI the stub's exit completes at once, and the activity finishes.
        SparkSDK.Exit("Quit", "Leave?", "OK", "Cancel", false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customExitDialogFinishesOnOkOnly() {
        SparkSDK.Exit("Quit", "Leave?", "OK", "Cancel", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs what the click queued on the main looper before checking. Cancel must not finish
        // the activity, and OK must.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheWebPageCallsBack() {
        SparkSDK.OpenURL("file:///android_asset/notice.html");
        // Dismissing the stub's web dialog fires its dismiss listener, which is expected to end in
        // OnCloseWebView.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("OnCloseWebView", lastCallback());
    }

    @Test
    public void deviceInfo() {
        assertEquals(SparkSDK.GetOpenUUID(), SparkSDK.GetOpenUUID());
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(0, SparkSDK.HasSimCard());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator("46001");
        // Operator "46001" is expected to give type 2. A ready SIM gives HasSimCard 1, and an
        // absent one gives 0.
        assertEquals(2, SparkSDK.GetSimCardType());
        assertEquals(1, SparkSDK.HasSimCard());
    }

    @Test
    public void userCenterOnBeldelinOrWorldOnly() {
        SparkSDK.SetSDKLocation("");
        assertEquals(1, SparkSDK.HasUserCenter());
        SparkSDK.ShowUserCenter();
        // retMsg is empty because the stub's VIP center passes the signed-in name, and startBridge
        // has signed out.
        assertEquals("OnDetailListener (retCode:0, retMsg:)", lastLog("SparkSDK"));
        setMetaData("Beldelin.channel", "uc");
        // Channel "uc" hides the user center unless the location is "world_en". The location is
        // reset at the end so that later tests start empty.
        assertEquals(0, SparkSDK.HasUserCenter());
        SparkSDK.SetSDKLocation("world_en");
        assertEquals(1, SparkSDK.HasUserCenter());
        SparkSDK.SetSDKLocation("");
    }

    @Test
    public void loginTypeIsOneOrZero() {
        SparkSDK.SetLoginType(1);
        assertEquals(1, QQSdk.LOGIN_TYPE);
        // Any value other than 1, such as 7, is stored as 0.
        SparkSDK.SetLoginType(7);
        assertEquals(0, QQSdk.LOGIN_TYPE);
    }

    @Test
    public void giftCodeRedeemedOnMzwOnly() {
        SparkSDK.UseGiftCode("GIFT1");
        // Off "mzw", nothing is logged under SparkSDK, so lastLog gives "".
        assertEquals("", lastLog("SparkSDK"));
        setMetaData("Beldelin.channel", "mzw");
        SparkSDK.UseGiftCode("GIFT1");
        assertEquals("UseGiftCode (code:0, msg:gift code GIFT1 redeemed)", lastLog("SparkSDK"));
    }

    @Test
    public void locationAndLanguage() {
        // Robolectric's default locale is en-US.
        assertEquals("US", SparkSDK.GetSystemLocation());
        assertEquals("en", SparkSDK.GetSystemLang());
        SparkSDK.SetSDKLocation("world");
        SparkSDK.SetSDKLang("zh");
        assertEquals("world", SparkSDK.GetSDKLocation());
        assertEquals("zh", SparkSDK.GetSDKLang());
        SparkSDK.SetSDKLocation("");
    }
}
