/*
 * Holds one public, mutable array of three Android runtime permissions: phone state, fine
 * location, external storage writes.
 */
package com.tendcloud.wd.grant;

import android.Manifest;

public class PermissionHelper {

    /**
     * Runtime permissions the SDK asks for.
     */
    public static String[] main = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
