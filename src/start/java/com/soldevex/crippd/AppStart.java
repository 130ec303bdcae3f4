package com.soldevex.crippd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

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

	private final File screens = new File("target/screens");
	private int screenCount;
	private Application app;

	@Test
	public void start() throws Exception {
		BackendStub backend = BackendStub.startShared(new File("target/backend-media"));
		System.out.println("backend stand-in at " + backend.baseUrl());
		app = RuntimeEnvironment.getApplication();
		File db = app.getDatabasePath(TocktickerDbHelper.DB_NAME);
		db.getParentFile().mkdirs();
		TocktickerDbHelper.DB_PATH = db.getParent() + "/";
		screens.mkdirs();

		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity current = show(launcher);
		settle(2500);
		current = show(shadowOf(app).getNextStartedActivity());
		if (current instanceof HelpActivity) {
			System.out.println("-> tap " + ((HelpActivity) current).skipButton.getText());
			((HelpActivity) current).skipButton.performClick();
			current = show(shadowOf(app).getNextStartedActivity());
		}
	}

	/** Starts the activity of the intent as the system would, then prints and shoots it. */
	private Activity show(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle(500);
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + type.getSimpleName());
		printTexts(root, "   ");
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File(screens, String.format("%02d-%s.png", ++screenCount, type.getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + png);
		return activity;
	}

	private void printTexts(View view, String indent) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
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
		for (long t = 0; t <= millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
