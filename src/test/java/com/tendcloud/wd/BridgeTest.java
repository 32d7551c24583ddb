/*
 * Drives the Unity activity UWD and the Egret activity EWD through Robolectric and reads what
 * reached the game: UnityPlayer's static messages list, and EgretNativeAndroid's interfaces map
 * and sent list. Unity results are compared as joined "object|method|arg" strings. Egret calls are
 * made by invoking the interface EWD registered under a name, as the game script would, and the
 * replies are read back from sent. The Egret tests also check the runtime config and URL EWD sets,
 * the toast, the hand-invoked splash launch, and quitting by script or by the back key.
 */
package com.tendcloud.wd;

import android.content.Intent;

import com.tendcloud.wd.mix.SplashAdActivity;
import com.unity3d.player.UnityPlayer;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game bridges: UWD (Unity) and EWD (Egret), through the engines' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Rule
    public final WdTestSupport.ServerRule server = new WdTestSupport.ServerRule();

    @Before
    public void setUp() {
        // UnityPlayer.messages is a static list that outlives each test, so it is emptied first;
        // otherwise an earlier test's messages could satisfy the contains checks.
        UnityPlayer.messages.clear();
    }

    /**
     * Joins each recorded array with "|", e.g. {"SDKManager","onAdClick","2"} becomes
     * "SDKManager|onAdClick|2", so results can be compared as plain strings.
     */
    private static List<String> joined(List<String[]> messages) {
        List<String> out = new ArrayList<>();
        for (String[] m : messages) {
            out.add(String.join("|", m));
        }
        return out;
    }

    @Test
    public void uwdSendsAdPayAndInitResultsToUnity() {
        UWD uwd = Robolectric.buildActivity(UWD.class).setup().get();
        uwd.initAdSDK(uwd);
        assertTrue(uwd.isInitSuccess());
        uwd.UInitReward(uwd, "r1", "open_show", 2, 3);
        uwd.UShowReward(2);
        uwd.UInitPay();
        // Only the init result, the reward click and the failed pay are checked with contains, so
        // other messages may also be in the list.
        uwd.UPay(uwd, "gold", "100 gold", 600, 9);

        List<String> messages = joined(UnityPlayer.messages);
        assertTrue(messages.toString(), messages.contains("SDKManager|onShowMsg|-1_true"));
        assertTrue(messages.toString(), messages.contains("SDKManager|onAdClick|2"));
        assertTrue(messages.toString(), messages.contains("SDKManager|payFailed|param:9"));
    }

    /**
     * Looks up the interface EWD registered under name and calls it with value. A name that was
     * never registered makes get return null, and the call then throws NullPointerException.
     */
    private static void call(EgretNativeAndroid egret, String name, String value) {
        egret.interfaces.get(name).callback(value);
    }

    @Test
    public void ewdTakesItsConfigAndAnswersTheScript() {
        EWD ewd = Robolectric.buildActivity(EWD.class).setup().get();
        EgretNativeAndroid egret = ewd.mNativeandroid;
        assertEquals(30, egret.config.fpsLogTime);
        assertEquals(30000, egret.config.loadingTimeout);
        assertFalse(egret.config.showFPS);
        // EWD must hand the runtime this game URL in initialize.
        assertEquals("http://localhost:8765/game/index.html", egret.url);

        call(egret, "EChannel", "");
        call(egret, "EShowToast", "你好");
        call(egret, "EInitReward", "r1-open_show");
        call(egret, "EShowReward", "1");
        // Two reward inits and two shows are made, and the sent list below must hold exactly one
        // onAdClick|1 for them.
        call(egret, "EInitReward", "r1-open_show-1");
        call(egret, "EShowReward", "1");
        call(egret, "EInitPay", "");
        // The fields are dash-separated; the last one, 4, must come back as payFailed's "param:4".
        call(egret, "EPay", "gold-100gold-600-4");

        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        List<String> sent = joined(egret.sent);
        // The whole sent list is compared, so both its order and the absence of any other reply
        // are part of the check.
        assertEquals("[channel|official, onAdClick|1, payFailed|param:4]", sent.toString());

        // EQuitGame must finish the activity.
        call(egret, "EQuitGame", "");
        assertTrue(ewd.isFinishing());
    }

    @Test
    public void ewdScriptOpensTheSplashByHand() {
        EWD ewd = Robolectric.buildActivity(EWD.class).setup().get();
        call(ewd.mNativeandroid, "EShowSplashAd", "");
        // The started intent is read from the application's shadow and must name SplashAdActivity
        // with invokeByHand set to true.
        Intent intent = shadowOf(WdTestSupport.app()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("invokeByHand", false));
    }

    @Test
    public void ewdBackKeyQuitsTheGame() {
        EWD ewd = Robolectric.buildActivity(EWD.class).setup().get();
        // The back key must finish EWD.
        ewd.onBackPressed();
        assertTrue(ewd.isFinishing());
    }
}
