package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Uploads the user's own stickers not yet sent.
 */
public class SendUserSoldevexService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
