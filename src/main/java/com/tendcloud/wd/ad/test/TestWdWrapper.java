/*
 * Wires the game to ad managers that load and show nothing, so the game's calls and callbacks can
 * run without an ad network. Each factory builds a manager, runs init, attaches the listener where
 * it takes one and then calls initAD; the native and full-screen variants build the same managers
 * as the plain ones. Shared-interstitial managers get no listener, so the caller must attach one
 * and register OnlyOne entries. initSDK, pay and onQuitGame answer at once, and the lifecycle and
 * destroy hooks are empty.
 */
package com.tendcloud.wd.ad.test;

import android.app.Activity;

import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.base.WdWrapper;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.mix.SplashAdActivity;
import com.tendcloud.wd.util.WdLog;

/**
 * Stub wrapper whose ad managers do nothing.
 */
public class TestWdWrapper extends WdWrapper {
    /**
     * Opens the splash screen by hand, on the activity kept by initAdSDK or onCreate.
     */
    @Override
    public void showSplash() {
        // Both the reference holder and the activity it returns are checked, since the activity
        // may be gone even when the holder is set.
        if (mActivity != null && mActivity.get() != null) {
            SplashAdActivity.startSplash(mActivity.get(), true);
        } else {
            WdLog.loge("showSplash--initAdSDK has not kept an activity");
        }
    }

    /**
     * No billing here: every purchase answers payFailed with the game's param.
     */
    @Override
    public void pay(Activity activity, String productId, String productName, int amount, int param) {
        // Without a pay listener the purchase is dropped with no callback at all.
        if (mWPayListener != null) {
            mWPayListener.payFailed(param, "TestWdWrapper has no billing");
        }
    }

    @Override
    public void initSDK() {
        WdLog.loge("TestWdWrapper--initSDK");
        if(_Listener!=null){
            // Reports start-up at once as an open message with param -1 and an empty text; no SDK
            // call comes before it.
            _Listener.onShowMsg(true,-1,"");
        }
    }

    @Override
    public void onQuitGame(Activity activity) {
        if(activity!=null){
            // Quitting only finishes the passed activity; nothing else is released here.
            activity.finish();
        }else{
            WdLog.loge("onQuitGame--activity对象为空");
        }
    }

    @Override
    public InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener pListener) {
        InterstitialManager manager  = new InterstitialManager();
        // The factory takes param before limit but init takes limit before param, so the arguments
        // are reordered here; keep that order when editing.
        manager.init(activity, adId, openId, limit, param);
        manager.setAdListener(pListener);
        // initAD runs after the listener is attached; in InterstitialManager it is empty.
        manager.initAD();
        return manager;
    }

    @Override
    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener pListener) {
        InterstitialManager manager  = new InterstitialManager();
        manager.init(activity, adId, openId, limit, param);
        manager.setAdListener(pListener);
        manager.initAD();
        return manager;
    }

    @Override
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        OnlyInterstitialManager manager  = new OnlyInterstitialManager();
        // No listener is set here; the caller must call setAdListener with a
        // WInterstitial2AdListener and addOnlyOne for each param before showAd(int) finds
        // anything.
        manager.init(activity, adId, openId, limit, param);
        manager.initAD();
        return manager;
    }

    @Override
    public OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        OnlyInterstitialManager manager  = new OnlyInterstitialManager();
        manager.init(activity, adId, openId, limit, param);
        manager.initAD();
        return manager;
    }

    @Override
    public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int gravity, int limit, WDListener pListener) {
        BannerManager manager  = new BannerManager();
        // Banners carry no param, so 0 is passed, and the gravity goes to the six-argument init
        // that overrides the bottom-centre default.
        manager.init(activity, adId, openId, limit, 0, gravity);
        manager.setAdListener(pListener);
        manager.initAD();
        return manager;
    }

    @Override
    public RewardWrapper getRewardWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener pListener) {
        RewardManager manager  = new RewardManager();
        manager.init(activity, adId, openId, limit, param);
        manager.setAdListener(pListener);
        manager.initAD();
        return manager;
    }

    @Override
    public RewardWrapper getFullScreenVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener pListener) {
        // Full-screen video reuses the reward manager, so its clicks go to a WRewardListener and
        // any other listener type is dropped.
        return getRewardWrapper(activity, adId, openId, param, limit, pListener);
    }

    @Override
    public BannerWrapper getNativeBannerWrapper(Activity activity, String adId, String openId, int gravity, int limit, WDListener pListener) {
        // The native banner is the same BannerManager as the plain banner.
        return getBannerWrapper(activity, adId, openId, gravity, limit, pListener);
    }

    /**
     * Keeps the activity for showSplash when initAdSDK has kept none, or the kept one is gone.
     */
    @Override
    public void onCreate(Activity activity) {
        // The only lifecycle hook here with a body; the rest below are empty.
        keepActivity(activity);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onBannerDestroy(Activity activity) {

    }

    @Override
    public void onInterstitialAdDestroy(Activity activity) {

    }

    @Override
    public void onNativeInterstitialAdDestroy(Activity activity) {

    }

    @Override
    public void onInterstitialAd2Destroy(Activity activity) {

    }

    @Override
    public void onNativeInterstitialAd2Destroy(Activity activity) {

    }

    @Override
    public void onRewardDestroy(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }
}
