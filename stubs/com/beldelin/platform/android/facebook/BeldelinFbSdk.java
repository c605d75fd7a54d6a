// Stand-in for the Beldelin platform SDK's Facebook login (outside service that can't be had):
// starts the login screen for a result and takes the user's id from that result; the profile
// loads after the listener is told, as the real SDK's does.
package com.beldelin.platform.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.beldelin.platform.android.Beldelin;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;

public class BeldelinFbSdk {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    /** The result's extra that holds the signed-in user's id. */
    public static final String EXTRA_USER_ID = "userId";
    static final int REQUEST_LOGIN = 0xFB;

    private static BeldelinFbSdk sInstance;

    private Beldelin.DialogListener mListener;
    private boolean mTracking;
    private final CallbackManager mCallbackManager = (requestCode, resultCode, data) -> {
        String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && userId != null) {
            AccessToken.setCurrentAccessToken(new AccessToken(userId));
            mListener.onComplete(0, userId);
            new Handler(Looper.getMainLooper()).post(() -> Profile.setCurrentProfile(new Profile(userId)));
        } else {
            mListener.onComplete(1, "Facebook login failed or cancelled");
        }
    };

    public static BeldelinFbSdk instance(Context context) {
        if (sInstance == null) {
            sInstance = new BeldelinFbSdk();
        }
        return sInstance;
    }

    public void doLogin(Activity activity, Beldelin.DialogListener l) {
        mListener = l;
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_LOGIN);
    }

    public CallbackManager getCallbackManager() {
        return mCallbackManager;
    }

    public void startTracking() {
        mTracking = true;
    }

    public void stopTracking() {
        mTracking = false;
    }
}
