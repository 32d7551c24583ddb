package com.tendcloud.wd.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppMarketUtils {

    /**
     * Opens the market's page of packageName, in the market app marketPackage when one is given.
     */
    public static void toMarket(Context context, String packageName, String marketPackage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            WdLog.loge("toMarket", e);
        }
    }
}
