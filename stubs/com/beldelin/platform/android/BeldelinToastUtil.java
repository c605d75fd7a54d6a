// Stand-in for the Beldelin platform SDK's toast helper (outside code that can't be had).
package com.beldelin.platform.android;

import android.content.Context;
import android.widget.Toast;

public class BeldelinToastUtil {
    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
