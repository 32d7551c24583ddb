package com.tendcloud.wd.listener;

/**
 * 激励视频广告
 */
public interface WRewardListener extends WDListener {

    /**
     * 广告点击回调
     */
    void onAdClick(boolean clickDownloadApk, int param);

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
     * 广告请求成功回调
     */
    void onAdReady();

    /**
     * 广告展示回调
     */
    void onAdShow(int param);
}
