/*
 * Reward manager with empty bodies; the empty showMsg keeps messages from the listener, while the
 * inherited showAd still reports clicks.
 */
package com.tendcloud.wd.ad.test;

import android.app.Activity;

import com.tendcloud.wd.ad.RewardWrapper;

public class RewardManager extends RewardWrapper {

    @Override
    public void initAD() {

    }

    @Override
    public void showMsg(boolean isOpen, String msg) {

    }

    @Override
    public void loadAd() {

    }

    @Override
    public void destroyAd(Activity activity) {

    }
}
