/*
 * Robolectric tests for signing in with the Plus client and the Facebook session, both from the ME
 * tab of ProfileFragment and from SoldevexLoginActivity. They also cover an offline device, a
 * refused registration and a failed Google connection. Each test first sets the signed-in user
 * held statically by PlusClient or Session, then taps a login button and waits with settle until
 * the main looper and the AsyncTask pool are both quiet. Results are read from the "MyPrefsFile"
 * preferences, the visible layouts, dialogs and toasts, the login screen's result code and the
 * services started. signOut clears both static users after each test, so one test's login cannot
 * carry into the next.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.facebook.Session;
import com.google.android.gms.plus.PlusClient;
import com.soldevex.service.AddUserFavouriteSoldevexService;
import com.soldevex.service.GetFavouriteSoldevex;
import com.soldevex.service.GetUserSoldevexService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestCase {

	/**
	 * Set by launch, so it is only valid after launch or launchTabs has run.
	 */
	private SharedPreferences prefs;

	@After
	public void signOut() {
		PlusClient.setSignedInUser(null, null, null);
		Session.setSignedInUser(null, null, null);
	}

	/**
	 * Switches the pager to the ME tab at index 2 and clears the services started so far, so later
	 * checks see only those the login starts.
	 */
	private ProfileFragment meTab(SampleTabsWithIcons tabs) {
		SampleTabsWithIcons.pager.setCurrentItem(2);
		idle(0);
		shadowOf(app).clearStartedServices();
		return (ProfileFragment) ((TabsPagerAdapter) SampleTabsWithIcons.pager.getAdapter())
				.getExistingFragment(2);
	}

	private void launch() {
		launchSplash();
		prefs = app.getSharedPreferences("MyPrefsFile", 0);
	}

	private SampleTabsWithIcons launchTabs() {
		launch();
		return openTabs("splash");
	}

	/**
	 * Clears earlier service starts, then builds the login screen from an intent retargeted to
	 * SoldevexLoginActivity. setClass changes the intent it is called on and returns it, so an
	 * intent reused from another screen keeps its extras.
	 */
	private SoldevexLoginActivity loginScreen(Intent intent) {
		shadowOf(app).clearStartedServices();
		return Robolectric.buildActivity(SoldevexLoginActivity.class,
				intent.setClass(app, SoldevexLoginActivity.class)).setup().get();
	}

	/** Runs the main looper until it and the AsyncTask pool have nothing left to do. */
	private static void settle() throws InterruptedException {
		// Cast to ThreadPoolExecutor so that the pool's active count and queue can be read.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Twice quiet in a row: a task just handed to a worker is neither queued nor active.
		for (int i = 0, quiet = 0; i < 500; i++) {
			idle(0);
			quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			if (quiet == 2) {
				return;
			}
			Thread.sleep(20);
		}
		// Reached after 500 rounds with 20 ms sleeps, roughly ten seconds, without two quiet
		// checks in a row.
		fail("the app is still busy");
	}

	private List<String> startedServices() {
		List<String> names = new ArrayList<String>();
		// Drains the shadow's queue of started services, so a second call returns only the starts
		// recorded after the first call.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			names.add(i.getComponent().getClassName());
		}
		return names;
	}

	/**
	 * Expects the latest alert to be the no-connection message, presses its positive button and
	 * checks that this dismisses it.
	 */
	private static void closeNoInternetDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Internet Connection Not Available!",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void meTabGoogleLoginRegistersShowsTheUserAndPullsHisData() throws Exception {
		// The photo URL asks for size 50. The test expects the stored image URL to ask for size
		// 200 instead and the name to be shown capitalised.
		PlusClient.setSignedInUser("ann lee", backend.baseUrl() + "media/ann?sz=50", "ann@x.org");
		ProfileFragment me = meTab(launchTabs());

		me.getView().findViewById(R.id.btn_sign_in).performClick();
		// A progress dialog shows while the login runs and must be closed once settle returns.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		settle();

		assertFalse(progress.isShowing());
		assertEquals(View.VISIBLE, me.loggedInLayout.getVisibility());
		assertEquals(View.GONE, me.socialLoginLayout.getVisibility());
		assertEquals("Ann Lee", me.nameText.getText().toString());
		assertTrue(prefs.getBoolean("islogin", false));
		assertEquals("Google", prefs.getString("LoginWith", ""));
		assertFalse(prefs.getString("UserId", "").isEmpty());
		assertEquals(backend.baseUrl() + "media/ann?sz=200", prefs.getString("image", ""));
		// A successful login on the ME tab starts both the pull of the user's own stickers and the
		// pull of the user's favourites.
		List<String> started = startedServices();
		assertTrue(started.contains(GetUserSoldevexService.class.getName()));
		assertTrue(started.contains(GetFavouriteSoldevex.class.getName()));
	}

	@Test
	public void meTabFacebookLoginThenMenuLogoutClosesTheSession() throws Exception {
		Session.setSignedInUser("42", "bob ray", "bob@x.org");
		SampleTabsWithIcons tabs = launchTabs();
		ProfileFragment me = meTab(tabs);

		me.getView().findViewById(R.id.login_button).performClick();
		settle();
		assertEquals("Bob Ray", me.nameText.getText().toString());
		assertEquals(View.VISIBLE, me.loggedInLayout.getVisibility());
		assertTrue(prefs.getBoolean("islogin", false));
		assertEquals("Facebook", prefs.getString("LoginWith", ""));
		assertFalse(prefs.getString("UserId", "").isEmpty());

		// Logging out from the tab menu must also close the active Facebook session and bring back
		// the menu's login item.
		assertTrue(shadowOf(tabs).clickMenuItem(R.id.logout));
		assertTrue(Session.getActiveSession().isClosed());
		assertFalse(prefs.getBoolean("islogin", true));
		assertEquals("", prefs.getString("UserId", null));
		assertNotNull(MenuTest.preparedMenu(tabs).findItem(R.id.login));
	}

	@Test
	public void loginScreenGoogleFromAHeartSavesTheFavouriteAndReturns103() throws Exception {
		PlusClient.setSignedInUser("cy", backend.baseUrl() + "media/cy?sz=50", "cy@x.org");
		launch();
		// Extras as a heart tap sends them: the sticker id and the image and audio paths to store
		// as a favourite once the user is logged in.
		SoldevexLoginActivity login = loginScreen(new Intent().putExtra("tag", "fav")
				.putExtra("toktickerid", "11").putExtra("imagePath", "/i.png")
				.putExtra("audioPath", "/a.mp3"));

		login.findViewById(R.id.btn_sign_in).performClick();
		settle();

		assertTrue(login.isFinishing());
		// 103 is the login screen's success result. The favourite row for sticker 11 and the
		// AddUserFavouriteSoldevexService start show that the favourite was stored and queued for
		// upload.
		assertEquals(103, shadowOf(login).getResultCode());
		assertEquals("Google", prefs.getString("LoginWith", ""));
		assertEquals(1, openDatabase().queryFavouriteByTickerId("favouriteTable", "11").getCount());
		assertTrue(startedServices().contains(AddUserFavouriteSoldevexService.class.getName()));
	}

	@Test
	public void loginScreenFacebookFromTheMenuReturns103AndCancelReturns106() throws Exception {
		Session.setSignedInUser("43", "dee", "dee@x.org");
		launch();
		SoldevexLoginActivity login = loginScreen(new Intent().putExtra("tag", "hometab"));

		login.findViewById(R.id.login_button).performClick();
		settle();
		assertTrue(login.isFinishing());
		assertEquals(103, shadowOf(login).getResultCode());
		assertEquals("Facebook", prefs.getString("LoginWith", ""));
		assertFalse(prefs.getString("UserId", "").isEmpty());

		// Reuses the first screen's intent, tag hometab, for a second login screen whose cancel
		// must return 106.
		SoldevexLoginActivity again = loginScreen(login.getIntent());
		again.findViewById(R.id.cancelBtn).performClick();
		assertTrue(again.isFinishing());
		assertEquals(106, shadowOf(again).getResultCode());
	}

	@Test
	public void offlineGoogleLoginShowsTheDialogAndStoresNothing() throws Exception {
		PlusClient.setSignedInUser("ed", backend.baseUrl() + "media/ed?sz=50", "ed@x.org");
		ProfileFragment me = meTab(launchTabs());
		// With no active network, both the ME tab and the login screen must show the no-connection
		// alert and store nothing.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		me.getView().findViewById(R.id.btn_sign_in).performClick();
		settle();
		closeNoInternetDialog();

		SoldevexLoginActivity login = loginScreen(new Intent().putExtra("tag", "hometab"));
		login.findViewById(R.id.btn_sign_in).performClick();
		settle();
		closeNoInternetDialog();
		assertFalse(login.isFinishing());
		assertFalse(prefs.getBoolean("islogin", false));
		assertFalse(prefs.contains("UserId"));
	}

	@Test
	public void registerRefusedKeepsTheMeTabLoggedOutAndTheLoginScreenOpen() throws Exception {
		// The empty email is expected to make registration fail. The username is still saved, but
		// islogin and UserId stay unset and the login buttons remain shown.
		PlusClient.setSignedInUser("fay", backend.baseUrl() + "media/fay?sz=50", "");
		ProfileFragment me = meTab(launchTabs());
		me.getView().findViewById(R.id.btn_sign_in).performClick();
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("fay", prefs.getString("username", ""));
		assertEquals(View.VISIBLE, me.socialLoginLayout.getVisibility());
		assertFalse(prefs.getBoolean("islogin", false));
		assertFalse(prefs.contains("UserId"));
		// The client is still connected: a second tap registers again and closes its dialog.
		me.getView().findViewById(R.id.btn_sign_in).performClick();
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// On the login screen the refusal shows as the "Email is required" toast; the screen stays
		// open and no service is started. A further tap must still close its dialog.
		SoldevexLoginActivity login = loginScreen(new Intent().putExtra("tag", "hometab"));
		login.findViewById(R.id.btn_sign_in).performClick();
		settle();
		assertEquals("Email is required", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(login.isFinishing());
		assertFalse(prefs.getBoolean("islogin", false));
		assertFalse(prefs.contains("UserId"));
		assertTrue(startedServices().isEmpty());
		login.findViewById(R.id.btn_sign_in).performClick();
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void failedGoogleSignInClosesTheDialogAndSaysSo() throws Exception {
		// No user is set here, since signOut cleared it. Both screens are opened before any tap,
		// so each assertion covers the button just tapped.
		ProfileFragment me = meTab(launchTabs());
		SoldevexLoginActivity login = loginScreen(new Intent().putExtra("tag", "hometab"));
		// No one signed in: the connection fails with no resolution.
		me.getView().findViewById(R.id.btn_sign_in).performClick();
		assertGoogleLoginFailed();
		login.findViewById(R.id.btn_sign_in).performClick();
		assertGoogleLoginFailed();
		// A profile without a photo.
		PlusClient.setSignedInUser("gus", null, "gus@x.org");
		me.getView().findViewById(R.id.btn_sign_in).performClick();
		assertGoogleLoginFailed();
		login.findViewById(R.id.btn_sign_in).performClick();
		assertGoogleLoginFailed();
	}

	/**
	 * Lets the looper run, then expects the progress dialog to be closed and the failure toast
	 * shown. Resetting the toasts keeps this toast from satisfying the next check.
	 */
	private static void assertGoogleLoginFailed() {
		idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Google login failed", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}
}
