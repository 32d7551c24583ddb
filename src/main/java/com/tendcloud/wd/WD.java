/*
 * Forwards each call unchanged to the WdManager.$() instance and returns its result where there is
 * one; the class keeps no state of its own. The methods are grouped by ad format, and each format
 * has init, show and destroy calls, and some have a hide query. There are also hooks for app
 * updates, the market page, the back key, payment, permission results, lifecycle and the channel
 * name. The hide queries are instance methods while every other member is static, so a caller
 * needs a WD object to reach them.
 */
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

public class WD {

    /**
     * app初始化 (Application里面调用)
     */
    public static void init(Application context, boolean isDebug) {
        // Takes the Application rather than an Activity, so it can run before any screen exists;
        // the debug flag is passed through without being read here.
        WdManager.$().init(context, isDebug);
    }

    /**
     * 广告sdk初始化
     */
    public static void initAdSDK(Activity activity, boolean needPermissions, WDListener wdListener) {
        // Both needPermissions and the listener go to the manager as given; this class does not
        // decide whether permissions are requested.
        WdManager.$().initAdSDK(activity, needPermissions, wdListener);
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
    public static void initFullScreenVideo(Activity activity, String appid, String fullSceneId, int param, int limit, WRewardListener wRewardListener) {
        // The param and limit ints are forwarded untouched, and the show and hide calls for this
        // format take an int param in the same way.
        WdManager.$().initFullScreenVideo(activity, appid, fullSceneId, param, limit, wRewardListener);
    }

    /**
     * 显示激励大片广告
     */
    public static void showFullScreenVideo(int param) {
        WdManager.$().showFullScreenVideo(param);
    }

    /**
     * 判断是否隐藏
     */
    public boolean isFullScreenHide(int param) {
        // Unlike the static members around it, this is an instance method, so it can only be
        // called on a WD object; the manager's boolean is returned unchanged.
        return WdManager.$().isFullScreenVideoHide(param);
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
    public static void initInterstitialAd(Activity activity, String appid, String interstitialID, int param, int limit, WInterstitialAdListener wInterstitialAdListener) {
        // The listener is supplied at init time here, as it is for the other single-listener
        // formats; the show call later takes only an int.
        WdManager.$().initInterstitialAd(activity, appid, interstitialID, param, limit, wInterstitialAdListener);
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(int param) {
        WdManager.$().showInterstitialAd(param);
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
    public boolean isInterstitialAdHide(int param) {
        // This is an instance method like the other hide queries, so calling it without a WD
        // object does not compile.
        return WdManager.$().isInterstitialAdHide(param);
    }

    /**
     * 初始化Native插屏广告
     */
    public static void initNativeInterstitialAd(Activity activity, String appid, String nativeInterstitialId, int param, int limit, WInterstitialAdListener wInterstitialAdListener) {
        WdManager.$().initNativeInterstitialAd(activity, appid, nativeInterstitialId, param, limit, wInterstitialAdListener);
    }

    /**
     * 展示Native插屏广告
     */
    public static void showNativeInterstitialAd(int param) {
        WdManager.$().showNativeInterstitialAd(param);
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
    public boolean isNativeInterstitialAdHide(int param) {
        return WdManager.$().isNativeInterstitialAdHide(param);
    }

    /**
     * 初始化banner
     */
    public static void initBanner(Activity activity, String appid, String bannerId, int gravity, int limit, WBannerListener wBannerListener) {
        // Takes gravity in the place where the other inits take param. showBanner and closeBanner
        // take no arguments, so what they act on has to come from state the manager holds after
        // this call.
        WdManager.$().initBanner(activity, appid, bannerId, gravity, limit, wBannerListener);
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
        // Only the Activity is passed on, so the manager chooses which banner resources belong to
        // it.
        WdManager.$().onBannerDestroy(activity);
    }

    /**
     * 初始化激励视频广告
     */
    public static void initReward(Activity activity, String appid, String rewardid, int param, int limit, WRewardListener wRewardListener) {
        WdManager.$().initReward(activity, appid, rewardid, param, limit, wRewardListener);
    }

    /**
     * 展示激励视频广告
     */
    public static void showReward(int param) {
        WdManager.$().showReward(param);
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
    public boolean isRewardHide(int param) {
        return WdManager.$().isRewardHide(param);
    }

    /**
     * 初始化插屏2广告
     */
    public static void initInterstitialAd2(Activity activity, String appid, String posId, int param, int limit) {
        // Unlike the earlier inits, no listener is given here; it is attached in a separate call,
        // initInterstitialAd2_Over, using the same posId string.
        WdManager.$().initInterstitialAd2(activity, appid, posId, param, limit);
    }

    /**
     * 初始化插屏2广告监听
     */
    public static void initInterstitialAd2_Over(String posId, WInterstitial2AdListener wInterstitial2AdListener) {
        // posId ties this listener to the slot set up in initInterstitialAd2, and the show and
        // hide calls for this variant are keyed by posId too.
        WdManager.$().initInterstitialAd2_Over(posId, wInterstitial2AdListener);
    }

    /**
     * 显示插屏2广告
     */
    public static void showInterstitialAd2(String posId, int param) {
        WdManager.$().showInterstitialAd2(posId, param);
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
    public boolean isInterstitialAdHide2(String posId, int param) {
        // Keyed by both posId and param, unlike the first interstitial query, which takes only
        // param.
        return WdManager.$().isInterstitialAdHide2(posId, param);
    }

    /**
     * 初始化Nativeinsert2广告
     */
    public static void initNativeInterstitialAd2(Activity activity, String appid, String InterstitialId, int param, int limit) {
        // Uses the same split as the second interstitial: init here without a listener, then
        // initNativeInterstitialAd2_Over with the matching posId.
        WdManager.$().initNativeInterstitialAd2(activity, appid, InterstitialId, param, limit);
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
    public static void showNativeInterstitialAd2(String posId, int param) {
        WdManager.$().showNativeInterstitialAd2(posId, param);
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
    public boolean isNativeInterstitialAdHide2( String posId, int param) {
        return WdManager.$().isNativeInterstitialAdHide2( posId, param);
    }

    /**
     * 初始化NativeBanner广告
     */
    public static void initNativeBanner(Activity context, String appId, String codeId, int gravity, int limit, WBannerListener wBannerListener) {
        // Like initBanner, this takes gravity, and its show and close calls take no arguments.
        WdManager.$().initNativeBanner(context, appId, codeId, gravity, limit, wBannerListener);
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
        // The unregister call below takes no Activity, so it depends on whatever the manager
        // recorded when this method was called.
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
        // The boolean comes back untouched, so the host Activity can act on it in its own back-key
        // handling.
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
    public static void pay(Activity activity, String goodsId, String detail, int price, int param) {
        // price and param are plain ints passed through as given; no unit or range is applied
        // here.
        WdManager.$().pay(activity, goodsId, detail, price, param);
    }


    /**
     * 权限请求结果
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A host Activity forwards its system callback here, whereas UWDSplash sends its callback
        // straight to PermissionsManager.
        WdManager.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 生命周期
     */
    public static void onResume(Activity activity) {
        // Each lifecycle hook passes the host Activity through unchanged; this class neither
        // checks nor orders these calls.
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
        // Returns the manager's string as is, with no null or empty check here.
        return WdManager.$().getChannel();
    }

    /**
     * 销毁
     */
    public static void onDestroy(Activity activity) {
        // A general destroy hook that takes the Activity, separate from the per-format destroy
        // calls above.
        WdManager.$().onDestroy(activity);
    }

}
