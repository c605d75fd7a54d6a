/*
 * Checks Purchase and SMSPay against the stub's billing, which stays unpaid until setPaid(true).
 * It checks the item name the SDK logs on each channel and whether an error or a success callback
 * follows.
 */
package com.beldelin.spark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.beldelin.platform.android.BeldelinProxy;

import org.junit.Test;

public class ShopTest extends BridgeTestSupport {

    @Test
    public void purchaseReportsErrorOrComplete() {
        // For "gems" the logged item name is "p1" rather than "Gems", while "Coins" below is
        // logged as given.
        SparkSDK.Purchase("gems", "Gems", 600, 10, "o1");
        assertEquals("Purchase (itemName:p1, price:600, appRate:10, partnersOrderId:o1)",
                lastLog("SparkSDK"));
        assertEquals("OnPurchaseError (retCode:1, retMsg:unpaid p1, partnersOrderId:o1)",
                lastCallback());
        BeldelinProxy.getInstance().setPaid(true);
        SparkSDK.Purchase("coins", "Coins", 100, 10, "o2");
        assertEquals("OnPurchaseComplete (partnersOrderId:o2)", lastCallback());
        assertEquals("Purchase (itemName:Coins, price:100, appRate:10, partnersOrderId:o2)",
                lastLog("SparkSDK"));
    }

    @Test
    public void bukaAppendsThePayCodeAndOnlyCnReportsErrors() {
        setMetaData("Beldelin.channel", "buka");
        // On "buka" the code is appended to the name with "_". Outside "cn", an unpaid purchase
        // still reports complete.
        setMetaData("Beldelin.location", "tw");
        SparkSDK.Purchase("gems", "Gems", 600, 10, "o3");
        assertEquals("Purchase (itemName:Gems_p1, price:600, appRate:10, partnersOrderId:o3)",
                lastLog("SparkSDK"));
        assertEquals("OnPurchaseComplete (partnersOrderId:o3)", lastCallback());
    }

    @Test
    public void smsPayReportsErrorOrSuccessWithChannel() {
        // The operator name set here is what OnSMSPaySuccess reports as its channel.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperatorName("CMCC");
        SparkSDK.SMSPay("Gems", "sms1", 600);
        assertEquals("OnSMSPayError (retCode:1, retMsg:unpaid Gems)", lastCallback());
        BeldelinProxy.getInstance().setPaid(true);
        SparkSDK.SMSPay("Gems", "sms1", 600);
        assertEquals("OnSMSPaySuccess (itemCode:sms1, channel:CMCC)", lastCallback());
    }
}
