/*
 * Robolectric tests for the user's own stickers: creating one in CreateTokTikerActivity, saving it
 * into the user table of TocktickerDbHelper, and deleting it from the ME tab grid of
 * ProfileFragment. The create screen takes its inputs from the fixed files image.jpg and audio.mp3
 * in a hidden temp folder on external storage. The tests therefore write those files directly
 * instead of driving the camera or the recorder. Background work is awaited by polling with idle
 * and short sleeps. Services the app starts are checked through the application shadow, after
 * earlier starts are cleared.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.soldevex.service.DeleteSoldevexService;
import com.soldevex.service.SendUserSoldevexService;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class OwnStickerTest extends AppTestCase {

	/**
	 * Staging folder that the create screen reads image.jpg and audio.mp3 from. Its parent also
	 * holds the Audio folder that saved clips are copied into.
	 */
	private final File temp = new File(Environment.getExternalStorageDirectory(), ".Soldevex/User/Temp");

	/** Logged in, the ME tab's live fragment. */
	private ProfileFragment openMeTab() {
		// Writes a logged-in user straight into the preferences before the tabs open, so the ME
		// tab lists the stickers of user 7.
		app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("islogin", true)
				.putString("UserId", "7").putString("username", "ann lee").commit();
		openTabs("splash");
		// Index 2 of the pager is the ME tab. The fragment is taken from the adapter only after
		// the looper has run, so it is the instance actually attached.
		SampleTabsWithIcons.pager.setCurrentItem(2);
		idle(0);
		return (ProfileFragment) ((TabsPagerAdapter) SampleTabsWithIcons.pager.getAdapter())
				.getExistingFragment(2);
	}

	/** Waits for the ME grid's LoadTockersTask to show this many stickers. */
	private static void awaitGrid(ProfileFragment me, int count) throws InterruptedException {
		// Polls up to 100 times with 50 ms sleeps, about five seconds at most. A count of 0 is
		// recognised by the error text becoming visible, since an empty adapter cannot be told
		// apart from one still loading. Any other count needs the grid to be visible with an
		// adapter of exactly that size.
		for (int i = 0; i < 100; i++) {
			idle(0);
			if (count == 0 ? me.errorText.getVisibility() == View.VISIBLE
					: me.profileGrid.getVisibility() == View.VISIBLE && me.profileGrid.getAdapter() != null
							&& me.profileGrid.getAdapter().getCount() == count) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("ME grid never showed " + count + " stickers");
	}

	/**
	 * Stages only the requested inputs, then taps save and checks the toast that names what is
	 * missing. Both files are deleted first, so a file left by an earlier call does not count; a
	 * one-byte file counts as present here.
	 */
	private void assertSaveToasts(CreateTokTikerActivity create, boolean photo, boolean clip, String message)
			throws Exception {
		File image = new File(temp, "image.jpg");
		File audio = new File(temp, "audio.mp3");
		image.delete();
		audio.delete();
		if (photo) Files.write(image.toPath(), new byte[1]);
		if (clip) Files.write(audio.toPath(), new byte[1]);
		create.findViewById(R.id.saveBtn).performClick();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Writes a blank ARGB bitmap of the given size as JPEG at quality 90. The try-with-resources
	 * always closes the stream, including one opened through the content resolver.
	 */
	private static void writePhoto(OutputStream out, int width, int height) throws Exception {
		try (OutputStream o = out) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
	}

	@Test
	public void savedStickerIsStoredUploadedAndShownOnTheMeGrid() throws Exception {
		launchSplash();
		ProfileFragment me = openMeTab();
		// Waiting for the empty state first makes sure the grid's initial load is done before the
		// new sticker is added.
		awaitGrid(me, 0);
		me.getView().findViewById(R.id.createNewBtn).performClick();
		Intent request = shadowOf(me.getActivity()).getNextStartedActivity();
		CreateTokTikerActivity create = Robolectric.buildActivity(CreateTokTikerActivity.class, request).setup().get();
		// What the camera and the crop would have left, and the clip the recorder writes.
		writePhoto(new FileOutputStream(new File(temp, "image.jpg")), 40, 30);
		File clip = new File(temp, "audio.mp3");
		Files.write(clip.toPath(), new byte[] { 1, 2, 3 });
		// Registers the clip with the media player shadow as 4000 ms long so it can be prepared
		// and played; the "04" time text checked below matches this length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));

		create.findViewById(R.id.recordBtn).performClick();
		assertTrue(create.isRecording);
		// Lets 11 seconds pass on the looper, after which the recording is expected to have
		// stopped by itself.
		idle(11000);
		assertFalse(create.isRecording);
		assertEquals("04", ((TextView) create.findViewById(R.id.timeTxt)).getText().toString());
		create.findViewById(R.id.playPauseBtn).performClick();
		assertTrue(create.player.isPlaying());
		create.findViewById(R.id.playPauseBtn).performClick();
		assertFalse(create.player.isPlaying());

		// Cleared so that the only service seen after saving is the one the save starts.
		shadowOf(app).clearStartedServices();
		create.findViewById(R.id.saveBtn).performClick();
		// 102 is the result the ME tab receives for a new sticker. By then both staged files must
		// be gone and exactly one row stored.
		assertEquals(102, shadowOf(create).getResultCode());
		assertTrue(create.isFinishing());
		assertFalse(clip.exists() || new File(temp, "image.jpg").exists());
		Cursor row = openDatabase().queryAll(TocktickerDbHelper.USER_SOLDEVEX_TABLE);
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals("ann lee", row.getString(row.getColumnIndex("username")));
		assertEquals("7", row.getString(row.getColumnIndex("user_id")));
		// isUpdated "0" marks the row as not yet uploaded. The clip is copied into the sibling
		// Audio folder with its 3 bytes, and the image keeps its 40 pixel width.
		assertEquals("0", row.getString(row.getColumnIndex("isUpdated")));
		File audio = new File(row.getString(row.getColumnIndex("usertoktickerAudioPath")));
		assertEquals(new File(temp.getParent(), "Audio"), audio.getParentFile());
		assertEquals(3, audio.length());
		assertEquals(40, BitmapFactory.decodeFile(row.getString(row.getColumnIndex("usertoktickerImagePath"))).getWidth());
		assertEquals(SendUserSoldevexService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Hands the create screen's result back to the ME tab, which must reload its grid to show
		// the one new sticker.
		shadowOf(me.getActivity()).receiveResult(request, 102, shadowOf(create).getResultIntent());
		awaitGrid(me, 1);
	}

	@Test
	public void saveWithAPartMissingOnlyToastsItAndCancelDiscards() throws Exception {
		launchSplash();
		CreateTokTikerActivity create = Robolectric.buildActivity(CreateTokTikerActivity.class).setup().get();
		// The three calls stage no input, the image only and the audio only, and each gets its own
		// toast. None of them may finish the screen or store a row.
		assertSaveToasts(create, false, false, "Please select the image and record audio");
		assertSaveToasts(create, true, false, "Please record audio.");
		assertSaveToasts(create, false, true, "Please capture photo or select the image from gallery");
		assertFalse(create.isFinishing());
		assertEquals(0, openDatabase().queryAll(TocktickerDbHelper.USER_SOLDEVEX_TABLE).getCount());

		Files.write(new File(temp, "image.jpg").toPath(), new byte[1]);
		// Cancel must finish the screen and delete the staged files, even when only the image was
		// staged.
		create.findViewById(R.id.cancelBtn).performClick();
		assertTrue(create.isFinishing());
		assertFalse(new File(temp, "image.jpg").exists() || new File(temp, "audio.mp3").exists());
	}

	@Test
	public void aCopyThatFailsSavesNothingAndKeepsTheStagedFiles() throws Exception {
		launchSplash();
		CreateTokTikerActivity create = Robolectric.buildActivity(CreateTokTikerActivity.class).setup().get();
		Files.write(new File(temp, "image.jpg").toPath(), new byte[1]);
		Files.write(new File(temp, "audio.mp3").toPath(), new byte[1]);
		// The clip's target folder is gone, so its copy cannot be written.
		assertTrue(new File(temp.getParent(), "Audio").delete());
		// With the clip's copy failing, the save is expected to leave the screen open, keep both
		// staged files and write no row.
		create.findViewById(R.id.saveBtn).performClick();
		assertFalse(create.isFinishing());
		assertTrue(new File(temp, "audio.mp3").exists() && new File(temp, "image.jpg").exists());
		assertEquals(0, openDatabase().queryAll(TocktickerDbHelper.USER_SOLDEVEX_TABLE).getCount());
	}

	@Test
	public void savesReuseTheOpenDatabaseSoCloseReleasesIt() throws Exception {
		launchSplash();
		TocktickerDbHelper db = openDatabase();
		// Reaches the helper's underlying SQLiteDatabase through a cursor, so the test can check
		// that close shuts this same connection.
		SQLiteDatabase opened = ((SQLiteCursor) db.queryAll(TocktickerDbHelper.USER_SOLDEVEX_TABLE)).getDatabase();
		db.insertUserSoldevex("ann lee", "a", "/a.jpg", "/a.mp3", "7", "0");
		db.close();
		assertFalse(opened.isOpen());
		// Once closed, the next save opens it again.
		db.insertUserSoldevex("ann lee", "b", "/b.jpg", "/b.mp3", "7", "0");
		// Two rows prove that the insert after close reopened the database rather than failing.
		assertEquals(2, db.queryAll(TocktickerDbHelper.USER_SOLDEVEX_TABLE).getCount());
		db.close();
	}

	@Test
	public void cameraPhotoIsCroppedToThePhotoAreaAndShown() throws Exception {
		launchSplash();
		// Runs once with external storage mounted and once with it removed, because the capture
		// output location depends on that state.
		for (String storage : new String[] { Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED }) {
			ShadowEnvironment.setExternalStorageState(storage);
			CreateTokTikerActivity create = Robolectric.buildActivity(CreateTokTikerActivity.class).setup().get();
			idle(0);
			View photo = create.findViewById(R.id.photoLinear);
			create.findViewById(R.id.cameraBtn).performClick();
			Intent capture = shadowOf(create).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// Mounted, the camera writes the temp image.jpg; else the provider's file.
			assertEquals(storage.equals(Environment.MEDIA_MOUNTED) ? Uri.fromFile(new File(temp, "image.jpg"))
					: InternalStorageContentProvider.CONTENT_URI, output);
			// Writes the 400 by 300 photo through the content resolver, so a file URI and the
			// provider's URI are handled the same way.
			writePhoto(app.getContentResolver().openOutputStream(output), 400, 300);
			shadowOf(create).receiveResult(capture, Activity.RESULT_OK, null);

			Intent crop = shadowOf(create).getNextStartedActivity();
			// Running the crop activity from the intent the create screen started must end with
			// RESULT_OK and the cropped image written to the temp image.jpg in both storage
			// states.
			CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
			assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
			Bitmap cropped = BitmapFactory.decodeFile(new File(temp, "image.jpg").getPath());
			// Worked example: the 400 by 300 photo keeps its full height of 300. Its width follows
			// the aspect ratio of the photo area, 300 times its measured width over its measured
			// height, using integer division.
			assertEquals(300, cropped.getHeight());
			assertEquals(300 * photo.getMeasuredWidth() / photo.getMeasuredHeight(), cropped.getWidth());
			shadowOf(create).receiveResult(crop, Activity.RESULT_OK, null);
			// Once the crop result arrives, the small image layout is shown, the big one is
			// hidden, and the photo view's background holds the cropped bitmap.
			assertEquals(View.VISIBLE, create.findViewById(R.id.smallImageLinear).getVisibility());
			assertEquals(View.GONE, create.findViewById(R.id.bigImageLinear).getVisibility());
			assertEquals(cropped.getWidth(), ((BitmapDrawable) photo.getBackground()).getBitmap().getWidth());
		}
	}

	@Test
	public void deletingOwnStickersTellsTheServerOnlyOfSyncedOnes() throws Exception {
		launchSplash();
		TocktickerDbHelper db = openDatabase();
		// One sticker marked uploaded (isUpdated "1") and one local only (isUpdated "0"); only the
		// uploaded one should be queued for deletion on the server.
		db.insertUserSoldevex("ann lee", "synced", "/a.jpg", "/a.mp3", "7", "1");
		db.insertUserSoldevex("ann lee", "local", "/b.jpg", "/b.mp3", "7", "0");
		ProfileFragment me = openMeTab();
		awaitGrid(me, 2);
		shadowOf(app).clearStartedServices();
		// Deletes the synced sticker first and then the local one, waiting each time for the grid
		// to shrink to 1 and then to 0.
		for (String id : new String[] { "synced", "local" }) {
			// The grid shows the newest first: the other sticker is last.
			me.gridAdapter.getView(id.equals("synced") ? 1 : 0, null, me.profileGrid)
					.findViewById(R.id.deletebtn).performClick();
			Intent request = shadowOf(me.getActivity()).getNextStartedActivity();
			assertEquals("user", request.getStringExtra("tag"));
			assertEquals(id, request.getStringExtra("id"));
			DeleteSoldevexDialogActivity dialog = Robolectric.buildActivity(DeleteSoldevexDialogActivity.class, request)
					.setup().get();
			dialog.findViewById(R.id.deleteBtn).performClick();
			// Polls for up to about five seconds until the delete dialog finishes.
			for (int i = 0; i < 100 && !dialog.isFinishing(); i++) {
				Thread.sleep(50);
				idle(0);
			}
			// 121 is the dialog's result for a deleted sticker; passing it back to the ME tab
			// makes the grid reload.
			assertEquals(121, shadowOf(dialog).getResultCode());
			shadowOf(me.getActivity()).receiveResult(request, 121, shadowOf(dialog).getResultIntent());
			awaitGrid(me, id.equals("synced") ? 1 : 0);
		}
		// Only the synced sticker leaves a row in the delete table, keyed by sticker id and user
		// id. Exactly one DeleteSoldevexService start is recorded, so deleting the local sticker
		// started none.
		Cursor deleted = openDatabase().queryAll(TocktickerDbHelper.DELETE_USER_TABLE);
		assertEquals(1, deleted.getCount());
		deleted.moveToFirst();
		assertEquals("synced", deleted.getString(deleted.getColumnIndex("toktickerId")));
		assertEquals("7", deleted.getString(deleted.getColumnIndex("userId")));
		assertEquals(DeleteSoldevexService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
