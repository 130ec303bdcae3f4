package com.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK 3 app-call receiver (not available here, and no Facebook app sends
 * it results): a result broadcast (com.facebook.APP_CALL_RESULT, as the manifest registers it)
 * holding an "error" extra goes to onFailedAppCall, any other to onSuccessfulAppCall, with its
 * "callId" and "action" extras.
 */
public class FacebookBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String callId = intent.getStringExtra("callId");
		String action = intent.getStringExtra("action");
		Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("error")) {
			onFailedAppCall(callId, action, extras);
		} else {
			onSuccessfulAppCall(callId, action, extras);
		}
	}

	protected void onSuccessfulAppCall(String callId, String action, Bundle extras) {
	}

	protected void onFailedAppCall(String callId, String action, Bundle extras) {
	}
}
