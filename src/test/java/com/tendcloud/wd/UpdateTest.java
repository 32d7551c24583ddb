/*
 * Exercises the update and download paths against a WdServer started for each test. It covers
 * UWD's startup update check with its non-cancelable dialog, the DownloadManager request made from
 * the dialog's positive button, and the install intent raised when that download's completion
 * broadcast arrives. It also checks that channel "233" gets no dialog, that WD.jump2Market opens
 * this package's market page in a new task, and that the landing page's pldLandingPage script can
 * enqueue a download only while the web view is on the page's origin. Download state is read back
 * through a DownloadManager query cursor.
 */
package com.tendcloud.wd;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.tendcloud.wd.adpld.web.AdWebView;
import com.tendcloud.wd.util.AppUpdate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The update check, the market jump and the landing page's APK download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final WdTestSupport.ServerRule server = new WdTestSupport.ServerRule();
    /**
     * Fetched from the application before each test; both onlyDownload and the status change go
     * through it.
     */
    private DownloadManager downloads;

    @Before
    public void setUp() {
        downloads = (DownloadManager) WdTestSupport.app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The only download enqueued: {id, uri, title}. */
    private String[] onlyDownload() {
        // An empty query matches every download, so a count of one also proves that no second
        // request was enqueued.
        Cursor cursor = downloads.query(new DownloadManager.Query());
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // The id is turned into a string so the three fields fit one array; callers parse it back
        // with Long.parseLong.
        return new String[]{String.valueOf(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))),
                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)),
                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE))};
    }

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        // The two storage permissions are granted before UWD is set up, so the download below is
        // made with them held.
        shadowOf(WdTestSupport.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(UWD.class).setup();

        // The dialog appears only after the check completes, so the test polls with waitFor, which
        // idles the main looper between tries, for up to ten seconds.
        WdTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("2.1.7", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // With the negative button hidden and isCancelable false, the offer cannot be dismissed
        // here.
        assertEquals(android.view.View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true makes waitFor a single idle of the main looper, which
        // runs any work posted by the click.
        WdTestSupport.waitFor(() -> true);
        String[] download = onlyDownload();
        assertEquals("http://localhost:8765/apk/wd-2.1.7.apk", download[1]);
        assertEquals("WD", download[2]);

        long id = Long.parseLong(download[0]);
        // The request is marked successful in the DownloadManager shadow before the completion
        // broadcast, so a status read on receipt sees success.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Earlier started activities are cleared so that the next one read is the install intent.
        shadowOf(WdTestSupport.app()).clearNextStartedActivities();
        WdTestSupport.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        WdTestSupport.waitFor(() -> true);

        Intent install = shadowOf(WdTestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent is matched only by action and APK MIME type; its data URI is not
        // checked.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void releaseThatIsNotNewerShowsNoDialog() throws Exception {
        // The test expects switching to channel "233" to make the offered release not newer, so no
        // dialog should follow.
        WdTestSupport.metaData().putString("BUGLY_APP_CHANNEL", "233");
        WD.init(WdTestSupport.app(), true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new AppUpdate(activity).checkUpdate();
        // There is no dialog to wait for, so a fixed one-second sleep gives the check time before
        // the final idle and the null assertion.
        Thread.sleep(1000);
        WdTestSupport.waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void jump2MarketOpensThisPackagesMarketPage() {
        WD.jump2Market();
        Intent intent = shadowOf(WdTestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.tendcloud.wd", intent.getDataString());
        // The new-task flag is checked because starting an activity from a non-activity Context
        // requires it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void landingPageScriptEnqueuesTheDownloadOnlyFromItsOrigin() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWebView webView = new AdWebView(activity);
        // The loaded URL is checked because the download rule below depends on the page's current
        // origin.
        webView.initData("http://localhost:8765/landing.html", null);
        assertEquals("http://localhost:8765/landing.html", shadowOf(webView).getLastLoadedUrl());

        Object script = shadowOf(webView).getJavascriptInterface("pldLandingPage");
        // The script object's class is not visible here, so startDownload is found and called
        // through reflection; setAccessible allows the call even when that class is not public.
        java.lang.reflect.Method startDownload = script.getClass().getMethod("startDownload", String.class, String.class);
        startDownload.setAccessible(true);
        // The arguments are title, then URL, as the title and URI columns read back below show.
        startDownload.invoke(script, "Game", "http://localhost:8765/apk/game.apk");
        WdTestSupport.waitFor(() -> true);

        String[] download = onlyDownload();
        assertEquals("http://localhost:8765/apk/game.apk", download[1]);
        assertEquals("Game", download[2]);

        // Once the page has gone to another origin, its script's download is refused.
        webView.loadUrl("http://elsewhere.test/ad.html");
        startDownload.invoke(script, "Other", "http://elsewhere.test/other.apk");
        WdTestSupport.waitFor(() -> true);
        // The single download's id is unchanged, so the call from elsewhere.test enqueued nothing.
        assertEquals(download[0], onlyDownload()[0]);
    }
}
