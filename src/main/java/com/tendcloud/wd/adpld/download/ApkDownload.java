/*
 * Enqueues APK downloads with the system DownloadManager, remembers each returned id, and on the
 * system's download-complete broadcast opens the package installer for ids it remembered.
 * registerReceiver must run before a download finishes, or its broadcast is missed and nothing
 * installs; unregisterReceiver undoes it on the same context.
 */
package com.tendcloud.wd.adpld.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.tendcloud.wd.adpld.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Downloads APKs with the system DownloadManager and starts the package installer on each that it
 * enqueued once it is complete.
 */
public class ApkDownload {
    public static final String TAG = "ApkDownload";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context mContext;
    /**
     * Ids this instance enqueued; the completion broadcast covers every download on the device, so
     * others are filtered out here.
     */
    private final Set<Long> mDownloadIds = new HashSet<>();
    /**
     * Null while unregistered; also the guard against registering twice.
     */
    private BroadcastReceiver mReceiver;

    public ApkDownload(Context context) {
        this.mContext = context;
    }

    /**
     * Any failure, such as a malformed URL, is logged and no id is kept.
     */
    public void downloadApk(String appName, String url) {
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(appName);
            request.setMimeType(APK_TYPE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
            mDownloadIds.add(getManager().enqueue(request));
        } catch (Exception e) {
            LogUtils.e(TAG, "downloadApk--" + e);
        }
    }

    public void registerReceiver() {
        if (mReceiver != null) {
            return;
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // remove succeeds once per id, so a repeated broadcast for one download never
                // opens the installer twice.
                if (mDownloadIds.remove(id)) {
                    install(id);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the export flag is passed; exported lets the system's broadcast reach the
        // receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void unregisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void install(long id) {
        // Null when the download failed or its file is gone.
        Uri uri = getManager().getUriForDownloadedFile(id);
        if (uri == null) {
            LogUtils.e(TAG, "install--download " + id + " has no file");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }

    private DownloadManager getManager() {
        return (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
