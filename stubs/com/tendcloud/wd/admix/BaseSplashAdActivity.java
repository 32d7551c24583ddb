// Stand-in (stubs/) for the mix ad SDK's splash activity base, which can't be had here.
package com.tendcloud.wd.admix;

import android.app.Activity;

/**
 * Stand-in for the mix ad SDK's splash activity base, which can't be had here: a plain Activity.
 */
public class BaseSplashAdActivity extends Activity {
}
