// Stand-in for the Beldelin platform SDK's proxy (outside code that can't be had): login screen,
// billing, role info, exit, web page and VIP center. Billing answers unpaid unless a test's own
// call to setPaid says otherwise.
package com.beldelin.platform.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

public class BeldelinProxy {
    private static final BeldelinProxy sInstance = new BeldelinProxy();

    private boolean mPaid = false;
    private Bundle mRoleInfo = new Bundle();
    private String mServerId = "";

    public static BeldelinProxy getInstance() {
        return sInstance;
    }

    /** Test switch for billing: only a test's own call may set it paid. */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    /** A copy of the last role info the platform got. */
    public Bundle getRoleInfo() {
        return mRoleInfo;
    }

    public void init(Activity activity, Beldelin.InitListener l) {
        l.onComplete(0, "init");
    }

    /** The login screen: the signed-in account, or else the device's guest account. */
    public void doLogin(Activity activity, Beldelin.LoginListener l) {
        if (Beldelin.getUname().isEmpty()) {
            Beldelin.autoRegist(activity, l::onComplete);
        } else {
            l.onComplete(0, "logged in", Beldelin.signIn(Beldelin.getUname(), false));
        }
    }

    public void reLogin(Activity activity, Beldelin.LoginListener l) {
        Beldelin.logout(activity);
        doLogin(activity, l);
    }

    public void purchase(Activity activity, String itemName, int price, int appRate,
                         String partnersOrderId, Beldelin.PurchaseDialogListener l) {
        if (mPaid) {
            l.onComplete(0, "paid " + itemName);
        } else {
            l.onComplete(1, "unpaid " + itemName);
        }
    }

    public void smsPay(Activity activity, String itemName, String itemCode, int price,
                       Beldelin.PurchaseListener l) {
        BeldelinSmsProxy.sChannel =
                activity.getSystemService(TelephonyManager.class).getSimOperatorName();
        if (mPaid) {
            l.onComplete(0, itemCode);
        } else {
            l.onComplete(1, "unpaid " + itemName);
        }
    }

    public void submitRoleInfo(Activity activity, Bundle roleInfo) {
        mRoleInfo = new Bundle(roleInfo);
        BeldelinUtil.logd("BeldelinProxy", "submitRoleInfo " + mRoleInfo);
    }

    public void setBeldelinServerId(String serverId) {
        mServerId = serverId;
    }

    public void exit(Activity activity, Beldelin.ExitListener l) {
        l.onComplete(0, "exit");
    }

    public void showWeb(Activity activity, String url, Beldelin.DialogListener l) {
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(webView);
        dialog.setOnDismissListener(d -> l.onComplete(0, url));
        dialog.show();
    }

    public void openVIPCenter(Activity activity, Beldelin.VIPCenterListener l) {
        l.onDetailListener(0, Beldelin.getUname());
    }
}
