package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.model.TrackRecord;
import com.soldevex.network.ShareHelper;

import java.util.ArrayList;

/**
 * Uploads the favourites not yet sent (AddUserFavouriteTask).
 */
public class AddUserFavouriteSoldevexService extends Service {

	static int index;
	ArrayList<TrackRecord> favouriteList = new ArrayList<TrackRecord>();
	TocktickerDbHelper dbHelper;
	ShareHelper connectionDetector;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
