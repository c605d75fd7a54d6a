/*
 * Bridges SparkSDK and the game: onCreate passes the activity to SparkSDK.Init, and each On...
 * method is a result callback. Unless a game overrides it, a callback only formats its arguments
 * into one debug log line under the tag "SparkActivity". The tests read that tag's latest line as
 * the last callback, so the exact wording of each line is part of what they check.
 */
package com.beldelin.spark;

import android.app.Activity;
import android.os.Bundle;

import com.beldelin.platform.android.BeldelinUtil;

/**
 * The game's activity, or the one it extends. onCreate joins it to SparkSDK; each On... method
 * reports one result of SparkSDK's calls, and a game overrides them to pass the results to its
 * engine.
 */
public class SparkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The tests build this activity with Robolectric's setup before
        // any SparkSDK call, so this Init has already run by then.
        SparkSDK.Init(this);
    }

    /**
     * For example, OnLoginError(2, "no") logs "OnLoginError (retCode:2, retMsg:no)".
     */
    private static void Report(String format, Object... args) {
        BeldelinUtil.logd("SparkActivity", String.format(format, args));
    }

    public void OnLoginSuccess(String klsso, String klperson, String uname,
                               String userId, boolean isNewUser) {
        // AccountTest matches this line with a regular expression, so both the field order and the
        // %b rendering of isNewUser as true or false must stay as they are.
        Report("OnLoginSuccess (klsso:%s, klperson:%s, uname:%s, userId:%s, isNewUser:%b)",
                klsso, klperson, uname, userId, isNewUser);
    }

    public void OnLoginError(int retCode, String retMsg) {
        Report("OnLoginError (retCode:%d, retMsg:%s)", retCode, retMsg);
    }

    public void OnLogout() {
        Report("OnLogout");
    }

    public void OnInitServer(String serverId) {
        Report("OnInitServer (serverId:%s)", serverId);
    }

    public void OnGetServerList(String info) {
        Report("OnGetServerList (info:%s)", info);
    }

    public void OnPurchaseComplete(String partnersOrderId) {
        Report("OnPurchaseComplete (partnersOrderId:%s)", partnersOrderId);
    }

    public void OnPurchaseError(int retCode, String retMsg, String partnersOrderId) {
        Report("OnPurchaseError (retCode:%d, retMsg:%s, partnersOrderId:%s)",
                retCode, retMsg, partnersOrderId);
    }

    public void OnSMSPaySuccess(String itemCode, String channel) {
        Report("OnSMSPaySuccess (itemCode:%s, channel:%s)", itemCode, channel);
    }

    public void OnSMSPayError(int retCode, String retMsg) {
        Report("OnSMSPayError (retCode:%d, retMsg:%s)", retCode, retMsg);
    }

    public void OnSMSPayCancel() {
        Report("OnSMSPayCancel");
    }

    public void OnCreateRole() {
        Report("OnCreateRole");
    }

    public void OnEnterGame() {
        Report("OnEnterGame");
    }

    public void OnCloseWebView() {
        Report("OnCloseWebView");
    }
}
