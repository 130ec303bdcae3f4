/*
 * Downloads the admin list as a JSON array and reconciles it with local media files and
 * TocktickerTable. An entry whose image or audio file is missing is queued in soldevexList, after
 * any row for its image path is deleted. An entry with both files present gets a row inserted if
 * it has none. If anything was queued and the network is up, DownloadMediaTask takes over;
 * otherwise the service stops.
 */
package com.soldevex.service;

import com.soldevex.network.ApiUrls;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.soldevex.model.TrackRecord;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

class FetchAdminSoldeVexTask extends AsyncTask<String, Void, String> {

	final GetAdminSoldevexService service;

	FetchAdminSoldeVexTask(GetAdminSoldevexService getAdminSoldevexService) {
		service = getAdminSoldevexService;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... params) {
		return fetchAdminList(params);
	}

	@Override
	protected void onPostExecute(String result) {
		parseAdminList(result);
	}

	/**
	 * Stores the body in service.response, which parseAdminList reads.
	 */
	protected String fetchAdminList(String... params) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(
					ApiUrls.GET_ADMIN_URL);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity responseEntity = httpResponse.getEntity();
			if (responseEntity != null) {
				service.response = EntityUtils.toString(responseEntity);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return service.response;
	}

	/**
	 * Ignores result and reads service.response, which holds the same text.
	 */
	protected void parseAdminList(String result) {
		JSONArray jarray = null;
		try {
			Log.d("Admin Soldevex response", "#@###" + service.response);
			// Anything other than a JSON array throws JSONException, which skips the download
			// chain and stops the service.
			jarray = new JSONArray(service.response);
			for (int i = 0; i < jarray.length(); i++) {
				TrackRecord tr = new TrackRecord();
				String imagePath = jarray.getJSONObject(i).getString(
						"image_path");

				String audioPath = jarray.getJSONObject(i).getString(
						"audio_path");

				// The file name is the text after the last slash, so img/a.png gives a.png; a path
				// with no slash is kept whole, because lastIndexOf returns -1 and -1 plus 1 is 0.
				String imgName = imagePath.substring(imagePath
						.lastIndexOf('/') + 1);

				String audName = audioPath.substring(audioPath
						.lastIndexOf('/') + 1);

				File f = new File(service.imageDirectory + imgName);
				File g = new File(service.audioDirectory + audName);

				// A file missing: any stale row for the image path is deleted and the item is
				// queued for download.
				if (!f.exists() || !g.exists()) {

					Cursor cursor = service.dbHelper
							.queryByImagePath(
									"TocktickerTable", service.imageDirectory
											+ imgName);

					// Both branches queue the same record and differ only in deleting a row that
					// already exists.
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();

						service.dbHelper.deleteByImagePath("TocktickerTable", service.imageDirectory
								+ imgName);

						// name holds the tocktickr_id, title and description hold the file names,
						// and imageUrl and id hold the image and audio URLs; DownloadMediaTask
						// reads these fields.
						tr.setName(jarray.getJSONObject(i).getString(
								"tocktickr_id"));
						tr.setImageUrl(imagePath);
						tr.setTitle(imgName);
						tr.setId(audioPath);
						tr.setDescription(audName);
						service.soldevexList.add(tr);

					} else {

						tr.setName(jarray.getJSONObject(i).getString(
								"tocktickr_id"));
						tr.setImageUrl(imagePath);
						tr.setTitle(imgName);
						tr.setId(audioPath);
						tr.setDescription(audName);
						service.soldevexList.add(tr);
					}
					cursor.close();

				} else if (f.exists() && g.exists()) {
					Cursor cursor = service.dbHelper
							.queryByImagePath(
									"TocktickerTable", service.imageDirectory
											+ imgName);

					if (cursor.getCount() <= 0) {
						cursor.moveToFirst();
						service.dbHelper.insertTocktickerRow(jarray.getJSONObject(i).getString(
								"tocktickr_id"), service.imageDirectory
								+ imgName, service.audioDirectory
								+ audName);

					}
					cursor.close();

				}
			}
			// The download chain starts only if something was queued. It reads
			// GetAdminSoldevexService.index, which the service resets before this task.
			if (service.soldevexList.size() > 0 && service.connectionDetector.isNetworkAvailable(service)) {
				new DownloadMediaTask(service).execute();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when nothing was queued, there is no network, or the JSON was malformed.
		service.stopSelf();
	}
}
