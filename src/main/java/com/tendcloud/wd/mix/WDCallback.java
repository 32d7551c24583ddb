/*
 * Turns WDListener's onShowMsg into init success and failure callbacks; flag is ignored.
 */
package com.tendcloud.wd.mix;

import com.tendcloud.wd.listener.WDListener;

/**
 * The ad SDK's init result, split into success and failure.
 */
public abstract class WDCallback implements WDListener {

    @Override
    public void onShowMsg(boolean isSuccess, int flag, String msg) {
        if (isSuccess) {
            onInitSucceed();
        } else {
            onInitFailed(msg);
        }
    }

    public abstract void onInitSucceed();

    public abstract void onInitFailed(String msg);

    /**
     * Not reached from onShowMsg; subclasses must implement it all the same.
     */
    public abstract void onNetWorkFailed(String msg);
}
