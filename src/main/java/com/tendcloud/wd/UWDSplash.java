/*
 * Launcher screen that shows a black full-screen frame, asks for the permissions that
 * WdManager.$() lists, then opens UWD once they are granted, or opens the app's system settings
 * page if one is denied. The system permission callback is passed on to PermissionsManager, which
 * then calls permissionCallback. The Handler is used only for a delayed launch and is cleared in
 * onDestroy.
 */
package com.tendcloud.wd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tendcloud.wd.grant.PermissionsManager;
import com.tendcloud.wd.grant.PermissionsResultAction;
import com.tendcloud.wd.util.WdLog;

public class UWDSplash extends Activity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.BLACK);
        addContentView(frameLayout, new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));

        // When the activity was only brought to the front of an existing task, it closes at once
        // instead of asking for permissions and launching UWD again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, WdManager.$().getPermissionsArrays(), permissionCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending delayed launch, so launchMain does not run after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private PermissionsResultAction permissionCallback = new PermissionsResultAction() {

        @Override
        public void onGranted() {
            // For one device model string, the launch is posted with a 10000 ms delay, which is
            // ten seconds; every other model launches at once.
            if (!TextUtils.equals("OPPO A37m", Build.MODEL)){
                launchMain();
            }else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        launchMain();
                    }
                }, 10000);
            }
        }

        @Override
        public void onDenied(String permission) {
            // A single denied permission is enough to send the user to settings and close this
            // screen.
            openAppSettings();
        }
    };

    private void openAppSettings() {
        try {
            Toast.makeText(this, "应用缺少运行必须的权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            // finish is inside the try, so if startActivity throws, the splash stays open and the
            // error is only logged.
            finish();
        } catch (Exception e) {
            WdLog.loge("getPermissions", e);
        }
    }

    private void launchMain() {
        Intent intent = new Intent(this, UWD.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in UWD does not
        // return here.
        finish();
    }
}
