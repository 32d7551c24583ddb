/*
 * Drives each ad type, pay and the splash through WD's static calls on a fresh Robolectric
 * activity, recording listener callbacks as strings such as onAdClick:2 and comparing them with
 * the expected list. The hide checks go through a WD instance. The server rule wraps every test;
 * the hide test polls until the server's answers have changed the beans.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.Gravity;

import com.tendcloud.wd.ad.OnlyInterstitialWrapper;
import com.tendcloud.wd.ad.test.TestWdWrapper;
import com.tendcloud.wd.bean.AdBean;
import com.tendcloud.wd.bean.OnlyOne;
import com.tendcloud.wd.mix.SplashAdActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Every ad type, pay and the splash through WD, on the project's test platform (TestWdWrapper). */
@RunWith(RobolectricTestRunner.class)
public class AdPlacementTest {

    @Rule
    public final WdTestSupport.ServerRule server = new WdTestSupport.ServerRule();
    private Activity activity;
    private final WdTestSupport.Recorder listener = new WdTestSupport.Recorder();
    /**
     * Used only for the hide checks; every other call is static.
     */
    private final WD wd = new WD();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerShowsOnceInitialised() {
        // Before init there is no banner, so this show adds no call.
        WD.showBanner();
        WD.initBanner(activity, "b1", "open_show", Gravity.TOP, 3, listener);
        WD.showBanner();
        WD.closeBanner();
        // Only the second show clicked; closeBanner adds nothing.
        assertEquals(Collections.singletonList("onAdClick"), listener.calls);
    }

    @Test
    public void nativeBannerIgnoresASecondInitUntilDestroyed() {
        WdTestSupport.Recorder second = new WdTestSupport.Recorder();
        WD.initNativeBanner(activity, "nb1", "open_show", Gravity.BOTTOM, 3, listener);
        // Ignored while nb1 lives, so second hears nothing.
        WD.initNativeBanner(activity, "nb2", "open_show", Gravity.BOTTOM, 3, second);
        WD.showNativeBanner();
        assertEquals(1, listener.calls.size());
        assertTrue(second.calls.isEmpty());

        WD.onNativeBannerDestroy(activity);
        // After destroy no native banner exists, so this show adds no call to either recorder.
        WD.showNativeBanner();
        WD.initNativeBanner(activity, "nb2", "open_show", Gravity.BOTTOM, 3, second);
        WD.showNativeBanner();
        assertEquals(1, listener.calls.size());
        assertEquals(1, second.calls.size());
    }

    @Test
    public void interstitialReportsTheSlotItWasShownFor() {
        WD.initInterstitialAd(activity, "i1", "open_show", 2, 5, listener);
        // The slot set at init, 2, comes back in the click.
        WD.showInterstitialAd(2);
        // Slot 3 was never set up: no call, and it is not reported hidden either.
        WD.showInterstitialAd(3);
        assertEquals(Collections.singletonList("onAdClick:2"), listener.calls);
        assertFalse(wd.isInterstitialAdHide(3));
    }

    @Test
    public void nativeInterstitialReportsItsSlot() {
        WD.initNativeInterstitialAd(activity, "ni1", "open_show", 6, 5, listener);
        WD.showNativeInterstitialAd(6);
        assertEquals(Collections.singletonList("onAdClick:6"), listener.calls);
    }

    @Test
    public void interstitial2PlacementsUnderOnePosIdAnswerWithTheirOwnParam() {
        WD.initInterstitialAd2(activity, "pos", "open_show", 1, 3);
        WD.initInterstitialAd2(activity, "pos", "open_hidden", 2, 3);
        WD.initInterstitialAd2_Over("pos", listener);
        WD.showInterstitialAd2("pos", 2);
        WD.showInterstitialAd2("pos", 1);
        // Param 9 has no placement under pos, so it adds nothing; the expected order follows the
        // show order, 2 then 1.
        WD.showInterstitialAd2("pos", 9);
        assertEquals(Arrays.asList("onAdClick:2", "onAdClick:1"), listener.calls);

        // A placement added without a bean, which isHide allows for, still shows.
        OnlyInterstitialWrapper wrapper = new TestWdWrapper().getOnlyInterstitialWrapper(activity, "pos2", "open_show", 3, 7);
        // The wrapper comes straight from TestWdWrapper, so WD's init path and its bean are
        // bypassed.
        wrapper.addOnlyOne(new OnlyOne("open_show", 7, null));
        wrapper.setAdListener(listener);
        wrapper.showAd(7);
        assertEquals("onAdClick:7", listener.calls.get(2));
    }

    @Test
    public void adBeanKeepsItsShowRateThroughAParcel() {
        AdBean bean = new AdBean();
        bean.setShowRate(0.5f);
        Parcel parcel = Parcel.obtain();
        new OnlyOne("open_show", 1, bean).writeToParcel(parcel, 0);
        // Rewinds so the read starts at the first written byte.
        parcel.setDataPosition(0);
        assertEquals(0.5f, OnlyOne.CREATOR.createFromParcel(parcel).getAdBean().getShowRate(), 0f);
    }

    @Test
    public void nativeInterstitial2ReportsItsParam() {
        WD.initNativeInterstitialAd2(activity, "npos", "open_show", 4, 3);
        WD.initNativeInterstitialAd2_Over("npos", listener);
        WD.showNativeInterstitialAd2("npos", 4);
        assertEquals(Collections.singletonList("onAdClick:4"), listener.calls);
    }

    @Test
    public void rewardReportsItsSlot() {
        WD.initReward(activity, "r1", "open_show", 4, 3, listener);
        WD.showReward(4);
        assertEquals(Collections.singletonList("onAdClick:4"), listener.calls);
    }

    @Test
    public void fullScreenVideoReportsItsSlot() {
        WD.initFullScreenVideo(activity, "f1", "open_show", 5, 3, listener);
        WD.showFullScreenVideo(5);
        assertEquals(Collections.singletonList("onAdClick:5"), listener.calls);
    }

    @Test
    public void hiddenForLimitMinusTwoAndForAnOpenIdThatTheServerHides() throws Exception {
        // Limit -2 hides the reward at once, before any server answer.
        WD.initReward(activity, "r1", "open_show", 1, -2, listener);
        assertTrue(wd.isRewardHide(1));
        WD.initReward(activity, "r2", "open_hidden", 2, 3, listener);
        WD.initReward(activity, "r3", "open_show", 3, 3, listener);

        // r2's hide comes from the server answer for open_hidden, which arrives later, so the test
        // polls for it.
        WdTestSupport.waitFor(() -> wd.isRewardHide(2));
        // Gives the other server answers time to land; r1 must stay hidden and r3 shown after
        // them.
        Thread.sleep(300);
        assertTrue(wd.isRewardHide(1));
        assertFalse(wd.isRewardHide(3));
    }

    @Test
    public void payAnswersPayFailedWithTheGamesParam() {
        WD.initPay(listener);
        // Pay fails on this platform, and the 7 passed in comes back.
        WD.pay(activity, "gold", "100 gold", 600, 7);
        assertEquals(Collections.singletonList("payFailed:7"), listener.calls);
    }

    @Test
    public void showSplashOpensTheSplashByHand() {
        WD.initAdSDK(activity, false, new WdTestSupport.Recorder());
        WD.showSplash();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        // The extra marks the splash as opened by hand.
        assertTrue(intent.getBooleanExtra("invokeByHand", false));
    }
}
