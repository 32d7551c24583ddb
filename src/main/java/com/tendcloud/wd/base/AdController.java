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
     * @param isHide  隐藏标志位
     * @param openId
     */
    void showMsg(boolean isHide, String openId);

}
