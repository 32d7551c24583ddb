/*
 * Single SDK contract that joins the splash, banner, native banner, interstitial, native
 * interstitial, reward, full-screen video, permission, market and payment interfaces. It adds a
 * channel query, two initialization calls that each have a matching has-init check, and callbacks
 * that follow the Activity lifecycle, plus back press and quit.
 */
package com.tendcloud.wd.base;

import android.app.Activity;
import android.app.Application;

import com.tendcloud.wd.listener.WDListener;

/**
 * base API
 */

public interface AdSdk extends SplashAd, BannerAd, NativeBannerAd,
    InterstitialAd, NativeInterstitialAd, RewardAd, FullScreenVideoAd, PermissionHandler, MarketJumper, PayHandler {

    String getChannel();

    void init(Application application, boolean isDebug);

    boolean hasInit();

    void initAdSDK(Activity activity, boolean needPermissions, WDListener listener);

    boolean hasInitAdSDK();

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    /**
     * 返回值，true==系统不执行返回按钮
     */
    boolean onBackPressed(Activity activity);

    void onQuitGame(Activity activity);



}
