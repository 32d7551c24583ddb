/*
 * Lists the three possible results of checking one permission's grant state.
 */
package com.tendcloud.wd.grant;

enum Permissions {
    /**
     * 获取权限
     */
    GRANTED,
    /**
     * 拒绝权限
     */
    DENIED,
    /**
     * 权限没找到
     */
    NOT_FOUND;
}
