package com.tendcloud.wd.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks for runtime permissions and hands the results that the activities pass back to the actions
 * waiting for them.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    private PermissionsManager() {
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When all are granted the action hears onGranted at once; else the activity is asked for the
     * missing ones and the action waits for notifyPermissionsChange.
     */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        Set<String> missing = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        action.waitFor(activity, missing);
        if (!mPendingActions.contains(action)) {
            mPendingActions.add(action);
        }
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Hands an activity's result to the waiting actions; each that has its answer stops waiting
     * before it hears it, so it may ask again.
     */
    public void notifyPermissionsChange(String[] permissions, int[] results) {
        List<PermissionsResultAction> actions;
        synchronized (this) {
            actions = new ArrayList<>(mPendingActions);
        }
        for (PermissionsResultAction action : actions) {
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                Permissions answer = action.onResult(permissions[i], results[i] == PackageManager.PERMISSION_GRANTED
                        ? Permissions.GRANTED : Permissions.DENIED);
                if (answer != null) {
                    synchronized (this) {
                        mPendingActions.remove(action);
                    }
                    action.deliver(answer, permissions[i]);
                    break;
                }
            }
        }
    }
}
