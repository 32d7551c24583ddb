package com.tendcloud.wd.listener;

/**
 * 插屏广告
 */
public interface WInterstitial2AdListener extends WDListener {

    /**
     * 广告点击回调
     */
    void onAdClick(boolean clickDownloadApk, int param);

    /**
     * 广告关闭回调
     */
    void onAdClose(int param);

    /**
     * 请求失败回调
     *
     * @param msg 失败原因
     */
    void onAdFailed(int param, String msg);

    /**
     * 请求成功回调
     */
    void onAdReady(int param);

    /**
     * 广告展示回调
     */
    void onAdShow(int param);
}
