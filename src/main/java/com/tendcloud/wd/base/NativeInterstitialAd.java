/*
 * Native counterpart of InterstitialAd with the same two variants. One is set up with its listener
 * and shown by param. The other is set up first, receives a listener by ad id through
 * initNativeInterstitialAd2_Over, and is then shown and checked by ad id and param.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;

public interface NativeInterstitialAd {
    void initNativeInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialAdListener listener);

    void showNativeInterstitialAd(int param);

    boolean isNativeInterstitialAdHide(int param);

    void onNativeInterstitialAdDestroy(Activity activity);

    void initNativeInterstitialAd2(Activity activity, String adId, String openId, int param, int limit);

    void initNativeInterstitialAd2_Over(String adId, WInterstitial2AdListener listener);

    void showNativeInterstitialAd2(String adId, int param);

    boolean isNativeInterstitialAdHide2(String adId, int param);

    void onNativeInterstitialAd2Destroy(Activity activity);
}
