/*
 * Contract for a rewarded ad: set up with ids, param, limit and a reward listener, shown or
 * checked by param, and destroyed for an Activity.
 */
package com.tendcloud.wd.base;

import android.app.Activity;

import com.tendcloud.wd.listener.WRewardListener;

public interface RewardAd {

    void initReward(Activity activity, String adId, String openId, int param, int limit, WRewardListener listener);

    void showReward(int param);

    boolean isRewardHide(int param);

    void onRewardDestroy(Activity activity);
}
