// Stand-in (stubs/) for the mix ad SDK, which can't be had here.
package com.tendcloud.wd.admix;

import android.util.Log;

/**
 * Stand-in for the mix ad SDK's entry point. There is no ad network here, so it holds nothing.
 */
public class MixAdSDK {

    private static final MixAdSDK INSTANCE = new MixAdSDK();

    public static MixAdSDK getInstance() {
        return INSTANCE;
    }

    public void destroy() {
        Log.i("MixAdSDK", "destroy");
    }
}
