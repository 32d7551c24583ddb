/*
 * Checks, under Robolectric with a WdServer started for each test, that the app's own start
 * initialises the SDK with the manifest's channel and debug flag. Re-initialising without the
 * channel meta-data must fall back to "白包" and turn debug logging off. WD.testBugly must throw the
 * crash-reporting test exception. Two back-to-back initAdSDK calls without permission checking
 * must post the device statistics once and report success to the listener.
 */
package com.tendcloud.wd;

import android.app.Activity;

import com.tendcloud.wd.util.WdLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The app's start (MyApplication → WdManager → TestWdWrapper) and the ad SDK's init. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Each test gets its own server on a free port, and wd_server_url in the meta-data points at
     * it before the test body runs.
     */
    @Rule
    public final WdTestSupport.ServerRule server = new WdTestSupport.ServerRule();


    @Test
    public void appStartInitialisesTheSdkWithTheManifestSettings() {
        assertTrue(WdTestSupport.app() instanceof MyApplication);
        assertTrue(WdManager.$().hasInit());
        assertTrue(WdLog.debug);
        assertEquals("official", WD.getChannel());

        // With BUGLY_APP_CHANNEL removed from the meta-data, a fresh WD.init with false must leave
        // the channel at "白包" and debug logging off.
        WdTestSupport.metaData().remove("BUGLY_APP_CHANNEL");
        WD.init(WdTestSupport.app(), false);
        assertEquals("白包", WD.getChannel());
        assertFalse(WdLog.debug);
    }

    @Test
    public void testBuglyEndsInBuglysTestCrash() {
        try {
            WD.testBugly();
            fail("Bugly's test crash was not thrown");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("This Crash create for Test"));
        }
    }

    @Test
    public void initAdSdkWithoutPermissionsPostsTheDeviceOnceAndSucceeds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WdTestSupport.Recorder listener = new WdTestSupport.Recorder();

        WD.initAdSDK(activity, false, listener);
        // The second call is the duplicate case; the count check below expects it not to cause a
        // second post.
        WD.initAdSDK(activity, false, listener);

        WdTestSupport.waitFor(() -> !server.server.statistics.isEmpty());
        // The extra 300 ms gives a second post time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, server.server.statistics.size());
        org.json.JSONObject device = new org.json.JSONObject(server.server.statistics.get(0));
        assertEquals(android.os.Build.MODEL, device.getString("Model"));
        assertEquals(android.os.Build.VERSION.SDK_INT, device.getInt("SDK"));
        // Without the permission flow, the posted device JSON must have no Imei field.
        assertFalse(device.has("Imei"));
        // Recorder formats onShowMsg as ok,flag,msg, so this is success with flag -1 and an empty
        // message.
        assertEquals("onShowMsg:true,-1,", listener.calls.get(0));
    }
}
