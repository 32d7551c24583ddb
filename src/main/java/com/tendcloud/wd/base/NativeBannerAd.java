/*
 * Contract for a native banner, with the same set-up, show, close and destroy calls as BannerAd.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WBannerListener;

public interface NativeBannerAd {
    void initNativeBanner(Activity activity, String adId, String openId, int gravity, int limit, WBannerListener listener);

    void showNativeBanner();

    void onNativeBannerDestroy(Activity activity);

    void closeNativeBanner();
}
