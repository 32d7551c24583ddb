package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WRewardListener;

public interface RewardAd {

    void initReward(Activity activity, String adId, String rewardId, int limit, int times, WRewardListener listener);

    void showReward(int times);

    boolean isRewardHide(int times);

    void onRewardDestroy(Activity activity);
}
