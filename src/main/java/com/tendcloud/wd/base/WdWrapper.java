/*
 * Base class for a platform-specific ad and analytics layer. A subclass supplies initSDK and
 * overrides the get*Wrapper factory hooks; this class handles start-up, the permission flow and
 * the wrapper bookkeeping. init runs first with the Application, keeping it weakly and starting
 * crash reporting and TalkingData analytics. initAdSDK then either requests permissions, or goes
 * straight to a one-time statistics post followed by initSDK. Each ad type has its own map: init*
 * calls build a wrapper through the matching hook once per key, show*, is*Hide and close* calls
 * look it up by the same key and only log when it is absent, and on*Destroy hands the map to
 * WdUtils.onClean.
 */
package com.tendcloud.wd.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.tendcloud.wd.ad.BannerWrapper;
import com.tendcloud.wd.ad.InterstitialWrapper;
import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.RewardWrapper;
import com.tendcloud.wd.bean.AdBean;
import com.tendcloud.wd.bean.DeviceInfo;
import com.tendcloud.wd.bean.OnlyOne;
import com.tendcloud.wd.grant.PermissionHelper;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.grant.PermissionsResultAction;
import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.listener.WPayListener;
import com.tendcloud.wd.listener.WRewardListener;
import com.tendcloud.wd.util.AppMarketUtils;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk统一管理类
 */
public abstract class WdWrapper implements AdSdk {

    /**
     * Stays null until init runs, so methods that call mContext.get(), such as jump2Market and the
     * postData worker, need init to have run first.
     */
    protected WeakReference<Application> mContext;
    /**
     * Set true once init runs, even when init was given a null Application.
     */
    protected boolean hasInit;
    /**
     * Returned by hasInitAdSDK; this class reads it but never assigns it.
     */
    public boolean hasInitAdSDK;

    /**
     * Listener passed to initAdSDK; in this class it is used only to report a denied permission,
     * and it is null-checked there.
     */
    public WDListener _Listener;
    /**
     * Stored by initPay and not read in this class; it is protected, so subclasses can use it.
     */
    protected WPayListener mWPayListener;
    /**
     * Activity used for the permission request and for the denial handling; it is replaced only
     * through keepActivity.
     */
    protected WeakReference<Activity> mActivity;
    protected DeviceInfo mMobileData;
    /**
     * Channel taken from the BUGLY_APP_CHANNEL manifest meta-data, with a fixed fallback label
     * when that value is empty; null until init runs.
     */
    protected String mChannel;
    /**
     * Ad wrappers per ad type. Both banner maps use the fixed key "0". The interstitial, reward
     * and full-screen maps use the param value as a string. mOMap and mNOIMap use adId.
     */
    protected Map<String, WdAdWrapper> mBMap = new HashMap<>();
    protected Map<String, WdAdWrapper> mIMap = new HashMap<>();
    protected Map<String, WdAdWrapper> mOMap = new HashMap<>();
    protected Map<String, WdAdWrapper> mRMap = new HashMap<>();
    protected Map<String, WdAdWrapper> mFMap = new HashMap<>();
    /**
     * The maps from here down serve the native-ad methods and mirror the banner, param-keyed
     * interstitial and adId-keyed interstitial maps above.
     */
    protected Map<String, WdAdWrapper> mNBMap = new HashMap<>();
    protected Map<String, WdAdWrapper> mNIMap = new HashMap<>();
    protected Map<String, WdAdWrapper> mNOIMap = new HashMap<>();

    /**
     * Guards postData so the statistics thread starts at most once per instance, whichever
     * start-up path reaches it first.
     */
    private boolean mStartPost = false;

    @Override
    public boolean hasInit() {
        return hasInit;
    }

    @Override
    public boolean hasInitAdSDK() {
        return hasInitAdSDK;
    }

    @Override
    public void init(Application application, boolean isDebug) {
        WdLog.debug = isDebug;
        // A null application is only logged and the method carries on, so mContext then wraps null
        // and the Bugly and TalkingData steps receive null inside their own try blocks.
        if (null == application) {
            WdLog.loge("WD_SDK必须在application中初始化");
        }
        mContext = new WeakReference<>(application);
        hasInit = true;
        // Bugly starts before TalkingData. Each step catches its own exceptions, so a failure in
        // one does not stop the other.
        initBugly();
        initTD();
    }

    private void initBugly() {
        try {
            CrashReport.initCrashReport(mContext.get());
            WdLog.loge("bugly初始化成功");
        } catch (Exception e) {
            WdLog.loge("initBugly", e);
        }
    }

    private void initTD() {
        try {
            String appId = WdUtils.getMETA_Data(mContext.get(), "td_appid");
            mChannel = WdUtils.getMETA_Data(mContext.get(), "BUGLY_APP_CHANNEL");
            // A missing or empty channel becomes the fixed fallback label, which is also what
            // getChannel later returns.
            mChannel = (TextUtils.isEmpty(mChannel)) ? "白包" : mChannel;
            // Without td_appid TalkingData is skipped entirely, but mChannel is still set.
            if (!TextUtils.isEmpty(appId)) {
                TalkingDataGA.init(mContext.get(), appId, mChannel);
                // The TalkingData account is keyed by the device id that TalkingData itself
                // reports.
                TDGAAccount.setAccount(TalkingDataGA.getDeviceId());
                WdLog.loge("talkingdata初始化成功");
            }
        } catch (Exception e) {
            WdLog.loge("initTD", e);
        }
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // By default the back press is never consumed; subclasses can override this.
        return false;
    }

    /**
     * 初始化广告sdk
     */
    @Override
    public void initAdSDK(Activity activity, boolean needPermissions, WDListener listener) {
        _Listener = listener;
        // The permission request and the denial handling act on the kept activity.
        keepActivity(activity);
        // With permissions required, postData and initSDK are deferred to mPermission.onGranted;
        // on denial this path never runs them.
        if (needPermissions) {
            getPermissions(mActivity.get());
        } else {
            // On both paths the statistics post is started before the subclass SDK init.
            postData();
            initSDK();
        }
    }

    /**
     * The first activity is kept while it lives; later calls reuse it even when another activity
     * is passed. Once it is gone (collected, finishing or destroyed), the activity passed now is kept.
     */
    protected void keepActivity(Activity activity) {
        // Null on the first call, when no reference exists yet.
        Activity kept = null == mActivity ? null : mActivity.get();
        // Activity.isDestroyed requires API level 17 or later.
        if (null == kept || kept.isFinishing() || kept.isDestroyed()) {
            mActivity = new WeakReference<>(activity);
        }
    }

    /**
     * Subclass hook that starts the platform ad SDK. It runs each time initAdSDK or onGranted
     * reaches it, after postData.
     */
    public abstract void initSDK();

    @Override
    public String getChannel() {
        return mChannel;
    }

    @Override
    public String[] getPermissionsArrays() {
        // Default permission set; a subclass can override this to change what getPermissions
        // requests.
        return PermissionHelper.main;
    }

    /**
     * 关闭Banner
     */
    @Override
    public void closeBanner() {
        // The map holds WdAdWrapper values, so the entry is cast; only a BannerWrapper stored by
        // initBanner is expected under "0".
        if (mBMap.containsKey("0") && null != mBMap.get("0")) {
            BannerWrapper wrapper = (BannerWrapper) mBMap.get("0");
            wrapper.closeBanner();
        } else {
            WdLog.loge("closeBanner()--BannerWrapper 不存在或被回收了");
        }
    }

    /**
     * 关闭原生Banner
     */
    @Override
    public void closeNativeBanner() {
        if (mNBMap.containsKey("0") && null != mNBMap.get("0")) {
            BannerWrapper wrapper = (BannerWrapper) mNBMap.get("0");
            wrapper.closeBanner();
        } else {
            WdLog.loge("closeNativeBanner()--BannerWrapper 不存在或被回收了");
        }
    }

    @Override
    public void initBanner(Activity activity, String adId, String openId, int gravity, int limit, WBannerListener adListener) {
        WdLog.loge("initBanner() adId:" + adId + "-- openId:" + openId + "-- gravity:" + gravity);
        // Only one banner exists at a time. A second initBanner, even with a different adId,
        // gravity or listener, is ignored while the "0" entry exists.
        if (mBMap.containsKey("0") && null != mBMap.get("0")) {
            WdLog.loge("BannerWrapper 已经存在");
            return;
        }
        // The base hook returns null, so without a subclass override this always ends in the log
        // branch and nothing is stored.
        BannerWrapper wrapper = getBannerWrapper(activity, adId, openId, gravity, limit, adListener);
        if (null != wrapper) {
            mBMap.put("0", wrapper);
        } else {
            WdLog.loge("getBannerWrapper 返回的对象为空");
        }
    }

    @Override
    public void initFullScreenVideo(Activity activity, String adId, String openId, int param, int limit, WRewardListener adListener) {
        WdLog.loge("initFullScreenVideo() adId:" + adId + "-- openId:" + openId + "-- param:" + param);
        // Wrappers are keyed by the param value as a string; for example 1 becomes "1". That
        // gives one wrapper per value, and a repeat call with the same value is ignored, even with
        // a different adId or listener.
        String key = String.valueOf(param);
        if (mFMap.containsKey(key) && null != mFMap.get(key)) {
            WdLog.loge("全屏视频RewardWrapper_" + param + " 已经存在");
            return;
        }
        RewardWrapper wrapper = getFullScreenVideoWrapper(activity, adId, openId, param, limit, adListener);
        if (null != wrapper) {
            mFMap.put(key, wrapper);
        } else {
            WdLog.loge("getFullScreenVideoWrapper 返回的对象为空");
        }
    }


    @Override
    public void initInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialAdListener adListener) {
        WdLog.loge("initInterstitialAd() adId:" + adId + "-- openId:" + openId + "-- param:" + param);
        String key = String.valueOf(param);
        if (mIMap.containsKey(key) && null != mIMap.get(key)) {
            WdLog.loge("InterstitialWrapper_" + param + " 已经存在");
            return;
        }
        InterstitialWrapper wrapper = getInterstitialWrapper(activity, adId, openId, param, limit, adListener);
        if (null != wrapper) {
            // The size is logged before the put, so it shows the count without the new wrapper.
            WdLog.loge("mIMap.size:" + mIMap.size());
            mIMap.put(key, wrapper);
        } else {
            WdLog.loge("getInterstitialWrapper 返回的对象为空");
        }
    }

    @Override
    public void initInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        WdLog.loge("initInterstitialAd2() adId:" + adId + "-- openId:" + openId + "-- param:" + param);
        // Unlike the other interstitials, this map is keyed by adId. A second call with the same
        // adId adds another OnlyOne entry, with its own openId, param and limit, to the
        // existing wrapper instead of building a new one.
        if (mOMap.containsKey(adId) && null != mOMap.get(adId)) {
            // The try covers the cast, so a wrapper of another type stored under this adId is
            // logged instead of thrown.
            try {
                // Each OnlyOne carries its own AdBean, which holds only the limit. For example,
                // two calls with adId "a" and params 1 and 2 leave one wrapper holding two OnlyOne
                // entries.
                AdBean bean = new AdBean();
                bean.setLimit(limit);
                OnlyOne one = new OnlyOne(openId, param, bean);
                OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mOMap.get(adId);
                wrapper.addOnlyOne(one);
            } catch (Exception e) {
                WdLog.loge("initInterstitialAd2()", e);
            }
            return;
        }
        // On the first call for an adId, the hook builds the wrapper and it gets the same OnlyOne
        // setup as above before it is stored.
        OnlyInterstitialWrapper wrapper = getOnlyInterstitialWrapper(activity, adId, openId, param, limit);
        if (null != wrapper) {
            AdBean bean = new AdBean();
            bean.setLimit(limit);
            wrapper.addOnlyOne(new OnlyOne(openId, param, bean));
            mOMap.put(adId, wrapper);
        } else {
            WdLog.loge("getOnlyInterstitialWrapper 返回的对象为空");
        }
    }

    @Override
    public void initInterstitialAd2_Over(String adId, WInterstitial2AdListener adListener) {
        // The listener is attached and loading starts (initAD, then initTime) only here, so all
        // initInterstitialAd2 calls for an adId should come before this call. An unknown adId is
        // only logged.
        if (mOMap.containsKey(adId) && null != mOMap.get(adId)) {
            OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mOMap.get(adId);
            wrapper.setAdListener(adListener);
            wrapper.initAD();
            wrapper.initTime();
        } else {
            WdLog.loge("initInterstitialAd2_Over--" + adId + " 不存在或被回收了");
        }
    }

    @Override
    public void initNativeBanner(Activity activity, String adId, String openId, int gravity, int limit, WBannerListener adListener) {
        WdLog.loge("initNativeBanner() adId:" + adId + "-- openId:" + openId + "-- gravity:" + gravity);
        // Like the normal banner, only one native banner exists at a time, under key "0".
        if (mNBMap.containsKey("0") && null != mNBMap.get("0")) {
            WdLog.loge("原生 BannerWrapper 已经存在");
            return;
        }
        BannerWrapper wrapper = getNativeBannerWrapper(activity, adId, openId, gravity, limit, adListener);
        if (null != wrapper) {
            mNBMap.put("0", wrapper);
        } else {
            WdLog.loge("getNativeBannerWrapper 返回的对象为空");
        }
    }

    @Override
    public void initNativeInterstitialAd(Activity activity, String adId, String openId, int param, int limit, WInterstitialAdListener adListener) {
        WdLog.loge("原生initNativeInterstitialAd() adId:" + adId + "-- openId:" + openId + "-- param:" + param);
        String key = String.valueOf(param);
        // Same param-keyed rule as initInterstitialAd but in a separate map, so one param value
        // can have both a normal and a native interstitial.
        if (mNIMap.containsKey(key) && null != mNIMap.get(key)) {
            WdLog.loge("原生InterstitialWrapper_" + param + " 已经存在");
            return;
        }
        InterstitialWrapper wrapper = getNativeInterstitialWrapper(activity, adId, openId, param, limit, adListener);
        if (null != wrapper) {
            WdLog.loge("mNIMap.size:" + mNIMap.size());
            mNIMap.put(key, wrapper);
        } else {
            WdLog.loge("原生getNativeInterstitialWrapper 返回的对象为空");
        }
    }

    @Override
    public void initNativeInterstitialAd2(Activity activity, String adId, String openId, int param, int limit) {
        WdLog.loge("原生initNativeInterstitialAd2() adId:" + adId + "-- openId:" + openId + "-- param:" + param);
        // Native counterpart of initInterstitialAd2: same adId grouping and the same try around
        // the cast, but stored in mNOIMap.
        if (mNOIMap.containsKey(adId) && null != mNOIMap.get(adId)) {
            try {
                AdBean bean = new AdBean();
                bean.setLimit(limit);
                OnlyOne one = new OnlyOne(openId, param, bean);
                OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mNOIMap.get(adId);
                wrapper.addOnlyOne(one);
            } catch (Exception e) {
                WdLog.loge("原生initNativeInterstitialAd2()", e);
            }
            return;
        }
        OnlyInterstitialWrapper wrapper = getOnlyNativeInterstitialWrapper(activity, adId, openId, param, limit);
        if (null != wrapper) {
            AdBean bean = new AdBean();
            bean.setLimit(limit);
            wrapper.addOnlyOne(new OnlyOne(openId, param, bean));
            mNOIMap.put(adId, wrapper);
        } else {
            WdLog.loge("原生getOnlyNativeInterstitialWrapper 返回的对象为空");
        }
    }

    @Override
    public void initNativeInterstitialAd2_Over(String adId, WInterstitial2AdListener adListener) {
        // Must follow the initNativeInterstitialAd2 calls for the same adId, as with the
        // non-native _Over method.
        if (mNOIMap.containsKey(adId) && null != mNOIMap.get(adId)) {
            OnlyInterstitialWrapper wrapper = (OnlyInterstitialWrapper) mNOIMap.get(adId);
            wrapper.setAdListener(adListener);
            wrapper.initAD();
            wrapper.initTime();
        } else {
            WdLog.loge("原生initNativeInterstitialAd2_Over--" + adId + " 不存在或被回收了");
        }
    }

    /**
     * 支付初始化
     */
    @Override
    public void initPay(WPayListener wPayListener) {
        // Only stores the listener; no payment SDK is started here.
        mWPayListener = wPayListener;
    }

    /**
     * 激励视频初始化
     */
    @Override
    public void initReward(Activity activity, String adId, String openId, int param, int limit, WRewardListener adListener) {
        WdLog.loge("initReward() adId:" + adId + "-- openId:" + openId + "-- param:" + param);
        String key = String.valueOf(param);
        // One reward wrapper per param value; repeat calls with that value are ignored.
        if (mRMap.containsKey(key) && null != mRMap.get(key)) {
            WdLog.loge("RewardWrapper_" + param + " 已经存在");
            return;
        }
        RewardWrapper wrapper = getRewardWrapper(activity, adId, openId, param, limit, adListener);
        if (null != wrapper) {
            mRMap.put(key, wrapper);
        } else {
            WdLog.loge("getRewardWrapper 返回的对象为空");
        }
    }

    @Override
    public boolean isFullScreenVideoHide(int param) {
        String key = String.valueOf(param);
        // A missing wrapper yields false, the same value a present wrapper gives when isHide is
        // false, so callers cannot tell the two apart.
        if (mFMap.containsKey(key) && null != mFMap.get(key)) {
            return mFMap.get(key).isHide();
        } else {
            WdLog.loge("isFullScreenVideoHide()--RewardWrapper-" + param + " 不存在或被回收了");
            return false;
        }
    }

    @Override
    public boolean isInterstitialAdHide(int param) {
        String key = String.valueOf(param);
        if (mIMap.containsKey(key) && null != mIMap.get(key)) {
            return mIMap.get(key).isHide();
        } else {
            WdLog.loge("isInterstitialAdHide()--InterstitialWrapper-" + param + " 不存在或被回收了");
            return false;
        }
    }

    @Override
    public boolean isInterstitialAdHide2(String adId, int param) {
        if (mOMap.containsKey(adId) && null != mOMap.get(adId)) {
            // Here param selects the OnlyOne entry inside the wrapper for adId; the log line names
            // the param, not the adId.
            return ((OnlyInterstitialWrapper) mOMap.get(adId)).isHide(param);
        } else {
            WdLog.loge("isInterstitialAdHide2()--OnlyInterstitialWrapper-" + param + " 不存在或被回收了");
            return false;
        }
    }

    @Override
    public boolean isNativeInterstitialAdHide(int param) {
        String key = String.valueOf(param);
        if (mNIMap.containsKey(key) && null != mNIMap.get(key)) {
            return mNIMap.get(key).isHide();
        } else {
            WdLog.loge("isNativeInterstitialAdHide()--InterstitialWrapper-" + param + " 不存在或被回收了");
            return false;
        }
    }

    @Override
    public boolean isNativeInterstitialAdHide2(String adId, int param) {
        if (mNOIMap.containsKey(adId) && null != mNOIMap.get(adId)) {
            return ((OnlyInterstitialWrapper) mNOIMap.get(adId)).isHide(param);
        } else {
            WdLog.loge("isNativeInterstitialAdHide2()--OnlyInterstitialWrapper-" + param + " 不存在或被回收了");
            return false;
        }
    }

    @Override
    public boolean isRewardHide(int param) {
        String key = String.valueOf(param);
        if (mRMap.containsKey(key) && null != mRMap.get(key)) {
            return mRMap.get(key).isHide();
        } else {
            WdLog.loge("isRewardHide()--RewardWrapper-" + param + " 不存在或被回收了");
            return false;
        }
    }

    /**
     * 跳转到应用市场
     */
    @Override
    public void jump2Market() {
        // Uses the stored Application and its package name, so init must have run; the third
        // argument is an empty string.
        AppMarketUtils.toMarket(mContext.get(), mContext.get().getPackageName(), "");
    }

    @Override
    public void onBannerDestroy(Activity activity) {
        try {
            // Cleanup is delegated to WdUtils.onClean with both the activity and the map; an
            // exception from it is logged instead of reaching the caller.
            WdUtils.onClean(activity, mBMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mBMap", e);
        }
    }

    @Override
    public void onFullScreenVideoDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mFMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mFMap", e);
        }
    }

    @Override
    public void onInterstitialAd2Destroy(Activity activity) {
        try {
            // Every on*Destroy method follows this pattern for its own map only, so each ad type
            // is cleaned independently.
            WdUtils.onClean(activity, mOMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mOMap", e);
        }
    }

    @Override
    public void onInterstitialAdDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mIMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mIMap", e);
        }
    }

    @Override
    public void onNativeBannerDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mNBMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mNBMap", e);
        }
    }

    @Override
    public void onNativeInterstitialAd2Destroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mNOIMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mNOIMap", e);
        }
    }

    @Override
    public void onNativeInterstitialAdDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mNIMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mNIMap", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The host's permission result goes to the same PermissionsManager singleton that received
        // the request in getPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onRewardDestroy(Activity activity) {
        try {
            WdUtils.onClean(activity, mRMap);
        } catch (Exception e) {
            WdLog.loge("onDestroy--Clean mRMap", e);
        }
    }

    @Override
    public void pay(Activity activity, String productId, String productName, int amount, int param) {
        // The default only logs; mWPayListener is not told of any outcome.
        WdLog.loge("pay method has not been override or doesn't support this platform");
    }

    @Override
    public void showBanner() {
        if (mBMap.containsKey("0") && null != mBMap.get("0")) {
            // Both an absent key and a null value are checked before showAd is called.
            mBMap.get("0").showAd();
        } else {
            WdLog.loge("showBanner()--BannerWrapper 不存在或被回收了");
        }
    }

    @Override
    public void showFullScreenVideo(int param) {
        String key = String.valueOf(param);
        if (mFMap.containsKey(key) && null != mFMap.get(key)) {
            mFMap.get(key).showAd();
        } else {
            WdLog.loge("全屏视频RewardWrapper--" + param + " 不存在或被回收了");
        }
    }

    @Override
    public void showInterstitialAd(int param) {
        String key = String.valueOf(param);
        // The size is logged on every call, including when the key is missing.
        WdLog.loge("mIMap.size:" + mIMap.size());
        if (mIMap.containsKey(key) && null != mIMap.get(key)) {
            mIMap.get(key).showAd();
        } else {
            WdLog.loge("showInterstitialAd--" + param + " 不存在或被回收了");
        }
    }

    @Override
    public void showInterstitialAd2(String adId, int param) {
        // param selects among the OnlyOne entries of the wrapper stored for adId.
        if (mOMap.containsKey(adId) && null != mOMap.get(adId)) {
            ((OnlyInterstitialWrapper) mOMap.get(adId)).showAd(param);
        } else {
            WdLog.loge("showInterstitialAd2--" + adId + " 不存在或被回收了");
        }
    }

    @Override
    public void showNativeBanner() {
        if (mNBMap.containsKey("0") && null != mNBMap.get("0")) {
            mNBMap.get("0").showAd();
        } else {
            WdLog.loge("showNativeBanner()--BannerWrapper 不存在或被回收了");
        }
    }

    @Override
    public void showNativeInterstitialAd(int param) {
        String key = String.valueOf(param);
        WdLog.loge("mNIMap.size:" + mNIMap.size());
        if (mNIMap.containsKey(key) && null != mNIMap.get(key)) {
            mNIMap.get(key).showAd();
        } else {
            WdLog.loge("showNativeInterstitialAd--" + param + " 不存在或被回收了");
        }
    }

    @Override
    public void showNativeInterstitialAd2(String adId, int param) {
        if (mNOIMap.containsKey(adId) && null != mNOIMap.get(adId)) {
            ((OnlyInterstitialWrapper) mNOIMap.get(adId)).showAd(param);
        } else {
            WdLog.loge("showNativeInterstitialAd2--" + adId + " 不存在或被回收了");
        }
    }

    @Override
    public void showReward(int param) {
        String key = String.valueOf(param);
        if (mRMap.containsKey(key) && null != mRMap.get(key)) {
            mRMap.get(key).showAd();
        } else {
            WdLog.loge("RewardWrapper--" + param + " 不存在或被回收了");
        }
    }

    @Override
    public void showSplash() {
        // The default only logs; platforms with a splash ad override this.
        WdLog.loge("showSplash method has not been override or doesn't support this platform");
    }

    /**
     * Factory hooks. Each returns null here, so the matching init method logs and stores nothing
     * unless a subclass overrides the hook. The specific listener type passed in by the init
     * method is received as WDListener.
     */
    public BannerWrapper getBannerWrapper(Activity activity, String adId, String openId, int gravity, int limit, WDListener adListener) {
        return null;
    }

    public InterstitialWrapper getInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener adListener) {
        return null;
    }

    /**
     * The Only* hooks take no listener; it is supplied later through the matching *_Over method.
     */
    public OnlyInterstitialWrapper getOnlyInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        return null;
    }

    public RewardWrapper getRewardWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener adListener) {
        return null;
    }

    public RewardWrapper getFullScreenVideoWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener adListener) {
        return null;
    }

    public BannerWrapper getNativeBannerWrapper(Activity activity, String adId, String openId, int gravity, int limit, WDListener adListener) {
        return null;
    }

    public InterstitialWrapper getNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit, WDListener adListener) {
        return null;
    }

    public OnlyInterstitialWrapper getOnlyNativeInterstitialWrapper(Activity activity, String adId, String openId, int param, int limit) {
        return null;
    }

    /**
     * 校验权限
     */
    protected void getPermissions(Activity activity) {
        try {
            WdLog.loge("WdWrapper--getPermissions");
            // Results arrive in mPermission. An exception from the request is logged, and then
            // start-up does not run.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, getPermissionsArrays(), mPermission);
        } catch (Exception e) {
            WdLog.loge("getPermissions", e);
        }
    }

    /**
     * Callback for the permission request. It relies on the mActivity and _Listener that initAdSDK
     * sets before calling getPermissions.
     */
    protected PermissionsResultAction mPermission = new PermissionsResultAction() {

        /**
         * 授权
         */
        @Override
        public void onGranted() {
            WdLog.loge("WdWrapper--onGranted");
            // Same order as the path in initAdSDK that needs no permissions: statistics first,
            // then the SDK.
            postData();
            initSDK();
        }

        /**
         * 拒绝
         */
        @Override
        public void onDenied(String permission) {
            try {
                WdLog.loge("WdWrapper--onDenied:" + permission);
                // Reports the denied permission with code -1 before leaving the screen.
                if (null != _Listener)
                    _Listener.onShowMsg(false, -1, permission);
                // Every step uses the kept activity. If that activity has been collected, get()
                // returns null and the resulting exception is caught and logged, leaving the
                // remaining steps undone.
                Toast.makeText(mActivity.get(), "应用缺少运行必须的权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + mActivity.get().getPackageName());
                intent.setData(uri);
                // Opens this app's system details page so the user can grant the permission, then
                // finishes the kept activity.
                mActivity.get().startActivity(intent);
                mActivity.get().finish();
            } catch (Exception e) {
                WdLog.loge("getPermissions", e);
            }
        }
    };

    /**
     * 功能:post 数据
     */
    public void postData() {
        // The first call wins; later calls from either start-up path do nothing.
        if (!mStartPost) {
            WdLog.loge("----postData");
            mStartPost = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on a new background thread so the caller is not blocked; it reads
                    // mContext, which must already have been set by init.
                    WdUtils.statistical(mContext.get());
                }
            }).start();
        }
    }
}
