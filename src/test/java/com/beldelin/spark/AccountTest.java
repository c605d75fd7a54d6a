/*
 * Drives SparkSDK's account calls against the stub platform's in-memory accounts and checks which
 * callback each call ends in, as read from SparkActivity's log. Each test uses its own user names.
 */
package com.beldelin.spark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends BridgeTestSupport {

    @Test
    public void registerSignsInTheNewAccount() {
        // The first Register creates "ann" and signs in as a new user. The second fails in the
        // stub's create with code 1, because the name is taken.
        SparkSDK.Register("ann", "pw");
        assertTrue(lastCallback(), lastCallback().matches(
                "OnLoginSuccess \\(klsso:.+, klperson:.+, uname:ann, userId:\\d+, isNewUser:true\\)"));
        SparkSDK.Register("ann", "other");
        assertTrue(lastCallback(), lastCallback().startsWith("OnLoginError"));
    }

    @Test
    public void everyLoginEndsInACallback() {
        SparkSDK.Register("bob", "pw");
        // A wrong password gives the stub's code 2, and by default its message also appears as a
        // toast.
        SparkSDK.LoginWithPWD("bob", "wrong");
        assertTrue(lastCallback(), lastCallback().startsWith("OnLoginError"));
        assertEquals("wrong name or password for bob", ShadowToast.getTextOfLatestToast());
        SparkSDK.LoginWithPWD("bob", "pw");
        assertTrue(lastCallback().contains("uname:bob, userId"));
        SparkSDK.Login();
        assertTrue(lastCallback().contains("uname:bob, userId"));
        // SwitchAccount is expected to sign out and land on the guest account, which is named by
        // the device's open UUID.
        SparkSDK.SwitchAccount();
        assertTrue(lastCallback().contains("uname:" + SparkSDK.GetOpenUUID()));
        SparkSDK.LoginWithUUID();
        assertTrue(lastCallback().contains("uname:" + SparkSDK.GetOpenUUID() + ", userId"));
    }

    @Test
    public void loginErrorToastFollowsMetaData() {
        // Overrides the default "true" read in metaDataReadsAsText: the error still reaches the
        // callback, but no toast is shown.
        setMetaData("Spark.showLoginErrorToast", "false");
        SparkSDK.LoginWithPWD("nobody", "pw");
        assertTrue(lastCallback().startsWith("OnLoginError"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void googleConnectResultIsStoredForOtherNamesOnly() {
        // The Google account lets the connect succeed. A name like "carl@google" is expected to
        // leave "ShowGoogle" unset, and any other name to store true.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("g@gmail.com", "com.google"));
        SharedPreferences prefs = activity.getSharedPreferences("GooglePrefers", Context.MODE_PRIVATE);
        SparkSDK.Register("carl@google", "pw");
        assertFalse(prefs.contains("ShowGoogle"));
        SparkSDK.Register("carl", "pw");
        assertTrue(prefs.getBoolean("ShowGoogle", false));
    }

    @Test
    public void bindAccountLogsInTheBoundAccount() {
        // Binding from the guest account moves its user id to "dora". After Logout the stub
        // refuses to bind with code 3, because nobody is signed in.
        SparkSDK.LoginWithUUID();
        SparkSDK.BindAccount("dora", "pw");
        assertTrue(lastCallback(), lastCallback().contains("uname:dora, userId"));
        SparkSDK.Logout();
        assertEquals("OnLogout", lastCallback());
        SparkSDK.BindAccount("erin", "pw");
        assertTrue(lastCallback().startsWith("OnLoginError"));
    }

    @Test
    public void metaDataReadsAsText() {
        assertEquals("true", SparkTools.GetPackageMetaData("Spark.showLoginErrorToast"));
        assertEquals("", SparkTools.GetPackageMetaData("Beldelin.bili.serverId"));
    }
}
