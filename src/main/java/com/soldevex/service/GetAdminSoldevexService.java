package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.model.TrackRecord;
import com.soldevex.network.ShareHelper;

import java.util.ArrayList;

/**
 * Fetches the admin stickers (FetchAdminSoldeVexTask) and downloads what is missing
 * (DownloadMediaTask).
 */
public class GetAdminSoldevexService extends Service {

	static int index;
	ArrayList<TrackRecord> soldevexList = new ArrayList<TrackRecord>();
	TocktickerDbHelper dbHelper;
	ShareHelper connectionDetector;
	String response, imageDirectory, audioDirectory, imagePath, audioPath;

	void downloadImage(String url, String path) {
	}

	void downloadAudio(String url, String path) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
