/*
 * Base for interstitial ad managers, holding a WInterstitialAdListener on top of WdAdWrapper's
 * shared fields. initTime builds the ad bean on a separate thread and sets canShow only when that
 * is done, so the flag changes after initTime has returned. showAd and showMsg pass the current
 * mParam to the listener and do nothing when no listener of the right type was set.
 */
package com.tendcloud.wd.ad;

import com.tendcloud.wd.base.WdAdWrapper;
import com.tendcloud.wd.listener.WDListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public abstract class InterstitialWrapper extends WdAdWrapper{

    protected WInterstitialAdListener mListener;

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
        if (listener instanceof WInterstitialAdListener) {
            mListener = (WInterstitialAdListener) listener;
        } else {
            WdLog.loge("listener not instanceof WInterstitialAdListener");
        }
    }

    @Override
    public boolean showAd() {
        if(mListener!=null){
            // Nothing is displayed here; the base only reports a click with mParam and returns
            // true.
            mListener.onAdClick(true,mParam);
        }
        return true;
    }

    @Override
    public void showMsg(boolean isOpen, String msg) {
        if (mListener != null) {
            mListener.onShowMsg(isOpen,mParam,msg);
        }
    }
}
