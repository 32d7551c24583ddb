package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WBannerListener;

public interface NativeBannerAd {
    void initNativeBanner(Activity activity, String adId, String bannerId, int limit, int gravity, WBannerListener listener);

    void showNativeBanner();

    void onNativeBannerDestroy(Activity activity);

    void closeNativeBanner();
}
