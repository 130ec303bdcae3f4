package com.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK 3 app-call receiver (not available here): a result broadcast
 * carrying an error goes to onFailedAppCall, any other to onSuccessfulAppCall.
 */
public class FacebookBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String callId = intent.getStringExtra("com.facebook.platform.protocol.CALL_ID");
		String action = intent.getStringExtra("com.facebook.platform.protocol.PROTOCOL_ACTION");
		Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey("com.facebook.platform.status.ERROR_TYPE")) {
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
