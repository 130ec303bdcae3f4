package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Pulls the user's favourites from the backend on the first login.
 */
public class GetFavouriteSoldevex extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
