package com.soldevex.crippd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session.StatusCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.model.people.Person;
import com.soldevex.network.ShareHelper;

import android.database.SQLException;
import java.util.Arrays;

/**
 * Login screen offering Facebook and Google+ sign-in. On a Google login it writes "username",
 * "image" and "email" into MyPrefsFile, which the tab activity reads; LoginUserRegisterTask writes
 * "islogin" once the register succeeds.
 */
public class SoldevexLoginActivity extends FragmentActivity implements
		ConnectionCallbacks, OnConnectionFailedListener {
	// Facebook
	private LoginButton facebookLoginButton;
	private UiLifecycleHelper uiHelper;

	private StatusCallback sessionCallback = new LoginFacebookSessionCallback(
			SoldevexLoginActivity.this);

	// Google request and result callback codes
	private static final int DEFAULT_REQUEST_CODE = 0;
	private static final int REQUEST_RESOLVE_ERROR = 9000;

	private boolean signInInProgress = false;

	// Google client to communicate with Google
	private PlusClient plusClient;

	// Application Data
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	TocktickerDbHelper appDatabase;

	private TextView messageView;
	private Button signInButton;
	private Button cancelButton;

	// resolving error
	private boolean resolvingError;

	ProgressDialog progressDialog;

	// Values for user
	String loginProvider;
	String userDisplayName;
	String userImageUrl;
	String userEmail;
	private ConnectionResult connectionResult;

	ShareHelper helper;

	// to sign in
	final void signIn() {
		// The dialog cannot be cancelled, so the user cannot leave mid-login. In this class it is
		// dismissed after a resolution result, a failed connection or a failed profile read.
		try {

			progressDialog = new ProgressDialog(SoldevexLoginActivity.this);

			progressDialog.setMessage("Logging in");

			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// When the client is already connected, the user is loaded at once. Otherwise, onConnected
		// loads the user.
		if (!plusClient.isConnected()) {
			plusClient.connect();
		} else {
			onGoogleUserLoaded();
		}

	}

	// signs the user in after get the user information
	private void onGoogleUserLoaded() {

		try {
			Person currentUser = plusClient.getCurrentPerson();
			String name = currentUser.getDisplayName();
			String profImg = currentUser.getImage().getUrl();
			String email = plusClient.getAccountName();

			// Assumes the URL ends in a two-character size value and replaces it with 200. For
			// example, "…?sz=50" becomes "…?sz=200".
			profImg = profImg.substring(0, profImg.length() - 2);
			profImg += 200;

			userDisplayName = name;
			userImageUrl = profImg;
			userEmail = email;
			loginProvider = "Google";

			prefsEditor.putString("username", name);
			prefsEditor.putString("image", profImg);
			prefsEditor.putString("email", email);

			prefsEditor.commit();

			// Registration starts only after the preferences are committed; it marks the login.
			new LoginUserRegisterTask(SoldevexLoginActivity.this).execute();
		} catch (Exception ex) {
			ex.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Toast.makeText(this, "Google login failed", Toast.LENGTH_SHORT).show();
		}

	}

	public void showNoInternetDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				SoldevexLoginActivity.this);
		builder.setMessage("Internet Connection Not Available!");
		builder.setCancelable(true);
		builder.setPositiveButton("Ok",
				new LoginDialogCancelListener(SoldevexLoginActivity.this));

		AlertDialog alert = builder.create();
		alert.show();
	}

	// call back activity for the google request and result calls
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);

		// Every result is passed on, so the Facebook login result is handled even when the request
		// code is not REQUEST_RESOLVE_ERROR.
		uiHelper.onActivityResult(requestCode, responseCode, intent);

		// Only a successful resolution reconnects the client. Other results leave it as it is.
		if (requestCode == REQUEST_RESOLVE_ERROR && responseCode == RESULT_OK) {
			Log.d("In the if", "#@# OnActvity Result##");
			plusClient.disconnect();
			plusClient.connect();
		} else
			Log.d("In the else", "#@# OnActvity Result##");
		// Any result of the resolution, a cancel too, closes the login dialog.
		if (requestCode == REQUEST_RESOLVE_ERROR && progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	@Override
	public void onConnected(Bundle applicationBundle) {
		// if we were trying to sign in by resolving connection, set the
		// variable to false
		signInInProgress = false;
		// get user's information and sign them in
		onGoogleUserLoaded();

	}

	// after the connection attempt failed
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A failure without a resolution closes the login dialog and tells the user.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(
						SoldevexLoginActivity.this,
						REQUEST_RESOLVE_ERROR);
			} catch (IntentSender.SendIntentException e) {
				// reopen plus client
				plusClient.disconnect();
				plusClient.connect();
			}
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Toast.makeText(this, "Google login failed", Toast.LENGTH_SHORT).show();
		}
	}

	// creating login screen
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		uiHelper = new UiLifecycleHelper(SoldevexLoginActivity.this,
				sessionCallback);
		// Pass savedInstanceState so the Facebook session can be restored. The pause, resume, save
		// and destroy callbacks below forward to the helper in the same way.
		uiHelper.onCreate(savedInstanceState);

		// Must stay after requestWindowFeature, because requesting a window feature once content
		// is set throws.
		setContentView(R.layout.login_dialog);

		helper = new ShareHelper(SoldevexLoginActivity.this);

		// Initializing and opening the Database
		appDatabase = new TocktickerDbHelper(SoldevexLoginActivity.this);

		try {
			appDatabase.openDatabase();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		// Shared Preferences
		prefs = this.getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		cancelButton = (Button) findViewById(R.id.cancelBtn);

		// Find the Google+ sign in button.
		signInButton = (Button) findViewById(R.id.btn_sign_in);
		// The launching intent must carry a "tag" extra, otherwise this line throws.
		String tag = getIntent().getExtras().getString("tag");

		tag.equalsIgnoreCase("fav");

		facebookLoginButton = (LoginButton) findViewById(R.id.login_button);

		facebookLoginButton.setReadPermissions(Arrays.asList("email"));

		plusClient = new PlusClient.Builder(SoldevexLoginActivity.this,
				SoldevexLoginActivity.this, SoldevexLoginActivity.this)
				.setScopes("https://www.googleapis.com/auth/plus.login",
						"https://www.googleapis.com/auth/plus.me",
						"https://www.googleapis.com/auth/userinfo.email").build();

		facebookLoginButton
				.setUserInfoChangedCallback(new FacebookUserInfoCallback(
						SoldevexLoginActivity.this));

		// Setting Listeners

		// Sign In Button Click
		signInButton.setOnClickListener(new GoogleLoginClickListener(
				SoldevexLoginActivity.this));

		// Cancel Button clicked
		cancelButton.setOnClickListener(new LoginCancelClickListener(
				SoldevexLoginActivity.this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
		plusClient.disconnect();
		appDatabase.close();
	}

	/* (non-Javadoc)
	 * @see com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks#onDisconnected()
	 */
	@Override
	public void onDisconnected() {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(SoldevexLoginActivity.this,
				"YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(SoldevexLoginActivity.this);
	}

}
