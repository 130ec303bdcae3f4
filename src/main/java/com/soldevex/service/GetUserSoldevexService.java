package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Pulls the user's own stickers from the backend on the first login.
 */
public class GetUserSoldevexService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
