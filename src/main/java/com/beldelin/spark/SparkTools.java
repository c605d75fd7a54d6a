package com.beldelin.spark;

import android.content.pm.PackageManager;
import android.os.Bundle;

public class SparkTools {

    public static boolean IsNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * The application's meta-data of that name as text ("true" for a boolean, digits for a
     * number), or "" when there is none.
     */
    public static String GetPackageMetaData(String name) {
        try {
            Bundle metaData = SparkSDK.mActivity.getPackageManager().getApplicationInfo(
                    SparkSDK.mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
