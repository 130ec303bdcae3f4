package com.soldevex.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pulls the user's own stickers from the backend on the first login: downloads each one's image
 * and audio to .Soldevex/User and adds it to UserSoldevexTable as sent (isUpdated "1").
 */
public class GetUserSoldevexService extends IntentService {

	public GetUserSoldevexService() {
		super("GetUserSoldevexService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		String root = Environment.getExternalStorageDirectory() + "/.Soldevex/User/";
		TocktickerDbHelper dbHelper = new TocktickerDbHelper(this);
		try {
			// An answer other than "200" holds no list, so getJSONArray throws and nothing is added.
			JSONArray list = new JSONObject(SendStatSoldevexService.post(ApiUrls.GET_USER_URL,
					"user_id", prefs.getString("UserId", ""))).getJSONArray("soldevex");
			for (int i = 0; i < list.length(); i++) {
				String imageUrl = list.getJSONObject(i).getString("image_path");
				String audioUrl = list.getJSONObject(i).getString("audio_path");
				String image = root + "Image/" + imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
				String audio = root + "Audio/" + audioUrl.substring(audioUrl.lastIndexOf('/') + 1);
				GetAdminSoldevexService.download(imageUrl, image);
				GetAdminSoldevexService.download(audioUrl, audio);
				dbHelper.insertUserSoldevex(prefs.getString("username", ""),
						list.getJSONObject(i).getString("tocktickr_id"), image, audio,
						prefs.getString("UserId", ""), "1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.close();
	}
}
