/*
 * Initializes the SDK once per app start, only in the main process: onCreate compares this
 * process's name with the package name and, on a match, initSdk calls WdManager with a debug flag
 * read from manifest meta-data.
 */
package com.tendcloud.wd;

import android.app.Application;
import android.text.TextUtils;

import com.tendcloud.wd.util.WdLog;
import com.tendcloud.wd.util.WdUtils;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		String processName = WdUtils.getProcessName(this,
				android.os.Process.myPid());
		// A null or empty name, or any name other than the package name, skips init.
		if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, getPackageName())) {
			initSdk();
			WdLog.loge("------main process---init SDK");
		} else {
			WdLog.loge("------other process---won't init SDK");
		}

	}

	private void initSdk() {
		try {
			boolean isDebug = false;
			String metaDebug = WdUtils.getMETA_Data(this, "BUGLY_ENABLE_DEBUG");
			// Only the exact string "true" turns debug on; missing meta-data leaves it off.
			if ("true".equals(metaDebug)){
				isDebug = true;
			}
			WdManager.$().init(this,isDebug);
		} catch (Exception e) {
			WdLog.loge("MyApplication--onCreate", e);
			// If reading the meta-data or the first init throws, init is called a second time with
			// debug off.
			WdManager.$().init(this,false);
		}
	}
}
