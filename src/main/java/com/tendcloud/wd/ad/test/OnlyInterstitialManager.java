/*
 * Shared interstitial manager with empty bodies; its empty initTime skips the background bean
 * setup, so canShow is never set by this class.
 */
package com.tendcloud.wd.ad.test;

import android.app.Activity;

import com.tendcloud.wd.ad.OnlyInterstitialWrapper;

public class OnlyInterstitialManager extends OnlyInterstitialWrapper {

    @Override
    public void initTime() {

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
}
