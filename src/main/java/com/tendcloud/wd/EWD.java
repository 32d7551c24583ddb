/*
 * Hosts an Egret native game runtime inside an Android activity and links it to the ad, payment,
 * channel and app-market calls of WdManager. In onCreate the activity reads runtime settings from
 * manifest meta-data and registers named handlers with the runtime through setExternalInterface.
 * It then starts the game URL and forwards each lifecycle event to WdManager. Each handler turns
 * the string sent from game script into arguments, usually by splitting on '-', and calls a method
 * of this class; most of those post the WdManager call to the UI thread. Ad and pay listeners send
 * results back into script with callExternalInterface under fixed event names such as onAdReady or
 * paySuccess. mNativeandroid and mActivity are assigned in onCreate, and every handler and
 * listener reads them.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.listener.WPayListener;
import com.tendcloud.wd.listener.WRewardListener;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

/**
 * Subclasses can add more bridge handlers by overriding setChannelExternalInterfaces, which
 * onCreate calls right after the shared handler groups are registered.
 */
public class EWD extends Activity {

    /**
     * Egret runtime instance created in onCreate; all listeners and bridge handlers send events
     * back through it, so none of them may run before onCreate assigns it.
     */
    protected EgretNativeAndroid mNativeandroid;

    /**
     * Set to this in onCreate; the UI-thread tasks of the init and quit methods, the toast task
     * and the EPay and EQuitGame bridge handlers hand this field on to WdManager or Toast.
     */
    private Activity mActivity;

    /**
     * ECreate through EStop pass the given activity straight to the matching WdManager callback on
     * the calling thread, without runOnUiThread; the activity's lifecycle overrides at the end of
     * the class call them with this.
     */
    public void ECreate(Activity activity) {
        WdLog.loge("ECreate");
        WdManager.$().onCreate(activity);
    }

    public void EDestroy(Activity activity) {
        WdLog.loge("EDestroy");
        WdManager.$().onDestroy(activity);
    }

    public void EPause(Activity activity) {
        WdLog.loge("EPause");
        WdManager.$().onPause(activity);
    }

    public void EResume(Activity activity) {
        WdLog.loge("EResume");
        WdManager.$().onResume(activity);
    }

    public void EStart(Activity activity) {
        WdLog.loge("EStart");
        WdManager.$().onStart(activity);
    }

    public void EStop(Activity activity) {
        WdLog.loge("EStop");
        WdManager.$().onStop(activity);
    }

    /**
     * Returns whatever WdManager.onBackPressed reports, also on the calling thread.
     */
    public boolean EBackPressed(Activity activity) {
        WdLog.loge("EBackPressed");
        return WdManager.$().onBackPressed(activity);
    }

    /**
     * Runs the WdManager quit flow on the UI thread with mActivity; both the EQuitGame bridge
     * handler and this activity's back-key override lead here.
     */
    public void EQuitGame(final Activity activity) {
        WdLog.loge("EQuitGame");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().onQuitGame(mActivity);
            }
        });
    }

    /**
     * Registers a reward-ad listener with WdManager on the UI thread; runOnUiThread runs the task
     * at once when already on that thread and posts it otherwise. The listener turns each event
     * into a script call with a fixed event name and a number as text; only onAdFailed sends the
     * error message instead.
     */
    public void EInitReward(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        WdLog.loge("EInitReward--adId:" + adId + "--openId:" + openId + "--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initReward(mActivity, adId, openId, param, limit, new WRewardListener() {
                    // This callback's own param argument shadows the param given to EInitReward,
                    // so script receives the value reported with the click, not the one from init.
                    @Override
                    public void onAdClick(boolean clicked, int param) {
                        WdLog.loge("EInitReward--onAdClick- hasClick:" + clicked + "- p:" + param);
                        mNativeandroid.callExternalInterface("onAdClick", "" + param);
                    }

                    // The close event carries no value, so the param captured from EInitReward is
                    // sent; init with param 2 makes every close from this listener report "2".
                    @Override
                    public void onAdClose() {
                        WdLog.loge("EInitReward--onAdClose:" + param);
                        mNativeandroid.callExternalInterface("onAdClose", "" + param);
                    }

                    // Script gets only the error text here, so the failure event alone does not
                    // tell it which param the ad was set up with.
                    @Override
                    public void onAdFailed(String errorMsg) {
                        WdLog.loge("EInitReward--onAdFailed-- p:" + param + "-- onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", errorMsg);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("EInitReward--onAdReady:" + param);
                        mNativeandroid.callExternalInterface("onAdReady", "" + param);
                    }

                    // Script receives showParam, the value reported with this show, while the log
                    // line prints the param captured at init.
                    @Override
                    public void onAdShow(int showParam) {
                        WdLog.loge("EInitReward--onAdShow:" + param);
                        mNativeandroid.callExternalInterface("onAdShow", "" + showParam);
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("EInitReward--onShowMsg- showSuccess:" + showSuccess + "- param:" + param + "- msg:" + msg);
                        // For example, param 3 and msg "ok" give "3_ok".
                        mNativeandroid.callExternalInterface("onShowMsg", param +  "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Same flow as EInitReward but with an interstitial listener; onAdClick and onAdShow forward
     * their own param arguments, while close and ready send the param captured at init.
     */
    public void EInitInterstitialAd(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        WdLog.loge("EInitInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialAdListener() {
                    @Override
                    public void onAdClick(boolean clicked, int param) {
                        WdLog.loge("EInitInterstitialAd--onAdClick- hasClick:" + clicked + "- p:" + param);
                        mNativeandroid.callExternalInterface("onAdClick", "" + param);
                    }

                    @Override
                    public void onAdClose() {
                        WdLog.loge("EInitInterstitialAd--onAdClose:" + param);
                        mNativeandroid.callExternalInterface("onAdClose", "" + param);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        WdLog.loge("EInitInterstitialAd--p:" + param + "--onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", errorMsg);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("EInitInterstitialAd--onAdReady:" + param);
                        mNativeandroid.callExternalInterface("onAdReady", "" + param);
                    }

                    @Override
                    public void onAdShow(int param) {
                        WdLog.loge("EInitInterstitialAd--onAdShow- p:" + param);
                        mNativeandroid.callExternalInterface("onAdShow", "" + param);
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("EInitInterstitialAd--onShowMsg- showSuccess:" + showSuccess + "- param:" + param + "- msg:" + msg);
                        mNativeandroid.callExternalInterface("onShowMsg", param +  "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Unlike EInitInterstitialAd it passes no listener; for this kind the WInterstitial2AdListener
     * is handed over separately by initInterstitialAd2_Over, which takes the adId.
     */
    public void EInitInterstitialAd2(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        WdLog.loge("EInitInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initInterstitialAd2(mActivity, adId, openId, param, limit);
            }
        });
    }

    /**
     * Full-screen video reuses WRewardListener and the same script event names as reward ads, so
     * only the numeric argument separates the two kinds of ad on the script side.
     */
    public void EInitFullScreenVideo(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        WdLog.loge("EInitFullScreenVideo--adId:" + adId + "--openId:" + openId + "--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initFullScreenVideo(mActivity, adId, openId, param, limit, new WRewardListener() {
                    @Override
                    public void onAdClick(boolean clicked, final int param) {
                        WdLog.loge("EInitFullScreenVideo--onAdClick- hasClick:" + clicked + "- p:" + param);
                        mNativeandroid.callExternalInterface("onAdClick", "" + param);
                    }

                    // As in the reward listener, close sends the param captured at init because
                    // the callback itself carries none.
                    @Override
                    public void onAdClose() {
                        WdLog.loge("EInitFullScreenVideo--onAdClose:" + param);
                        mNativeandroid.callExternalInterface("onAdClose", "" + param);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        WdLog.loge("EInitFullScreenVideo--onAdFailed-- p:" + param + "-- onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", errorMsg);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("EInitFullScreenVideo--onAdReady:" + param);
                        mNativeandroid.callExternalInterface("onAdReady", "" + param);
                    }

                    @Override
                    public void onAdShow(int showParam) {
                        WdLog.loge("EInitFullScreenVideo--onAdShow:" + param);
                        mNativeandroid.callExternalInterface("onAdShow","" + showParam);
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("EInitFullScreenVideo--onShowMsg- showSuccess:" + showSuccess + "- param:" + param + "- msg:" + msg);
                        mNativeandroid.callExternalInterface("onShowMsg",param + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Same pattern with the native interstitial call; onAdShow and onAdClick forward their own
     * param, close and ready send the captured init param.
     */
    public void EInitNativeInterstitialAd(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        WdLog.loge("EInitNativeInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialAdListener() {
                    @Override
                    public void onAdClick(boolean clicked, int param) {
                        WdLog.loge("EInitNativeInterstitialAd--onAdClick- hasClick:" + clicked + "- p:" + param);
                        mNativeandroid.callExternalInterface("onAdClick", "" + param);
                    }

                    @Override
                    public void onAdClose() {
                        WdLog.loge("EInitNativeInterstitialAd--onAdClose:" + param);
                        mNativeandroid.callExternalInterface("onAdClose", "" + param);
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        WdLog.loge("EInitNativeInterstitialAd--onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", errorMsg);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("EInitNativeInterstitialAd--onAdReady:" + param);
                        mNativeandroid.callExternalInterface("onAdReady", "" + param);
                    }

                    @Override
                    public void onAdShow(int param) {
                        WdLog.loge("EInitNativeInterstitialAd--onAdShow- p:" + param);
                        mNativeandroid.callExternalInterface("onAdShow", "" + param);
                    }

                    // This onShowMsg logs only its tag, yet still forwards the value to script in
                    // the param_msg form used by the other listeners.
                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("EInitNativeInterstitialAd--onShowMsg");
                        mNativeandroid.callExternalInterface("onShowMsg",param + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Like EInitInterstitialAd2, registers without a listener; initNativeInterstitialAd2_Over
     * supplies one for a given adId.
     */
    public void EInitNativeInterstitialAd2(final Activity activity, final String adId, final String openId, final int param, final int limit) {
        WdLog.loge("EInitNativeInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeInterstitialAd2(mActivity, adId, openId, param, limit);
            }
        });
    }

    /**
     * EShowReward and the other show methods post the WdManager call to the UI thread and return
     * at once; nothing is sent back to script from the method itself.
     */
    public void EShowReward(final int param) {
        WdLog.loge("EShowReward--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showReward(param);
            }
        });
    }

    public void EShowInterstitialAd(final int param) {
        WdLog.loge("EShowInterstitialAd--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showInterstitialAd(param);
            }
        });
    }

    public void EShowFullScreenVideo(final int param) {
        WdLog.loge("EShowFullScreenVideo--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showFullScreenVideo(param);
            }
        });
    }

    public void EShowNativeInterstitialAd(final int param) {
        WdLog.loge("EShowNativeInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showNativeInterstitialAd(param);
            }
        });
    }

    /**
     * The hide queries run on the caller's thread, unlike the show methods, and return WdManager's
     * answer directly; their bridge handlers pass it to script as "true" or "false".
     */
    public boolean isRewardHide(final int param) {
        WdLog.loge("isRewardHide--param:" + param);
        return WdManager.$().isRewardHide(param);
    }

    public boolean isInterstitialAdHide(final int param) {
        WdLog.loge("isInterstitialAdHide--param:" + param);
        return WdManager.$().isInterstitialAdHide(param);
    }

    public boolean isFullScreenHide(final int param) {
        WdLog.loge("isFullScreenHide--param:" + param);
        return WdManager.$().isFullScreenVideoHide(param);
    }

    public boolean isNativeInterstitialAdHide(final int param) {
        WdLog.loge("isNativeInterstitialAdHide");
        return WdManager.$().isNativeInterstitialAdHide(param);
    }

    /**
     * Attaches a WInterstitial2AdListener for adId on the UI thread. Every callback of this
     * listener type carries its own param, close and ready included, so each value sent to script
     * comes from WdManager and not from a captured init value.
     */
    public void initInterstitialAd2_Over(final String adId) {
        WdLog.loge("initInterstitialAd2_Over--adId:" + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initInterstitialAd2_Over(adId, new WInterstitial2AdListener() {

                    @Override
                    public void onAdClick(boolean clicked, int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdClick- hasClick:" + clicked + "- p" + param);
                        mNativeandroid.callExternalInterface("onAdClick", "" + param);
                    }

                    // Close here has a param argument, unlike WInterstitialAdListener.onAdClose,
                    // and that value is what script receives.
                    @Override
                    public void onAdClose(int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdClose:p" + param);
                        mNativeandroid.callExternalInterface("onAdClose", "" + param);
                    }

                    @Override
                    public void onAdFailed(int param, String errorMsg) {
                        WdLog.loge("initInterstitialAd2_Over-- p:" + param + "-- onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", errorMsg);
                    }

                    @Override
                    public void onAdReady(int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdReady:p" + param);
                        mNativeandroid.callExternalInterface("onAdReady", "" + param);
                    }

                    @Override
                    public void onAdShow(int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdShow:" + param);
                        mNativeandroid.callExternalInterface("onAdShow", "" + param);
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("initInterstitialAd2_Over--onShowMsg- showSuccess:" + showSuccess + "- param:" + param + "- msg:" + msg);
                        mNativeandroid.callExternalInterface("onShowMsg", param +  "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Same listener shape as initInterstitialAd2_Over, registered through the native interstitial
     * call for the given adId.
     */
    public void initNativeInterstitialAd2_Over(final String adId) {
        WdLog.loge("initNativeInterstitialAd2_Over--adId:" + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2AdListener() {
                    @Override
                    public void onAdClick(boolean clicked, int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdClick- hasClick:" + clicked + "- p" + param);
                        mNativeandroid.callExternalInterface("onAdClick", "" + param);
                    }

                    @Override
                    public void onAdClose(int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdClose:p" + param);
                        mNativeandroid.callExternalInterface("onAdClose", "" + param);
                    }

                    @Override
                    public void onAdFailed(int param, String errorMsg) {
                        WdLog.loge("initNativeInterstitialAd2_Over-- p:" + param + "-- onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", "" + param);
                    }

                    @Override
                    public void onAdReady(int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdReady:p" + param);
                        mNativeandroid.callExternalInterface("onAdReady", "" + param);
                    }

                    @Override
                    public void onAdShow(int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdShow:" + param);
                        mNativeandroid.callExternalInterface("onAdShow", "" + param);
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onShowMsg- showSuccess:" + showSuccess + "- param:" + param + "- msg:" + msg);
                        mNativeandroid.callExternalInterface("onShowMsg",param +  "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Needs both adId and param, matching the adId-based Over and show methods of kind 2.
     */
    public boolean isInterstitialAdHide2(final String adId, final int param) {
        WdLog.loge("isInterstitialAdHide2--param:" + param);
        return WdManager.$().isInterstitialAdHide2(adId, param);
    }

    public boolean isNativeInterstitialAdHide2(final String adId, final int param) {
        WdLog.loge("isNativeInterstitialAdHide2");
        return WdManager.$().isNativeInterstitialAdHide2(adId, param);
    }

    /**
     * Posts the show for one adId to the UI thread; because the bridge handler splits "adId-param"
     * on '-', an adId that contains '-' cannot reach this method from script.
     */
    public void EShowInterstitialAd2(final String adId, final int param) {
        WdLog.loge("EShowInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showInterstitialAd2(adId, param);
            }
        });
    }

    public void EShowNativeInterstitialAd2(final String adId, final int param) {
        WdLog.loge("EShowNativeInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showNativeInterstitialAd2(adId, param);
            }
        });
    }

    /**
     * Registers the payment listener on the UI thread. Each result goes to script as "param:" plus
     * the int WdManager reports, so paySuccess(7, msg) calls the script's paySuccess with
     * "param:7"; msg is only logged.
     */
    public void EInitPay() {
        WdLog.loge("EInitPay");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initPay(new WPayListener() {
                    @Override
                    public void payFailed(int paramInt, String msg) {
                        WdLog.loge("EInitPay---payFailed---param:" + paramInt + ", error:" + msg);
                        mNativeandroid.callExternalInterface("payFailed", "param:" + paramInt);
                    }

                    @Override
                    public void payCancel(int paramInt, String msg) {
                        WdLog.loge("EInitPay---payCancel---param:" + paramInt + ", result:" + msg);
                        mNativeandroid.callExternalInterface("payCancel", "param:" + paramInt);
                    }

                    @Override
                    public void paySuccess(int paramInt, String msg) {
                        WdLog.loge("EInitPay---paySuccess:" + paramInt + ", result:" + msg);
                        mNativeandroid.callExternalInterface("paySuccess", "param:" + paramInt);
                    }
                });
            }
        });
    }

    /**
     * Passes its own activity argument on to WdManager; from the bridge that argument is
     * mActivity. amount and paramInt come from the third and fourth '-' fields.
     */
    public void EPay(final Activity activity, final String productId, final String extraInfo, final int amount, final int paramInt) {
        WdLog.loge("EPay");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().pay(activity, productId, extraInfo, amount, paramInt);
            }
        });
    }

    /**
     * Banner init passes gravity where the other inits pass param. WBannerListener callbacks carry
     * no value, so most events reach script with an empty string argument.
     */
    public void EInitBanner(final Activity activity, final String adId, final String openId, final int gravity, final int limit) {
        WdLog.loge("EInitBanner--adId:" + adId + "--gravity:" + gravity);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initBanner(mActivity, adId, openId, gravity, limit, new WBannerListener() {
                    @Override
                    public void onAdClick(boolean clicked) {
                        WdLog.loge("EInitBanner--onAdClick--hasClick:" + clicked);
                        mNativeandroid.callExternalInterface("onAdClick", "");
                    }

                    @Override
                    public void onAdClose() {
                        WdLog.loge("EInitBanner--onAdClose:");
                        mNativeandroid.callExternalInterface("onAdClose", "");
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        WdLog.loge("EInitBanner--onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", "");
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("EInitBanner--onAdReady:");
                        mNativeandroid.callExternalInterface("onAdReady", "");
                    }

                    @Override
                    public void onAdShow() {
                        WdLog.loge("EInitBanner--onAdShow:");
                        mNativeandroid.callExternalInterface("onAdShow", "");
                    }

                    // The only banner callback that carries a number; it is forwarded in the same
                    // param_msg form as the ad listeners use.
                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("EInitBanner--onShowMsg- showSuccess:" + showSuccess + "- msg:" + msg);
                        mNativeandroid.callExternalInterface("onShowMsg", param + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Show and close take no id, so they act on banner state held inside WdManager; both are
     * posted to the UI thread.
     */
    public void EShowBanner() {
        WdLog.loge("EShowBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showBanner();
            }
        });
    }

    public void ECloseBanner() {
        WdLog.loge("ECloseBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().closeBanner();
            }
        });
    }

    /**
     * Same shape as EInitBanner with gravity and an empty-string argument for most events;
     * onAdFailed here forwards the error message.
     */
    public void EInitNativeBanner(final Activity activity, final String adId, final String openId, final int gravity, final int limit) {
        WdLog.loge("EInitNativeBanner--adId:" + adId + "--gravity:" + gravity);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeBanner(mActivity, adId, openId, gravity, limit, new WBannerListener() {
                    @Override
                    public void onAdClick(boolean clicked) {
                        WdLog.loge("EInitNativeBanner--onAdClick--hasClick:" + clicked);
                        mNativeandroid.callExternalInterface("onAdClick", "");
                    }

                    @Override
                    public void onAdClose() {
                        WdLog.loge("EInitNativeBanner--onAdClose:");
                        mNativeandroid.callExternalInterface("onAdClose", "");
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        WdLog.loge("EInitNativeBanner--onAdFailed:" + errorMsg);
                        mNativeandroid.callExternalInterface("onAdFailed", errorMsg);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("EInitNativeBanner--onAdReady:");
                        mNativeandroid.callExternalInterface("onAdReady", "");
                    }

                    @Override
                    public void onAdShow() {
                        WdLog.loge("EInitNativeBanner--onAdShow:");
                        mNativeandroid.callExternalInterface("onAdShow", "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int param, String msg) {
                        WdLog.loge("EInitNativeBanner--onShowMsg- showSuccess:" + showSuccess + "- msg:" + msg);
                        mNativeandroid.callExternalInterface("onShowMsg", param + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Show and close for the native banner also take no id and post to the UI thread.
     */
    public void EShowNativeBanner() {
        WdLog.loge("EShowNativeBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showNativeBanner();
            }
        });
    }

    public void ECloseNativeBanner() {
        WdLog.loge("ECloseNativeBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().closeNativeBanner();
            }
        });
    }

    /**
     * Posts the splash show to the UI thread; no listener for it is registered in this class, so
     * nothing is reported back to script from here.
     */
    public void EShowSplashAd() {
        WdLog.loge("EShowSplashAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showSplash();
            }
        });
    }

    /**
     * Returns the channel string synchronously; the EChannel bridge handler sends it to script
     * under the name "channel".
     */
    public String EChannel() {
        WdLog.loge("EChannel");
        return WdManager.$().getChannel();
    }

    /**
     * Posts WdManager.jump2Market to the UI thread; the bridge handler ignores its string
     * argument.
     */
    public void EJump2Market() {
        WdLog.loge("EJump2Market");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().jump2Market();
            }
        });
    }

    /**
     * Toast needs a thread with a Looper, so the toast is built and shown inside the UI-thread
     * task, using mActivity as its context.
     */
    public void EShowToast(final String content) {
        WdLog.loge("EShowToast");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void testBugly() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().testBugly();
            }
        });
    }

    /**
     * Registers the banner handlers. EInitBanner expects "adId-openId-gravity": "b1-u9-80" leads
     * to EInitBanner(this, "b1", "u9", 80, -1). Since '-' also separates the fields, a negative
     * gravity such as "b1-u9--1" splits into four fields and is rejected.
     */
    private void setBannerInterface() {
        mNativeandroid.setExternalInterface("EInitBanner", new INativePlayer.INativeInterface() {
            public void callback(final String s) {
                WdLog.loge("EInitBanner--callback--s:" + s);
                // An empty string is logged and ignored before splitting; a non-empty one with the
                // wrong field count is rejected the same way below.
                if (TextUtils.isEmpty(s)) {
                    WdLog.loge("EInitBanner 参数不能为空");
                    return;
                }
                String[] args = s.split("-");
                if (args.length != 3) {
                    WdLog.loge("EInitBanner 参数错误，请检查");
                    return;
                }
                // Integer.parseInt throws unless the third field is a decimal int. Calls from the
                // bridge always pass -1 as limit.
                EInitBanner(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        // Show and close ignore the string sent from script.
        mNativeandroid.setExternalInterface("EShowBanner", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                EShowBanner();
            }
        });

        mNativeandroid.setExternalInterface("ECloseBanner", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                ECloseBanner();
            }
        });
    }

    /**
     * Reward handlers: init takes "adId-openId-param", show takes a bare decimal param, and
     * isRewardHide answers through the separate script callback hideRewardAdBtn.
     */
    private void setRewardInterface() {
        mNativeandroid.setExternalInterface("EInitReward", new INativePlayer.INativeInterface() {
            public void callback(final String s) {
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitReward 参数错误，请检查");
                    return;
                }
                EInitReward(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        mNativeandroid.setExternalInterface("EShowReward", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                // An empty string is logged and skipped; any other text must be a decimal int,
                // otherwise Integer.parseInt throws.
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("EShowReward 参数错误，请检查");
                    return;
                }
               EShowReward(Integer.parseInt(s));
            }
        });

        mNativeandroid.setExternalInterface("isRewardHide", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("isRewardHide 参数错误，请检查");
                    return;
                }
                // The bridge callback returns nothing, so the answer goes back as a second call:
                // input "4" leads to hideRewardAdBtn with "true" or "false" from isRewardHide(4).
                mNativeandroid.callExternalInterface("hideRewardAdBtn",String.valueOf(isRewardHide(Integer.parseInt(s))));
            }
        });
    }

    /**
     * Interstitial handlers for the param-based kind and the adId-based kind 2. Kind 2 uses three
     * formats: "adId-openId-param" for init, the bare adId for initInterstitialAd2_Over, and
     * "adId-param" for show and the hide query.
     */
    private void setInterstitialInterface() {
        mNativeandroid.setExternalInterface("EInitInterstitialAd", new INativePlayer.INativeInterface() {
            public void callback(final String s) {
                // Same three-field rule as the reward init; an adId or openId containing '-'
                // changes the field count and the call is dropped.
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitInterstitialAd 参数错误，请检查");
                    return;
                }
                EInitInterstitialAd(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        mNativeandroid.setExternalInterface("EShowInterstitialAd", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("EShowInterstitialAd 参数错误，请检查");
                    return;
                }

                EShowInterstitialAd(Integer.parseInt(s));
            }
        });

        // Answer goes to script as hideInterstitialAdBtn with "true" or "false".
        mNativeandroid.setExternalInterface("isInterstitialAdHide", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("isInterstitialAdHide 参数错误，请检查");
                    return;
                }
                mNativeandroid.callExternalInterface("hideInterstitialAdBtn",String.valueOf(isInterstitialAdHide(Integer.parseInt(s))));
            }
        });

        mNativeandroid.setExternalInterface("EInitInterstitialAd2", new INativePlayer.INativeInterface() {
            public void callback(final String s) {
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitInterstitialAd2 参数错误，请检查");
                    return;
                }
                EInitInterstitialAd2(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        // The whole string is taken as the adId, so here the adId may contain '-', unlike in the
        // split formats.
        mNativeandroid.setExternalInterface("initInterstitialAd2_Over", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("initInterstitialAd2_Over 参数错误，请检查");
                    return;
                }
                initInterstitialAd2_Over(s);
            }
        });

        mNativeandroid.setExternalInterface("EShowInterstitialAd2", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 2) {
                    WdLog.loge("EShowInterstitialAd2 参数错误，请检查");
                    return;
                }
                // For "i7-3" this shows adId "i7" with param 3; any other field count is logged
                // and ignored.
                EShowInterstitialAd2(args[0], Integer.parseInt(args[1]));
            }
        });

        mNativeandroid.setExternalInterface("isInterstitialAdHide2", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 2) {
                    WdLog.loge("isInterstitialAdHide2 参数错误，请检查");
                    return;
                }
               // Answer goes to script as hideInterstitialAdBtn2 with "true" or "false".
               mNativeandroid.callExternalInterface("hideInterstitialAdBtn2",String.valueOf(isInterstitialAdHide2(args[0], Integer.parseInt(args[1]))));
            }
        });
    }

    /**
     * Full-screen video handlers, mirroring the reward set; the hide answer goes to
     * hideFullScreenAdBtn.
     */
    private void setFullVideoInterface() {
        // Same "adId-openId-param" format as EInitReward, with limit fixed at -1.
        mNativeandroid.setExternalInterface("EInitFullScreenVideo", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitFullScreenVideo 参数错误，请检查");
                    return;
                }
                EInitFullScreenVideo(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        mNativeandroid.setExternalInterface("EShowFullScreenVideo", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("EShowFullScreenVideo 参数错误，请检查");
                    return;
                }
                // A bare decimal param, checked only for emptiness; non-numeric text makes
                // Integer.parseInt throw.
                EShowFullScreenVideo(Integer.parseInt(s));
            }
        });

        mNativeandroid.setExternalInterface("isFullScreenHide", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("isFullScreenHide 参数错误，请检查");
                    return;
                }
               mNativeandroid.callExternalInterface("hideFullScreenAdBtn",String.valueOf(isFullScreenHide(Integer.parseInt(s))));
            }
        });
    }

    /**
     * Native interstitial handlers, laid out like setInterstitialInterface, with
     * hideNativeInterstitialAdBtn and hideNativeInterstitialAdBtn2 as the answer callbacks.
     */
    private void setNativeInterstitialInterface() {
        mNativeandroid.setExternalInterface("EInitNativeInterstitialAd", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitNativeInterstitialAd 参数错误，请检查");
                    return;
                }
                // The third field becomes param and limit is fixed at -1, as for every init
                // handler here.
                EInitNativeInterstitialAd(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        mNativeandroid.setExternalInterface("EShowNativeInterstitialAd", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("EShowNativeInterstitialAd 参数错误，请检查");
                    return;
                }
               EShowNativeInterstitialAd(Integer.parseInt(s));
            }
        });

        mNativeandroid.setExternalInterface("isNativeInterstitialAdHide", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("isNativeInterstitialAdHide 参数错误，请检查");
                    return;
                }
                mNativeandroid.callExternalInterface("hideNativeInterstitialAdBtn",String.valueOf(isNativeInterstitialAdHide(Integer.parseInt(s))));
            }
        });

        mNativeandroid.setExternalInterface("EInitNativeInterstitialAd2", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitNativeInterstitialAd2 参数错误，请检查");
                    return;
                }
               EInitNativeInterstitialAd2(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        // Whole string is the adId, with only an emptiness check.
        mNativeandroid.setExternalInterface("initNativeInterstitialAd2_Over", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                if(TextUtils.isEmpty(s)) {
                    WdLog.loge("initNativeInterstitialAd2_Over 参数错误，请检查");
                    return;
                }
               initNativeInterstitialAd2_Over(s);
            }
        });

        mNativeandroid.setExternalInterface("EShowNativeInterstitialAd2", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 2) {
                    WdLog.loge("EShowNativeInterstitialAd2 参数错误，请检查");
                    return;
                }
                // "n2-5" shows native interstitial adId "n2" with param 5.
                EShowNativeInterstitialAd2(args[0], Integer.parseInt(args[1]));
            }
        });

        mNativeandroid.setExternalInterface("isNativeInterstitialAdHide2", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                String[] args = s.split("-");
                if(args.length != 2) {
                    WdLog.loge("isNativeInterstitialAdHide2 参数错误，请检查");
                    return;
                }
                mNativeandroid.callExternalInterface("hideNativeInterstitialAdBtn2",String.valueOf(isNativeInterstitialAdHide2(args[0], Integer.parseInt(args[1]))));
            }
        });
    }

    private void setNativeBannerInterface() {
        // Same format as EInitBanner, with limit fixed at -1. The int field is passed as gravity.
        mNativeandroid.setExternalInterface("EInitNativeBanner", new INativePlayer.INativeInterface() {
            public void callback(final String s) {
                String[] args = s.split("-");
                if(args.length != 3) {
                    WdLog.loge("EInitNativeBanner 参数错误，请检查");
                    return;
                }
                EInitNativeBanner(EWD.this, args[0], args[1], Integer.parseInt(args[2]), -1);
            }
        });

        // Show and close ignore the string argument, like the plain banner pair.
        mNativeandroid.setExternalInterface("EShowNativeBanner", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                EShowNativeBanner();
            }
        });

        mNativeandroid.setExternalInterface("ECloseNativeBanner", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                ECloseNativeBanner();
            }
        });
    }

    private void setPayInterface() {
        mNativeandroid.setExternalInterface("EInitPay", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                EInitPay();
            }
        });

        // Expects "productId-extraInfo-amount-paramInt": "gold-x-600-2" gives EPay(mActivity,
        // "gold", "x", 600, 2), so neither text field may contain '-', and both numbers must be
        // decimal ints or parseInt throws.
        mNativeandroid.setExternalInterface("EPay", new INativePlayer.INativeInterface() {
            public void callback(final String s) {
                String[] args =  s.split("-");
                if(args.length != 4) {
                    WdLog.loge("EPay 参数错误，请检查");
                    return;
                }
                EPay(mActivity, args[0], args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
            }
        });
    }

    /**
     * EQuitGame ignores the string, EShowToast shows it unchanged, and EChannel answers through
     * the script callback "channel".
     */
    private void setOtherInterface() {
        mNativeandroid.setExternalInterface("EQuitGame", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                EQuitGame(mActivity);
            }
        });

        mNativeandroid.setExternalInterface("EShowToast", new INativePlayer.INativeInterface() {
            public void callback(String s) {
               EShowToast(s);
            }
        });

        mNativeandroid.setExternalInterface("EChannel", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                mNativeandroid.callExternalInterface("channel", EChannel());
            }
        });
    }

    private void setAppMarketInterface() {
        // No argument is read; the call is only forwarded to EJump2Market.
        mNativeandroid.setExternalInterface("EJump2Market", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                EJump2Market();
            }
        });
    }

    private void setSplashInterface() {
        // No argument is read; the call is only forwarded to EShowSplashAd.
        mNativeandroid.setExternalInterface("EShowSplashAd", new INativePlayer.INativeInterface() {
            public void callback(String s) {
                EShowSplashAd();
            }
        });
    }

    /**
     * Registers every shared handler group; onCreate calls this before
     * setChannelExternalInterfaces and before initialize is given the game URL.
     */
    private void setExternalInterfaces(){
        setBannerInterface();
        setInterstitialInterface();
        setRewardInterface();
        setFullVideoInterface();
        setNativeBannerInterface();
        setNativeInterstitialInterface();
        setOtherInterface();
        setPayInterface();
        setSplashInterface();
        setAppMarketInterface();
    }


    /**
     * super is not called, so the back key does not finish the activity here; EQuitGame passes the
     * decision to WdManager on the UI thread.
     */
    @Override
    public void onBackPressed() {
        EQuitGame(this);
    }

    /**
     * 根据渠道设置渠道外部api
     */
    protected void setChannelExternalInterfaces(){
    }

    /**
     * Both fields are set first because listeners and handlers read them; config values are
     * written and handlers registered before initialize is called. setContentView attaches the
     * runtime's root layout and ECreate forwards creation to WdManager last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mNativeandroid = new EgretNativeAndroid(this);

        // When GL ES 2.0 is not supported the method returns after the toast, so no handlers are
        // registered, no content view is set and ECreate is not called.
        if (!mNativeandroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        // Meta-data flags count as true only for the exact string "true"; any other value, or
        // null, sets the flag false.
        String egret_show_fps = WdUtils.getMETA_Data(getApplicationContext(), "egret_show_fps");
        if(TextUtils.equals(egret_show_fps, "true")) {
            mNativeandroid.config.showFPS = true;
        } else {
            mNativeandroid.config.showFPS = false;
        }

        String egret_fps_log_time = WdUtils.getMETA_Data(getApplicationContext(), "egret_fps_log_time");
        // Integer.parseInt throws NumberFormatException unless the value WdUtils returns is a
        // decimal integer string; the same holds for egret_loading_timeout below.
        mNativeandroid.config.fpsLogTime = Integer.parseInt(egret_fps_log_time);

        String egret_disable_native_render = WdUtils.getMETA_Data(getApplicationContext(), "egret_disable_native_render");
        if(TextUtils.equals(egret_disable_native_render, "true")) {
            mNativeandroid.config.disableNativeRender = true;
        } else {
            mNativeandroid.config.disableNativeRender = false;
        }

        String egret_clear_cache = WdUtils.getMETA_Data(getApplicationContext(), "egret_clear_cache");
        if(TextUtils.equals(egret_clear_cache, "true")) {
            mNativeandroid.config.clearCache = true;
        } else {
            mNativeandroid.config.clearCache = false;
        }

        String egret_loading_timeout = WdUtils.getMETA_Data(getApplicationContext(), "egret_loading_timeout");
        mNativeandroid.config.loadingTimeout = Integer.parseInt(egret_loading_timeout);

        setExternalInterfaces();
        setChannelExternalInterfaces();
        String egret_url = WdUtils.getMETA_Data(getApplicationContext(), "egret_url");
        // A failed initialize returns before setContentView and ECreate, while a missing or empty
        // egret_url only shows a toast and goes on to both.
        if (!TextUtils.isEmpty(egret_url)) {
            if (!mNativeandroid.initialize(egret_url)) {
                Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            Toast.makeText(this, "'egret_url' must be configured correctly", Toast.LENGTH_LONG).show();
        }

        setContentView(mNativeandroid.getRootFrameLayout());
        ECreate(this);
    }

    @Override
    protected void onPause() {
        // WdManager is told of the pause before the runtime pauses; onResume below also resumes
        // WdManager before the runtime.
        super.onPause();
        EPause(this);
        mNativeandroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EResume(this);
        mNativeandroid.resume();
    }

    @Override
    protected void onStart() {
        // Start and stop go only to WdManager; the runtime receives no call for them.
        super.onStart();
        EStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EStop(this);
    }

    @Override
    protected void onDestroy() {
        // WdManager is told first, then the activity runs its own teardown, then System.exit(0)
        // ends the whole process, so no code after it runs.
        EDestroy(this);
        super.onDestroy();
        System.exit(0);
    }
}
