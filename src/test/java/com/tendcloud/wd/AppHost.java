package com.tendcloud.wd;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import com.tendcloud.wd.util.WdUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;

import wdserver.WdServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test): the app under Robolectric, its Android host here. The WD server
 * stand-in runs at the manifest's wd_server_url; Robolectric creates MyApplication from the
 * manifest; the launcher UWDSplash opens and its permissions are granted as a user grants them;
 * it goes on into UWD, where the game inits the ad SDK. What happened is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        URI url = URI.create(WdUtils.getMETA_Data(WdTestSupport.app(), "wd_server_url"));
        WdServer server = WdServer.start(url.getPort(), WdServer.DATA);
        try {
            UWDSplash splash = Robolectric.buildActivity(UWDSplash.class).setup().get();
            System.out.println("[host] launcher opened: " + splash.getClass().getName() + ", asks for "
                    + String.join(", ", shadowOf(splash).getLastRequestedPermission().requestedPermissions));
            // A user who grants storage grants its whole group, reading included.
            shadowOf(WdTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            WdTestSupport.answerPermissions(splash, Integer.MAX_VALUE);

            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("[host] started: " + next.getComponent().getClassName() + ", launcher finishing: " + splash.isFinishing());
            UWD uwd = Robolectric.buildActivity(UWD.class, next).setup().get();
            uwd.initAdSDK(uwd);

            WdTestSupport.waitFor(() -> !server.statistics.isEmpty() && ShadowAlertDialog.getLatestAlertDialog() != null);
            System.out.println("[host] server received device info: " + server.statistics.get(0));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("[host] update dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
            for (String[] message : UnityPlayer.messages) {
                System.out.println("[host] to Unity: " + String.join(" | ", message));
            }
        } finally {
            server.stop();
        }
    }
}
