/*
 * Runs a Facebook login from a title-less, transparent activity and, when the login leaves a
 * current access token, stores that user's Facebook id in the SNS SDK parameters. onCreate starts
 * the login through the shared BeldelinFbSdk instance. onActivityResult hands the returned intent
 * to that instance's callback manager and then closes the activity. onStart and onDestroy start
 * and stop tracking on the same instance.
 */
package com.beldelin.sns.channel.facebookCenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.facebook.AccessToken;
import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.facebook.BeldelinFbSdk;
import com.beldelin.sns.channel.facebookCenter.FacebookCenterSdkParams;
import com.beldelin.sns.core.BeldelinSNS;

public class BeldelinFbFBActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window has no title and a transparent background, so only the login UI appears over
        // the screen underneath.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The listener ignores retCode and checks the current token instead, so the id is stored
        // only when a token exists after the login.
        BeldelinFbSdk.instance(this).doLogin(this, new Beldelin.DialogListener() {
            @Override
            public void onComplete(int retCode, String retMsg) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if(accessToken != null){
                    // The cast assumes the SNS core was set up with Facebook-center parameters.
                    FacebookCenterSdkParams sdkParams = (FacebookCenterSdkParams) BeldelinSNS.getInstance.getSdkParams();
                    sdkParams.setFacebookId(accessToken.getUserId());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result must be forwarded to the callback manager, or the login listener above never
        // receives the outcome; finish follows because the activity exists only for this login.
        BeldelinFbSdk.instance(this).getCallbackManager().onActivityResult(requestCode,resultCode,data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BeldelinFbSdk.instance(this).stopTracking();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopTracking in onDestroy on the same shared instance.
        BeldelinFbSdk.instance(this).startTracking();
    }
}
