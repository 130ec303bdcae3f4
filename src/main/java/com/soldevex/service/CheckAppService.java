package com.soldevex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Watches the running apps (AppWatchTask) to show the chat head while a messaging app runs.
 */
public class CheckAppService extends Service {

	Context context;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	static boolean isAppRunning(Context context, String packageName) {
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
