/*
 * Banner manager whose methods do nothing; its empty showMsg overrides the base, so messages never
 * reach the listener, while showAd still reports clicks.
 */
package com.tendcloud.wd.ad.test;

import android.app.Activity;

import com.tendcloud.wd.ad.BannerWrapper;

public class BannerManager extends BannerWrapper {

    @Override
    public void showMsg(boolean isOpen, String msg) {

    }

    @Override
    public void initAD() {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void destroyAd(Activity activity) {

    }

    @Override
    public void closeBanner() {

    }
}
