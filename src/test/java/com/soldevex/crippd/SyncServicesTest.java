/*
 * Tests that each sync service exchanges stickers, favourites and delete requests with the backend
 * object from AppTestCase and keeps TocktickerDbHelper's tables in step. Admin stickers are served
 * from files copied into target/backend-media. Favourites and own stickers are inserted with
 * isUpdated "0" and must end as "1", or be removed, once the server accepts them. runService
 * starts a service and polls until it stops itself, so each step's effects are in place before the
 * next. runAdminSync does the same while recording every image-path cursor. The last test checks
 * that an answer other than 200 leaves all rows as they were.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.soldevex.service.AddUserFavouriteSoldevexService;
import com.soldevex.service.DeleteFavouriteSoldevexService;
import com.soldevex.service.DeleteSoldevexService;
import com.soldevex.service.GetAdminSoldevexService;
import com.soldevex.service.GetFavouriteSoldevex;
import com.soldevex.service.GetUserSoldevexService;
import com.soldevex.service.SendStatSoldevexService;
import com.soldevex.service.SendUserSoldevexService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sync services, each run as the app starts it, against the backend stand-in. */
public class SyncServicesTest extends AppTestCase {

	/**
	 * Media folder served by the backend. Admin sticker files are copied under admin, and uploaded
	 * own stickers are checked under user.
	 */
	private final File media = new File("target/backend-media");

	@Test
	public void adminStickersAreDownloadedAndAddedOnce() throws Exception {
		// Runs the admin fetch twice. Stickers must not be added twice: 22 rows after both runs,
		// and the last row is sticker 211 with its image saved under Media/Images by id.
		File admin = serveAdminStickers();
		launchSplash();
		runService(GetAdminSoldevexService.class, null);
		runService(GetAdminSoldevexService.class, null);

		Cursor rows = openDatabase().queryAll(TocktickerDbHelper.TOCKTICKER_TABLE);
		assertEquals(22, rows.getCount());
		rows.moveToLast();
		assertEquals("211", rows.getString(rows.getColumnIndex("tocktickerId")));
		File image = new File(rows.getString(rows.getColumnIndex("tocktickerimagepath")));
		assertEquals(new File(Environment.getExternalStorageDirectory(), ".Soldevex/Media/Images/211.png"), image);
		// The saved image must match the served file byte for byte, and the saved audio must not
		// be empty.
		assertArrayEquals(Files.readAllBytes(new File(admin, "211.png").toPath()), Files.readAllBytes(image.toPath()));
		assertTrue(new File(rows.getString(rows.getColumnIndex("tocktickeraudiopath"))).length() > 0);
	}

	@Test
	public void adminFetchGetsAMissingFileRecordsNoFailedStickerAndClosesItsCursors() throws Exception {
		serveAdminStickers();
		launchSplash();
		File images = new File(Environment.getExternalStorageDirectory(), ".Soldevex/Media/Images");
		// An earlier fetch got 201's audio only; 211's image cannot be written (a link into a plain file).
		Files.write(new File(images.getParentFile(), "Audio/201.mp3").toPath(), new byte[] { 1 });
		// A plain file named file, with 211.png linked to a path beneath it, makes writing 211's
		// image fail.
		Files.write(new File(images, "file").toPath(), new byte[0]);
		Files.createSymbolicLink(new File(images, "211.png").toPath(), new File(images, "file/211.png").toPath());
		List<Cursor> cursors = runAdminSync();
		TocktickerDbHelper db = openDatabase();
		// Sticker 201, whose audio was already on disk, is recorded once; 211 is left out because
		// its image could not be written.
		assertEquals(1, db.queryByImagePath(TocktickerDbHelper.TOCKTICKER_TABLE, images + "/201.png").getCount());
		assertEquals(0, db.queryByImagePath(TocktickerDbHelper.TOCKTICKER_TABLE, images + "/211.png").getCount());

		// The next fetch finds 201 whole and fetches 211 again.
		cursors.addAll(runAdminSync());
		assertEquals(22, db.queryAll(TocktickerDbHelper.TOCKTICKER_TABLE).getCount());
		// Four image-path lookups across the two runs, and the service must have closed every
		// cursor it got.
		assertEquals(4, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
	}

	@Test
	public void favouritesAreSentPulledOnFirstLoginAndDeleted() throws Exception {
		launchSplash();
		String user = logIn("favourites@test");
		openDatabase().insertFavourite("11", "image", "audio", user, "Ann", "0");
		openDatabase().insertFavourite("21", "image", "audio", user, "Ann", "0");
		// Two favourites pending upload with isUpdated "0" are sent by the first run.
		runService(AddUserFavouriteSoldevexService.class, null);
		// A later run starts again from its first favourite.
		openDatabase().insertFavourite("31", "image", "audio", user, "Ann", "0");
		runService(AddUserFavouriteSoldevexService.class, null);
		// All three favourites end up marked uploaded and reach the server in insertion order.
		assertEquals(0, openDatabase().queryByUpdated(TocktickerDbHelper.FAV_TABLE, "0").getCount());
		assertEquals(Arrays.asList("11", "21", "31"), Arrays.asList(backend.favourites.get(user).toArray()));

		// On a new install the first login pulls them with the paths of the stickers there.
		openDatabase().deleteFavouriteByTickerId(TocktickerDbHelper.FAV_TABLE, "11");
		openDatabase().deleteFavouriteByTickerId(TocktickerDbHelper.FAV_TABLE, "21");
		// Pulls the user's favourites back. Sticker 21 must return marked "1", with image and
		// audio paths that point to existing files.
		runService(GetFavouriteSoldevex.class, null);
		Cursor favourite = openDatabase().queryFavouriteByTickerId(TocktickerDbHelper.FAV_TABLE, "21");
		assertTrue(favourite.moveToFirst());
		assertEquals("1", favourite.getString(favourite.getColumnIndex("isUpdated")));
		assertTrue(new File(favourite.getString(favourite.getColumnIndex("favimagepath"))).isFile());
		assertTrue(new File(favourite.getString(favourite.getColumnIndex("favaudiopath"))).isFile());

		// One Fav and one User delete request are queued. The favourite delete service handles
		// only the Fav row and leaves the User row in the table.
		openDatabase().insertDeleteUserRow(user, "11", "Fav");
		openDatabase().insertDeleteUserRow(user, "own", "User");
		runService(DeleteFavouriteSoldevexService.class, null);
		assertEquals(Arrays.asList("21", "31"), Arrays.asList(backend.favourites.get(user).toArray()));
		Cursor left = openDatabase().queryAll(TocktickerDbHelper.DELETE_USER_TABLE);
		assertTrue(left.moveToFirst());
		assertEquals("User", left.getString(left.getColumnIndex("tag")));
		assertEquals(1, left.getCount());
	}

	@Test
	public void ownStickersAreUploadedPulledOnFirstLoginAndDeleted() throws Exception {
		launchSplash();
		String user = logIn("stickers@test");
		// The own sticker's files hold three image bytes and two audio bytes, so the uploaded and
		// pulled copies can be compared exactly.
		File image = new File(app.getFilesDir(), "own.jpg");
		File audio = new File(app.getFilesDir(), "own.mp3");
		Files.write(image.toPath(), new byte[] { 1, 2, 3 });
		Files.write(audio.toPath(), new byte[] { 4, 5 });
		openDatabase().insertUserSoldevex("Ann", "own1", image.getPath(), audio.getPath(), user, "0");
		runService(SendUserSoldevexService.class, null);
		assertEquals(0, openDatabase().queryByUpdated(TocktickerDbHelper.USER_SOLDEVEX_TABLE, "0").getCount());
		// The server keeps the upload under user, named by user id and sticker id with the image's
		// extension.
		File served = new File(media, "user/" + user + "-own1.jpg");
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(served.toPath()));

		// On a new install the first login pulls it with its files.
		openDatabase().deleteByToktickerId(TocktickerDbHelper.USER_SOLDEVEX_TABLE, "own1");
		runService(GetUserSoldevexService.class, null);
		Cursor row = openDatabase().queryUserByToktickerId(TocktickerDbHelper.USER_SOLDEVEX_TABLE, "own1");
		assertTrue(row.moveToFirst());
		assertEquals("1", row.getString(row.getColumnIndex("isUpdated")));
		assertArrayEquals(new byte[] { 4, 5 },
				Files.readAllBytes(new File(row.getString(row.getColumnIndex("usertoktickerAudioPath"))).toPath()));

		// A User delete request must remove the sticker from the server, its served file and the
		// request row itself.
		openDatabase().insertDeleteUserRow(user, "own1", "User");
		runService(DeleteSoldevexService.class, null);
		assertTrue(backend.soldevex.get(user).isEmpty());
		assertFalse(served.exists());
		assertEquals(0, openDatabase().queryAll(TocktickerDbHelper.DELETE_USER_TABLE).getCount());
	}

	@Test
	public void aSentStickerIsReported() throws Exception {
		// Starts the service with an explicit intent carrying the sticker id and the app name; the
		// backend's last recorded send must hold both values.
		runService(SendStatSoldevexService.class, new Intent(app, SendStatSoldevexService.class)
				.putExtra("soldevexId", "stat-31").putExtra("app", "WhatsApp"));

		assertEquals("stat-31", backend.sends.get(backend.sends.size() - 1).get("soldevexId"));
		assertEquals("WhatsApp", backend.sends.get(backend.sends.size() - 1).get("app"));
	}

	@Test
	public void anAnswerOtherThan200MarksAndDeletesNothingAndStopsTheChain() throws Exception {
		launchSplash();
		// Sticker 51 is already a server favourite, so the Fav delete for it would succeed if it
		// were sent.
		String user = backend.register("refused@test");
		backend.favourites.get(user).add("51");
		// User "0" is unknown to the server, which answers 404; the next row would be accepted.
		TocktickerDbHelper db = openDatabase();
		db.insertFavourite("11", "image", "audio", "0", "Ann", "0");
		db.insertFavourite("21", "image", "audio", user, "Ann", "0");
		db.insertDeleteUserRow("0", "41", "Fav");
		db.insertDeleteUserRow(user, "51", "Fav");
		String file = new File(app.getFilesDir(), "own.jpg").getPath();
		Files.write(new File(file).toPath(), new byte[] { 1 });
		db.insertUserSoldevex("Ann", "own2", file, file, "0", "0");
		db.insertUserSoldevex("Ann", "own3", file, file, user, "0");
		// Each table's user "0" row is inserted first, so each service meets the 404 before the
		// row the server would accept. The counts below show both rows of every table untouched
		// and favourite 51 still on the server.
		runService(AddUserFavouriteSoldevexService.class, null);
		runService(DeleteFavouriteSoldevexService.class, null);
		runService(SendUserSoldevexService.class, null);

		assertEquals(2, openDatabase().queryByUpdated(TocktickerDbHelper.FAV_TABLE, "0").getCount());
		assertEquals(2, openDatabase().queryAll(TocktickerDbHelper.DELETE_USER_TABLE).getCount());
		assertEquals(2, openDatabase().queryByUpdated(TocktickerDbHelper.USER_SOLDEVEX_TABLE, "0").getCount());
		assertEquals(Arrays.asList("51"), Arrays.asList(backend.favourites.get(user).toArray()));
	}

	/**
	 * Copies the admin sticker files from stubs/backend/admin into the served media folder,
	 * replacing copies left by earlier runs.
	 */
	private File serveAdminStickers() throws IOException {
		File admin = new File(media, "admin");
		admin.mkdirs();
		for (File file : new File("stubs/backend/admin").listFiles()) {
			Files.copy(file.toPath(), new File(admin, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return admin;
	}

	/** Runs GetAdminSoldevexService with a database helper that collects the cursor of each image-path lookup. */
	private List<Cursor> runAdminSync() throws Exception {
		final List<Cursor> cursors = new ArrayList<Cursor>();
		// Anonymous subclass, so every cursor the service gets from queryByImagePath is also kept
		// in the list for the closed check.
		TocktickerDbHelper helper = new TocktickerDbHelper(app) {
			@Override
			public Cursor queryByImagePath(String table, String imagePath) {
				Cursor cursor = super.queryByImagePath(table, imagePath);
				cursors.add(cursor);
				return cursor;
			}
		};
		// The helper is opened here because the service is handed this helper ready to use.
		helper.openDatabase();
		GetAdminSoldevexService service = Robolectric.buildService(GetAdminSoldevexService.class).create()
				.startCommand(0, 1).get();
		// Swapped in before the looper runs the fetch's result.
		Field dbHelper = GetAdminSoldevexService.class.getDeclaredField("dbHelper");
		// dbHelper is private, so reflection is needed to replace it on the running service.
		dbHelper.setAccessible(true);
		dbHelper.set(service, helper);
		// Polls up to 400 times with 25 ms sleeps, about ten seconds. Unlike runService, it does
		// not assert the stop; the caller's checks cover the outcome.
		for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
			idle(0);
			Thread.sleep(25);
		}
		return cursors;
	}

	/** Registers the user at the backend and stores the login as the app does. */
	private String logIn(String email) {
		String user = backend.register(email);
		app.getSharedPreferences("MyPrefsFile", 0).edit().putString("UserId", user).putString("username", "Ann").commit();
		return user;
	}

	/** Runs the service as the app starts it and waits until it has stopped itself. */
	private <T extends Service> T runService(Class<T> type, Intent intent) throws InterruptedException {
		// Creates the service and starts it with start id 1 and the given intent, which may be
		// null.
		T service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
		for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
			idle(0);
			Thread.sleep(25);
		}
		// Fails with the service's name if it still has not stopped itself after about ten seconds
		// of polling.
		assertTrue(type.getSimpleName() + " stopped itself", shadowOf(service).isStoppedBySelf());
		return service;
	}
}
