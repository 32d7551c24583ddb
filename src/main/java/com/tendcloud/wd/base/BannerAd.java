/*
 * Contract for a banner ad: set up with ids, gravity, limit and a listener, then shown, closed or
 * destroyed for an Activity.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WBannerListener;

public interface BannerAd {
    void initBanner(Activity activity, String adId, String openId, int gravity, int limit, WBannerListener listener);
    void showBanner();
    void onBannerDestroy(Activity activity);
    void closeBanner();

}
