package com.tendcloud.wd;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;

import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.listener.WPayListener;
import com.tendcloud.wd.listener.WRewardListener;

/**
 * Static facade. Every method forwards its arguments unchanged to WdManager.$(), so argument rules
 * and behaviour are set there.
 */
public class WD {

    /**
     * app初始化 (Application里面调用)
     */
    public static void init(Application context, boolean isScreenPortrait) {
        WdManager.$().init(context, isScreenPortrait);
    }

    /**
     * 广告sdk初始化
     */
    public static void initAdSDK(Activity activity, boolean isTest, WDListener wdListener) {
        WdManager.$().initAdSDK(activity, isTest, wdListener);
    }

    /**
     * 初始化支付sdk
     */
    public static void initPay(WPayListener wPayListener) {
        WdManager.$().initPay(wPayListener);
    }

    /**
     * 初始化激励大片广告
     */
    public static void initFullScreenVideo(Activity activity, String appid, String fullSceneId, int scene, int pid, WRewardListener wRewardListener) {
        WdManager.$().initFullScreenVideo(activity, appid, fullSceneId, scene, pid, wRewardListener);
    }

    /**
     * 显示激励大片广告
     */
    public static void showFullScreenVideo(int clickcode) {
        WdManager.$().showFullScreenVideo(clickcode);
    }

    /**
     * 判断是否隐藏
     */
    public boolean isFullScreenHide(int clickcode) {
        // The is...Hide queries are instance methods, unlike the rest, so callers need a WD object
        // even though WD holds no fields.
        return WdManager.$().isFullScreenVideoHide(clickcode);
    }

    /**
     * 激励大片广告
     */
    public static void onFullScreenVideoDestroy(Activity activity) {
        WdManager.$().onFullScreenVideoDestroy(activity);
    }

    /**
     * 初始化插屏广告
     */
    public static void initInterstitialAd(Activity activity, String appid, String interstitialID, int scene, int pid, WInterstitialAdListener wInterstitialAdListener) {
        WdManager.$().initInterstitialAd(activity, appid, interstitialID, scene, pid, wInterstitialAdListener);
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(int clickcode) {
        WdManager.$().showInterstitialAd(clickcode);
    }

    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onInterstitialAdDestroy(Activity activity) {
        WdManager.$().onInterstitialAdDestroy(activity);
    }
    /**
     * 判断是否隐藏
     */
    public boolean isInterstitialAdHide(int clickcode) {
        return WdManager.$().isInterstitialAdHide(clickcode);
    }

    /**
     * 初始化Native插屏广告
     */
    public static void initNativeInterstitialAd(Activity activity, String appid, String nativeInterstitialId, int scene, int pid, WInterstitialAdListener wInterstitialAdListener) {
        WdManager.$().initNativeInterstitialAd(activity, appid, nativeInterstitialId, scene, pid, wInterstitialAdListener);
    }

    /**
     * 展示Native插屏广告
     */
    public static void showNativeInterstitialAd(int clickcode) {
        WdManager.$().showNativeInterstitialAd(clickcode);
    }

    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onNativeInterstitialAdDestroy(Activity activity) {
        WdManager.$().onNativeInterstitialAdDestroy(activity);
    }
    /**
     * 判断是否隐藏
     */
    public boolean isNativeInterstitialAdHide(int clickcode) {
        return WdManager.$().isNativeInterstitialAdHide(clickcode);
    }

    /**
     * 初始化banner
     */
    public static void initBanner(Activity activity, String appid, String bannerId, int scene, int pid, WBannerListener wBannerListener) {
        WdManager.$().initBanner(activity, appid, bannerId, scene, pid, wBannerListener);
    }

    /**
     * 显示banner
     */
    public static void showBanner() {
        WdManager.$().showBanner();
    }

    /**
     * 关闭banner
     */
    public static void closeBanner() {
        WdManager.$().closeBanner();
    }

    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onBannerDestroy(Activity activity) {
        WdManager.$().onBannerDestroy(activity);
    }

    /**
     * 初始化激励视频广告
     */
    public static void initReward(Activity activity, String appid, String rewardid, int scene, int pid, WRewardListener wRewardListener) {
        WdManager.$().initReward(activity, appid, rewardid, scene, pid, wRewardListener);
    }

    /**
     * 展示激励视频广告
     */
    public static void showReward(int clickcode) {
        WdManager.$().showReward(clickcode);
    }

    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onRewardDestroy(Activity activity) {
        WdManager.$().onRewardDestroy(activity);
    }

    /**
     * 判断是否隐藏
     */
    public boolean isRewardHide(int clickcode) {
        return WdManager.$().isRewardHide(clickcode);
    }

    /**
     * 初始化插屏2广告
     */
    public static void initInterstitialAd2(Activity activity, String appid, String posId, int scene, int pid) {
        // This variant takes no listener. The listener for the same posId is attached separately
        // through initInterstitialAd2_Over, and posId also picks the ad in showInterstitialAd2 and
        // isInterstitialAdHide2.
        WdManager.$().initInterstitialAd2(activity, appid, posId, scene, pid);
    }

    /**
     * 初始化插屏2广告监听
     */
    public static void initInterstitialAd2_Over(String posId, WInterstitial2AdListener wInterstitial2AdListener) {
        WdManager.$().initInterstitialAd2_Over(posId, wInterstitial2AdListener);
    }

    /**
     * 显示插屏2广告
     */
    public static void showInterstitialAd2(String posId, int clickcode) {
        WdManager.$().showInterstitialAd2(posId, clickcode);
    }


    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onInterstitialAd2Destroy(Activity activity) {
        WdManager.$().onInterstitialAd2Destroy(activity);
    }

    /**
     * 判断是否隐藏
     */
    public boolean isInterstitialAdHide2(String posId, int clickcode) {
        return WdManager.$().isInterstitialAdHide2(posId, clickcode);
    }

    /**
     * 初始化Nativeinsert2广告
     */
    public static void initNativeInterstitialAd2(Activity activity, String appid, String InterstitialId, int scene, int pid) {
        // Like initInterstitialAd2, the listener is attached later by posId through
        // initNativeInterstitialAd2_Over.
        WdManager.$().initNativeInterstitialAd2(activity, appid, InterstitialId, scene, pid);
    }

    /**
     * 初始化Nativeinsert2广告监听
     */
    public static void initNativeInterstitialAd2_Over( String posId, WInterstitial2AdListener wInterstitial2AdListener) {
        WdManager.$().initNativeInterstitialAd2_Over(posId, wInterstitial2AdListener);
    }

    /**
     * 显示Nativeinsert2广告
     */
    public static void showNativeInterstitialAd2(String posId, int clickcode) {
        WdManager.$().showNativeInterstitialAd2(posId, clickcode);
    }


    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onNativeInterstitialAd2Destroy(Activity activity) {
        WdManager.$().onNativeInterstitialAd2Destroy(activity);
    }

    /**
     * 判断是否隐藏
     */
    public boolean isNativeInterstitialAdHide2( String posId, int clickcode) {
        return WdManager.$().isNativeInterstitialAdHide2( posId, clickcode);
    }

    /**
     * 初始化NativeBanner广告
     */
    public static void initNativeBanner(Activity context, String appId, String codeId, int adCount, int gravity, WBannerListener wBannerListener) {
        // Unlike initBanner, this takes adCount and gravity instead of scene and pid.
        WdManager.$().initNativeBanner(context, appId, codeId, adCount, gravity, wBannerListener);
    }

    /**
     * 显示NativeBanner
     */
    public static void showNativeBanner() {
        WdManager.$().showNativeBanner();
    }

    /**
     * 关闭NativeBanner
     */
    public static void closeNativeBanner() {
        WdManager.$().closeNativeBanner();
    }

    /**
     * 在游戏退出或Activity销毁时 , 释放广告资源
     */
    public static void onNativeBannerDestroy(Activity activity) {
        WdManager.$().onNativeBannerDestroy(activity);
    }

    /**
     * 请求app更新
     */
    public static void checkAppUpdate() {
        WdManager.$().checkAppUpdate();
    }

    /**
     * 注册广播接收器
     */
    public static void registerAppUpdateReceiver(Activity mainActivity) {
        // Only unregister takes no activity, so WdManager must keep track of what it registered
        // here.
        WdManager.$().registerAppUpdateReceiver(mainActivity);
    }

    /**
     * 解注广播接收器
     */
    public static void unregisterAppUpdateReceiver() {
        WdManager.$().unregisterAppUpdateReceiver();
    }

    /**
     * 展示闪屏
     */
    public static void showSplash() {
        WdManager.$().showSplash();
    }

    /**
     * 跳转评论
     */
    public static void jump2Market() {
        WdManager.$().jump2Market();
    }

    /**
     * 返回键
     */
    public static boolean onBackPressed(Activity activity) {
        // The boolean comes back from WdManager unchanged.
        return WdManager.$().onBackPressed(activity);
    }

    /**
     * 退出游戏
     */
    public static void onQuitGame(Activity activity) {
        WdManager.$().onQuitGame(activity);
    }

    /**
     * 支付
     */
    public static void pay(Activity activity, String goodsId, String detail, int price, int driverId) {
        // price and driverId are plain ints passed through as given; no unit or range is applied
        // here.
        WdManager.$().pay(activity, goodsId, detail, price, driverId);
    }


    /**
     * 权限请求结果
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // UWDSplash sends its own permission results straight to PermissionsManager, not through
        // this method.
        WdManager.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 生命周期
     */
    public static void onResume(Activity activity) {
        // Each lifecycle method forwards the Activity it receives, so call it from the matching
        // callback of that Activity.
        WdManager.$().onResume(activity);
    }

    /**
     * 生命周期
     */
    public static void onPause(Activity activity) {
        WdManager.$().onPause(activity);
    }

    /**
     * 生命周期
     */
    public static void onCreate(Activity activity) {
        WdManager.$().onCreate(activity);
    }

    /**
     * 生命周期
     */
    public static void onStart(Activity activity) {
        WdManager.$().onStart(activity);
    }

    /**
     * 生命周期
     */
    public static void onStop(Activity activity) {
        WdManager.$().onStop(activity);
    }

    /**
     * bugly上报
     */
    public static void testBugly() {
        WdManager.$().testBugly();
    }

    /**
     * 获取渠道名
     */
    public static String getChannel() {
        // The value from WdManager is returned as is.
        return WdManager.$().getChannel();
    }

    /**
     * 销毁
     */
    public static void onDestroy(Activity activity) {
        WdManager.$().onDestroy(activity);
    }

}
