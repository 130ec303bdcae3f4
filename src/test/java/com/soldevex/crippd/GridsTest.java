/*
 * Exercises the FEATURED, favourites and ME grids through the tabs activity. addRow writes rows
 * straight into the database, logIn writes the preferences the tabs read, and tab and grid wait
 * for the pager's fragment and its rows. pausedRow, playAndStop and send each work a grid by its
 * visible child rows. lastService drains the started-service queue, so a call before an action
 * leaves only the services that action starts.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soldevex.network.AppState;
import com.soldevex.service.AddUserFavouriteSoldevexService;
import com.soldevex.service.DeleteFavouriteSoldevexService;
import com.soldevex.service.SendStatSoldevexService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The three sticker grids: play, favourite, share, delete a favourite, the ME grid. */
public class GridsTest extends AppTestCase {

	/**
	 * Indexed by tab position: 0 is FEATURED, 1 is favourites, 2 is ME. tab and grid rely on this
	 * order matching the pager.
	 */
	private static final int[] GRIDS = { R.id.optionGrid, R.id.favouriteGrid, R.id.profileGrid };
	/**
	 * The folder the splash copies sticker images and audio into. Expected paths are built from
	 * it.
	 */
	private final String media = Environment.getExternalStorageDirectory() + "/.Soldevex/Media/";
	/**
	 * send deletes this file first, so a non-empty file afterwards was written by that send.
	 */
	private final File sendImage = new File(Environment.getExternalStorageDirectory(),
			".Soldevex/SendImage/sendImage.jpg");

	/**
	 * AppState is static and outlives a test in this JVM, so the shared app list and the
	 * favourites flag start empty each time.
	 */
	@Before
	public void resetShareState() {
		AppState.setSelectedApps(new ArrayList<>());
		AppState.setFavouritesChanged(false);
	}

	/**
	 * commit writes at once, so tabs built afterwards see user "7" as logged in, with the copied
	 * aailaa.png as the photo.
	 */
	private void logIn(String name) {
		app.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("islogin", true)
				.putString("UserId", "7").putString("username", name)
				.putString("image", "file://" + media + "Images/aailaa.png").commit();
	}

	/** A row a user made or favourited earlier, on a sticker the splash copied. */
	private void addRow(String table, String id, String name, String isUpdated) {
		// Points at files the splash copied, so grids can load them. name is given without its
		// extension.
		String image = media + "Images/" + name + ".png", audio = media + "Audio/" + name + ".mp3";
		// The two insert helpers take their arguments in different orders.
		if (table.equals("fav"))
			openDatabase().insertFavourite(id, image, audio, "7", "john", isUpdated);
		else
			openDatabase().insertUserSoldevex("john", id, image, audio, "7", isUpdated);
	}

	/**
	 * Up to 1000 rounds of 10 ms clock and 10 ms real sleep, about 10 s. The final assert fails
	 * the test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			idle(10);
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** The service last started, null when none was since the last call. */
	private Intent lastService() {
		// Reading the queue empties it, so the next call only sees later starts.
		Intent last = null;
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; )
			last = next;
		return last;
	}

	/** Shows the tab and returns its view, once its grid has rows or its message shows. */
	private static View tab(int position) throws Exception {
		SampleTabsWithIcons.pager.setCurrentItem(position);
		idle(0); // the tab's rebuild, if its page change asked for one
		TabsPagerAdapter tabs = (TabsPagerAdapter) SampleTabsWithIcons.pager.getAdapter();
		// The pager makes fragments lazily, so both the fragment and its view may arrive after the
		// page change.
		waitFor(() -> tabs.getExistingFragment(position) != null
				&& tabs.getExistingFragment(position).getView() != null);
		View tab = tabs.getExistingFragment(position).getView();
		GridView grid = (GridView) tab.findViewById(GRIDS[position]);
		// A tab with nothing to list hides its grid and shows its message instead. Otherwise the
		// wait lasts until rows are laid out.
		waitFor(() -> grid.getVisibility() == View.GONE || grid.getChildCount() > 0);
		return tab;
	}

	private static GridView grid(int position) throws Exception {
		return (GridView) tab(position).findViewById(GRIDS[position]);
	}

	private static View row(GridView grid, int position, int viewId) {
		// Lets pending redraws apply before a row is read. position counts the laid-out child
		// rows, not adapter items.
		idle(0);
		return grid.getChildAt(position).findViewById(viewId);
	}

	/** The row showing pause, -1 when every row shows play. */
	private static int pausedRow(GridView grid) {
		// Also asserts that at most one row shows pause and that every other row shows play.
		idle(0);
		int paused = -1;
		for (int i = 0; i < grid.getChildCount(); i++) {
			int icon = shadowOf(row(grid, i, R.id.playBtn).getBackground()).getCreatedFromResId();
			if (icon == R.drawable.pause) {
				assertEquals(-1, paused);
				paused = i;
			} else {
				assertEquals(R.drawable.play_button, icon);
			}
		}
		return paused;
	}

	/**
	 * player is a Supplier because the adapter replaces its player for each clip. Row 0 plays the
	 * first audio, tapping row 1 moves the pause icon there, and tapping row 1 again stops and
	 * clears the player. Finally row 0 plays again, and 600 ms of clock passes the 500 ms clip so
	 * its end resets the icon.
	 */
	private void playAndStop(GridView grid, Supplier<MediaPlayer> player, String firstAudio) {
		row(grid, 0, R.id.playBtn).performClick();
		assertEquals(0, pausedRow(grid));
		assertTrue(player.get().isPlaying());
		assertEquals(DataSource.toDataSource(firstAudio), shadowOf(player.get()).getDataSource());
		row(grid, 1, R.id.playBtn).performClick();
		assertEquals(1, pausedRow(grid));
		row(grid, 1, R.id.playBtn).performClick();
		assertEquals(-1, pausedRow(grid));
		assertNull(player.get());
		row(grid, 0, R.id.playBtn).performClick();
		assertEquals(0, pausedRow(grid));
		idle(600); // the clip's end
		assertEquals(-1, pausedRow(grid));
		assertNull(player.get());
	}

	@Test
	public void playTogglesOneRowAtATimeOnEveryGrid() throws Exception {
		launchSplash();
		// Each copied clip is registered with a 500 ms length, so the shadow player can open it
		// and later reach its end.
		for (File clip : new File(media, "Audio").listFiles()) {
			// what a device's decoder would tell of the file
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(clip.getPath())),
					new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		logIn("john");
		// Two rows in each grid. ME lists newest first, so u2 (all-is-well) is its first row.
		addRow("fav", "1", "ae-circuit", "0");
		addRow("fav", "11", "all-is-well", "0");
		addRow("user", "u1", "ae-circuit", "0");
		addRow("user", "u2", "all-is-well", "0");
		openTabs("splash");

		GridView featured = grid(0);
		FavouriteSoldevexAdapter home = (FavouriteSoldevexAdapter) featured.getAdapter();
		playAndStop(featured, () -> home.player, media + "Audio/aaila.mp3");
		GridView favourites = grid(1);
		HomeSoldevexAdapter fav = (HomeSoldevexAdapter) favourites.getAdapter();
		playAndStop(favourites, () -> fav.player, media + "Audio/ae-circuit.mp3");
		GridView mine = grid(2);
		MediaListAdapter me = (MediaListAdapter) mine.getAdapter();
		playAndStop(mine, () -> me.player, media + "Audio/all-is-well.mp3");
	}

	@Test
	public void aClipThatCannotBeOpenedLeavesItsRowAtPlayOnEveryGrid() throws Exception {
		launchSplash();
		// The clip is removed, so opening it fails and its row must stay at play.
		new File(media, "Audio/aaila.mp3").delete(); // the first FEATURED sticker's clip
		logIn("john");
		// Both rows reuse the missing clip, so the first row of every grid fails the same way.
		addRow("fav", "1", "aaila", "0");
		addRow("user", "u1", "aaila", "0");
		openTabs("splash");
		for (int tab = 0; tab < GRIDS.length; tab++) {
			GridView grid = grid(tab);
			row(grid, 0, R.id.playBtn).performClick();
			assertEquals(-1, pausedRow(grid));
		}
	}

	@Test
	public void heartAddsAFavouriteOnceAndTheFavouriteTabShowsIt() throws Exception {
		launchSplash();
		logIn("john");
		openTabs("splash");
		GridView featured = grid(0);
		// Drains earlier starts, so the next call shows the heart's service.
		lastService();
		// Row 1 is the second seeded sticker, id 11, since seeded ids run 1, 11, 21 and so on.
		row(featured, 1, R.id.favouriteTxt).performClick();

		Cursor fav = openDatabase().queryAll("favouriteTable");
		assertEquals(1, fav.getCount());
		fav.moveToFirst();
		assertEquals("11", fav.getString(fav.getColumnIndex("tickerid")));
		assertEquals("7", fav.getString(fav.getColumnIndex("user_id")));
		assertEquals("0", fav.getString(fav.getColumnIndex("isUpdated")));
		assertEquals(AddUserFavouriteSoldevexService.class.getName(),
				lastService().getComponent().getClassName());
		// Only the favourited row turns its heart #BA0B0B.
		assertEquals(Color.parseColor("#BA0B0B"), ((TextView) row(featured, 1, R.id.favouriteTxt)).getCurrentTextColor());
		assertFalse(Color.parseColor("#BA0B0B") == ((TextView) row(featured, 0, R.id.favouriteTxt)).getCurrentTextColor());

		// A second tap finds the row already stored: it toasts and adds nothing.
		row(featured, 1, R.id.favouriteTxt).performClick();
		assertEquals("Already added in the Favourite List", ShadowToast.getTextOfLatestToast());
		assertEquals(1, openDatabase().queryAll("favouriteTable").getCount());

		GridView favourites = grid(1);
		assertEquals(1, favourites.getAdapter().getCount());
		assertEquals(View.GONE, tab(1).findViewById(R.id.errorTxt).getVisibility());
	}

	@Test
	public void loggedOutTheHeartOpensLoginAndTheFavouriteTabShowsTheMessage() throws Exception {
		launchSplash();
		SampleTabsWithIcons tabs = openTabs("splash");
		GridView featured = grid(0);
		// Logged out, the heart opens login for a result instead of storing anything.
		row(featured, 1, R.id.favouriteTxt).performClick();

		ShadowActivity.IntentForResult started = shadowOf(tabs).getNextStartedActivityForResult();
		// A fragment's request reaches the activity with the fragment's index in the upper bits,
		// so the low 16 bits hold the 201 it asked for.
		assertEquals(201, started.requestCode & 0xffff);
		Intent login = started.intent;
		assertEquals(SoldevexLoginActivity.class.getName(), login.getComponent().getClassName());
		// The extras carry the sticker so it can be added after login.
		assertEquals("fav", login.getStringExtra("tag"));
		assertEquals("11", login.getStringExtra("toktickerid"));
		assertEquals(media + "Images/aap-purush-hi-nahi-mahapurush-hai.png", login.getStringExtra("imagePath"));
		assertEquals(media + "Audio/aap-purush-hi-nahi-mahapurush-hai.mp3", login.getStringExtra("audioPath"));
		assertEquals(0, openDatabase().queryAll("favouriteTable").getCount());

		View favouriteTab = tab(1);
		assertEquals(View.VISIBLE, favouriteTab.findViewById(R.id.errorTxt).getVisibility());
		assertEquals(View.GONE, favouriteTab.findViewById(R.id.favouriteGrid).getVisibility());
	}

	/**
	 * On the favourites grid the heart opens the delete confirmation with tag "fav". peek leaves
	 * the intent queued, and the dialog is built by hand because nothing starts it here.
	 */
	private DeleteSoldevexDialogActivity deleteDialog(SampleTabsWithIcons tabs, GridView grid) {
		row(grid, 0, R.id.favouriteTxt).performClick();
		Intent intent = shadowOf(tabs).peekNextStartedActivityForResult().intent;
		assertEquals("fav", intent.getStringExtra("tag"));
		return Robolectric.buildActivity(DeleteSoldevexDialogActivity.class, intent).setup().get();
	}

	private void confirmDelete(SampleTabsWithIcons tabs, GridView grid) throws Exception {
		DeleteSoldevexDialogActivity dialog = deleteDialog(tabs, grid);
		dialog.findViewById(R.id.deleteBtn).performClick();
		waitFor(dialog::isFinishing);
		assertEquals(121, shadowOf(dialog).getResultCode());
		// Hands the dialog's result back to the tabs, as the system would. The idle then lets the
		// grid reload.
		shadowOf(tabs).receiveResult(dialog.getIntent(), 121, shadowOf(dialog).getResultIntent());
		idle(0);
	}

	@Test
	public void deletingAFavouriteTellsTheServerOnlyWhenItWasSynced() throws Exception {
		launchSplash();
		logIn("john");
		// Row "1" is synced ("1") and row "11" is not ("0"), so only the first delete should reach
		// the server.
		addRow("fav", "1", "ae-circuit", "1");
		addRow("fav", "11", "all-is-well", "0");
		SampleTabsWithIcons tabs = openTabs("splash");
		GridView favourites = grid(1);
		assertEquals(2, favourites.getAdapter().getCount());

		DeleteSoldevexDialogActivity cancelled = deleteDialog(tabs, favourites);
		// Cancelling finishes the dialog and leaves both rows.
		cancelled.findViewById(R.id.cancelBtn).performClick();
		assertTrue(cancelled.isFinishing());
		assertEquals(2, openDatabase().queryAll("favouriteTable").getCount());

		lastService();
		// Removes row 0, the synced id 1. It is recorded in the delete table with tag "Fav", and
		// DeleteFavouriteSoldevexService is started.
		confirmDelete(tabs, favourites);
		assertEquals(1, favourites.getAdapter().getCount());
		Cursor deleted = openDatabase().queryAll("DeleteUserSoldeVexTable");
		assertEquals(1, deleted.getCount());
		deleted.moveToFirst();
		assertEquals("1", deleted.getString(deleted.getColumnIndex("toktickerId")));
		assertEquals("7", deleted.getString(deleted.getColumnIndex("userId")));
		assertEquals("Fav", deleted.getString(deleted.getColumnIndex("tag")));
		assertEquals(DeleteFavouriteSoldevexService.class.getName(),
				lastService().getComponent().getClassName());

		confirmDelete(tabs, favourites); // the unsynced one: only removed here
		assertEquals(0, openDatabase().queryAll("favouriteTable").getCount());
		assertEquals(1, openDatabase().queryAll("DeleteUserSoldeVexTable").getCount());
		// No service is started for a row never sent.
		assertNull(lastService());
		// With the last favourite gone, the tab shows its message and hides the grid.
		assertEquals(View.VISIBLE, tab(1).findViewById(R.id.errorTxt).getVisibility());
		assertEquals(View.GONE, favourites.getVisibility());
	}

	/**
	 * Adds a package with a label and icon to the shadow package manager, so the share list can
	 * show it.
	 */
	private void install(String label, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
	}

	/**
	 * tab picks the grid, id is the sticker expected in the stat, and audio is the clip expected
	 * in the share.
	 */
	private void send(int tab, String id, String audio) throws Exception {
		sendImage.delete();
		row(grid(tab), 0, R.id.sendbtn).performClick();
		// The image must be written before the app list opens.
		assertTrue(sendImage.length() > 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView apps = (ListView) dialog.findViewById(R.id.shareList);
		idle(0);
		// Skype is listed first although Telegram was installed first.
		assertEquals("Skype", ((TextView) apps.getChildAt(0).findViewById(R.id.appName)).getText());
		assertEquals("Telegram", ((TextView) apps.getChildAt(1).findViewById(R.id.appName)).getText());
		lastService();
		// Item 1 is Telegram, so the share targets its package.
		shadowOf(apps).performItemClick(1);

		Intent sent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
		assertEquals("org.telegram.messenger", sent.getPackage());
		// The share carries the audio first, then the written image.
		assertEquals(Arrays.asList(Uri.fromFile(new File(audio)), Uri.fromFile(sendImage)),
				sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
		assertFalse(dialog.isShowing());
		// Each send also starts a stat service with the sticker id and the app's label.
		Intent stat = lastService();
		assertEquals(SendStatSoldevexService.class.getName(), stat.getComponent().getClassName());
		assertEquals(id, stat.getStringExtra("soldevexId"));
		assertEquals("Telegram", stat.getStringExtra("app"));
	}

	@Test
	public void sendGoesToThePickedMessagingAppFromEveryGrid() throws Exception {
		install("Telegram", "org.telegram.messenger");
		install("Skype", "com.skype.raider");
		launchSplash();
		// The splash fills AppState's app list off the main thread, so the wait lasts until both
		// installed apps are in it.
		waitFor(() -> AppState.getSelectedApps().size() == 2);
		logIn("john");
		addRow("fav", "11", "ae-circuit", "0");
		addRow("user", "u1", "all-is-well", "0");
		openTabs("splash");
		// Row 0 of each grid: seeded id "1", favourite "11", own sticker "u1".
		send(0, "1", media + "Audio/aaila.mp3");
		send(1, "11", media + "Audio/ae-circuit.mp3");
		send(2, "u1", media + "Audio/all-is-well.mp3");
	}

	@Test
	public void sendWithoutAMessagingAppOnlyToasts() throws Exception {
		launchSplash();
		openTabs("splash");
		row(grid(0), 0, R.id.sendbtn).performClick();
		// With no messaging app installed, the send only toasts and no dialog is shown.
		assertEquals("Soldevex could not find any compatible application", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void meTabShowsTheUserAndOwnStickersNewestFirst() throws Exception {
		launchSplash();
		logIn("john smith doe");
		SampleTabsWithIcons tabs = openTabs("splash");
		View me = tab(2);
		// "john smith doe" shows as "John Smith", the first two words capitalised.
		assertEquals("John Smith", ((TextView) me.findViewById(R.id.nameTxt)).getText().toString());
		// No own stickers yet, so the message shows.
		assertEquals(View.VISIBLE, me.findViewById(R.id.errorTxt).getVisibility());
		ImageView photo = (ImageView) me.findViewById(R.id.userImage);
		// The photo from the preferences is loaded through the image loader and shown rounded.
		waitFor(() -> photo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

		// The create screen is not run, so the rows it would save are inserted here and its result
		// 102 is returned to make the tab reload.
		me.findViewById(R.id.createNewBtn).performClick();
		Intent create = shadowOf(tabs).getNextStartedActivityForResult().intent;
		addRow("user", "u1", "ae-circuit", "1"); // what the create screen saves
		addRow("user", "u2", "all-is-well", "0");
		shadowOf(tabs).receiveResult(create, 102, null);
		GridView mine = (GridView) me.findViewById(R.id.profileGrid);
		waitFor(() -> mine.getChildCount() == 2);
		assertEquals(View.GONE, me.findViewById(R.id.errorTxt).getVisibility());
		MediaListAdapter adapter = (MediaListAdapter) mine.getAdapter();
		// u2 was inserted last and is listed first.
		assertEquals("u2", adapter.items.get(0).getId());
		assertEquals(media + "Images/all-is-well.png", adapter.items.get(0).getImagePath());
		assertEquals("u1", adapter.items.get(1).getId());
	}

	@Test
	public void meGridKeepsItsRowsWhileAReloadRunsInTheBackground() throws Exception {
		launchSplash();
		logIn("john");
		addRow("user", "u1", "ae-circuit", "0");
		addRow("user", "u2", "all-is-well", "0");
		openTabs("splash");
		GridView mine = grid(2);
		List<Runnable> background = new ArrayList<>();
		// Queues the AsyncTask work instead of running it, so the query and its delivery can be
		// split.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		// Removes u2 and then sends the result the delete dialog returns, which starts a reload.
		openDatabase().deleteByToktickerId("UserSoldevexTable", "u2"); // as a delete does
		((TabsPagerAdapter) SampleTabsWithIcons.pager.getAdapter()).getExistingFragment(2)
				.onActivityResult(111, 121, null);
		for (Runnable task : background)
			task.run(); // the reload's query, as on its own thread
		// The query has run but its result is not yet posted to the main looper, so the grid still
		// shows both old rows.
		assertEquals(2, mine.getAdapter().getCount());
		assertEquals("u1", ((MediaListAdapter) mine.getAdapter()).items.get(1).getId());
		// Idling delivers the reload, leaving one row.
		waitFor(() -> mine.getAdapter().getCount() == 1);
	}
}
