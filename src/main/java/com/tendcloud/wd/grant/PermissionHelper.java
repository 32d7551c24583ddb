package com.tendcloud.wd.grant;

import android.Manifest;

public class PermissionHelper {

    /**
     * Runtime permissions in this list; the static block fills it once on class load.
     */
    public static String[] main;

    static {
        main = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
