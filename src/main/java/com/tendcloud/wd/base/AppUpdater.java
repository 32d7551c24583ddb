/*
 * Contract to check for an app update and to register or unregister its receiver.
 */
package com.tendcloud.wd.base;

import android.content.Context;

public interface AppUpdater {
    void checkAppUpdate();
    void registerAppUpdateReceiver(Context ctx);
    void unregisterAppUpdateReceiver();
}
