/*
 * Checks the Facebook login activity's result handling. A successful result must leave the
 * Facebook id in the params held by the BeldelinSNS singleton, and a canceled one must leave the
 * id unset.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.core.BeldelinSNS;
import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BeldelinFbFBActivityTest {

    /**
     * Installs fresh params and builds the activity. It then answers the request that the activity
     * started for a result during setup, using the given code and data, and checks that the
     * activity finishes. The returned params show what the activity stored.
     */
    private static FacebookCenterSdkParams login(int resultCode, Intent data) {
        FacebookCenterSdkParams params = new FacebookCenterSdkParams();
        BeldelinSNS.getInstance.setSdkParams(params);
        BeldelinFbFBActivity activity =
                Robolectric.buildActivity(BeldelinFbFBActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Throws NullPointerException if the activity started nothing for a result while it was
        // being set up.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
        assertTrue(activity.isFinishing());
        return params;
    }

    @Test
    public void signedInResultStoresTheFacebookId() {
        Profile.setCurrentProfile(null); // first login: the profile has not loaded yet
        Intent data = new Intent().putExtra(BeldelinFbSdk.EXTRA_USER_ID, "fb-42");
        assertEquals("fb-42", login(Activity.RESULT_OK, data).getFacebookId());
    }

    @Test
    public void cancelledResultStoresNothing() {
        AccessToken.setCurrentAccessToken(null);
        assertNull(login(Activity.RESULT_CANCELED, null).getFacebookId());
    }
}
