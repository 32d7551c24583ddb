/*
 * Gives the tests their shared Robolectric helpers. It provides the application and its meta-data
 * bundle, a JUnit rule that starts a WdServer for each test and points wd_server_url at it, and a
 * poll that idles the main looper while waiting. It also answers an activity's permission request
 * as a user would, and records every ad and pay callback as a string. Tests change the meta-data
 * through metaData, then call WD.init or build activities, so the code under test runs with the
 * changed settings.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.tendcloud.wd.listener.WBannerListener;
import com.tendcloud.wd.listener.WInterstitial2AdListener;
import com.tendcloud.wd.listener.WInterstitialAdListener;
import com.tendcloud.wd.listener.WPayListener;
import com.tendcloud.wd.listener.WRewardListener;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import wdserver.WdServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the WD server stand-in on a free port with the app's setting pointed at it,
 * meta-data changes, waiting for worker threads, and answering permission requests as a user.
 */
class WdTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Bundle metaData() {
        // The tests change this bundle in place with put and remove, and rely on those changes
        // being what the app reads.
        return shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData;
    }

    /** The WD server stand-in on a free port for each test, with wd_server_url pointed at it. */
    static class ServerRule extends ExternalResource {
        /**
         * Set in before and stopped in after; tests read its statistics list to see what the app
         * posted.
         */
        WdServer server;

        @Override
        protected void before() throws Throwable {
            // Port 0 lets the server pick a free port, which is read back through port() to build
            // the URL.
            server = WdServer.start(0, WdServer.DATA);
            // Written before the test body runs, so code that reads wd_server_url during the test
            // gets this server; the trailing slash is part of the value.
            metaData().putString("wd_server_url", "http://localhost:" + server.port() + "/");
        }

        @Override
        protected void after() {
            // ExternalResource calls after in a finally, so the server is stopped even when the
            // test fails.
            server.stop();
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from the call; once it has passed, assertTrue fails the test
        // with "timed out".
        long end = System.currentTimeMillis() + 10000;
        // The looper is idled once before the first check, so waitFor(() -> true) amounts to a
        // single idle with no sleep.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets background threads make progress, and idling again runs whatever they
            // posted to the main thread before the next check.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Answers the activity's last permission request: the first `granted` ones granted, the rest denied. */
    static void answerPermissions(Activity activity, int granted) {
        // If the activity made no request, request is null and the next line throws
        // NullPointerException.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] permissions = request.requestedPermissions;
        int[] results = new int[permissions.length];
        // Every result starts as denied and only the first granted are flipped, so granted 0
        // denies all and a value beyond the length grants all.
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        for (int i = 0; i < granted && i < permissions.length; i++) {
            // Granting on the application shadow as well makes later permission checks agree with
            // the result passed to the callback.
            shadowOf(app()).grantPermissions(permissions[i]);
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        // The callback is invoked directly with the request's own code and permissions, as the
        // system would after the user answers.
        activity.onRequestPermissionsResult(request.requestCode, permissions, results);
    }

    /** Records every callback of every ad and pay listener as "name:args". */
    static class Recorder implements WBannerListener, WInterstitialAdListener, WRewardListener,
            WInterstitial2AdListener, WPayListener {
        /**
         * Calls are kept in arrival order, which is why tests read the first callback as
         * calls.get(0).
         */
        final List<String> calls = new ArrayList<>();

        /**
         * msg is appended as given, so an empty message leaves the string ending in a comma, as in
         * "onShowMsg:true,-1,".
         */
        public void onShowMsg(boolean ok, int flag, String msg) { calls.add("onShowMsg:" + ok + "," + flag + "," + msg); }
        /**
         * The boolean is not recorded here; the pay callbacks below likewise record only payWay
         * and drop msg.
         */
        public void onAdClick(boolean click) { calls.add("onAdClick"); }
        public void onAdClick(boolean click, int state) { calls.add("onAdClick:" + state); }
        public void onAdClose() { calls.add("onAdClose"); }
        public void onAdClose(int state) { calls.add("onAdClose:" + state); }
        public void onAdFailed(String msg) { calls.add("onAdFailed:" + msg); }
        public void onAdFailed(int state, String msg) { calls.add("onAdFailed:" + state + "," + msg); }
        public void onAdReady() { calls.add("onAdReady"); }
        public void onAdReady(int state) { calls.add("onAdReady:" + state); }
        public void onAdShow() { calls.add("onAdShow"); }
        public void onAdShow(int state) { calls.add("onAdShow:" + state); }
        public void payCancel(int payWay, String msg) { calls.add("payCancel:" + payWay); }
        public void payFailed(int payWay, String msg) { calls.add("payFailed:" + payWay); }
        public void paySuccess(int payWay, String msg) { calls.add("paySuccess:" + payWay); }
    }
}
