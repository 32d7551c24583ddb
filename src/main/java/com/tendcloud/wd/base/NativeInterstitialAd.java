package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;

public interface NativeInterstitialAd {
    void initNativeInterstitialAd(Activity activity, String adId, String openId, int limit, int times, WInterstitialAdListener listener);

    void showNativeInterstitialAd(int times);

    boolean isNativeInterstitialAdHide(int times);

    void onNativeInterstitialAdDestroy(Activity activity);

    void initNativeInterstitialAd2(Activity activity, String adId, String openId, int limit, int times);

    void initNativeInterstitialAd2_Over(String adId, WInterstitial2AdListener listener);

    void showNativeInterstitialAd2(String adId, int times);

    boolean isNativeInterstitialAdHide2(String adId, int times);

    void onNativeInterstitialAd2Destroy(Activity activity);
}
