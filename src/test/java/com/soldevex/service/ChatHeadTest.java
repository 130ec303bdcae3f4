package com.soldevex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soldevex.crippd.AppTestCase;
import com.soldevex.crippd.R;
import com.soldevex.crippd.ReceiverCall;
import com.soldevex.crippd.SampleTabsWithIcons;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class ChatHeadTest extends AppTestCase {

	private SharedPreferences prefs() {
		return app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	}

	private void running(String... names) {
		List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
		for (String name : names) {
			processes.add(new ActivityManager.RunningAppProcessInfo(name, 1, null));
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(processes);
	}

	private void touch(View head, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		head.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private WindowManager.LayoutParams params(View view) {
		return (WindowManager.LayoutParams) view.getLayoutParams();
	}

	@Test
	public void watcherStartsTheHeadWhileAMessagingAppRunsAndStopsItWhenNoneDoes() throws Exception {
		running("com.whatsapp");
		new ReceiverCall().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent watch = shadowOf(app).getNextStartedService();
		ServiceController<CheckAppService> watcher = Robolectric.buildService(CheckAppService.class,
				watch).create();
		Intent started = null;
		for (long end = System.currentTimeMillis() + 5000; started == null
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			started = shadowOf(app).getNextStartedService();
		}
		watcher.destroy();
		assertEquals(ChatHeadService.class.getName(), started.getComponent().getClassName());

		// Closed by a drop on the remove target: the head stays away while the app runs.
		prefs().edit().putBoolean("inChatheadClose", true).commit();
		new AppWatchTask(watcher.get()).run();
		assertNull(shadowOf(app).getNextStartedService());

		running("com.soldevex.crippd");
		new AppWatchTask(watcher.get()).run();
		assertEquals(ChatHeadService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertFalse(prefs().getBoolean("inChatheadClose", true));
	}

	@Test
	public void headShowsItsMessageAndSnapsToTheNearerEdgeAfterADrag() {
		ServiceController<ChatHeadService> controller = Robolectric.buildService(ChatHeadService.class)
				.create();
		ChatHeadService service = controller.get();
		ShadowWindowManagerImpl windows = Shadow.extract(service.windowManager);
		assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				params(service.chatHeadView).type);
		assertEquals(View.GONE, service.removeView.getVisibility());

		idle(1000);
		assertEquals(View.VISIBLE, service.messageView.getVisibility());
		assertEquals(app.getString(R.string.hello_user),
				((TextView) service.messageView.findViewById(R.id.txt1)).getText().toString());
		idle(5000);
		assertEquals(View.GONE, service.messageView.getVisibility());

		int headWidth = service.chatHeadView.getWidth();
		int right = service.screenSize.x - headWidth;
		touch(service.chatHeadView, MotionEvent.ACTION_DOWN, 10, 110);
		touch(service.chatHeadView, MotionEvent.ACTION_MOVE, right - 20, 160);
		touch(service.chatHeadView, MotionEvent.ACTION_UP, right - 20, 160);
		idle(600);
		assertEquals(right, params(service.chatHeadView).x);
		assertEquals(150, params(service.chatHeadView).y);

		touch(service.chatHeadView, MotionEvent.ACTION_DOWN, right + 10, 160);
		touch(service.chatHeadView, MotionEvent.ACTION_UP, right + 10 - service.screenSize.x / 2, 160);
		idle(600);
		assertEquals(0, params(service.chatHeadView).x);

		controller.destroy();
		assertTrue(windows.getViews().isEmpty());
	}

	@Test
	public void longPressThenDropOnTheRemoveTargetClosesTheHead() {
		ChatHeadService service = Robolectric.buildService(ChatHeadService.class).create().get();
		idle(0);
		touch(service.chatHeadView, MotionEvent.ACTION_DOWN, 10, 110);
		idle(700);
		assertEquals(View.VISIBLE, service.removeView.getVisibility());
		touch(service.chatHeadView, MotionEvent.ACTION_MOVE, 10, service.screenSize.y - 10);
		touch(service.chatHeadView, MotionEvent.ACTION_UP, 10, service.screenSize.y - 10);

		assertEquals(View.GONE, service.removeView.getVisibility());
		assertTrue(prefs().getBoolean("inChatheadClose", false));
		assertEquals(ChatHeadService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void tapOpensTheTabsFromChat() {
		ChatHeadService service = Robolectric.buildService(ChatHeadService.class).create().get();
		idle(0);
		touch(service.chatHeadView, MotionEvent.ACTION_DOWN, 10, 110);
		touch(service.chatHeadView, MotionEvent.ACTION_UP, 12, 111);

		Intent tabs = shadowOf(app).getNextStartedActivity();
		assertEquals(SampleTabsWithIcons.class.getName(), tabs.getComponent().getClassName());
		assertEquals("chat", tabs.getStringExtra("from"));
		assertTrue((tabs.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
