package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WDListener;

/**
 * api统一的回调方法
 */

public interface AdController {

    /**
     * 释放广告
     *
     * @param activity
     */
    void destroyAd(Activity activity);

    /**
     * 获取服务器是否隐藏
     */
    boolean isHide();

    /**
     * 加载广告
     */
    void loadAd();

    /**
     * 设置监听
     *
     * @param listener
     */
    void setAdListener(WDListener listener);

    /**
     * 展示广告
     *
     * @return 是否展示了广告
     */
    boolean showAd();

    /**
     * @param isOpen  交给监听器onShowMsg的标志位
     * @param msg     内容
     */
    void showMsg(boolean isOpen, String msg);

}
