/*
 * Launches SplashAdActivity with and without the invokeByHand extra and tells whether the splash
 * was loaded by whether splashHolder sits in splashContainer. By hand, it loads without a
 * permission request. As a launcher on channel "233", the first launch stores today's date under
 * install_date and skips the splash, while an earlier stored day makes it show the splash.
 */
package com.tendcloud.wd;

import android.content.Intent;

import com.tendcloud.wd.mix.SplashAdActivity;
import com.tendcloud.wd.util.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mix splash screen, by hand and as a launcher, with the "233" channel's day rule. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Builds from an explicit intent so that the invokeByHand extra is already present when setup
     * runs the activity's creation.
     */
    private static SplashAdActivity launch(boolean invokeByHand) {
        Intent intent = new Intent(WdTestSupport.app(), SplashAdActivity.class).putExtra("invokeByHand", invokeByHand);
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    private static void onChannel233() {
        // The channel is switched in the live meta-data and WD.init is re-run, so that activities
        // launched afterwards see channel "233".
        WdTestSupport.metaData().putString("BUGLY_APP_CHANNEL", "233");
        WD.init(WdTestSupport.app(), true);
    }

    @Test
    public void byHandTheSplashIsLoadedWithoutAskingForPermissions() {
        SplashAdActivity splash = launch(true);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The holder being parented in the container is the sign that the splash was loaded, and
        // the activity must be finishing afterwards.
        assertSame(splash.splashContainer, splash.splashHolder.getParent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchOnChannel233StoresTheDayAndSkipsTheSplash() {
        onChannel233();
        SplashAdActivity splash = launch(false);
        WdTestSupport.answerPermissions(splash, 3);

        // Today's date in the pattern yyyy年MM月dd日, formatted in the CHINA locale, is what must
        // have been stored under install_date.
        String today = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
        assertEquals(today, SharedPrefsUtils.get(WdTestSupport.app(), "install_date", ""));
        assertNotSame(splash.splashContainer, splash.splashHolder.getParent());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchOnALaterDayOnChannel233ShowsTheSplash() {
        onChannel233();
        // A stored day long past marks this launch as not the first day, so the splash is
        // expected.
        SharedPrefsUtils.put(WdTestSupport.app(), "install_date", "2000年01月01日");
        SplashAdActivity splash = launch(false);
        WdTestSupport.answerPermissions(splash, 3);

        assertSame(splash.splashContainer, splash.splashHolder.getParent());
        assertTrue(splash.isFinishing());
    }
}
