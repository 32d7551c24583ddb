/*
 * Base for one managed ad. init stores the Activity, the ids and the param, and builds a fresh
 * AdBean from the limit. The readiness and show flags are plain fields with public setters, and
 * subclasses supply initAD and initTime.
 */
package com.tendcloud.wd.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.tendcloud.wd.bean.AdBean;

import java.lang.ref.WeakReference;

/**
 * service业务逻辑，对广告进行管理
 */

public abstract class WdAdWrapper implements AdController {

    /**
     * Held weakly so this wrapper does not keep a finished Activity alive; get() may return null.
     */
    protected WeakReference<Activity> mActivity;
    protected String mAdId;
    protected String mOpenId;
    protected int mParam;
    protected boolean isAdReady;
    protected boolean canShow;
    protected int mFailedCount;
    protected AdBean mAdBean;

    public void init(Activity activity, @NonNull String adId, String openId, int limit, int param) {
        mActivity = new WeakReference<>(activity);
        mAdId = adId;
        mOpenId = openId;
        mParam = param;
        mAdBean = new AdBean();
        mAdBean.setLimit(limit);
        // a limit of -2 marks the ad as free and hidden
        mAdBean.setFree(limit == -2);
        mAdBean.setHide(limit == -2);
        // Runs last, so a subclass's initTime can already read mAdBean and every field set above.
        initTime();
    }

    public boolean isAdReady() {
        return isAdReady;
    }

    public boolean isCanShow() {
        return canShow;
    }

    @Override
    public boolean isHide() {
        // Before init there is no AdBean, so the ad reports as not hidden.
        return mAdBean == null ? false : mAdBean.isHide();
    }

    public void setAdReady(boolean adReady) {
        isAdReady = adReady;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public abstract void initAD();

    public abstract void initTime();

}
