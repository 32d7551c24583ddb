/*
 * Checks the runtime-permission paths of the launcher activities and of WD.initAdSDK with
 * permission checking on, answering each request through WdTestSupport.answerPermissions. Granting
 * the first three requested permissions lets UWDSplash start UWD, and lets initAdSDK report
 * success and post the device with its IMEI. A denial shows a toast or reports the denied
 * permission, then opens this app's details settings and finishes the activity. The tests also
 * check that permissions already granted skip the request, and that a request is made on a live
 * activity after the first activity used has finished.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.tendcloud.wd.mix.SplashAdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The permission flows of the launchers and of initAdSDK(activity, true, listener). */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Rule
    public final WdTestSupport.ServerRule server = new WdTestSupport.ServerRule();


    /**
     * Shared check for the denial path: the next started activity must be the app-details settings
     * screen for package com.tendcloud.wd, and the asking activity must be finishing.
     */
    private static void assertSettingsOpened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.tendcloud.wd", intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uwdSplashStartsUwdWhenAllAreGranted() {
        UWDSplash splash = Robolectric.buildActivity(UWDSplash.class).setup().get();
        // UWDSplash must ask for exactly PermissionHelper.main, in that order, as soon as it is
        // set up.
        assertArrayEquals(com.tendcloud.wd.grant.PermissionHelper.main,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Granting three grants the first three requested permissions, which the test expects to
        // be enough to start UWD.
        WdTestSupport.answerPermissions(splash, 3);

        assertEquals(UWD.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void uwdSplashOpensTheSettingsWhenOneIsDenied() {
        UWDSplash splash = Robolectric.buildActivity(UWDSplash.class).setup().get();

        // With two granted, every requested permission from the third onward is denied, which must
        // produce a toast and the settings jump.
        WdTestSupport.answerPermissions(splash, 2);

        assertNotNull(ShadowToast.getLatestToast());
        assertSettingsOpened(splash);
    }

    @Test
    public void splashAdActivityOpensTheSettingsWhenDeniedForGood() {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();

        // Zero granted denies every requested permission; SplashAdActivity must then open the
        // settings.
        WdTestSupport.answerPermissions(splash, 0);

        assertSettingsOpened(splash);
    }

    @Test
    public void initAdSdkWithPermissionsPostsAndSucceedsOnceGranted() throws Exception {
        Activity activity = Robolectric.buildActivity(UWD.class).setup().get();
        WdTestSupport.Recorder listener = new WdTestSupport.Recorder();

        shadowOf((android.telephony.TelephonyManager) activity.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        WD.initAdSDK(activity, true, listener);
        // With checking on and nothing granted yet, initAdSDK must not call the listener before
        // the request is answered.
        assertTrue(listener.calls.isEmpty());
        WdTestSupport.answerPermissions(activity, 3);

        assertEquals("onShowMsg:true,-1,", listener.calls.get(0));
        WdTestSupport.waitFor(() -> !server.server.statistics.isEmpty());
        // In this granted flow the posted device JSON must carry the IMEI; the no-permission case
        // in AppStartTest expects no Imei key at all.
        assertTrue(server.server.statistics.get(0).contains("\"Imei\":\"860000000000001\""));
    }

    @Test
    public void initAdSdkWithPermissionsAlreadyGrantedSucceedsWithoutAsking() {
        // Granting PermissionHelper.main on the application up front leaves initAdSDK nothing to
        // ask for.
        shadowOf(WdTestSupport.app()).grantPermissions(com.tendcloud.wd.grant.PermissionHelper.main);
        Activity activity = Robolectric.buildActivity(UWD.class).setup().get();
        WdTestSupport.Recorder listener = new WdTestSupport.Recorder();

        WD.initAdSDK(activity, true, listener);

        // No request may be made, and success must already have been reported when initAdSDK
        // returns, since nothing is awaited between the call and the check.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("onShowMsg:true,-1,", listener.calls.get(0));
    }

    @Test
    public void initAdSdkAsksTheNextActivityOnceTheFirstHasFinished() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // The first call is made on an activity that is then finished; the later call with
        // checking on must make its request on next, the activity still running.
        WD.initAdSDK(first, false, new WdTestSupport.Recorder());
        first.finish();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();

        WD.initAdSDK(next, true, new WdTestSupport.Recorder());

        assertNotNull(shadowOf(next).getLastRequestedPermission());
    }

    @Test
    public void initAdSdkWithPermissionsReportsTheDenialAndFinishes() {
        Activity activity = Robolectric.buildActivity(UWD.class).setup().get();
        WdTestSupport.Recorder listener = new WdTestSupport.Recorder();

        WD.initAdSDK(activity, true, listener);
        // With one granted, the second requested permission is denied. The listener must get
        // failure with that permission's name as the message, and no device post may be made.
        WdTestSupport.answerPermissions(activity, 1);

        assertEquals("onShowMsg:false,-1,android.permission.ACCESS_FINE_LOCATION", listener.calls.get(0));
        assertSettingsOpened(activity);
        assertTrue(server.server.statistics.isEmpty());
    }
}
