package com.tendcloud.wd.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.tendcloud.wd.ad.test.TestWdWrapper;
import com.tendcloud.wd.base.AdSdk;
import com.tendcloud.wd.base.WdAdWrapper;
import com.tendcloud.wd.bean.AdBean;
import com.tendcloud.wd.bean.DeviceInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * SDK helpers: process and manifest look-ups, the platform wrapper, and the calls to the WD server
 * whose base URL is the meta-data wd_server_url.
 */
public class WdUtils {

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * The application's meta-data value as text; a value written as digits comes back from the
     * Bundle as a number, and is given as its text.
     */
    public static String getMETA_Data(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            WdLog.loge("getMETA_Data--" + key, e);
            return null;
        }
    }

    /**
     * The application, kept by getBase, whose settings the server calls read when no context is
     * given.
     */
    private static Context sApp;

    /**
     * The platform wrapper that WdManager hands every call to.
     */
    public static AdSdk getBase(Application app) {
        sApp = app;
        return new TestWdWrapper();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            WdLog.loge("getVersionCode", e);
            return 0;
        }
    }

    /**
     * This device's IPv4 address, the first one that is not a loopback address.
     */
    public static String getIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            WdLog.loge("getIp", e);
        }
        return null;
    }

    /**
     * Destroys every ad in the map, then empties it so that a later init builds anew.
     */
    public static void onClean(Activity activity, Map<String, WdAdWrapper> map) {
        for (WdAdWrapper wrapper : map.values()) {
            if (wrapper != null) {
                wrapper.destroyAd(activity);
            }
        }
        map.clear();
    }

    /**
     * Fills the bean with the server's ad config for openId; the limit and the -2 mark set by init
     * stay. A failure is logged and the bean is left as it was.
     */
    public static void newAdBean(AdBean bean, String openId, int versionCode, String ip) {
        try {
            String query = "openId=" + Uri.encode(openId) + "&versionCode=" + versionCode
                    + "&ip=" + Uri.encode(String.valueOf(ip));
            JSONObject json = new JSONObject(request(null, "ad?" + query, null));
            bean.setRate((float) json.optDouble("rate", bean.getRate()));
            bean.setOpenTime(json.optLong("openTime", bean.getOpenTime()));
            bean.setCanOpen(json.optBoolean("canOpen", bean.isCanOpen()));
            bean.setFree(bean.isFree() || json.optBoolean("free"));
            bean.setHide(bean.isHide() || json.optBoolean("hide"));
            bean.setShowRate((float) json.optDouble("showRate", bean.getShowRate()));
            WdLog.loge("newAdBean--" + openId + ":" + bean);
        } catch (Exception e) {
            WdLog.loge("newAdBean--" + openId, e);
        }
    }

    /**
     * Posts this device's details (DeviceInfo's JSON) to the server. Runs on a worker thread.
     */
    public static void statistical(Context context) {
        try {
            DeviceInfo info = new DeviceInfo();
            info.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            info.setBoard(Build.BOARD);
            info.setBrand(Build.BRAND);
            info.setBootloader(Build.BOOTLOADER);
            info.setHost(Build.HOST);
            info.setDevice(Build.DEVICE);
            info.setDeviceId(Build.ID);
            info.setDisplay(Build.DISPLAY);
            info.setFingerPrint(Build.FINGERPRINT);
            info.setHardware(Build.HARDWARE);
            info.setManufacturer(Build.MANUFACTURER);
            info.setModel(Build.MODEL);
            info.setProduct(Build.PRODUCT);
            info.setSerial(Build.SERIAL);
            info.setUser(Build.USER);
            info.setCpu(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null);
            info.setSdk(Build.VERSION.SDK_INT);
            info.setRelease(Build.VERSION.RELEASE);
            info.setSdkVersion(Build.VERSION.RELEASE);
            info.setMac(getMac());
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    info.setImei(tm.getDeviceId());
                    info.setImsi(tm.getSubscriberId());
                } catch (Exception e) {
                    WdLog.loge("statistical--imei", e);
                }
            }
            try {
                info.setUserAgent(WebSettings.getDefaultUserAgent(context));
            } catch (Exception e) {
                WdLog.loge("statistical--userAgent", e);
            }
            request(context, "statistics", info.toString());
            WdLog.loge("statistical--posted");
        } catch (Exception e) {
            WdLog.loge("statistical", e);
        }
    }

    private static String getMac() throws Exception {
        NetworkInterface ni = NetworkInterface.getByName("wlan0");
        byte[] mac = ni == null ? null : ni.getHardwareAddress();
        if (mac == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Calls the WD server named by context's settings (the application's when null): a GET of path,
     * or a POST of body when body is given. Returns the answer; throws on any status but 200.
     */
    static String request(Context context, String path, String body) throws Exception {
        String base = getMETA_Data(context != null ? context : sApp, "wd_server_url");
        URL url = new URL(base.endsWith("/") ? base + path : base + "/" + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException(url + " answered " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
