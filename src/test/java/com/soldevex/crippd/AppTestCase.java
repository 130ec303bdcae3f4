package com.soldevex.crippd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendStub;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test in a fresh app under Robolectric, with the database in the app's own database
 * folder, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected Application app;
	protected BackendStub backend;

	@Before
	public void useAppDatabase() throws Exception {
		app = RuntimeEnvironment.getApplication();
		backend = BackendStub.startShared(new File("target/backend-media"));
		File db = app.getDatabasePath(TocktickerDbHelper.DB_NAME);
		db.getParentFile().mkdirs();
		TocktickerDbHelper.DB_PATH = db.getParent() + "/";
		// A new install starts its numbering at 1; the static outlives a test in this JVM.
		Field counter = SplashActivity.class.getDeclaredField("recordCounter");
		counter.setAccessible(true);
		counter.setInt(null, 1);
	}

	/** The launcher's start: database made, stickers copied and seeded. */
	protected SplashActivity launchSplash() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	protected TocktickerDbHelper openDatabase() {
		TocktickerDbHelper helper = new TocktickerDbHelper(app);
		helper.openDatabase();
		return helper;
	}

	protected SampleTabsWithIcons openTabs(String from) {
		Intent intent = new Intent(app, SampleTabsWithIcons.class).putExtra("from", from);
		SampleTabsWithIcons tabs = Robolectric.buildActivity(SampleTabsWithIcons.class, intent)
				.setup().get();
		idle(0);
		return tabs;
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
