package com.soldevex.service;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

/**
 * Downloads image and audio for one list item, records it, then starts the next.
 */
class DownloadMediaTask extends AsyncTask<String, Void, String> {

	final GetAdminSoldevexService service;
	
	DownloadMediaTask(GetAdminSoldevexService getAdminSoldevexService){
		service = getAdminSoldevexService; 
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected String downloadMedia(String... params) {
		try {

			String root = Environment.getExternalStorageDirectory()
					.toString();

			// File names come from title and description, which FetchAdminSoldeVexTask fills with
			// the URLs' last path segments.
			service.imagePath = root + "/.Soldevex/Media/Images/"
					+ service.soldevexList.get(GetAdminSoldevexService.index)
							.getTitle();
			service.audioPath = root + "/.Soldevex/Media/Audio/"
					+ service.soldevexList.get(GetAdminSoldevexService.index)
							.getDescription();

			service.downloadImage(service.soldevexList.get(GetAdminSoldevexService.index)
					.getImageUrl(), service.imagePath);
			// getId() holds the audio URL.
			service.downloadAudio(service.soldevexList.get(GetAdminSoldevexService.index).getId(),
					service.audioPath);
			return service.imagePath;

		} catch (Exception e) {
			// What a failed download left is removed, so a later fetch queues the item again.
			new File(service.imagePath).delete();
			new File(service.audioPath).delete();
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// The item is recorded only when both downloads went through (result is null otherwise).
		if (result != null)
			service.dbHelper.insertTocktickerRow(service.soldevexList.get(GetAdminSoldevexService.index).getName(), service.imagePath,
					service.audioPath);

		// Unlike the other chains, the index advances on every outcome.
		GetAdminSoldevexService.index++;
		if (GetAdminSoldevexService.index < service.soldevexList.size() && service.connectionDetector.isNetworkAvailable(service)) {
			new DownloadMediaTask(service).execute();
			return;
		}
		service.stopSelf();
	}

	@Override
	protected String doInBackground(String... params) {
		return downloadMedia(params);
	}
}
