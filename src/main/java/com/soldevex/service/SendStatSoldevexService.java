package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Reports a sent sticker and the app it went to.
 */
public class SendStatSoldevexService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
