/*
 * Lets a user build one item from a photo and a short voice clip, then store it. A photo comes
 * from the camera or the gallery, is copied into a temporary image.jpg, sent to CropImage and then
 * shown as the background of photoLayout. Audio is recorded with MediaRecorder into a temporary
 * audio.mp3 and played back with MediaPlayer from the same path, with a seek bar and a seconds
 * label. Save copies both temporary files into the Audio and Image folders, inserts a database
 * row, deletes the temporary files and may start SendUserSoldevexService. onCreate must run first,
 * since it sets the paths, flags, handler and database helper that every other method uses.
 */
package com.soldevex.crippd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.soldevex.network.ShareHelper;
import com.soldevex.service.SendUserSoldevexService;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import android.database.SQLException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class CreateTokTikerActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart.
	 */
	public static final int REQUEST_PICK_IMAGE = 1;
	public static final int REQUEST_CAPTURE_IMAGE = 2;
	public static final int REQUEST_CROP_IMAGE = 3;
	/**
	 * InternalStorageContentProvider uses this same name for its file in internal storage.
	 */
	public static final String IMAGE_FILE_NAME = "image.jpg";
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	private LinearLayout photoLayout;
	private Button cameraButton, galleryButton, cancelButton, saveButton,
			recordButton, cameraSmallButton, gallerySmallButton;
	Button playPauseButton;
	private TextView titleView, cameraLabel, galleryLabel;
	private Typeface iconFont, lightFont;
	private SharedPreferences prefs;
	static int tempFlag, tempCounter;
	private File imageFile, tempImageFile, savedImageFile;
	Handler handler;
	SeekBar recordSeekBar;
	/**
	 * These boxed flags are set to false in onCreate, and reading them before that would throw on
	 * unboxing. isPlaying flips on each play or pause tap; isRecording changes only when the
	 * recorder really starts or stops.
	 */
	Boolean isRecording, isPlaying;
	/**
	 * This field is static, so every instance of the activity shares it. startRecording sets it to
	 * 10 and sets elapsedRecordSeconds to 0 for each new clip.
	 */
	static int maxRecordSeconds = 6;
	private TocktickerDbHelper dbHelper;
	static int elapsedRecordSeconds = 0;
	CountDownTimer recordTimer;
	private String externalDirPath, audioPath, tempDirPath;
	private File tempAudioFile, savedAudioFile;
	private LinearLayout smallImageLayout, bigImageLayout;
	int recordedSeconds;
	/**
	 * stopRecording sets this to 0 after each recording, so the next startPlayback resets the seek
	 * bar maximum to the new clip's length. startPlayback then sets it to 1, so later plays keep
	 * that maximum.
	 */
	public static int durationKnown = 0;
	MediaPlayer player;
	/**
	 * This first holds milliseconds read from the player, then the seconds-within-a-minute value
	 * that startPlayback derives from them.
	 */
	double playbackPosition = 0;
	private double duration = 0;
	int playedSeconds = 0;
	TextView timeLabel;
	private ShareHelper connectionChecker;
	Runnable recordRunnable = new CountdownTicker(this);
	private MediaRecorder recorder;
	/**
	 * startPlayback posts this 100 ms after playing starts, and onDestroy removes it.
	 */
	private Runnable progressRunnable = new PlaybackPositionUpdater(this);

	/**
	 * Copies in 1024-byte chunks until read returns -1, and an empty input writes nothing. It
	 * closes neither stream, so callers wrap both in try-with-resources.
	 */
	public static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];

		for (;;) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}

	private void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// With external storage mounted, the camera writes straight to imageFile. Otherwise it
			// gets the provider's URI, which maps to image.jpg in internal storage.
			final boolean externalStorageAvailable = Environment.MEDIA_MOUNTED
					.equals(Environment.getExternalStorageState());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, externalStorageAvailable ? Uri
					.fromFile(imageFile) : InternalStorageContentProvider.CONTENT_URI);
			intent.putExtra("return-data", true);
			// This throws ActivityNotFoundException when no app handles image capture, and the
			// empty catch then makes the tap do nothing.
			startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		} catch (ActivityNotFoundException e) {

		}
	}

	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK_IMAGE);
	}

	private void cropImage() {
		Intent intent = new Intent(CreateTokTikerActivity.this, CropImage.class);
		intent.putExtra("image-path", imageFile.getPath());
		intent.putExtra("scale", true);
		// The aspect extras use photoLayout's measured size, so the crop has the shape of the area
		// it is shown in. For example, a 720 by 480 layout gives a 3:2 crop.
		intent.putExtra("aspectX", photoLayout.getMeasuredWidth());
		intent.putExtra("aspectY", photoLayout.getMeasuredHeight());
		startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}

	public void startRecording() {
		try {
			// A call made while already recording does nothing.
			if (!isRecording) {
				// The play button is hidden so the file can't be played while it is being
				// overwritten.
				playPauseButton.setVisibility(View.GONE);
				recorder = new MediaRecorder();
				// MediaRecorder needs this order: source, then output format, then output file and
				// encoder, then prepare and start. Setting them out of order throws
				// IllegalStateException.
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				recorder.setOutputFile(audioPath);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				maxRecordSeconds = 10;
				elapsedRecordSeconds = 0;
				recordSeekBar.setMax(10);
				try {
					recorder.prepare();
					recorder.start();
				} catch (IOException e) {
					Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
					recorder.release();
					return;
				} catch (IllegalStateException e) {
					Toast.makeText(this, "Recorder is not supported on your device", Toast.LENGTH_SHORT).show();
					recorder.release();
					return;
				}
				isRecording = true;
				recordedSeconds = 10;
				playedSeconds = 0;
				// The countdown starts only after start() has succeeded.
				startRecordTimer();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false when inputFile does not exist or the copy fails; otherwise outputFile is created
	 * or overwritten.
	 */
	public boolean copyFile(File inputFile, File outputFile) {
		try {
			if (inputFile.exists()) {
				// try-with-resources closes both streams even when a read or write fails. That
				// failure reaches the outer catch, and the method returns false. An existing
				// outputFile is overwritten from the start.
				try (InputStream in = new FileInputStream(inputFile);
						OutputStream out = new FileOutputStream(outputFile)) {
					byte[] buf = new byte[1024];
					int len;
					// Loops until read returns -1 at end of file.
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				}
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void startRecordTimer() {
		// The countdown runs for 11 000 ms with a tick every 1 000 ms, and RecordCountdownTimer is
		// given this activity.
		recordTimer = new RecordCountdownTimer(this, 11 * 1000, 1 * 1000);
		recordTimer.start();
	}

	public void stopRecording() {
		if (isRecording) {
			try {
				// The timer is cancelled first, so the countdown stops along with the recording.
				recordTimer.cancel();
				recordButton.setText(getString(R.string.mic));
				recordButton.setTextColor(Color.parseColor("#E1E1E1"));
				recordButton.setTypeface(iconFont);
				playPauseButton.setVisibility(View.VISIBLE);
				playPauseButton.setBackgroundResource(R.drawable.play_button);
				// stop() finishes the file at audioPath. The recorder is then released and nulled,
				// so the next startRecording builds a fresh one.
				recorder.stop();
				recorder.release();
				recorder = null;
				isRecording = false;
				durationKnown = 0;
				// Any earlier player is released before a new one is built from the new file, so
				// at most one player holds it.
				if (player != null)
					player.release();
				player = MediaPlayer.create(this, Uri.parse(audioPath));
				duration = player.getDuration();
				recordSeekBar.setProgress((int) duration);
				// The label shows seconds within the minute. For 7400 ms, toSeconds gives 7 and
				// toMinutes gives 0, so 7 − 0 = 7 is printed as "07". For 65 000 ms, 65 − 60 = 5
				// is printed as "05".
				timeLabel
						.setText(String
								.format("%02d",
										TimeUnit.MILLISECONDS
												.toSeconds((long) duration)
												- TimeUnit.MINUTES
														.toSeconds(TimeUnit.MILLISECONDS
																.toMinutes((long) duration))));
				player.setOnCompletionListener(new RecordedClipCompletionListener(
						this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void startPlayback() {
		// Precondition: stopRecording has created the player, so playing before any recording
		// would find it null.
		player.start();
		duration = player.getDuration();
		playbackPosition = player.getCurrentPosition();
		// Only the first play after a recording sets the seek bar maximum, which is the clip
		// length in milliseconds.
		if (durationKnown == 0) {
			recordSeekBar.setMax((int) duration);
			durationKnown = 1;
		}
		timeLabel
				.setText(String.format(
						"%02d",
						TimeUnit.MILLISECONDS.toSeconds((long) duration)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes((long) duration))));
		// This uses the same conversion as the label. For example, 3500 ms becomes 3 − 0 = 3, and
		// 3 is set as the seek bar progress.
		playbackPosition = TimeUnit.MILLISECONDS
				.toSeconds((long) playbackPosition)
				- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
						.toMinutes((long) playbackPosition));
		recordSeekBar.setProgress((int) playbackPosition);
		// Schedules progressRunnable on the handler created in onCreate, to run after 100 ms.
		handler.postDelayed(progressRunnable, 100);

	}

	public void pausePlayback() {
		player.pause();
	}

	/**
	 * Builds four characters, each drawn on its own from the 62 digits and letters, for example
	 * "aB3x". Save then appends the row count plus one.
	 */
	public String randomTempName() {
		String codes = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int codesSize = codes.length();
		Random random = new Random();
		StringBuilder string = new StringBuilder(4);
		for (int i = 0; i < 4; i++) {
			string.append(codes.charAt(random.nextInt(codesSize)));
		}
		return string.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. Any other result leaves everything as it was and skips super.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case REQUEST_CAPTURE_IMAGE:
				// The camera wrote to imageFile or, without external storage, to the provider's
				// file, which is then copied into imageFile as a picked image is.
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					cropImage();
					break;
				}
				// Replacing data lets the pick branch below read the provider's file through
				// openInputStream, just as it reads a gallery URI.
				data = new Intent().setData(InternalStorageContentProvider.CONTENT_URI);
			case REQUEST_PICK_IMAGE:
				try {
					// Copies the chosen image into imageFile, which cropImage then passes on. Any
					// failure, including a null data intent, shows a toast and skips cropping.
					try (InputStream is = getContentResolver().openInputStream(data.getData());
							FileOutputStream fos = new FileOutputStream(imageFile)) {
						copyStream(is, fos);
					}
					cropImage();
				} catch (Exception e) {
					Toast.makeText(this, "The image could not be read", Toast.LENGTH_SHORT).show();
				}
				break;
			case REQUEST_CROP_IMAGE:
				try {
					// After a crop, the big photo buttons are hidden, the small ones are shown and
					// the bitmap decoded from imageFile becomes the background. Decode errors are
					// ignored.
					bigImageLayout.setVisibility(View.GONE);
					smallImageLayout.setVisibility(View.VISIBLE);
					Bitmap tempBitmap = BitmapFactory.decodeFile(imageFile
							.getPath());
					BitmapDrawable tempDrawable = new BitmapDrawable(tempBitmap);
					photoLayout.setBackgroundDrawable(tempDrawable);
				} catch (Exception e) {
				}

				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cameraBtn:
			launchCamera();
			break;
		case R.id.galleryBtn:
			pickImage();
			break;
		case R.id.cameraSmallBtn:
			launchCamera();
			break;
		case R.id.gallerySmallBtn:
			pickImage();
			break;
		case R.id.recordBtn:
			if (!isRecording) {
				// Playback is paused first because the recorder writes to the same path the player
				// reads.
				if (isPlaying) {
					isPlaying = false;
					pausePlayback();
				}
				startRecording();
				recordButton.setText(getString(R.string.micslash));
				recordButton.setTextColor(Color.parseColor("#BA0B0B"));
				recordButton.setTypeface(iconFont);
			} else {
				stopRecording();
				recordButton.setText(getString(R.string.mic));
				recordButton.setTextColor(Color.parseColor("#E1E1E1"));
				recordButton.setTypeface(iconFont);
			}
			break;
		case R.id.playPauseBtn:
			if (!isPlaying) {
				isPlaying = true;
				startPlayback();
				playPauseButton.setBackgroundResource(R.drawable.pause);
			} else {
				isPlaying = false;
				pausePlayback();
				playPauseButton.setBackgroundResource(R.drawable.play_button);
			}
			break;
		case R.id.cancelBtn:
			// Cancel deletes both temporary files, so nothing is saved and a later visit starts
			// empty.
			tempAudioFile.delete();
			tempImageFile.delete();
			finish();
			break;
		case R.id.saveBtn:
			try {
				// Stopping first finishes the audio file before it is checked and copied.
				if (isRecording) {
					stopRecording();
				}
				if ((tempAudioFile.exists()) && (tempImageFile.exists())) {
					boolean copyAudio = copyFile(tempAudioFile, savedAudioFile);
					boolean copyImage = copyFile(tempImageFile, savedImageFile);
					// The cursor is opened only to count rows for the name suffix. It is closed
					// whether or not the copies succeed.
					Cursor usercursor = dbHelper.queryAll("UserSoldevexTable");
					if (copyAudio && copyImage) {
						// A row is inserted only when both copies succeed. For example, 4 existing
						// rows and the random "aB3x" give the name "aB3x5".
						dbHelper.insertUserSoldevex(
								prefs.getString("username", ""),
								randomTempName() + (usercursor.getCount() + 1),
								savedImageFile.toString(),
								savedAudioFile.toString(),
								prefs.getString("UserId", ""), "0");
						tempAudioFile.delete();
						tempImageFile.delete();
						// Result code 102, with the intent that started this activity, tells the
						// caller that an item was saved.
						this.setResult(102, this.getIntent());
						finish();
						// finish() does not end this method, so the service check still runs. The
						// service starts only when ShareHelper reports a network.
						if (connectionChecker.isNetworkAvailable(this)) {
							Intent intent = new Intent(this,
									SendUserSoldevexService.class);
							startService(intent);
						}
					}
					usercursor.close();
				} else {
					// Each missing file gets its own message.
					if ((!tempAudioFile.exists()) && (!tempImageFile.exists())) {
						Toast.makeText(this,
								"Please select the image and record audio",
								Toast.LENGTH_SHORT).show();
					} else if (!tempAudioFile.exists()) {
						Toast.makeText(this, "Please record audio.",
								Toast.LENGTH_SHORT).show();
					} else if (!tempImageFile.exists()) {
						Toast.makeText(
								this,
								"Please capture photo or select the image from gallery",
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_createtokticker);
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		iconFont = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
		dbHelper = new TocktickerDbHelper(this);
		connectionChecker = new ShareHelper(this);
		// A failed database open is only logged.
		try {
			dbHelper.openDatabase();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		lightFont = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");
		photoLayout = (LinearLayout) findViewById(R.id.photoLinear);
		smallImageLayout = (LinearLayout) findViewById(R.id.smallImageLinear);
		bigImageLayout = (LinearLayout) findViewById(R.id.bigImageLinear);
		smallImageLayout.setVisibility(View.GONE);
		bigImageLayout.setVisibility(View.VISIBLE);
		cameraButton = (Button) findViewById(R.id.cameraBtn);
		galleryButton = (Button) findViewById(R.id.galleryBtn);
		cameraSmallButton = (Button) findViewById(R.id.cameraSmallBtn);
		gallerySmallButton = (Button) findViewById(R.id.gallerySmallBtn);
		cancelButton = (Button) findViewById(R.id.cancelBtn);
		saveButton = (Button) findViewById(R.id.saveBtn);
		recordButton = (Button) findViewById(R.id.recordBtn);
		playPauseButton = (Button) findViewById(R.id.playPauseBtn);
		titleView = (TextView) findViewById(R.id.textView);
		cameraLabel = (TextView) findViewById(R.id.cameraTxt);
		galleryLabel = (TextView) findViewById(R.id.galleryTxt);
		timeLabel = (TextView) findViewById(R.id.timeTxt);
		recordSeekBar = (SeekBar) findViewById(R.id.recordSeekBar);
		cameraButton.setTypeface(iconFont);
		galleryButton.setTypeface(iconFont);
		cameraSmallButton.setTypeface(iconFont);
		gallerySmallButton.setTypeface(iconFont);
		recordButton.setTypeface(iconFont);
		playPauseButton.setVisibility(View.GONE);
		cameraButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		cameraSmallButton.setOnClickListener(this);
		gallerySmallButton.setOnClickListener(this);
		cameraLabel.setText("Take Photo");
		galleryLabel.setText("Choose Existing");
		titleView.setTypeface(lightFont);
		cancelButton.setTypeface(lightFont);
		saveButton.setTypeface(lightFont);
		cameraLabel.setTypeface(lightFont);
		galleryLabel.setTypeface(lightFont);
		// Every file lives under .Soldevex/User on external storage, and the Temp, Audio and Image
		// folders are created if missing.
		externalDirPath = Environment.getExternalStorageDirectory().toString();
		File tempDir = new File(externalDirPath + "/.Soldevex/User/Temp");
		tempDirPath = tempDir.toString();
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
		File audioDir = new File(externalDirPath + "/.Soldevex/User/Audio");
		if (!audioDir.exists()) {
			audioDir.mkdirs();
		}
		File imageDir = new File(externalDirPath + "/.Soldevex/User/Image");
		if (!imageDir.exists()) {
			imageDir.mkdirs();
		}

		// imageFile and audioPath point at the same two Temp files as tempImageFile and
		// tempAudioFile. This is how recording, cropping and saving share them.
		imageFile = new File(tempDir, IMAGE_FILE_NAME);
		handler = new Handler();
		audioPath = tempDirPath + "/audio.mp3";
		isRecording = false;
		isPlaying = false;
		tempAudioFile = new File(externalDirPath
				+ "/.Soldevex/User/Temp/audio.mp3");
		tempImageFile = new File(externalDirPath
				+ "/.Soldevex/User/Temp/image.jpg");
		// The saved file names are fixed once per activity instance from the current time in
		// milliseconds.
		savedAudioFile = new File(externalDirPath
				+ "/.Soldevex/User/Audio/" + System.currentTimeMillis() + ".mp3");
		savedImageFile = new File(externalDirPath
				+ "/.Soldevex/User/Image/" + System.currentTimeMillis() + ".jpg");
	}

	/**
	 * Stops the playback updates before the player they read is released.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(progressRunnable);
		if (player != null)
			player.release();
		// The database helper is closed last, after the player is released.
		dbHelper.close();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A Flurry session runs from onStart to onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
