/*
 * checkUpdate asks the WD server, on a new thread, for this package's newest release for its
 * channel and version code, and turns the JSON answer into an AppUpdateInfo. Only state 1 leads to
 * a dialog, posted to the main thread; its update button passes the app name and address to
 * ApkDownload. registerReceiver must be called first so the finished APK opens the installer, and
 * unregisterReceiver releases it.
 */
package com.tendcloud.wd.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tendcloud.wd.WD;
import com.tendcloud.wd.adpld.download.ApkDownload;
import com.tendcloud.wd.bean.AppUpdateInfo;

import org.json.JSONObject;

/**
 * Asks the WD server for the newest release of this package and channel, and offers a newer one
 * for download.
 */
public class AppUpdate {

    private final Context mContext;
    private final ApkDownload mApkDownload;

    public AppUpdate(Context context) {
        this.mContext = context;
        this.mApkDownload = new ApkDownload(context);
    }

    public void registerReceiver() {
        mApkDownload.registerReceiver();
    }

    public void unregisterReceiver() {
        mApkDownload.unregisterReceiver();
    }

    /**
     * Asks off the main thread; a newer release is shown in a dialog on the main thread.
     */
    public void checkUpdate() {
        // The request is network I/O, which Android forbids on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AppUpdateInfo info = query();
                    WdLog.loge("checkUpdate--" + info);
                    // A missing state reads as -1, so an incomplete answer never shows the dialog.
                    if (info.getState() == 1) {
                        // UI may only be touched from the main looper's thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(info);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A non-200 status, bad JSON or missing server URL ends here, logged, with no
                    // dialog.
                    WdLog.loge("checkUpdate", e);
                }
            }
        }).start();
    }

    private AppUpdateInfo query() throws Exception {
        // Example: version code 12 gives update?packageName=...&channel=...&versionCode=12, with
        // package and channel URL-encoded.
        String path = "update?packageName=" + Uri.encode(mContext.getPackageName())
                + "&channel=" + Uri.encode(WD.getChannel())
                + "&versionCode=" + WdUtils.getVersionCode(mContext);
        // A null body makes request send a GET.
        JSONObject json = new JSONObject(WdUtils.request(mContext, path, null));
        AppUpdateInfo info = new AppUpdateInfo();
        info.setMid(json.optLong("mid"));
        info.setAppId(json.optLong("appId"));
        info.setAppName(json.optString("appName"));
        info.setChannel(json.optString("channel"));
        info.setPackageName(json.optString("packageName"));
        info.setVersionName(json.optString("versionName"));
        info.setVersionCode(json.optInt("versionCode"));
        info.setState(json.optInt("state", -1));
        info.setForce(json.optBoolean("force"));
        info.setDescription(json.optString("description"));
        info.setDate(json.optString("date"));
        info.setAddress(json.optString("address"));
        return info;
    }

    private void showDialog(final AppUpdateInfo info) {
        // show needs a window token, so mContext must be an activity, not the application.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(info.getVersionName())
                .setMessage(info.getDescription())
                .setCancelable(!info.isForce())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mApkDownload.downloadApk(info.getAppName(), info.getAddress());
                    }
                });
        // A forced update gets no cancel button and, through setCancelable, cannot be dismissed
        // with back.
        if (!info.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
