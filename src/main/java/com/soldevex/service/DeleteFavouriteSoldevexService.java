package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.network.ShareHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sends the server deletes of the favourites deleted locally (DeleteFavouriteTask); each entry
 * maps a sticker id to its user id.
 */
public class DeleteFavouriteSoldevexService extends Service {

	static int index;
	ArrayList<Map.Entry<String, String>> soldevexList = new ArrayList<Map.Entry<String, String>>();
	TocktickerDbHelper dbHelper;
	ShareHelper connectionDetector;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		dbHelper = new TocktickerDbHelper(this);
		connectionDetector = new ShareHelper(this);
		DeleteSoldevexService.readDeletes(dbHelper, "Fav", soldevexList);
		index = 0;
		if (soldevexList.isEmpty()) {
			stopSelf();
		} else {
			new DeleteFavouriteTask(this).execute();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
