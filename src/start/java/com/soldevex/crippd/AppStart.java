/*
 * Drives one launch of the app under Robolectric. It starts the shared backend on
 * target/backend-media, copies the admin sticker files into it, and points the database helper at
 * the app's own database folder, all before the first activity runs. It then builds the launcher
 * activity, runs the services it started, and advances the clock so the splash starts its
 * successor. It passes Help with its skip button and scrolls the FEATURED grid to its end. show,
 * shoot and settle share the screenshot folder and counter, and the app field set in start is read
 * by runStartedServices.
 */
package com.soldevex.crippd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.BackendStub;

import com.soldevex.service.CheckAppService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as a device would, through MyApplication and the launcher
 * SplashActivity, under Robolectric, and follows every activity it starts. For each screen it
 * prints the activity's name and the texts shown and writes a screenshot under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

	/**
	 * Every PNG from shoot lands here, named by counter and screen.
	 */
	private final File screens = new File("target/screens");
	/**
	 * Pre-incremented in shoot, so the first file is "01-…" and names sort in the order the
	 * screens were shot.
	 */
	private int screenCount;
	private Application app;

	@Test
	public void start() throws Exception {
		File media = new File("target/backend-media");
		BackendStub backend = BackendStub.startShared(media);
		System.out.println("backend stand-in at " + backend.baseUrl());
		// The backend serves the files placed under media/admin.
		new File(media, "admin").mkdirs();
		// The stubs/backend/admin folder must exist, or listFiles returns null and the sort
		// throws. Sorting fixes the order of copies and printed lines, which listFiles leaves
		// open.
		File[] admin = new File("stubs/backend/admin").listFiles();
		Arrays.sort(admin);
		for (File file : admin) {
			Files.copy(file.toPath(), new File(media, "admin/" + file.getName()).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			System.out.println("   serves admin sticker file " + file.getName());
		}
		app = RuntimeEnvironment.getApplication();
		File db = app.getDatabasePath(TocktickerDbHelper.DB_NAME);
		db.getParentFile().mkdirs();
		// Must be set before the launcher runs, because the splash builds the database at DB_PATH
		// + DB_NAME. The trailing slash is needed for that join.
		TocktickerDbHelper.DB_PATH = db.getParent() + "/";
		screens.mkdirs();

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity current = show(launcher);
		// Run before the clock moves, so the work the splash started is done when the next screen
		// loads.
		runStartedServices();
		// The loop steps 0 to 2500 inclusive, so 26 steps of 100 ms advance 2.6 s, more than the
		// splash's 2 s wait.
		settle(2500);
		// Pops the intent the splash started; the system would have started it.
		current = show(shadowOf(app).getNextStartedActivity());
		// Only a first launch goes through Help; later launches go straight to the tabs.
		if (current instanceof HelpActivity) {
			System.out.println("-> tap " + ((HelpActivity) current).skipButton.getText());
			((HelpActivity) current).skipButton.performClick();
			current = show(shadowOf(app).getNextStartedActivity());
		}
		AbsListView featured = (AbsListView) current.findViewById(R.id.optionGrid);
		System.out.println("-> scroll FEATURED to its end (" + featured.getCount() + " stickers)");
		// Selecting the last index scrolls the grid so its final row is drawn.
		featured.setSelection(featured.getCount() - 1);
		settle(500);
		shoot(current, "FEATURED-end");
	}

	/**
	 * Runs the services the app has started so far, as the system would, each until it stops
	 * itself. CheckAppService, the chat head's watcher, is only recorded.
	 */
	private void runStartedServices() throws Exception {
		// Each call pops one queued start, so the loop ends once every start seen so far has been
		// handled.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Service.class);
			if (type == CheckAppService.class) {
				continue;
			}
			System.out.println("-> service " + type.getSimpleName());
			// create and then startCommand with flags 0 and start id 1, as the system would.
			Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
			// The loop allows at most 500 rounds of 20 ms, about 10 s, which is where the printed
			// limit comes from.
			for (int i = 0; i < 500 && !shadowOf(service).isStoppedBySelf(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			System.out.println("   " + (shadowOf(service).isStoppedBySelf() ? "stopped itself" : "still running after 10 s"));
		}
	}

	/** Starts the activity of the intent as the system would, then prints and shoots it. */
	private Activity show(Intent intent) throws Exception {
		// asSubclass throws ClassCastException if the component is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs the activity through to resumed and visible, so its decor view is laid out
		// and shoot gets a non-zero size.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle(500);
		System.out.println("== " + type.getSimpleName());
		shoot(activity, type.getSimpleName());
		return activity;
	}

	/** Prints the texts the activity shows and writes its screenshot. */
	private void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		printTexts(root, "   ");
		// At w360dp-h640dp-mdpi one dp is one pixel, so screens are about 360 by 640 pixels.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// For example, the fourth shot of the FEATURED grid is written as "04-FEATURED-end.png".
		File png = new File(screens, String.format("%02d-%s.png", ++screenCount, name));
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + png);
	}

	private void printTexts(View view, String indent) {
		// Returning here also skips the view's children, so rows scrolled out of the window or
		// hidden containers are not printed.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			// An adapter view prints its full item count, since only the rows on screen are
			// children to walk.
			System.out.println(indent + "[" + ((AdapterView<?>) view).getAdapter().getCount() + " items]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	/** Lets the app's clock run, with its background tasks and image loads. */
	private void settle(long millis) throws InterruptedException {
		// Steps run from 0 to millis inclusive, so settle(500) advances 600 ms. The real sleep
		// gives worker threads time to post back.
		for (long t = 0; t <= millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
