// Stand-in (stubs/) for the mix ad SDK's splash ad, which can't be had here.
package com.tendcloud.wd.admix.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tendcloud.wd.mix.SplashAdCallback;

/**
 * Stand-in for the mix ad SDK's splash ad. There is no ad network here: loadSplash shows the
 * holder in the container, reports onNoAD and goes on to the next page, which closes the splash.
 */
public class MixSplashAd {

    private static final MixSplashAd INSTANCE = new MixSplashAd();

    public static MixSplashAd getInstance() {
        return INSTANCE;
    }

    public void loadSplash(Activity activity, FrameLayout container, ImageView holder,
                           boolean invokeByHand, SplashAdCallback callback) {
        Log.i("MixSplashAd", "loadSplash invokeByHand=" + invokeByHand);
        if (holder.getParent() != container) {
            if (holder.getParent() != null) {
                ((ViewGroup) holder.getParent()).removeView(holder);
            }
            container.addView(holder);
        }
        holder.setVisibility(View.VISIBLE);
        callback.onNoAD("no ad network");
        jump2NextPage(activity);
    }

    public void jump2NextPage(Activity activity) {
        activity.finish();
    }

    public void destroySplash() {
        Log.i("MixSplashAd", "destroySplash");
    }
}
