/*
 * Receives the broadcast results of Facebook app calls and logs, under the tag HelloFacebook,
 * whether each call succeeded or failed. The action and extras are ignored.
 */
package com.soldevex.crippd;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookBroadcastReceiver;

public class FacebookPhotoReceiver extends FacebookBroadcastReceiver {
	@Override
	protected void onFailedAppCall(String callId, String action, Bundle extras) {
		Log.d("HelloFacebook",
				String.format("Photo uploaded by call " + callId + " failed."));
	}

	@Override
	protected void onSuccessfulAppCall(String callId, String action,
			Bundle extras) {
		Log.d("HelloFacebook",
				String.format("Photo uploaded by call " + callId + " succeeded."));
	}
}
