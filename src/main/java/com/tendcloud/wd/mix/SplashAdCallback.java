package com.tendcloud.wd.mix;

import com.tendcloud.wd.listener.WDListener;

/**
 * What a splash ad reports while it loads and shows.
 */
public interface SplashAdCallback extends WDListener {

    void onADPresent();

    void onADClicked(String msg);

    void onADTick(long millisUntilFinished);

    void onADDismissed(boolean isTimeOut, String msg);

    void onNoAD(String msg);
}
