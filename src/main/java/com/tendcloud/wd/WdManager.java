/*
 * Acts as a single process-wide entry point that forwards ad, payment, permission, market and
 * Activity lifecycle calls to a delegate AdSdk, and app-update calls to an AppUpdate helper. The
 * instance comes from $(), and init must run first: it gets the delegate from WdUtils.getBase and
 * stores it in mBase, which every forwarding method reads. App-update work uses a separate field,
 * mAppUpdate, which registerAppUpdateReceiver creates on its first call and which checkAppUpdate
 * and unregisterAppUpdateReceiver need. When the needed field is still null, a call logs through
 * WdLog and then does nothing, or returns false, null or an empty array.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.wd.base.AdSdk;
import com.tendcloud.wd.base.AppUpdater;
import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.listener.WPayListener;
import com.tendcloud.wd.listener.WRewardListener;
import com.tendcloud.wd.util.AppUpdate;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

/**
 * 多聚合SDK调用入口
 */

public class WdManager implements AdSdk, AppUpdater {

    /**
     * A zero-length array used only as the monitor for creating the singleton; it holds no data.
     */
    private static final byte LOCK[] = new byte[0];
    /**
     * Set only by $() and never reset here, so all callers in a process share the same mBase and
     * mAppUpdate.
     */
    private static WdManager mInstance;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under LOCK stops two threads that both saw null from each building a WdManager.
     */
    public static WdManager $() {
        if (mInstance == null) {
            synchronized (LOCK) {
                if (mInstance == null) {
                    mInstance = new WdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Private, so instances come only from $(); the constructor sets neither field, leaving both
     * null until init and registerAppUpdateReceiver run.
     */
    private WdManager() {
        WdLog.loge("WdManager 初始化");
    }

    /**
     * The delegate from WdUtils.getBase. AdSdk extends every ad, pay, permission and market
     * interface, so each call below goes to it directly.
     */
    private AdSdk mBase;
    /**
     * Separate from mBase and not set by init, so app-update calls can work on their own, even in
     * a process where init returned before reaching the delegate.
     */
    private AppUpdate mAppUpdate;

    @Override
    public void init(Application app, boolean debug) {
        // The Application class is created in every process the app runs, so init is called once
        // per process. Only the process whose name equals the package name goes on to set up the
        // delegate. In any other process mBase stays null, and every later call there only logs
        // and returns false, null or an empty list.
        String processName = WdUtils.getProcessName(app, android.os.Process.myPid());
        // For example, with package name com.tendcloud.wd, a process named com.tendcloud.wd:remote
        // fails this equality test and returns here; a null process name also fails, since
        // String.equals(null) is false.
        if (!app.getPackageName().equals(processName)){
            return;
        }
        WdLog.loge("WdManager--init");
        // The delegate is stored before its own init runs, so a second init in the main process
        // stores whatever getBase then returns and calls init on it again.
        mBase = WdUtils.getBase(app);
        mBase.init(app, debug);
    }

    @Override
    public boolean hasInit() {
        // A false result covers two cases, a missing delegate and a delegate that reports not
        // initialized, and callers cannot tell them apart.
        if (mBase != null) {
            return mBase.hasInit();
        }
        WdLog.loge("hasInit()--mBase can not be null");
        return false;
    }

    @Override
    public boolean hasInitAdSDK() {
        if (mBase != null) {
            return mBase.hasInitAdSDK();
        }
        WdLog.loge("hasInitAdSDK()--mBase can not be null");
        return false;
    }

    @Override
    public void initAdSDK(Activity activity, boolean needPermissions, WDListener listener) {
        WdLog.loge("WdManager--initAdSDK");
        // initAdSDK needs init to have already stored a delegate in this process; called earlier,
        // it is logged and dropped, and the listener is never passed on or called.
        if (mBase != null) {
            mBase.initAdSDK(activity, needPermissions, listener);
        } else {
            WdLog.loge("initAdSDK()--mBase can not be null");
        }
    }

    @Override
    public String getChannel() {
        // Starts as null and stays null when no delegate exists, so callers must handle a null
        // channel.
        String channel = null;
        if (mBase != null) {
            channel = mBase.getChannel();
        } else {
            WdLog.loge("getChannel()--mBase can not be null");
        }
        return channel;
    }

    @Override
    public String[] getPermissionsArrays() {
        // Without a delegate there is nothing to ask for: an empty list.
        if (mBase != null) {
            return mBase.getPermissionsArrays();
        }
        WdLog.loge("getPermissionsArrays()--mBase can not be null");
        return new String[0];
    }

    @Override
    public void jump2Market() {
        WdLog.loge("jump2Market--");
        // Opening the market goes only through the delegate; without it the call is logged and
        // nothing opens.
        if (mBase != null) {
            mBase.jump2Market();
        } else {
            WdLog.loge("jump2Market()--mBase can not be null");
        }
    }

    @Override
    public void checkAppUpdate() {
        WdLog.loge("WdManager--checkAppUpdate");
        // mAppUpdate exists only after registerAppUpdateReceiver, so calling checkAppUpdate first
        // only logs.
        if (mAppUpdate != null) {
            mAppUpdate.checkUpdate();
        } else {
            WdLog.loge("checkUpdate()--mAppUpdate can not be null");
        }
    }

    @Override
    public void registerAppUpdateReceiver(Context context) {
        WdLog.loge("WdManager--registerAppUpdateReceiver");
        // The AppUpdate is built from the context of the first call only; later calls reuse that
        // object and call registerReceiver on it again, whatever context they pass.
        if (mAppUpdate == null) mAppUpdate = new AppUpdate(context);
        mAppUpdate.registerReceiver();
    }

    @Override
    public void unregisterAppUpdateReceiver() {
        WdLog.loge("WdManager--unregisterAppUpdateReceiver");
        // Unregistering keeps mAppUpdate, so a later registerAppUpdateReceiver reuses the same
        // object instead of building one from a new context.
        if (mAppUpdate != null) {
            mAppUpdate.unregisterReceiver();
        } else {
            WdLog.loge("unregisterReceiver()--mAppUpdate can not be null");
        }
    }

    @Override
    public void onStart(Activity activity) {
        WdLog.loge("onStart--");
        // Lifecycle calls such as this one pass the Activity straight through; before init they
        // are logged and dropped, so a delegate set up later never receives the missed call.
        if (mBase != null) {
            mBase.onStart(activity);
        } else {
            WdLog.loge("onStart()--mBase can not be null");
        }
    }

    @Override
    public void onResume(Activity activity) {
        WdLog.loge("onResume--");
        if (mBase != null) {
            mBase.onResume(activity);
        } else {
            WdLog.loge("onResume()--mBase can not be null");
        }
    }

    @Override
    public void onCreate(Activity activity) {
        WdLog.loge("onCreate--");
        if (mBase != null) {
            mBase.onCreate(activity);
        } else {
            WdLog.loge("onCreate()--mBase can not be null");
        }
    }

    @Override
    public void onPause(Activity activity) {
        WdLog.loge("onPause--");
        if (mBase != null) {
            mBase.onPause(activity);
        } else {
            WdLog.loge("onPause()--mBase can not be null");
        }
    }

    @Override
    public void onStop(Activity activity) {
        WdLog.loge("onStop--");
        if (mBase != null) {
            mBase.onStop(activity);
        } else {
            WdLog.loge("onStop()--mBase can not be null");
        }
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // The delegate's answer is returned as is; with no delegate the result is false.
        if (mBase != null) {
            return mBase.onBackPressed(activity);
        } else {
            WdLog.loge("onBackPressed--mBase can not be null");
        }
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        WdLog.loge("onDestroy--");
        if (mBase != null) {
            mBase.onDestroy(activity);
        } else {
            WdLog.loge("onDestroy()--mBase can not be null");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The request code and both arrays are forwarded unchanged; nothing here checks them
        // against getPermissionsArrays.
        if (mBase != null) {
            mBase.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        } else {
            WdLog.loge("onRequestPermissionsResult()--mBase can not be null");
        }
    }

    @Override
    public void onQuitGame(Activity activity) {
        if (mBase != null) {
            mBase.onQuitGame(activity);
        } else {
            WdLog.loge("onQuitGame()--mBase can not be null");
        }
    }

    /**
     * 测试奔溃用
     */
    public void testBugly() {
        // Calls Bugly's CrashReport.testJavaCrash, which throws a Java exception on purpose; it
        // does not touch mBase, so it runs whether or not init reached the delegate.
        CrashReport.testJavaCrash();
    }

    @Override
    public void initBanner(Activity activity, String adId, String openId, int gravity,
                           int limit, WBannerListener listener) {
        WdLog.loge("WdManager--initBanner");
        // The gravity and limit values are forwarded unchecked; any range or meaning they have is
        // handled by the delegate.
        if (mBase != null) {
            mBase.initBanner(activity, adId, openId, gravity, limit, listener);
        } else {
            WdLog.loge("initBanner()--mBase can not be null");
        }
    }

    @Override
    public void closeBanner() {
        WdLog.loge("closeBanner");
        if (mBase != null) {
            mBase.closeBanner();
        } else {
            WdLog.loge("closeBanner()--mBase can not be null");
        }
    }

    @Override
    public void showBanner() {
        WdLog.loge("showBanner");
        if (mBase != null) {
            mBase.showBanner();
        } else {
            WdLog.loge("showBanner()--mBase can not be null");
        }
    }

    @Override
    public void onBannerDestroy(Activity activity) {
        WdLog.loge("onBannerDestroy--");
        if (mBase != null) {
            // Clean-up methods like this one only forward the Activity; this class keeps no ad
            // state of its own to release.
            mBase.onBannerDestroy(activity);
        } else {
            WdLog.loge("onBannerDestroy()--mBase can not be null");
        }
    }

    @Override
    public void initInterstitialAd(Activity activity, String adId, String openId,
                                   int param, int limit, WInterstitialAdListener listener) {
        WdLog.loge("WdManager--initInterstitialAd");
        // The listener is handed to the delegate only when mBase exists; otherwise it is dropped
        // without being called.
        if (mBase != null) {
            mBase.initInterstitialAd(activity, adId, openId, param, limit,
                    listener);
        } else {
            WdLog.loge("initInterstitialAd()--mBase can not be null");
        }
    }

    /**
     * The param is forwarded as given, and no range check is made here.
     */
    @Override
    public void showInterstitialAd(int param) {
        WdLog.loge("WdManager--showInterstitialAd");
        if (mBase != null) {
            mBase.showInterstitialAd(param);
        } else {
            WdLog.loge("showInterstitialAd()--mBase can not be null");
        }
    }

    /**
     * The param is passed through unchanged. Without a delegate this returns false, like the other
     * is...Hide queries.
     */
    @Override
    public boolean isInterstitialAdHide(int param) {
        if (mBase != null) {
            return mBase.isInterstitialAdHide(param);
        } else {
            WdLog.loge("isInterstitialAdHide()--mBase can not be null");
        }
        return false;
    }

    @Override
    public void onInterstitialAdDestroy(Activity activity) {
        WdLog.loge("onInterstitialAdDestroy--");
        if (mBase != null) {
            mBase.onInterstitialAdDestroy(activity);
        } else {
            WdLog.loge("onInterstitialAdDestroy()--mBase can not be null");
        }
    }

    @Override
    public void initFullScreenVideo(Activity activity, String adId, String openId,
                                    int param, int limit, WRewardListener listener) {
        WdLog.loge("WdManager--initFullScreenVideo");
        if (mBase != null) {
            mBase.initFullScreenVideo(activity, adId, openId, param,
                    limit, listener);
        } else {
            WdLog.loge("initFullScreenVideo()--mBase can not be null");
        }
    }

    @Override
    public void showFullScreenVideo(int param) {
        // The param goes into the log line before the delegate check, so it is logged even when
        // the call is dropped.
        WdLog.loge("showFullScreenVideo--param" + param);
        if (mBase != null) {
            mBase.showFullScreenVideo(param);
        } else {
            WdLog.loge("showFullScreenVideo()--mBase can not be null");
        }
    }

    @Override
    public boolean isFullScreenVideoHide(int param) {
        // This query logs on every call, while the other is...Hide queries log only when the
        // delegate is missing.
        WdLog.loge("isFullScreenVideoHide--param" + param);
        if (mBase != null) {
            return mBase.isFullScreenVideoHide(param);
        }
        WdLog.loge("isFullScreenVideoHide()--mBase can not be null");
        return false;
    }

    @Override
    public void onFullScreenVideoDestroy(Activity activity) {
        WdLog.loge("onFullScreenVideoDestroy--");
        if (mBase != null) {
            mBase.onFullScreenVideoDestroy(activity);
        } else {
            WdLog.loge("onFullScreenVideoDestroy()--mBase can not be null");
        }
    }

    @Override
    public void initNativeBanner(Activity activity, String adId, String openId, int gravity,
                                 int limit, WBannerListener listener) {
        WdLog.loge("WdManager--initNativeBanner");
        if (mBase != null) {
            // Same arguments in the same order as initBanner, sent to the delegate's native banner
            // method instead.
            mBase.initNativeBanner(activity, adId, openId, gravity, limit
                    , listener);
        } else {
            WdLog.loge("initNativeBanner()--mBase can not be null");
        }
    }

    @Override
    public void showNativeBanner() {
        WdLog.loge("showNativeBanner");
        if (mBase != null) {
            mBase.showNativeBanner();
        } else {
            WdLog.loge("showNativeBanner()--mBase can not be null");
        }
    }

    @Override
    public void closeNativeBanner() {
        WdLog.loge("closeNativeBanner");
        if (mBase != null) {
            mBase.closeNativeBanner();
        } else {
            WdLog.loge("closeNativeBanner()--mBase can not be null");
        }
    }

    @Override
    public void onNativeBannerDestroy(Activity activity) {
        WdLog.loge("onNativeBannerDestroy--");
        if (mBase != null) {
            mBase.onNativeBannerDestroy(activity);
        } else {
            WdLog.loge("onNativeBannerDestroy()--mBase can not be null");
        }
    }

    @Override
    public void initNativeInterstitialAd(Activity activity, String adId, String openId,
                                         int param, int limit, WInterstitialAdListener listener) {
        WdLog.loge("WdManager--initNativeInterstitialAd");
        if (mBase != null) {
            mBase.initNativeInterstitialAd(activity, adId, openId,
                    param, limit, listener);
        } else {
            WdLog.loge("initNativeInterstitialAd()--mBase can not be null");
        }
    }

    @Override
    public void showNativeInterstitialAd(int param) {
        WdLog.loge("WdManager--showNativeInterstitialAd");
        if (mBase != null) {
            mBase.showNativeInterstitialAd(param);
        } else {
            WdLog.loge("showNativeInterstitialAd()--mBase can not be null");
        }
    }

    @Override
    public boolean isNativeInterstitialAdHide(int param) {
        if (mBase != null) {
            return mBase.isNativeInterstitialAdHide(param);
        } else {
            WdLog.loge("isNativeInterstitialAdHide()--mBase can not be null");
        }
        return false;
    }

    @Override
    public void onNativeInterstitialAdDestroy(Activity activity) {
        WdLog.loge("onNativeInterstitialAdDestroy--");
        if (mBase != null) {
            mBase.onNativeInterstitialAdDestroy(activity);
        } else {
            WdLog.loge("onNativeInterstitialAdDestroy()--mBase can not be null");
        }
    }

    @Override
    public void initReward(Activity activity, String adId, String openId, int param,
                           int limit, WRewardListener listener) {
        WdLog.loge("WdManager--initReward");
        if (mBase != null) {
            // The same WRewardListener type is taken by initFullScreenVideo; both hand it to the
            // delegate unchanged.
            mBase.initReward(activity, adId, openId, param, limit, listener);
        } else {
            WdLog.loge("initReward()--mBase can not be null");
        }
    }

    @Override
    public boolean isRewardHide(int param) {
        if (mBase != null) {
            return mBase.isRewardHide(param);
        } else {
            WdLog.loge("isRewardHide()--mBase can not be null");
        }
        return false;
    }

    @Override
    public void showReward(int param) {
        WdLog.loge("showReward--param" + param);
        if (mBase != null) {
            mBase.showReward(param);
        } else {
            WdLog.loge("showReward()--mBase can not be null");
        }
    }

    @Override
    public void onRewardDestroy(Activity activity) {
        WdLog.loge("onRewardDestroy--");
        if (mBase != null) {
            mBase.onRewardDestroy(activity);
        } else {
            WdLog.loge("onRewardDestroy()--mBase can not be null");
        }
    }

    @Override
    public void initPay(WPayListener listener) {
        if (mBase != null) {
            // pay takes no listener of its own, so the only WPayListener this class passes on is
            // the one given here.
            mBase.initPay(listener);
        } else {
            WdLog.loge("initPay()--mBase can not be null");
        }
    }

    @Override
    public void pay(Activity activity, String productId, String productName, int amount, int param) {
        if (mBase != null) {
            // amount and param are forwarded as plain ints with no check for zero or negative
            // values.
            mBase.pay(activity, productId, productName, amount, param);
        } else {
            WdLog.loge("pay()--mBase can not be null");
        }
    }

    /**
     * This variant takes no listener. The listener is supplied separately through
     * initNativeInterstitialAd2_Over with an adId.
     */
    @Override
    public void initNativeInterstitialAd2(Activity activity, String adId, String openId
            , int param, int limit) {
        WdLog.loge("WdManager--initNativeInterstitialAd2");
        if (mBase != null) {
            mBase.initNativeInterstitialAd2(activity, adId, openId,
                    param, limit);
        } else {
            WdLog.loge("initNativeInterstitialAd2()--mBase can not be null");
        }
    }

    @Override
    public void initNativeInterstitialAd2_Over(String adId,WInterstitial2AdListener listener){
        WdLog.loge("WdManager--initNativeInterstitialAd2_Over");
        if (mBase != null) {
            mBase.initNativeInterstitialAd2_Over(adId,listener);
        } else {
            WdLog.loge("initNativeInterstitialAd2_Over()--mBase can not be null");
        }
    }

    @Override
    public void showNativeInterstitialAd2(String adId, int param) {
        WdLog.loge("WdManager--showNativeInterstitialAd2");
        if (mBase != null) {
            // Unlike showNativeInterstitialAd, this takes an adId as well as param, and both are
            // passed through unchanged.
            mBase.showNativeInterstitialAd2(adId, param);
        } else {
            WdLog.loge("showNativeInterstitialAd2()--mBase can not be null");
        }
    }

    @Override
    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        if (mBase != null) {
            // Without a delegate the answer is false, which callers cannot tell apart from a false
            // returned by the delegate.
            return mBase.isNativeInterstitialAdHide2(adId, param);
        } else {
            WdLog.loge("isNativeInterstitialAdHide2()--mBase can not be null");
        }
        return false;
    }

    @Override
    public void onNativeInterstitialAd2Destroy(Activity activity) {
        WdLog.loge("onNativeInterstitialAd2Destroy--");
        if (mBase != null) {
            // One destroy call per Activity covers this ad kind; no adId is passed, unlike the
            // show and query methods of the same kind.
            mBase.onNativeInterstitialAd2Destroy(activity);
        } else {
            WdLog.loge("onNativeInterstitialAd2Destroy()--mBase can not be null");
        }
    }

    /**
     * This variant takes no listener. The listener is supplied separately through
     * initInterstitialAd2_Over with an adId.
     */
    @Override
    public void initInterstitialAd2(Activity activity, String adId, String openId, int param
            , int limit) {
        WdLog.loge("WdManager--initInterstitialAd2");
        if (mBase != null) {
            mBase.initInterstitialAd2(activity, adId, openId, param,
                    limit);
        } else {
            WdLog.loge("initInterstitialAd2()--mBase can not be null");
        }
    }

    @Override
    public void initInterstitialAd2_Over(String adId, WInterstitial2AdListener listener) {
        WdLog.loge("WdManager--initInterstitialAd2_Over");
        if (mBase != null) {
            mBase.initInterstitialAd2_Over(adId, listener);
        } else {
            WdLog.loge("initInterstitialAd2_Over()--mBase can not be null");
        }
    }

    @Override
    public void showInterstitialAd2(String adId, int param) {
        WdLog.loge("WdManager--showInterstitialAd2");
        if (mBase != null) {
            // The adId and param go to the delegate unchanged; this class keeps no record of which
            // adIds were set up.
            mBase.showInterstitialAd2(adId, param);
        } else {
            WdLog.loge("showInterstitialAd2()--mBase can not be null");
        }
    }

    @Override
    public boolean isInterstitialAdHide2(String adId, int param) {
        if (mBase != null) {
            return mBase.isInterstitialAdHide2(adId, param);
        } else {
            WdLog.loge("isInterstitialAdHide2()--mBase can not be null");
        }
        return false;
    }

    @Override
    public void onInterstitialAd2Destroy(Activity activity) {
        WdLog.loge("onInterstitialAd2Destroy--");
        if (mBase != null) {
            mBase.onInterstitialAd2Destroy(activity);
        } else {
            WdLog.loge("onInterstitialAd2Destroy()--mBase can not be null");
        }
    }

    @Override
    public void showSplash() {
        WdLog.loge("showSplash--");
        if (mBase != null) {
            // Takes no Activity or listener; the call is forwarded with no arguments.
            mBase.showSplash();
        } else {
            WdLog.loge("showSplash()--mBase can not be null");
        }
    }
}
