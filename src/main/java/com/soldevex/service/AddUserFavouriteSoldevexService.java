/*
 * Collects every favourite row whose isUpdated value is "0" into favouriteList, then starts
 * AddUserFavouriteTask with this service, or stops at once when none is pending. The database, the
 * connection helper and the static index are set before the task starts.
 */
package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.model.TrackRecord;
import com.soldevex.network.ShareHelper;

import java.util.ArrayList;

/**
 * Uploads the favourites not yet sent (AddUserFavouriteTask).
 */
public class AddUserFavouriteSoldevexService extends Service {

	/**
	 * Static, so it is shared by every instance; each start command resets it to 0.
	 */
	static int index;
	ArrayList<TrackRecord> favouriteList = new ArrayList<TrackRecord>();
	TocktickerDbHelper dbHelper;
	ShareHelper connectionDetector;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		dbHelper = new TocktickerDbHelper(this);
		dbHelper.openDatabase();
		connectionDetector = new ShareHelper(this);
		Cursor cursor = dbHelper.queryByUpdated(TocktickerDbHelper.FAV_TABLE, "0");
		while (cursor.moveToNext()) {
			TrackRecord favourite = new TrackRecord();
			favourite.setName(cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.FAV_USER_ID_COL)));
			favourite.setType(cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.FAV_TICKER_ID_COL)));
			favouriteList.add(favourite);
		}
		index = 0;
		if (favouriteList.isEmpty()) {
			stopSelf();
		} else {
			new AddUserFavouriteTask(this).execute();
		}
		// Not sticky: if the process is killed, the system does not restart the service to redo
		// the upload.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
