/*
 * Walks the cursor of unsent rows, posts each one through SendStatSoldevexService.post as
 * key/value pairs with both files read and Base64-encoded by encodeFile, and then parses the reply
 * as JSON. A row is marked only after its own post succeeds. Any exception (missing file, bad
 * JSON, network) ends the loop in the catch, and the helper is closed after it.
 */
package com.soldevex.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.network.ApiUrls;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * Uploads the user's own stickers not yet sent (isUpdated "0") with their image and audio, and
 * marks each "1" once the server answers "200". Any other answer stops the uploads.
 */
public class SendUserSoldevexService extends IntentService {

	public SendUserSoldevexService() {
		super("SendUserSoldevexService");
	}

	/**
	 * Runs on the IntentService worker thread, so the blocking posts and file reads stay off the
	 * main thread.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		TocktickerDbHelper dbHelper = new TocktickerDbHelper(this);
		dbHelper.openDatabase();
		Cursor cursor = dbHelper.queryByUpdated(TocktickerDbHelper.USER_SOLDEVEX_TABLE, "0");
		try {
			while (cursor.moveToNext()) {
				// The id is read once because it is both sent as "tocktickr_id" and used to mark
				// the row afterwards.
				String id = cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.USER_TOKTICKER_ID_COL));
				String response = SendStatSoldevexService.post(ApiUrls.POST_USER_URL,
						"user_id", cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.USER_ID_COL)),
						"tocktickr_id", id,
						"image", encodeFile(cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.USER_SOLDEVEX_IMAGE_PATH_COL))),
						"audio", encodeFile(cursor.getString(cursor.getColumnIndex(TocktickerDbHelper.USER_SOLDEVEX_AUDIO_PATH_COL))));
				// Rows from this one on keep "0", so the next start of the service tries them
				// again. A reply without a "status" key, or one that is not JSON, throws into the
				// catch.
				if (!new JSONObject(response).getString("status").equals("200")) {
					break;
				}
				dbHelper.markUserSoldevexUpdated(id, "1", TocktickerDbHelper.USER_SOLDEVEX_TABLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the catch so the database is closed after a failed upload too.
		dbHelper.close();
	}

	private static String encodeFile(String path) throws IOException {
		// The buffer is sized from the file's length. A missing file reads as length 0 but then
		// fails in FileInputStream, and readFully throws EOFException if the file has shrunk
		// since.
		byte[] bytes = new byte[(int) new File(path).length()];
		DataInputStream in = new DataInputStream(new FileInputStream(path));
		in.readFully(bytes);
		in.close();
		// NO_WRAP keeps the encoded file on one line, with no line breaks inside the posted value.
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
