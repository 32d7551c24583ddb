package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WRewardListener;

public interface FullScreenVideoAd {

  void initFullScreenVideo(Activity activity, String adId, String flvId, int type, int times, WRewardListener listener);

  void showFullScreenVideo(int times);

  boolean isFullScreenVideoHide(int times);

  void onFullScreenVideoDestroy(Activity activity);
}
