/*
 * Drives HelpActivity through its four pages and its skip button. Where the activity was opened
 * from, given by the "from" extra, decides whether skip opens the tabs or only closes. The pages
 * must also reappear after the activity is recreated.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HelpTest extends AppTestCase {

	/**
	 * Idle after setup so the pager lays out its first page before it is read.
	 */
	private HelpActivity openHelp(String from) {
		Intent intent = new Intent(app, HelpActivity.class).putExtra("from", from);
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		idle(0);
		return help;
	}

	@Test
	public void fourPagesThenSkipFromSplashOpensTheTabs() {
		HelpActivity help = openHelp("splash");
		assertEquals(4, help.pager.getAdapter().getCount());
		ImageView first = (ImageView) help.pager.getChildAt(0).findViewById(R.id.help_img);
		// Page 0 shows drawable t1.
		assertEquals(R.drawable.t1, shadowOf(first.getDrawable()).getCreatedFromResId());
		assertEquals("Skip", help.skipButton.getText().toString());

		// On the last page (index 3) the button reads "Finish", and moving back to page 2 returns
		// it to "Skip".
		help.pager.setCurrentItem(3);
		idle(0);
		assertEquals("Finish", help.skipButton.getText().toString());
		help.pager.setCurrentItem(2);
		idle(0);
		assertEquals("Skip", help.skipButton.getText().toString());

		// Opened from the splash, skip starts the tabs with "from" set to "help" and finishes
		// Help.
		help.skipButton.performClick();
		Intent tabs = shadowOf(help).getNextStartedActivity();
		assertEquals(SampleTabsWithIcons.class.getName(), tabs.getComponent().getClassName());
		assertEquals("help", tabs.getStringExtra("from"));
		assertTrue(help.isFinishing());
	}

	@Test
	public void pagesComeBackAfterARotation() {
		Intent intent = new Intent(app, HelpActivity.class).putExtra("from", "splash");
		ActivityController<HelpActivity> controller = Robolectric.buildActivity(HelpActivity.class, intent).setup();
		// recreate rebuilds the activity as a rotation does. The first page must show t1 again.
		controller.recreate();
		idle(0);
		ImageView first = (ImageView) controller.get().pager.getChildAt(0).findViewById(R.id.help_img);
		assertEquals(R.drawable.t1, shadowOf(first.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void skipFromTheMenuOnlyCloses() {
		// From anything but the splash, skip finishes without starting an activity.
		HelpActivity help = openHelp("tab");
		help.skipButton.performClick();
		assertNull(shadowOf(help).getNextStartedActivity());
		assertTrue(help.isFinishing());
	}
}
