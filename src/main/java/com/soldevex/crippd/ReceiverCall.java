/*
 * On each broadcast it receives, writes false to "inApp" in MyPrefsFile and then starts
 * CheckAppService.
 */
package com.soldevex.crippd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.soldevex.service.CheckAppService;

public class ReceiverCall extends BroadcastReceiver {

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		prefsEditor.putBoolean("inApp", false);
		// commit() writes synchronously, so the flag is stored before the service is started.
		prefsEditor.commit();
		context.startService(new Intent(context, CheckAppService.class));
		Log.d("Check app service", "#@###");
	}
}
