package com.facebook;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK 3 lifecycle helper (sign-in service, not available here): while
 * its activity is resumed, each change of the active session goes to the app's status callback.
 */
public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Session session = Session.getActiveSession();
			if (session != null && callback != null) {
				callback.call(session, session.state, null);
			}
		}
	};

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		activity.registerReceiver(receiver, new IntentFilter(Session.ACTION_ACTIVE_SESSION_CHANGED),
				Context.RECEIVER_NOT_EXPORTED);
	}

	public void onPause() {
		activity.unregisterReceiver(receiver);
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
