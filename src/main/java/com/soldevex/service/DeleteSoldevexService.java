package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.network.ShareHelper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sends the server deletes of the own stickers deleted locally (DeleteSoldeVexTask); each entry maps a sticker id to its
 * user id.
 */
public class DeleteSoldevexService extends Service {

	static int index;
	ArrayList<Map.Entry<String, String>> soldevexList = new ArrayList<Map.Entry<String, String>>();
	TocktickerDbHelper dbHelper;
	ShareHelper connectionDetector;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		dbHelper = new TocktickerDbHelper(this);
		connectionDetector = new ShareHelper(this);
		readDeletes(dbHelper, "User", soldevexList);
		index = 0;
		if (soldevexList.isEmpty()) {
			stopSelf();
		} else {
			new DeleteSoldeVexTask(this).execute();
		}
		return START_NOT_STICKY;
	}

	/** Adds the rows of DeleteUserSoldeVexTable with this tag to list: sticker id to user id. */
	static void readDeletes(TocktickerDbHelper dbHelper, String tag, List<Map.Entry<String, String>> list) {
		dbHelper.openDatabase();
		Cursor cursor = dbHelper.queryByTag(TocktickerDbHelper.DELETE_USER_TABLE, tag);
		while (cursor.moveToNext()) {
			list.add(new AbstractMap.SimpleEntry<String, String>(
					cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.TOKTICKER_ID_COL)),
					cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.DELETE_USER_ID_COL))));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
