/*
 * Shows the app's main screen: a ViewPager of three tabs, driven by TabsPagerAdapter, with a
 * TabPageIndicator on top, and an options menu for about, tutorial, rating, sharing, login and
 * logout. onCreate stores the pager, its adapter and the preference editor in static fields, so
 * the static logoutFacebook works only after an instance has been created. Login state lives in
 * the "MyPrefsFile" preferences: "islogin" decides whether the login or the logout menu item is
 * shown. Both logout paths clear the user keys, set "isHomeafterFav" and move the pager back to
 * position 0. "inApp" is true from onCreate or onRestart until onDestroy.
 */
package com.soldevex.crippd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.PlusClient;
import com.soldevex.network.ShareHelper;
import com.viewpagerindicator.TabPageIndicator;

public class SampleTabsWithIcons extends FragmentActivity implements
		ConnectionCallbacks, OnConnectionFailedListener {
	/**
	 * Static so that logoutFacebook can reach it without an instance; it is assigned in onCreate.
	 */
	static ViewPager pager;
	static FragmentPagerAdapter pagerAdapter;
	static Fragment currentFragment;
	/**
	 * Three entries, one per tab; tabIcons below also has three entries, one drawable for each
	 * index.
	 */
	final static String[] tabTitles = new String[] { "FEATURED", "FAVOURITE",
			"ME" };
	final static int[] tabIcons = new int[] { R.drawable.home_tab_gradient,
			R.drawable.favourite_tab_gradient, R.drawable.me_tab_gradient };

	SharedPreferences prefs;
	/**
	 * Edits the instance's prefs but is held statically; each onCreate replaces it with a new
	 * editor.
	 */
	static SharedPreferences.Editor prefsEditor;

	static int currentPosition;

	private boolean loginInProgress = false;

	private boolean firstLaunch = true;

	// Google client to communicate with Google
	private PlusClient plusClient;

	Menu menu;

	private ShareHelper helper;

	/**
	 * Acts only when an active Facebook session exists and is not closed; otherwise nothing is
	 * cleared. The session is closed and its token removed before the stored user keys are reset.
	 */
	public static void logoutFacebook(Context context) {

		Session session = Session.getActiveSession();
		if (session != null) {

			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();

				prefsEditor.putBoolean("islogin", false);
				prefsEditor.putString("username", "");
				prefsEditor.putString("image", "");
				prefsEditor.putString("email", "");
				prefsEditor.putString("UserId", "");
				prefsEditor.commit();

				// Written in a second commit, after the login keys are already saved as logged
				// out.
				prefsEditor.putBoolean("isHomeafterFav", true);
				prefsEditor.commit();

				pager.setCurrentItem(0);
				// Moving to 0 changes nothing when the pager already shows position 0, so in that
				// case the adapter is set again to rebuild the pages.
				if (currentPosition == 0)
					pager.setAdapter(pagerAdapter);
			}
		}

	}

	/**
	 * Performs the same reset as logoutFacebook, with no session check, and also calls
	 * invalidateOptionsMenu so onPrepareOptionsMenu hides logout and shows login again.
	 */
	private void clearLoginPrefs() {
		prefsEditor.putBoolean("islogin", false);
		prefsEditor.putString("username", "");
		prefsEditor.putString("image", "");
		prefsEditor.putString("email", "");
		prefsEditor.putString("UserId", "");
		prefsEditor.commit();

		prefsEditor.putBoolean("isHomeafterFav", true);
		prefsEditor.commit();

		pager.setCurrentItem(0);
		if (currentPosition == 0) {
			pager.setAdapter(pagerAdapter);

		}

		invalidateOptionsMenu();

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		// Google
		if (requestCode == ProfileFragment.REQUEST_RESOLVE_CONNECTION) {
			// The cast holds because onCreate installs a TabsPagerAdapter; the result is handed to
			// the fragment at position 2, the third tab.
			TabsPagerAdapter adapter = (TabsPagerAdapter) pager.getAdapter();
			Fragment fr = adapter.getExistingFragment(2);

			fr.onActivityResult(requestCode, responseCode, intent);

		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener
	 * #onConnectionFailed(com.google.android.gms.common.ConnectionResult)
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_tabs);

		// Setting up Shared Preferences
		prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Marks the app as in the foreground; onDestroy sets it back to false.
		prefsEditor.putBoolean("inApp", true);
		prefsEditor.commit();

		// Requires the launching Intent to carry extras with a "from" string; only the value
		// "chat" refreshes the share helper.
		if (getIntent().getExtras().getString("from").equals("chat")) {
			helper = new ShareHelper(SampleTabsWithIcons.this);
			helper.refreshApps();

		}

		// Google
		plusClient = new PlusClient.Builder(this, this, this).setScopes(
				"https://www.googleapis.com/auth/plus.me").build();

		// initialize the items list
		pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator is bound after the pager has its adapter.
		indicator.setViewPager(pager);

		// The listener is set on the indicator rather than the pager, because the indicator is
		// bound as the pager's page listener and forwards page events to it.
		indicator
				.setOnPageChangeListener(new TabPageChangeListener(
						this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		this.menu = menu;

		return true;
	}

	@Override
	protected void onDestroy() {

		Log.d("In the app destroy", "#@####");

		prefsEditor.putBoolean("inApp", false);
		prefsEditor.commit();

		super.onDestroy();

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks
	 * #onDisconnected()
	 */
	@Override
	public void onDisconnected() {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case R.id.aboutus:
			Intent about = new Intent(this, AboutUsActivity.class);
			about.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(about);

			return true;

		case R.id.tutorial:

			Intent tut = new Intent(this, HelpActivity.class);
			tut.putExtra("from", "tab");
			tut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(tut);

			return true;

		case R.id.rateus:
			Intent rateus = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.soldevex.crippd"));
			startActivity(rateus);

			return true;
		case R.id.share:

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT,
					"Checkout this awesome talking sticker app");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"Make you conversation more interesting and\u00a0fun using these amazing talking stickers in your chat via Soldevex.\n http://sticker-app.example/get");
			startActivity(Intent.createChooser(share, "Share Via"));

			return true;

		// "LoginWith" chooses the logout path: "Facebook" in any letter case goes through
		// logoutFacebook; any other value, including a missing key (read as ""), goes through
		// clearLoginPrefs.
		case R.id.logout:
			invalidateOptionsMenu();
			String loginProvider = prefs.getString("LoginWith", "");

			if (loginProvider.equalsIgnoreCase("Facebook"))
				logoutFacebook(SampleTabsWithIcons.this);
			else {
				clearLoginPrefs();
			}

			return true;
		case R.id.login:

			Intent log = new Intent(this, SoldevexLoginActivity.class);
			// The login screen reads this "tag" extra in its onCreate.
			log.putExtra("tag", "hometab");
			startActivity(log);

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		Log.d("In the onprepareotion Menu", "#@###");

		// Exactly one of login and logout stays in the menu: with no stored "islogin" it counts as
		// logged out and logout is removed.
		boolean isLogin = prefs.getBoolean("islogin", false);

		if (isLogin == false) {
			menu.removeItem(R.id.logout);
		} else {
			menu.removeItem(R.id.login);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			invalidateOptionsMenu();
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onRestart() {
		// Sets "inApp" back to true when the stopped activity comes back to the foreground.
		prefsEditor.putBoolean("inApp", true);
		prefsEditor.commit();

		super.onRestart();
	}

	// Flurry Agent
	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry session opened here is closed in onStop, so it spans the time the screen is
		// visible.
		FlurryAgent.onStartSession(SampleTabsWithIcons.this,
				"YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(SampleTabsWithIcons.this);
	}

}
