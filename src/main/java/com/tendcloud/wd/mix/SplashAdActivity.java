/*
 * Shows a splash ad screen after an optional runtime-permission step. onCreate inflates the layout
 * and finds the container and placeholder views by resource name. A launch started by hand goes
 * straight to loadSplash(true). Otherwise PermissionsManager requests WdManager's permission list
 * and reports through permissionsCallback, which on grant initializes the ad SDK and then calls
 * loadSplash(false). loadSplash first asks shouldShowSplash, which for channel "233" holds the
 * splash back on the first recorded day and jumps to the next page instead. onDestroy tears down
 * both ad singletons.
 */
package com.tendcloud.wd.mix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.tendcloud.wd.WD;
import com.tendcloud.wd.WdManager;
import com.tendcloud.wd.admix.BaseSplashAdActivity;
import com.tendcloud.wd.admix.MixAdSDK;
import com.tendcloud.wd.admix.ad.MixSplashAd;
import com.tendcloud.wd.admix.utils.ResourceUtils;
import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.grant.PermissionsResultAction;
import com.tendcloud.wd.util.SharedPrefsUtils;
import com.tendcloud.wd.util.WdLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashAdActivity extends BaseSplashAdActivity {
    /**
     * Container the splash ad is drawn into; passed to MixSplashAd.loadSplash together with
     * splashHolder.
     */
    public FrameLayout splashContainer;
    public ImageView splashHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name at runtime, so the lookups depend on resources
        // named activity_splash, fl_container and iv_splash_holder existing in the package.
        setContentView(ResourceUtils.findIdByName(getApplicationContext(), "activity_splash", "layout"));
        WdLog.loge("SplashAdActivity--onCreate()");

        splashContainer = findViewById(ResourceUtils.findIdByName(getApplicationContext(), "fl_container", "id"));
        splashHolder = findViewById(ResourceUtils.findIdByName(getApplicationContext(), "iv_splash_holder", "id"));
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task is being
        // resumed, so this instance closes at once instead of showing a second splash or asking
        // for permissions again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // 判断是否手动调用
        boolean invokeByHand = getIntent().getBooleanExtra("invokeByHand", false);
        WdLog.loge("SplashAdActivity----mInvokeByHand:" + invokeByHand);
        // Launches started by hand skip both the permission request and the SDK initialization in
        // initAdSdk, and pass true to loadSplash.
        if (invokeByHand) {// 手动调用，不需要进行权限判断
            loadSplash(true);
        } else {
            // 未手动调用
            // 权限检查
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, WdManager.$().getPermissionsArrays(), permissionsCallback);
        }
    }

    public PermissionsResultAction permissionsCallback = new PermissionsResultAction() {
        @Override
        public void onGranted() {
            initAdSdk();
        }

        @Override
        public void onDenied(boolean isNeverAsk) {
            // A plain denial does nothing, so the activity stays open with no ad loaded; only a
            // "never ask again" denial sends the user to the settings page.
            if (isNeverAsk) {
                // 跳转权限设置
                promptPermissionSettings();
            }
        }
    };

    /**
     * 初始化adSdk
     */
    private void initAdSdk() {
        WdLog.loge("SplashAdActivity--initAdSDK()");
        // Success and failure of the init both continue to loadSplash(false), so a failed init
        // still tries the splash; a network failure leads to no further call from here.
        WD.initAdSDK(this, false, new WDCallback() {
            @Override
            public void onInitSucceed() {
                loadSplash(false);
            }

            @Override
            public void onInitFailed(String msg) {
                loadSplash(false);
            }

            @Override
            public void onNetWorkFailed(String msg) {
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionsManager, which is how permissionsCallback gets
        // its answer for the request made in onCreate.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WdLog.loge("SplashAdActivity--onDestroy()");
        MixAdSDK.getInstance().destroy();
        MixSplashAd.getInstance().destroySplash();

    }

    /**
     * 判断是否展示开屏
     */
    private boolean shouldShowSplash() {
        WdLog.loge("ifShowSplash---channel:" + WD.getChannel());
        // Every channel other than "233" shows the splash; only "233" goes through the
        // install-date check below.
        if (!TextUtils.equals("233", WD.getChannel())) {
            return true;
        }
        String installDate = (String) SharedPrefsUtils.get(getApplicationContext(), "install_date", "");
        Date date = new Date(System.currentTimeMillis());
        // Dates are compared as formatted day strings, so the outcome changes at local midnight.
        // For example, a stored day differs from the next day's string, so the splash is shown.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String simpleTime = simpleDateFormat.format(date);
        // First call on channel 233 stores today and shows no splash; later calls the same day
        // match the stored string and also return false, so the splash first appears on a later
        // calendar day.
        if (TextUtils.isEmpty(installDate)) {// 记录时间
            WdLog.loge("ifShowSplash---write date");
            SharedPrefsUtils.put(getApplicationContext(), "install_date", simpleTime);
            return false;
        } else {
            return !TextUtils.equals(simpleTime, installDate);
        }
    }

    /**
     * 启动开屏广告
     */
    public static void startSplash(Activity activity, boolean invokeByHand) {
        // Static entry point for other activities; passing true bypasses the permission flow in
        // onCreate.
        Intent intent = new Intent(activity, SplashAdActivity.class);
        // true-手动调用，不需要进行权限判断
        intent.putExtra("invokeByHand", invokeByHand);
        activity.startActivity(intent);
    }

    /**
     * 请求开屏广告
     */
    private void loadSplash(boolean invokeByHand) {
        WdLog.loge("SplashAdActivity--loadSplash(), invokeByHand:" + invokeByHand);
        if (!shouldShowSplash()) {
            WdLog.loge("SplashAdActivity--loadSplash() 233渠道特殊处理");
            // 针对233渠道特殊处理
            MixSplashAd.getInstance().jump2NextPage(this);
            return;
        }
        // Every ad event in this callback is left empty, so nothing in this activity reacts to
        // them.
        MixSplashAd.getInstance().loadSplash(this, splashContainer, splashHolder, invokeByHand, new SplashAdCallback() {
            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked(String msg) {

            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onADDismissed(boolean isTimeOut, String msg) {

            }

            @Override
            public void onShowMsg(boolean showSuccess, int param, String msg) {

            }

            @Override
            public void onNoAD(String msg) {

            }
        });
    }

    /**
     * 提示权限开启
     */
    private void promptPermissionSettings() {
        try {
            String message = "应用缺少运行必须的权限！请点击\"应用权限\"，打开所需要的权限。";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            // Opens this app's system details page, where the user can turn the permissions on;
            // the activity then finishes.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            WdLog.loge("getPermissions", e);
        }
    }
}
