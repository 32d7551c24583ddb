/*
 * Bridges this Unity player activity to WdManager: its public U* methods forward lifecycle events,
 * ad setup and display, payment and store calls to WdManager.$(), and listener events go back to
 * Unity through UnitySendMessage to the object "SDKManager". Ad, pay, store, toast and test calls
 * are posted with runOnUiThread. The lifecycle forwarders, UBackPressed, UChannel, initAdSDK and
 * the is*Hide queries run on the caller's thread. The activity's own lifecycle overrides call the
 * matching U* forwarders. onCreate stores this activity in mActivity, which most init methods hand
 * to WdManager, so those methods depend on onCreate having run first.
 */
package com.tendcloud.wd;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.listener.WPayListener;
import com.tendcloud.wd.listener.WRewardListener;
import com.tendcloud.wd.util.WdLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UWD extends UnityPlayerActivity {
    /**
     * Written only inside initAdSDK's onShowMsg callback.
     */
    private boolean mInitSuccess;
    /**
     * Set to this in onCreate and null before it; UInitBanner, the interstitial and reward init
     * methods, UQuitGame and showToast all use it instead of their activity argument.
     */
    private Activity mActivity;

    /**
     * Runs synchronously and returns WdManager's answer directly, unlike the posted forwarders.
     */
    public boolean UBackPressed(Activity activity){
        WdLog.loge("UBackPressed");
        return WdManager.$().onBackPressed(activity);
    }

    public String UChannel(){
        return WdManager.$().getChannel();
    }

    /**
     * runOnUiThread runs the work at once when already on the UI thread and queues it otherwise,
     * so the close may happen after this method returns; the same holds for every posted method
     * below.
     */
    public void UCloseBanner(){
        WdLog.loge("UCloseBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().closeBanner();
            }
        });
    }

    public void UCloseNativeBanner(){
        WdLog.loge("UCloseNativeBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().closeNativeBanner();
            }
        });
    }

    /**
     * Lifecycle forwarder called from onCreate below; it runs on the caller's thread.
     */
    public void UCreate(Activity activity){
        WdLog.loge("UCreate");
        WdManager.$().onCreate(activity);
    }

    public void UDestroy(Activity activity){
        WdLog.loge("UDestroy");
        WdManager.$().onDestroy(activity);
    }

    /**
     * Banner events reach Unity with an empty payload, except onAdFailed, which sends the error
     * text, and onShowMsg, which sends p and msg joined by an underscore, for example p=2 and msg
     * "ok" give "2_ok". The hasClick and showSuccess flags are not forwarded.
     */
    public void UInitBanner(final Activity activity, final String adId, final String openId, final int gravity, final int limit){
        WdLog.loge("UInitBanner--adId:" + adId + "--gravity:" + gravity);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mActivity, set in onCreate, is what WdManager receives here.
                WdManager.$().initBanner(mActivity, adId, openId, gravity, limit, new WBannerListener() {
                    @Override
                    public void onAdClick(boolean hasClick) {
                        sendUnityCallBack("onAdClick","");
                    }

                    @Override
                    public void onAdClose() {
                        sendUnityCallBack("onAdClose","");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        sendUnityCallBack("onAdFailed",error);
                    }

                    @Override
                    public void onAdReady() {
                        sendUnityCallBack("onAdReady","");
                    }

                    @Override
                    public void onAdShow() {
                        sendUnityCallBack("onAdShow","");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        sendUnityCallBack("onShowMsg",p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Passes the activity argument to WdManager, unlike the other ad init methods, which pass
     * mActivity. onAdClose and onAdReady send the param captured from this call, while onAdShow
     * sends the p the listener reports.
     */
    public void UInitFullScreenVideo(final Activity activity, final String adId, final String openId, final int param, final int limit){
        WdLog.loge("UInitFullScreenVideo--adId:" + adId + "--openId:" + openId + "--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initFullScreenVideo(activity, adId, openId, param, limit, new WRewardListener() {
                    @Override
                    public void onAdClick(boolean hasClick, int param) {
                        sendUnityCallBack("onAdClick",param + "");
                    }

                    @Override
                    public void onAdClose() {
                        // Here param is the outer argument, so after a call with param=7, Unity
                        // receives "7".
                        sendUnityCallBack("onAdClose",param + "");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        sendUnityCallBack("onAdFailed",error);
                    }

                    @Override
                    public void onAdReady() {
                        sendUnityCallBack("onAdReady",param + "");
                    }

                    @Override
                    public void onAdShow(int p) {
                        sendUnityCallBack("onAdShow",p + "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        sendUnityCallBack("onShowMsg",p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Interstitial events: onAdClick and onAdShow forward the listener's p, onAdClose and
     * onAdReady forward the param given to this method, and each event is logged before it is
     * sent.
     */
    public void UInitInterstitialAd(final Activity activity, final String adId, final String openId, final int param, final int limit){
        WdLog.loge("UInitInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialAdListener() {
                    @Override
                    public void onAdClick(boolean hasClick, int p) {
                        WdLog.loge("UInitInterstitialAd--onAdClick- hasClick:" + hasClick + "- p:" + p);
                        sendUnityCallBack("onAdClick", p + "");
                    }

                    @Override
                    public void onAdClose() {
                        WdLog.loge("UInitInterstitialAd--onAdClose:" + param);
                        sendUnityCallBack("onAdClose", param + "");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        WdLog.loge("UInitInterstitialAd--onAdFailed:" + error);
                        sendUnityCallBack("onAdFailed", error);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("UInitInterstitialAd--onAdReady:" + param);
                        sendUnityCallBack("onAdReady", param + "");
                    }

                    @Override
                    public void onAdShow(int p) {
                        WdLog.loge("UInitInterstitialAd--onAdShow- p:" + p);
                        sendUnityCallBack("onAdShow", p + "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        WdLog.loge("UInitInterstitialAd--onShowMsg");
                        sendUnityCallBack("onShowMsg",p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * No listener is passed here; the only WInterstitial2AdListener in this class is attached in
     * initInterstitialAd2_Over.
     */
    public void UInitInterstitialAd2(final Activity activity, final String adId, final String openId, final int param, final int limit){
        WdLog.loge("UInitInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initInterstitialAd2(mActivity, adId, openId, param, limit);
            }
        });
    }

    /**
     * Same payload mapping as UInitBanner, routed to initNativeBanner. Unity receives the same
     * method names from both, so the name alone does not tell a banner event from a native banner
     * event.
     */
    public void UInitNativeBanner(final Activity activity, final String adId, final String openId, final int gravity, final int limit){
        WdLog.loge("UInitNativeBanner--adId:" + adId + "--gravity:" + gravity);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeBanner(mActivity, adId, openId, gravity, limit, new WBannerListener() {
                    @Override
                    public void onAdClick(boolean hasClick) {
                        sendUnityCallBack("onAdClick","");
                    }

                    @Override
                    public void onAdClose() {
                        sendUnityCallBack("onAdClose","");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        sendUnityCallBack("onAdFailed",error);
                    }

                    @Override
                    public void onAdReady() {
                        sendUnityCallBack("onAdReady","");
                    }

                    @Override
                    public void onAdShow() {
                        sendUnityCallBack("onAdShow","");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        sendUnityCallBack("onShowMsg",p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Mirrors UInitInterstitialAd for the native kind; events reach the same Unity method names as
     * the plain interstitial.
     */
    public void UInitNativeInterstitialAd(final Activity activity, final String adId, final String openId, final int param, final int limit){
        WdLog.loge("UInitNativeInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeInterstitialAd(mActivity, adId, openId, param, limit, new WInterstitialAdListener() {
                    @Override
                    public void onAdClick(boolean hasClick, int p) {
                        WdLog.loge("UInitNativeInterstitialAd--onAdClick- hasClick:" + hasClick + "- p:" + p);
                        sendUnityCallBack("onAdClick", p + "");
                    }

                    @Override
                    public void onAdClose() {
                        WdLog.loge("UInitNativeInterstitialAd--onAdClose:" + param);
                        sendUnityCallBack("onAdClose", param + "");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        WdLog.loge("UInitNativeInterstitialAd--onAdFailed:" + error);
                        sendUnityCallBack("onAdFailed", error);
                    }

                    @Override
                    public void onAdReady() {
                        WdLog.loge("UInitNativeInterstitialAd--onAdReady:" + param);
                        sendUnityCallBack("onAdReady", param + "");
                    }

                    @Override
                    public void onAdShow(int p) {
                        WdLog.loge("UInitNativeInterstitialAd--onAdShow- p:" + p);
                        sendUnityCallBack("onAdShow", p + "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        WdLog.loge("UInitNativeInterstitialAd--onShowMsg");
                        sendUnityCallBack("onShowMsg",p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * As with UInitInterstitialAd2, no listener is attached.
     */
    public void UInitNativeInterstitialAd2(final Activity activity, final String adId, final String openId, final int param, final int limit){
        WdLog.loge("UInitNativeInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeInterstitialAd2(mActivity, adId, openId, param, limit);
            }
        });
    }

    /**
     * Pay results go through sendUnityPayCallBack, using the listener method's name as the Unity
     * method and "param:" plus p as the payload, for example p=5 gives "param:5". The msg text is
     * only logged.
     */
    public void UInitPay(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initPay(new WPayListener() {
                    @Override
                    public void payCancel(int p, String msg) {
                        sendUnityPayCallBack("payCancel","param:"+p);
                        WdLog.loge("UInitPay---payCancel---param:" + p + ", result:" + msg);
                    }

                    @Override
                    public void payFailed(int p, String msg) {
                        sendUnityPayCallBack("payFailed","param:"+p);
                        WdLog.loge("UInitPay---payFailed---param:" + p + ", error:" + msg);
                    }

                    @Override
                    public void paySuccess(int p, String msg) {
                        sendUnityPayCallBack("paySuccess","param:"+p);
                        WdLog.loge("UInitPay---paySuccess:"+p+", result:"+msg);
                    }
                });
            }
        });
    }

    /**
     * Reward events use the same split as UInitFullScreenVideo: click and show pass the listener's
     * p, while close and ready pass this call's param, for example param=3 makes onAdClose send
     * "3".
     */
    public void UInitReward(final Activity activity, final String adId, final String openId, final int param, final int limit){
        WdLog.loge("UInitReward--adId:" + adId + "--openId:" + openId + "--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initReward(mActivity, adId, openId, param, limit, new WRewardListener() {
                    @Override
                    public void onAdClick(boolean hasClick, int p) {
                        sendUnityCallBack("onAdClick", p + "");
                    }

                    @Override
                    public void onAdClose() {
                        sendUnityCallBack("onAdClose", param + "");
                    }

                    @Override
                    public void onAdFailed(String error) {
                        sendUnityCallBack("onAdFailed", error);
                    }

                    @Override
                    public void onAdReady() {
                        sendUnityCallBack("onAdReady", param + "");
                    }

                    @Override
                    public void onAdShow(int p) {
                        sendUnityCallBack("onAdShow", p + "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        sendUnityCallBack("onShowMsg",p + "_" + msg);
                    }
                });
            }
        });
    }

    public void UJump2Market(){
        WdLog.loge("UJump2Market");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().jump2Market();
            }
        });
    }

    /**
     * Called from onPause after super.onPause.
     */
    public void UPause(Activity activity){
        WdLog.loge("UPause");
        WdManager.$().onPause(activity);
    }

    /**
     * This class reports pay results only through the listener that UInitPay registers, so without
     * UInitPay no pay callback from here reaches Unity.
     */
    public void UPay(final Activity activity, final String productId, final String productName, final int money, final int param){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().pay(activity, productId, productName, money, param);
            }
        });
    }

    /**
     * WdManager gets mActivity, the activity stored in onCreate.
     */
    public void UQuitGame(Activity activity){
        WdLog.loge("UQuitGame");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().onQuitGame(mActivity);
            }
        });
    }

    /**
     * Called from onRequestPermissionsResult after the super call; the arrays are passed through
     * unchanged.
     */
    public void URequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        WdLog.loge("URequestPermissionsResult");
        WdManager.$().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void UResume(Activity activity){
        WdLog.loge("UResume");
        WdManager.$().onResume(activity);
    }

    /**
     * Carries no ad id; in this class only the UInit methods pass ids to WdManager.
     */
    public void UShowBanner(){
        WdLog.loge("UShowBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showBanner();
            }
        });
    }

    /**
     * The reward-style listeners echo the param given at init for close and ready, not the value
     * passed here.
     */
    public void UShowFullScreenVideo(final int param){
        WdLog.loge("UShowFullScreenVideo--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showFullScreenVideo(param);
            }
        });
    }

    public void UShowInterstitialAd(final int param){
        WdLog.loge("UShowInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showInterstitialAd(param);
            }
        });
    }

    /**
     * The 2 variants pass a group string along with param.
     */
    public void UShowInterstitialAd2(final String group, final int param){
        WdLog.loge("UShowInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showInterstitialAd2(group, param);
            }
        });
    }

    public void UShowNativeBanner(){
        WdLog.loge("UShowNativeBanner");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showNativeBanner();
            }
        });
    }

    public void UShowNativeInterstitialAd(final int param){
        WdLog.loge("UShowNativeInterstitialAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showNativeInterstitialAd(param);
            }
        });
    }

    public void UShowNativeInterstitialAd2(final String group, final int param){
        WdLog.loge("UShowNativeInterstitialAd2");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showNativeInterstitialAd2(group, param);
            }
        });
    }

    /**
     * This param goes to showReward as is.
     */
    public void UShowReward(final int param){
        WdLog.loge("UShowReward--param:" + param);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showReward(param);
            }
        });
    }

    /**
     * No splash init method exists in this class; showSplash is called with no arguments.
     */
    public void UShowSplashAd(){
        WdLog.loge("UShowSplashAd");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().showSplash();
            }
        });
    }

    /**
     * Called from onStart after super.onStart.
     */
    public void UStart(Activity activity){
        WdLog.loge("UStart");
        WdManager.$().onStart(activity);
    }

    public void UStop(Activity activity){
        WdLog.loge("UStop");
        WdManager.$().onStop(activity);
    }

    /**
     * Runs on the caller's thread and passes false as the second argument. The listener stores
     * showSuccess in mInitSuccess and sends p and showSuccess joined by an underscore, for example
     * p=1 with success gives "1_true"; the other onShowMsg payloads carry msg instead.
     */
    public void initAdSDK(Activity activity){
        WdLog.loge("initAdSDK");
        WdManager.$().initAdSDK(activity, false, new WDListener() {
            @Override
            public void onShowMsg(boolean showSuccess, int p, String msg) {
                WdLog.loge("initAdSDK--onShowMsg- showSuccess:" + showSuccess +"- param:" + p + "- msg:" + msg);
                mInitSuccess = showSuccess;
                sendUnityCallBack("onShowMsg",p + "_" + showSuccess);
            }
        });
    }

    /**
     * The WInterstitial2AdListener methods report their own param, so every payload here except
     * onAdFailed's carries a value the listener reports. onAdFailed sends only the error text and
     * drops p.
     */
    public void initInterstitialAd2_Over(final String adId){
        WdLog.loge("initInterstitialAd2_Over--adId:" + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initInterstitialAd2_Over(adId, new WInterstitial2AdListener() {
                    @Override
                    public void onAdClick(boolean hasClick, int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdClick- hasClick:" + hasClick + "- p" + param);
                        sendUnityCallBack("onAdClick", param + "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdClose:p" + param);
                        sendUnityCallBack("onAdClose", param + "");
                    }

                    @Override
                    public void onAdFailed(int p, String error) {
                        WdLog.loge("initInterstitialAd2_Over-- p:" + p +"-- onAdFailed:"+ error);
                        sendUnityCallBack("onAdFailed", error);
                    }

                    @Override
                    public void onAdReady(int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdReady:p" + param);
                        sendUnityCallBack("onAdReady", param + "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        WdLog.loge("initInterstitialAd2_Over--onAdShow:" + param);
                        sendUnityCallBack("onAdShow", param + "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        WdLog.loge("initInterstitialAd2_Over--onShowMsg- showSuccess:" + showSuccess +"- param:" + p + "- msg:" + msg);
                        sendUnityCallBack("onShowMsg", p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * Same listener shape as initInterstitialAd2_Over, routed to the native variant; Unity gets
     * the same method names from both.
     */
    public void initNativeInterstitialAd2_Over(final String adId){
        WdLog.loge("initNativeInterstitialAd2_Over--adId:" + adId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().initNativeInterstitialAd2_Over(adId, new WInterstitial2AdListener() {
                    @Override
                    public void onAdClick(boolean hasClick, int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdClick- hasClick:" + hasClick + "- p" + param);
                        sendUnityCallBack("onAdClick", param + "");
                    }

                    @Override
                    public void onAdClose(int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdClose:p" + param);
                        sendUnityCallBack("onAdClose", param + "");
                    }

                    @Override
                    public void onAdFailed(int p, String error) {
                        WdLog.loge("initNativeInterstitialAd2_Over-- p:" + p +"-- onAdFailed:"+ error);
                        sendUnityCallBack("onAdFailed", error);
                    }

                    @Override
                    public void onAdReady(int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdReady:p" + param);
                        sendUnityCallBack("onAdReady", param + "");
                    }

                    @Override
                    public void onAdShow(int param) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onAdShow:" + param);
                        sendUnityCallBack("onAdShow", param + "");
                    }

                    @Override
                    public void onShowMsg(boolean showSuccess, int p, String msg) {
                        WdLog.loge("initNativeInterstitialAd2_Over--onShowMsg- showSuccess:" + showSuccess +"- param:" + p + "- msg:" + msg);
                        sendUnityCallBack("onShowMsg", p + "_" + msg);
                    }
                });
            }
        });
    }

    /**
     * The is*Hide queries run synchronously on the caller's thread and return WdManager's boolean
     * unchanged.
     */
    public boolean isFullScreenHide(int param){
        return WdManager.$().isFullScreenVideoHide(param);
    }

    /**
     * Returns what initAdSDK's listener last heard as showSuccess; false before that.
     */
    public boolean isInitSuccess() {
        return mInitSuccess;
    }

    public boolean isInterstitialAdHide(int param){
        return WdManager.$().isInterstitialAdHide(param);
    }

    public boolean isInterstitialAdHide2(String id, int param){
        return WdManager.$().isInterstitialAdHide2(id, param);
    }

    public boolean isNativeInterstitialAdHide(int param){
        return WdManager.$().isNativeInterstitialAdHide(param);
    }

    public boolean isNativeInterstitialAdHide2(String id, int param){
        return WdManager.$().isNativeInterstitialAdHide2(id, param);
    }

    public boolean isRewardHide(int param){
        return WdManager.$().isRewardHide(param);
    }

	/**
	 * mActivity is set right after super.onCreate, so later posted work can use it. The update
	 * receiver is registered every time, but checkAppUpdate runs only when both storage
	 * permissions are already granted; otherwise no update check starts here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mActivity = this;
        WdManager.$().registerAppUpdateReceiver(this);
        PermissionsManager manager = PermissionsManager.getInstance();
        if (manager.hasAllPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                })) {
            WdManager.$().checkAppUpdate();
        }
        // UCreate runs last, after the update setup.
        UCreate(this);
	}

    /**
     * UDestroy runs before super.onDestroy, and the update receiver is unregistered after it,
     * matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        UDestroy(this);
        super.onDestroy();
        WdManager.$().unregisterAppUpdateReceiver();
    }

    /**
     * Like onResume, onStart and onStop, this calls super first and then its forwarder; only
     * onDestroy forwards before calling super.
     */
    @Override
    protected void onPause() {
        super.onPause();
        UPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        URequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UStop(this);
    }

    /**
     * Sends methodName with payload p to the Unity object "SDKManager"; any exception is logged
     * and swallowed, so it never propagates into the ad listener that called it.
     */
    public void sendUnityCallBack(String methodName,String p){
	    try {
            WdLog.loge("sendUnityCallBack-methodName:" + methodName +"- p:" + p);
            UnityPlayer.UnitySendMessage("SDKManager", methodName,p);
        }catch (Exception e){
	        WdLog.loge(methodName,e);
        }
    }

    /**
     * Same send as sendUnityCallBack, differing only in the log line; UInitPay's listener uses it.
     */
    public void sendUnityPayCallBack(String methodName,String msg){
        try {
            WdLog.loge("sendUnityCallBack-methodName:" + methodName +", msg:" + msg);
            UnityPlayer.UnitySendMessage("SDKManager", methodName,msg);
        }catch (Exception e){
            WdLog.loge(methodName,e);
        }
    }

    /**
     * Logs whether the caller is on the main looper, then posts the toast with mActivity as
     * context, so it needs onCreate to have run.
     */
    public void showToast(final String msg){
        if (Looper.myLooper() == Looper.getMainLooper()) {
            WdLog.loge("showToastThread---UI");
        } else {
            WdLog.loge("showToastThread---非UI");
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts WdManager's test call to the UI thread.
     */
    public void testBugly(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WdManager.$().testBugly();
            }
        });
    }

}
