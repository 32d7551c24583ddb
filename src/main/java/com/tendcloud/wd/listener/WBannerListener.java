package com.tendcloud.wd.listener;

/**
 * banner广告
 */
public interface WBannerListener extends WDListener {

    /**
     * 广告点击回调
     */
    void onAdClick(boolean clickDownloadApk);

    /**
     * 广告关闭回调
     */
    void onAdClose();

    /**
     * 广告加载失败回调
     *
     * @param msg 失败原因
     */
    void onAdFailed(String msg);

    /**
     * 广告数据加载成功回调
     */
    void onAdReady();

    /**
     * 广告显示回调
     */
    void onAdShow();
}
