// Stand-in for the Facebook SDK's callback manager (outside code that can't be had).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
