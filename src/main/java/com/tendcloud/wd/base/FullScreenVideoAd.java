/*
 * Contract for a full-screen video ad that reports through the reward listener type; showing it
 * and checking whether it is hidden both take an int param.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WRewardListener;

public interface FullScreenVideoAd {

  void initFullScreenVideo(Activity activity, String adId, String openId, int param, int limit, WRewardListener listener);

  void showFullScreenVideo(int param);

  boolean isFullScreenVideoHide(int param);

  void onFullScreenVideoDestroy(Activity activity);
}
