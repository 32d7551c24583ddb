/*
 * Interstitial manager with empty bodies; showAd, showMsg and initTime are inherited, so listener
 * calls and bean setup still happen.
 */
package com.tendcloud.wd.ad.test;

import android.app.Activity;

import com.tendcloud.wd.ad.InterstitialWrapper;

public class InterstitialManager extends InterstitialWrapper {

    @Override
    public void initAD() {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void destroyAd(Activity activity) {

    }
}
