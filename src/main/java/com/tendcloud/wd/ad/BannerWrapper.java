/*
 * Base for banner ad managers: it adds a screen gravity and a WBannerListener to the shared
 * WdAdWrapper fields and leaves closeBanner to subclasses. initTime fills the ad bean on a new
 * thread and sets canShow only after that, so the flag can still hold its earlier value right
 * after initTime returns. setAdListener takes only a WBannerListener; any other type is logged and
 * dropped, and the earlier listener stays.
 */
package com.tendcloud.wd.ad;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;

import com.tendcloud.wd.base.WdAdWrapper;
import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public abstract class BannerWrapper extends WdAdWrapper{
    /**
     * Stays in effect when the inherited five-argument init is used instead of the six-argument
     * one below.
     */
    protected int mGravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;
    protected WBannerListener mListener;

    /**
     * Hands the shared fields to the parent init, then replaces the default gravity with the
     * caller's Gravity flags; TestWdWrapper calls it with param 0.
     */
    public void init(Activity activity, @NonNull String adId, String openId,int limit, int param, int gravity) {
        super.init(activity, adId, openId, limit, param);
        this.mGravity = gravity;
    }

    @Override
    public void initTime() {
        // Build the ad bean off the main thread, then allow showing
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ip = WdUtils.getIp();
                int versionCode = WdUtils.getVersionCode(mActivity.get());
                WdUtils.newAdBean(mAdBean, mOpenId, versionCode, ip);
                canShow = true;
            }
        }).start();
    }

    @Override
    public void setAdListener(WDListener listener) {
        if (listener instanceof WBannerListener) {
            mListener = (WBannerListener) listener;
        } else {
            WdLog.loge("listener not instanceof WBannerListener");
        }
    }

    @Override
    public boolean showAd() {
        if(mListener!=null){
            // Banners report a click with the flag alone and no mParam, unlike the other wrappers.
            mListener.onAdClick(true);
        }
        return true;
    }

    @Override
    public void showMsg(boolean isOpen, String msg) {
        if (mListener != null) {
            mListener.onShowMsg(isOpen, mParam, msg);
        }
    }

    public abstract void closeBanner();
}
