// Stand-in (stubs/) for TalkingData game analytics, which can't be had here.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/**
 * Stand-in for the TalkingData game analytics service, which can't be had here. It reports
 * nowhere; it keeps what init was given, and the device id is the device's ANDROID_ID.
 */
public class TalkingDataGA {

    private static Context sContext;
    public static String appId;
    public static String channel;

    public static void init(Context context, String appId, String channel) {
        sContext = context.getApplicationContext();
        TalkingDataGA.appId = appId;
        TalkingDataGA.channel = channel;
        Log.i("TalkingDataGA", "init appId=" + appId + " channel=" + channel);
    }

    public static String getDeviceId() {
        return sContext == null ? null
                : Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
