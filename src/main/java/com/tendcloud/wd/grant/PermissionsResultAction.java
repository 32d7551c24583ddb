package com.tendcloud.wd.grant;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * What a permission request reports to: onGranted once every permission it waits for is granted,
 * else both onDenied calls for the first refused one.
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>();
    private WeakReference<Activity> mActivity;

    public abstract void onGranted();

    public void onDenied(String permission) {
    }

    /**
     * @param isNeverAsk true when the activity would no longer show the rationale for the
     *                   refused permission
     */
    public void onDenied(boolean isNeverAsk) {
    }

    synchronized void waitFor(Activity activity, Set<String> permissions) {
        mActivity = new WeakReference<>(activity);
        mPermissions.clear();
        mPermissions.addAll(permissions);
    }

    /**
     * Takes the state of one permission; returns the action's answer, GRANTED once every permission
     * it waits for is granted or DENIED for a refused one, and null while it still waits.
     */
    synchronized Permissions onResult(String permission, Permissions result) {
        if (!mPermissions.remove(permission)) {
            return null;
        }
        if (result == Permissions.DENIED) {
            mPermissions.clear();
            return result;
        }
        return mPermissions.isEmpty() ? Permissions.GRANTED : null;
    }

    void deliver(Permissions answer, String permission) {
        if (answer == Permissions.GRANTED) {
            onGranted();
        } else {
            Activity activity = mActivity == null ? null : mActivity.get();
            onDenied(permission);
            onDenied(activity == null || !activity.shouldShowRequestPermissionRationale(permission));
        }
    }
}
