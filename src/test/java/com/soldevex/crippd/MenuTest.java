/*
 * Robolectric tests for the options menu of SampleTabsWithIcons. Each test opens the tabs after
 * launchSplash, then does one of two things: it clicks items through the activity's shadow and
 * inspects the intent each item starts, or it builds a fresh menu to see whether it holds the
 * login or the logout item. Login state lives in the "MyPrefsFile" shared preferences, which the
 * second test writes directly and which the logout item is expected to clear. preparedMenu is
 * static and package-visible, so SignInTest reuses it after a logout.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MenuTest extends AppTestCase {

	/**
	 * Clicks one item and returns the next activity the tab screen started. The assertTrue fails
	 * the test if the shadow reports that the item was not handled. If the item started nothing,
	 * the intent is null, and the caller's next getComponent or getAction call fails.
	 */
	private Intent click(SampleTabsWithIcons tabs, int itemId) {
		ShadowActivity shadow = shadowOf(tabs);
		assertTrue(shadow.clickMenuItem(itemId));
		return shadow.getNextStartedActivity();
	}

	/**
	 * Builds a throwaway menu and runs the activity's create and prepare callbacks on it, so the
	 * items reflect the login state at the moment of the call. A PopupMenu anchored to the pager
	 * supplies an empty Menu instance. Each call makes a new menu, so calling it again after the
	 * preferences change shows the new state.
	 */
	static Menu preparedMenu(SampleTabsWithIcons tabs) {
		Menu menu = new PopupMenu(tabs, tabs.findViewById(R.id.pager)).getMenu();
		tabs.onCreateOptionsMenu(menu);
		tabs.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void eachMenuItemOpensWhatItShould() {
		launchSplash();
		SampleTabsWithIcons tabs = openTabs("splash");

		Intent about = click(tabs, R.id.aboutus);
		assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
		// The about screen is built from the intent that was actually started, so the version text
		// is read as that screen renders it.
		AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
		assertEquals("Soldevex version 1.0",
				((TextView) aboutUs.findViewById(R.id.versionTxt)).getText().toString());

		Intent tutorial = click(tabs, R.id.tutorial);
		assertEquals(HelpActivity.class.getName(), tutorial.getComponent().getClassName());
		assertEquals("tab", tutorial.getStringExtra("from"));

		Intent rate = click(tabs, R.id.rateus);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.soldevex.crippd",
				rate.getDataString());

		// Sharing goes through a chooser, so the ACTION_SEND intent is found wrapped in the
		// chooser's EXTRA_INTENT.
		Intent chooser = click(tabs, R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("talking stickers"));

		Intent login = click(tabs, R.id.login);
		assertEquals(SoldevexLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("hometab", login.getStringExtra("tag"));
	}

	@Test
	public void menuOffersLoginOrLogoutAndLogoutClearsTheLogin() {
		launchSplash();
		// Taken before the tabs open; the same preferences are then written for the login and read
		// back after the logout.
		SharedPreferences prefs = app.getSharedPreferences("MyPrefsFile", 0);
		SampleTabsWithIcons tabs = openTabs("splash");
		Menu menu = preparedMenu(tabs);
		assertNotNull(menu.findItem(R.id.login));
		assertNull(menu.findItem(R.id.logout));

		// commit() writes synchronously, so the next preparedMenu call already sees the logged-in
		// state and swaps login for logout.
		prefs.edit().putBoolean("islogin", true).putString("UserId", "7")
				.putString("username", "ann lee").putString("LoginWith", "Google").commit();
		menu = preparedMenu(tabs);
		assertNull(menu.findItem(R.id.login));
		assertNotNull(menu.findItem(R.id.logout));

		// Logout is expected to blank the user id and name to empty strings rather than remove
		// them, which is why the defaults below are null and the expected values are "". It must
		// also set isHomeafterFav.
		assertTrue(shadowOf(tabs).clickMenuItem(R.id.logout));
		assertFalse(prefs.getBoolean("islogin", true));
		assertEquals("", prefs.getString("UserId", null));
		assertEquals("", prefs.getString("username", null));
		assertTrue(prefs.getBoolean("isHomeafterFav", false));
	}
}
