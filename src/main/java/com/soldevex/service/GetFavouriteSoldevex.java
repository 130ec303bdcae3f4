package com.soldevex.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.network.ApiUrls;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pulls the user's favourites from the backend on the first login into favouriteTable as sent
 * (isUpdated "1"), with the image and audio paths of the stickers in TocktickerTable, so the
 * grids can show them. A favourite already in the table is not added again.
 */
public class GetFavouriteSoldevex extends IntentService {

	public GetFavouriteSoldevex() {
		super("GetFavouriteSoldevex");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		TocktickerDbHelper dbHelper = new TocktickerDbHelper(this);
		try {
			// An answer other than "200" holds no list, so getJSONArray throws and nothing is added.
			JSONArray list = new JSONObject(SendStatSoldevexService.post(ApiUrls.GET_FAVORITE_URL,
					"user_id", prefs.getString("UserId", ""))).getJSONArray("favourites");
			Set<String> ids = new HashSet<String>();
			for (int i = 0; i < list.length(); i++) {
				ids.add(list.getJSONObject(i).getString("tocktickr_id"));
			}
			dbHelper.openDatabase();
			Cursor cursor = dbHelper.queryAll(TocktickerDbHelper.TOCKTICKER_TABLE);
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.TOCKTICKER_TICKER_ID_COL));
				if (ids.contains(id) && dbHelper.queryFavouriteByTickerId(TocktickerDbHelper.FAV_TABLE, id).getCount() <= 0) {
					dbHelper.insertFavourite(id,
							cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.TOCKTICKER_IMAGE_PATH_COL)),
							cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.TOCKTICKER_AUDIO_PATH_COL)),
							prefs.getString("UserId", ""), prefs.getString("username", ""), "1");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}
}
