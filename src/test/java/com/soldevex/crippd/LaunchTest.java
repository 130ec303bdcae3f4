/*
 * Launches the splash and checks what a first launch sets up: the image loader, the database, 20
 * seeded sticker rows whose files exist under external storage, and two started services. After 2
 * s the splash opens Help. A second launch adds no rows and opens the tabs instead. If the audio
 * folder cannot be made, the images are still copied but no rows are seeded.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldevex.service.CheckAppService;
import com.soldevex.service.GetAdminSoldevexService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LaunchTest extends AppTestCase {

	@Test
	public void firstLaunchMakesTheDatabaseSeedsTheStickersAndOpensHelp() {
		SplashActivity splash = launchSplash();

		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(new File(TocktickerDbHelper.DB_PATH + TocktickerDbHelper.DB_NAME).exists());
		Cursor rows = openDatabase().queryAll(TocktickerDbHelper.TOCKTICKER_TABLE);
		assertEquals(20, rows.getCount());
		rows.moveToFirst();
		// Seeded ids step by ten, from 1 to 191, and each row's image and audio are non-empty
		// files.
		for (int i = 0; i < 20; i++, rows.moveToNext()) {
			assertEquals(String.valueOf(1 + 10 * i), rows.getString(rows.getColumnIndex("tocktickerId")));
			assertTrue(new File(rows.getString(rows.getColumnIndex("tocktickerimagepath"))).length() > 0);
			assertTrue(new File(rows.getString(rows.getColumnIndex("tocktickeraudiopath"))).length() > 0);
		}
		String root = Environment.getExternalStorageDirectory() + "/.Soldevex/";
		assertTrue(new File(root + "Media/Images/yes-we-can.png").exists());
		assertTrue(new File(root + "Media/Audio/aaila.mp3").exists());
		assertTrue(new File(root + "User/Image").isDirectory());
		// The started services are popped in order: CheckAppService first, then
		// GetAdminSoldevexService.
		assertEquals(CheckAppService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(GetAdminSoldevexService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Nothing starts at once; the next activity waits on the clock.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		idle(2000);
		Intent help = shadowOf(splash).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		assertEquals("splash", help.getStringExtra("from"));
		// The splash finishes as it hands over to Help.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void anAudioFolderThatCannotBeMadeSeedsNothing() throws Exception {
		// The folder's name is taken by a link into a plain file, so mkdirs fails.
		File media = new File(Environment.getExternalStorageDirectory(), ".Soldevex/Media");
		media.mkdirs();
		Files.write(new File(media, "file").toPath(), new byte[0]);
		// The link points under a plain file, so the path cannot be a folder.
		Files.createSymbolicLink(new File(media, "Audio").toPath(), new File(media, "file/Audio").toPath());
		launchSplash();

		assertTrue(new File(media, "Images/yes-we-can.png").exists());
		// The images still arrive, but a failed audio folder leaves the table empty.
		assertEquals(0, openDatabase().queryAll(TocktickerDbHelper.TOCKTICKER_TABLE).getCount());
	}

	@Test
	public void laterLaunchKeepsTheRowsAndOpensTheTabs() {
		launchSplash();
		idle(2000);
		SplashActivity again = launchSplash();
		idle(2000);

		// The second launch finds its rows and seeds no more, so there are 20, not 40.
		assertEquals(20, openDatabase().queryAll(TocktickerDbHelper.TOCKTICKER_TABLE).getCount());
		Intent tabs = shadowOf(again).getNextStartedActivity();
		// Help is skipped on later launches.
		assertEquals(SampleTabsWithIcons.class.getName(), tabs.getComponent().getClassName());
		assertEquals("splash", tabs.getStringExtra("from"));
	}
}
