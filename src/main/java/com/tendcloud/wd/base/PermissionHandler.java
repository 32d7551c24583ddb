/*
 * Permission contract: lists the permissions to request and receives the Android permission
 * request result callback.
 */
package com.tendcloud.wd.base;

import android.support.annotation.NonNull;

/**
 * 权限的处理
 */

public interface PermissionHandler {
    /**
     * 返回要申请的权限组
     */
    String[] getPermissionsArrays();


    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
