/*
 * Builds the paths of the hidden .Soldevex image and audio folders on external storage, opens the
 * database, resets the static index and starts FetchAdminSoldeVexTask with this service. The two
 * download methods and the static download helper save one URL body to a file;
 * GetUserSoldevexService also calls download.
 */
package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.soldevex.crippd.TocktickerDbHelper;
import com.soldevex.model.TrackRecord;
import com.soldevex.network.ShareHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches the admin stickers (FetchAdminSoldeVexTask) and downloads what is missing
 * (DownloadMediaTask).
 */
public class GetAdminSoldevexService extends Service {

	static int index;
	ArrayList<TrackRecord> soldevexList = new ArrayList<TrackRecord>();
	TocktickerDbHelper dbHelper;
	ShareHelper connectionDetector;
	/**
	 * response starts empty; the directory strings end in a slash, so a file name can be added to
	 * them directly.
	 */
	String response = "", imageDirectory, audioDirectory, imagePath, audioPath;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String root = Environment.getExternalStorageDirectory().toString();
		imageDirectory = root + "/.Soldevex/Media/Images/";
		audioDirectory = root + "/.Soldevex/Media/Audio/";
		dbHelper = new TocktickerDbHelper(this);
		dbHelper.openDatabase();
		connectionDetector = new ShareHelper(this);
		index = 0;
		new FetchAdminSoldeVexTask(this).execute();
		return START_NOT_STICKY;
	}

	void downloadImage(String url, String path) throws IOException {
		download(url, path);
	}

	void downloadAudio(String url, String path) throws IOException {
		download(url, path);
	}

	/** Saves the body of url at path, making its folder; a status other than 200 throws. */
	static void download(String url, String path) throws IOException {
		HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(url));
		// Checked before any file is opened, so a failed request leaves no empty file at path.
		if (httpResponse.getStatusLine().getStatusCode() != 200) {
			throw new IOException(url + ": " + httpResponse.getStatusLine());
		}
		// Creates the whole folder chain, for example .Soldevex/Media/Images, on the first
		// download; mkdirs changes nothing when the folders already exist.
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		httpResponse.getEntity().writeTo(out);
		out.close();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
