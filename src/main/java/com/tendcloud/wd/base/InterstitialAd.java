package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;

/**
 * 插屏广告
 *
 */
public interface InterstitialAd {
    void initInterstitialAd(Activity activity, String adId, String openId, int limit, int times, WInterstitialAdListener listener);

    void showInterstitialAd(int times);

    boolean isInterstitialAdHide(int times);

    void onInterstitialAdDestroy(Activity activity);

    void initInterstitialAd2(Activity activity, String adId, String openId, int limit, int times);

    void initInterstitialAd2_Over(String adId, WInterstitial2AdListener listener);

    void showInterstitialAd2(String adId, int times);

    boolean isInterstitialAdHide2(String adId, int times);

    void onInterstitialAd2Destroy(Activity activity);

}
