/*
 * Prepares the app at launch. It opens the local database, creating it first if the file is
 * missing, starts the check service, stores the device id, fades in the layout and posts
 * SplashRunnable to run after 2000 ms. In the same onCreate it makes folders on external storage
 * and copies twenty bundled image and twenty bundled audio assets into the media folders. Each
 * destination path is recorded in imageNames or audioNames, and an empty "TocktickerTable" is
 * seeded by pairing the two lists index by index. The admin download service starts only when the
 * network is available.
 */
package com.soldevex.crippd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.soldevex.network.ShareHelper;
import com.soldevex.service.CheckAppService;
import com.soldevex.service.GetAdminSoldevexService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import android.database.SQLException;
import java.util.ArrayList;

public class SplashActivity extends Activity {

	/**
	 * Row id of the next seeded sticker: 1 for the first, then 10 more for each further row, so 20
	 * rows get ids 1, 11, 21 … 191. Being static, it keeps its value for later instances in the
	 * same process.
	 */
	private static int recordCounter = 1;
	private TocktickerDbHelper appDatabase;

	private ShareHelper helper;

	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private final int splashDelayMs = 2000;
	private Handler handler;

	/**
	 * Starts true and is changed only when a media folder has to be made, to the result of mkdirs.
	 * If the image folder exists, the audio step reuses whatever value is already here.
	 */
	boolean directoriesReady = true;

	// Directory paths
	private String imageDirectory;
	private String audioDirectory;

	/**
	 * Filled in call order; entry i of imageNames and entry i of audioNames together become one
	 * database row.
	 */
	private ArrayList<String> imageNames = new ArrayList<String>();
	private ArrayList<String> audioNames = new ArrayList<String>();

	SharedPreferences appPrefs;

	private void startFadeAnimation() {

		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		anim.reset();
		LinearLayout layout = (LinearLayout) findViewById(R.id.lin_lay);

		layout.clearAnimation();
		layout.startAnimation(anim);

	}

	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1, writing only the r bytes just
	 * read: a 2500-byte asset is written as 1024, 1024 and 452. The caller closes both streams.
	 */
	private void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[1024];
		int r;
		while (true) {
			r = is.read(buffer);
			if (r == -1)
				break;
			os.write(buffer, 0, r);
		}

	}

	/**
	 * The path is added before copying, so it is recorded even when the copy fails. The asset is
	 * opened by bare name from the asset root and written into the imageDirectory field; every
	 * caller passes that same field as directoryName.
	 */
	private void copyImageAsset(String directoryName, String fileName) {

		// Copy the image asset to the image directory
		AssetManager assetManager = getAssets();

		imageNames.add(directoryName + "/" + fileName);

		// try-with-resources closes the output stream and then the input stream, even when copying
		// throws.
		try (InputStream in = assetManager.open(fileName);
				OutputStream out = new FileOutputStream(imageDirectory + "/"
						+ fileName)) {

			copyStream(in, out);
			out.flush();

		}

		catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same as copyImageAsset, but the output file is placed in the directoryName passed in, and
	 * its path goes to audioNames.
	 */
	private void copyAudioAsset(String directoryName, String fileName) {

		// Copy the audio asset to the given directory
		AssetManager assetManager = getAssets();

		audioNames.add(directoryName + "/" + fileName);

		try (InputStream in = assetManager.open(fileName);
				OutputStream out = new FileOutputStream(directoryName + "/"
						+ fileName)) {
			copyStream(in, out);
			out.flush();

		}

		catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Setting up Shared Preferences
		prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		imageNames.clear();
		audioNames.clear();

		// Initializing Database
		appDatabase = new TocktickerDbHelper(SplashActivity.this);

		helper = new ShareHelper(SplashActivity.this);
		helper.refreshApps();

		// Started on every launch, before the database is opened.
		Intent serviceIntent = new Intent(this, CheckAppService.class);
		startService(serviceIntent);

		// A missing database file is created by initDatabase and then opened; IO and SQL failures
		// are only logged and launch continues.
		File f = new File(appDatabase.dbFullPath);
		try {
			if (!f.exists()) {
				appDatabase.initDatabase();
				appDatabase.openDatabase();

			} else {
				appDatabase.openDatabase();
			}

		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (SQLException ex) {

			ex.printStackTrace();
		}

		startFadeAnimation();

		// Getting Unique Device Id
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		prefsEditor.putString("deviceId", deviceId);
		prefsEditor.commit();

		// Splash Delay
		handler = new Handler();

		// The runnable runs no sooner than 2000 ms after this post. The copying below runs first
		// on the same thread, so a slow copy pushes it later.
		handler.postDelayed(new SplashRunnable(this), splashDelayMs);

		// Initializing Directories for Offline files.
		File userAudio = new File(Environment.getExternalStorageDirectory()
				.toString() + "/.Soldevex/User/Audio");
		// Results of mkdirs for the user folders are not checked.
		if (!userAudio.exists())
			userAudio.mkdirs();

		File userImage = new File(Environment.getExternalStorageDirectory()
				.toString() + "/.Soldevex/User/Image");
		if (!userImage.exists())
			userImage.mkdirs();

		// IMAGE FILES INSTALLATION
		File images = new File(Environment.getExternalStorageDirectory()
				.toString() + "/.Soldevex/Media/Images");

		imageDirectory = images.toString();

		// Only a failed mkdirs here can turn directoriesReady false and skip the image copies.
		if (!images.exists()) {
			directoriesReady = images.mkdirs();

		}

		// Runs on every launch while the folder is usable; FileOutputStream truncates, so existing
		// copies are overwritten.
		if (directoriesReady) {
			copyImageAsset(imageDirectory, "aailaa.png");
			copyImageAsset(imageDirectory, "aap-purush-hi-nahi-mahapurush-hai.png");
			copyImageAsset(imageDirectory, "accha-hai-bahut-accha-hai.png");
			copyImageAsset(imageDirectory, "ae-circuit.png");
			copyImageAsset(imageDirectory,
					"aise-tukur-tukur-ka-dekhat-ho.png");
			copyImageAsset(imageDirectory, "all-is-well.png");
			copyImageAsset(imageDirectory, "arey-o-sambha.png");
			copyImageAsset(imageDirectory, "arey-paglu-just-chill.png");
			copyImageAsset(imageDirectory, "atta-majhi-satakli.png");
			copyImageAsset(imageDirectory, "beech-mein-na-bol.png");
			copyImageAsset(imageDirectory, "dhat-burbak.png");
			copyImageAsset(imageDirectory,
					"dont-underestimate-the-power-of-a-common-man.png");
			copyImageAsset(imageDirectory, "i-am-joking.png");
			copyImageAsset(imageDirectory, "kutriya-saala.png");
			copyImageAsset(imageDirectory,
					"kya-tum-mantally-challenged-ho-my-bwoy.png");
			copyImageAsset(imageDirectory, "mogambo-khush-hua.png");
			copyImageAsset(imageDirectory, "mona-darling.png");
			copyImageAsset(imageDirectory, "suar-ke-bacche.png");
			copyImageAsset(imageDirectory, "ye-baburao-ka-style-hai.png");
			copyImageAsset(imageDirectory, "yes-we-can.png");

		}

		// AUDIO FILES INSTALLATION
		File audio = new File(Environment.getExternalStorageDirectory().toString()
				+ "/.Soldevex/Media/Audio");

		audioDirectory = audio.toString();

		// A failure here skips the audio copies, leaving audioNames shorter than imageNames.
		if (!audio.exists()) {
			directoriesReady = audio.mkdirs();

		}

		if (directoriesReady) {
			copyAudioAsset(audioDirectory, "aaila.mp3");
			copyAudioAsset(audioDirectory, "aap-purush-hi-nahi-mahapurush-hai.mp3");
			copyAudioAsset(audioDirectory, "accha-hai-bahut-accha-hai.mp3");
			copyAudioAsset(audioDirectory, "ae-circuit.mp3");
			copyAudioAsset(audioDirectory,
					"aise-tukur-tukur-ka-dekhat-ho.mp3");
			copyAudioAsset(audioDirectory, "all-is-well.mp3");
			copyAudioAsset(audioDirectory, "arey-o-samba.mp3");
			copyAudioAsset(audioDirectory, "arey-paglu-just-chill.mp3");
			copyAudioAsset(audioDirectory, "atta-majhi-satakli.mp3");
			copyAudioAsset(audioDirectory, "beech-mein-na-bol.mp3");
			copyAudioAsset(audioDirectory, "dhat-burbak.mp3");
			copyAudioAsset(audioDirectory,
					"dont-underestimate-the-power-of-a-common-man.mp3");
			copyAudioAsset(audioDirectory, "i-am-joking.mp3");
			copyAudioAsset(audioDirectory, "kutriya-saala.mp3");
			copyAudioAsset(audioDirectory,
					"kya-tum-mantally-challenged-ho-my-bwoy.mp3");
			copyAudioAsset(audioDirectory, "mogambo-khush-hua.mp3");
			copyAudioAsset(audioDirectory, "mona-darling.mp3");
			copyAudioAsset(audioDirectory, "suar-ke-bacche.mp3");
			copyAudioAsset(audioDirectory, "ye-baburao-ka-style-hai.mp3");
			copyAudioAsset(audioDirectory, "yes-we-can.mp3");
		}

		// INSERTING DEFAULT OFFLINE FILES TO DATABASE
		Cursor rows = appDatabase.queryAll("TocktickerTable");
		// Only the count is needed, so the cursor is closed at once.
		int rowCount = rows.getCount();
		rows.close();

		// Rows are seeded only for stickers that have both paths, so a folder that could not be
		// made leaves the table empty and the next launch seeds it.
		if (rowCount == 0) {
			// The shorter list bounds the loop. For i = 0 the id is "1"; for i = 1 the counter
			// becomes 11 before the insert, and so on.
			for (int i = 0; i < imageNames.size() && i < audioNames.size(); i++) {
				if (i == 0)
					appDatabase.insertTocktickerRow(recordCounter + "",
							imageNames.get(i), audioNames.get(i));
				else {
					recordCounter = recordCounter + 10;
					appDatabase.insertTocktickerRow(recordCounter + "",
							imageNames.get(i), audioNames.get(i));
				}
			}
		}

		// GET ALL FILES FROM ADMIN SERVER
		if (helper.isNetworkAvailable(SplashActivity.this))
			startService(new Intent(this, GetAdminSoldevexService.class));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(0);
	}

	// Flurry Agent
	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry session opened here is closed in onStop.
		FlurryAgent.onStartSession(SplashActivity.this,
				"YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(SplashActivity.this);
	}

}
