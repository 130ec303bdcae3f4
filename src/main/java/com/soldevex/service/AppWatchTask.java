/*
 * Timer task that starts or stops the chat head service depending on which apps are running.
 * Within its loop over running processes it checks the inApp preference. When that is false and
 * any of four listed packages is running, it starts ChatHeadService, unless inChatheadClose shows
 * the user dropped the head on the remove target. When none of them is running, it clears that
 * flag and stops the service, so the head can appear again later.
 */
package com.soldevex.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.TimerTask;

class AppWatchTask extends TimerTask {


	final CheckAppService service;

	AppWatchTask(CheckAppService checkAppService) {
		service = checkAppService;
	}

	@Override
	public void run() {
		ActivityManager activityManager = (ActivityManager) service
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager
				.getRunningAppProcesses();
		for (int i = 0; i < runningProcesses.size(); i++) {

			// inApp defaults to true, so nothing happens until the preference is saved as false.
			if (!service.preferences.getBoolean("inApp", true)) {
				if (CheckAppService.isAppRunning(service.context, "com.whatsapp")) {
					if (!service.preferences.getBoolean("inChatheadClose", false)) {
						service.startService(new Intent(service,
								ChatHeadService.class));
					}
				} else if (CheckAppService.isAppRunning(service.context, "com.skype.raider")) {
					if (!service.preferences.getBoolean("inChatheadClose", false)) {
						service.startService(new Intent(service,
								ChatHeadService.class));
					}
				} else if (CheckAppService.isAppRunning(service.context, "org.telegram.messenger")) {
					if (!service.preferences.getBoolean("inChatheadClose", false)) {
						service.startService(new Intent(service,
								ChatHeadService.class));
					}
				} else if (CheckAppService.isAppRunning(service.context, "com.bsb.hike")) {
					if (!service.preferences.getBoolean("inChatheadClose", false)) {
						service.startService(new Intent(service,
								ChatHeadService.class));
					}
				} else {
					service.editor.putBoolean("inChatheadClose", false);
					service.editor.commit();
					service.stopService(new Intent(service, ChatHeadService.class));
				}

			}
		}

	}
}
