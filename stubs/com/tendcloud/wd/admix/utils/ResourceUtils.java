// Stand-in (stubs/) for the mix ad SDK's resource look-up, which can't be had here.
package com.tendcloud.wd.admix.utils;

import android.content.Context;

/**
 * Stand-in for the mix ad SDK's resource look-up: resolves through the app's own resources.
 */
public class ResourceUtils {

    public static int findIdByName(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
