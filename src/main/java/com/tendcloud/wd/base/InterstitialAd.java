/*
 * Contract for interstitial ads in two variants. The first is set up with its listener and shown
 * by param alone. The second is set up without a listener, receives one later through
 * initInterstitialAd2_Over keyed by ad id, and is shown and checked by ad id plus param.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;

/**
 * 插屏广告
 *
 */
public interface InterstitialAd {
    void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialAdListener listener);

    void showInterstitialAd(int param);

    boolean isInterstitialAdHide(int param);

    void onInterstitialAdDestroy(Activity activity);

    void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit);

    void initInterstitialAd2_Over(String adId, WInterstitial2AdListener listener);

    void showInterstitialAd2(String adId, int param);

    boolean isInterstitialAdHide2(String adId, int param);

    void onInterstitialAd2Destroy(Activity activity);

}
