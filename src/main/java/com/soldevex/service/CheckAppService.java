/*
 * Runs AppWatchTask on a timer for the service's whole life, at once and then every three seconds,
 * and cancels it in onDestroy. The preferences file MyPrefsFile and its editor are kept as fields.
 * isAppRunning decides whether a package has a live process by matching its name against each
 * running process name.
 */
package com.soldevex.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;

/**
 * Watches the running apps (AppWatchTask) to show the chat head while a messaging app runs.
 */
public class CheckAppService extends Service {

	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	private Timer timer;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		editor = preferences.edit();
		// Checks at once, then every 3 s while the service lives.
		timer = new Timer();
		timer.schedule(new AppWatchTask(this), 0, 3000);
	}

	@Override
	public void onDestroy() {
		// No run is scheduled after this; a run already in progress still finishes.
		timer.cancel();
		super.onDestroy();
	}

	static boolean isAppRunning(Context context, String packageName) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager
				.getRunningAppProcesses();
		// Exact match on the process name, so a process named with a suffix such as package:remote
		// does not count.
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
