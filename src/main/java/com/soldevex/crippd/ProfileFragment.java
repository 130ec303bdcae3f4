/*
 * Profile screen that offers Facebook and Google sign-in or, once the islogin preference is set,
 * shows the stored name, photo and the rows of the user table in a grid. onCreateView sets up the
 * preferences, the database helper that LoadTockersTask reads, the image loader, the Facebook
 * LoginButton and the PlusClient. Facebook sign-in runs from the session callback through
 * onSessionStateChanged to FacebookUserCallback. Google sign-in runs from SignInClickListener
 * through showLoginProgress and onConnected to saveGoogleProfile. Both end by starting
 * UserRegisterTask with the profile fields held here, and results from the create screen come back
 * through onActivityResult and reload the grid.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LoginButton;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.model.people.Person;
import com.soldevex.model.SelectableItem;
import com.soldevex.network.ShareHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProfileFragment extends Fragment implements
		View.OnClickListener, GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	/**
	 * Bundle key for fragmentContent, written in onSaveInstanceState and read back in onCreate.
	 */
	private static final String STATE_CONTENT_KEY = "TestFragment:Content";

	private static final int REQUEST_PLUS_RESOLVE = 1;

	/**
	 * tockers holds the user-table rows in query order; tockerItems is the reversed copy the grid
	 * shows, and LoadTockersTask swaps in a whole new list rather than editing this one.
	 */
	ArrayList<SelectableItem> tockers = new ArrayList<SelectableItem>();
	ArrayList<SelectableItem> tockerItems = new ArrayList<SelectableItem>();
	MediaListAdapter gridAdapter;
	ImageView userImage;
	TextView nameText;
	TextView errorText;
	private TextView headerText;
	/**
	 * Opened and closed by LoadTockersTask on its background thread during each load.
	 */
	Cursor cursor;
	/**
	 * Set by FacebookUserCallback or saveGoogleProfile just before UserRegisterTask starts;
	 * loginProvider is "Facebook" or "Google", and SignInClickListener also sets "Google" when
	 * offline.
	 */
	String userName;
	String imageUrl;
	String email;
	String loginProvider;

	/**
	 * Static, so shared by every instance; onCreateView resets it to 0.
	 */
	private static int pendingCount;
	private TextView loginInstructionText;
	private Button createNewButton;
	/**
	 * Shared by both sign-in paths; the fragment's own dismiss paths also set it to null, so their
	 * null checks skip a dialog that is already closed.
	 */
	ProgressDialog progressDialog;
	ImageLoader imageLoader;
	SharedPreferences prefs;
	/**
	 * One editor for the fragment's life; values put on it reach storage only when commit runs, as
	 * in saveGoogleProfile and onClick.
	 */
	SharedPreferences.Editor prefsEditor;
	DisplayImageOptions profileImageOptions;
	TocktickerDbHelper dbHelper;
	LinearLayout loggedInLayout;
	RelativeLayout socialLoginLayout;
	ExpandableHeightGridView profileGrid;
	private Typeface lightFont;
	private Typeface thinFont;

	private UiLifecycleHelper facebookHelper;
	private LoginButton facebookLoginButton;

	private PlusClient plusClient;
	private ConnectionResult connectionResult;

	/**
	 * Request code for the Play services resolution started in onConnectionFailed and matched in
	 * onActivityResult.
	 */
	static final int REQUEST_RESOLVE_CONNECTION = 9000;
	private boolean connecting;
	private Button signInButton;
	String status;
	String lastError;
	ShareHelper networkChecker;
	DisplayImageOptions placeholderOptions;

	public static ProfileFragment newInstance(String content) {
		ProfileFragment fragment = new ProfileFragment();
		return fragment;
	}

	private ArrayList pendingItems = new ArrayList();

	/**
	 * Defaults to "???" and survives recreation through STATE_CONTENT_KEY.
	 */
	private String fragmentContent = "???";

	private boolean resolving = false;

	/**
	 * Created at field initialisation so it already exists when onCreate hands it to the
	 * UiLifecycleHelper.
	 */
	private Session.StatusCallback facebookSessionCallback = new FacebookSessionCallback(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// UiLifecycleHelper relies on the fragment forwarding onCreate, onResume, onPause,
		// onSaveInstanceState, onActivityResult and onDestroy, which the overrides below do; it
		// reports session changes to facebookSessionCallback.
		facebookHelper = new UiLifecycleHelper(this.getActivity(),
				facebookSessionCallback);
		facebookHelper.onCreate(savedInstanceState);

		// containsKey keeps the default when a bundle exists but holds no saved content.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(STATE_CONTENT_KEY)) {
			fragmentContent = savedInstanceState.getString(STATE_CONTENT_KEY);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.activity_profile,
				container, false);

		pendingCount = 0;

        imageLoader = ImageLoader.getInstance();
        dbHelper = new TocktickerDbHelper(getActivity());

		// Opened here because LoadTockersTask calls queryAll, which does not open the database
		// itself.
		dbHelper.openDatabase();

		networkChecker = new ShareHelper(getActivity());
		prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Loading, an empty URI and a failure all show profile_unknown; loaded photos are cached
		// in memory and on disk and drawn with rounded corners of radius 150 px.
		profileImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.profile_unknown)
				.showImageForEmptyUri(R.drawable.profile_unknown)
				.showImageOnFail(R.drawable.profile_unknown).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).displayer(new RoundedBitmapDisplayer(150)).build();

		thinFont = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Thin.ttf");
		lightFont = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Light.ttf");

		userImage = (ImageView) view.findViewById(R.id.userImage);
		nameText = (TextView) view.findViewById(R.id.nameTxt);
		errorText = (TextView) view.findViewById(R.id.errorTxt);
		loginInstructionText = (TextView) view
				.findViewById(R.id.loginInstTxt);
		createNewButton = (Button) view.findViewById(R.id.createNewBtn);
		loggedInLayout = (LinearLayout) view.findViewById(R.id.gridLayout);
		socialLoginLayout = (RelativeLayout) view
				.findViewById(R.id.socialLoginLayout);
		profileGrid = (ExpandableHeightGridView) view
				.findViewById(R.id.profileGrid);
		profileGrid.setFocusable(false);
		headerText = (TextView) view.findViewById(R.id.textView1);

		createNewButton.setOnClickListener(this);

		nameText.setTypeface(lightFont);
		errorText.setTypeface(thinFont);
		createNewButton.setTypeface(lightFont);
		loginInstructionText.setTypeface(lightFont);
		headerText.setTypeface(lightFont);

		if (!prefs.getBoolean("islogin", false)) {

			loggedInLayout.setVisibility(View.GONE);
			socialLoginLayout.setVisibility(View.VISIBLE);
		} else {
			// setCapitalizedName throws on an empty stored username, and the catch then skips the
			// photo and the grid load that follow it.
			try {
				loggedInLayout.setVisibility(View.VISIBLE);
				socialLoginLayout.setVisibility(View.GONE);
				setCapitalizedName(nameText, prefs.getString("username", ""));
				imageLoader.displayImage(prefs.getString("image", ""),
						userImage, profileImageOptions);
				// Queries on a background thread; the grid is filled in onPostExecute.
				new LoadTockersTask(this).execute(new String[0]);
				
			}

			catch (Exception e) {
				e.printStackTrace();

			}
		}

		/**
		 * Facebook Login Integration
		 */
		facebookLoginButton = (LoginButton) view
				.findViewById(R.id.login_button);
		// Routes the Facebook login activity's result to this fragment's onActivityResult, which
		// passes it on to facebookHelper.
		facebookLoginButton.setFragment(this);
		// The email permission lets the me request return the email property that
		// FacebookUserCallback reads.
		facebookLoginButton.setReadPermissions(Arrays.asList("email"));

		/**
		 * Google Login Integration
		 */
		plusClient = new PlusClient.Builder(view.getContext(), this,
				this)
				.setScopes(
						"https://www.googleapis.com/auth/plus.login",
						"https://www.googleapis.com/auth/plus.me",
						"https://www.googleapis.com/auth/userinfo.email")
				.build();

		signInButton = (Button) view.findViewById(R.id.btn_sign_in);
		// onClick here handles only createNewBtn, so this button goes through SignInClickListener.
		signInButton.setOnClickListener(new SignInClickListener(this));

		return view;
	}

	/**
	 * FacebookSessionCallback calls this only for opened sessions; the asynchronous Graph me
	 * request delivers the user to FacebookUserCallback.
	 */
	final void onSessionStateChanged(Session session, SessionState state,
			Exception exception) {

		if (state.isOpened()) {

			Request request = Request.newMeRequest(session,
					new FacebookUserCallback(this));
			request.executeAsync();

		} else if (state.isClosed()) {

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		facebookHelper.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

		facebookHelper.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

		facebookHelper.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		facebookHelper.onSaveInstanceState(outState);

		outState.putString(STATE_CONTENT_KEY, fragmentContent);

	}

	/**
	 * The dialog cannot be cancelled by the user. It is dismissed in saveGoogleProfile when
	 * offline or on an error, by UserRegisterTask, on a failed connection, or in onActivityResult
	 * after a resolution. A successful connect continues in onConnected; an already connected
	 * client goes on at once.
	 */
	final void showLoginProgress() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("Logging in");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		if (!plusClient.isConnected()) {
			plusClient.connect();
		} else {
			saveGoogleProfile();
		}
	}

	/**
	 * Runs after plusClient connects. Any exception, including a missing photo, is printed, closes
	 * the login dialog and is reported to the user.
	 */
	private void saveGoogleProfile() {
		try {
			Person currentPerson = plusClient.getCurrentPerson();
			String personName = currentPerson.getDisplayName();
			String personPhotoUrl = currentPerson.getImage().getUrl();
			String email = plusClient.getAccountName();

			// Drops the last two characters and appends 200, so "photo?sz=50" becomes
			// "photo?sz=200"; a URL shorter than two characters throws, and the catch handles it.
			personPhotoUrl = personPhotoUrl.substring(0,
					personPhotoUrl.length() - 2)
					+ 200;

			this.userName = personName;
			this.imageUrl = personPhotoUrl;
			this.email = email;
			loginProvider = "Google";

			prefsEditor.putString("username", personName);
			prefsEditor.putString("image", personPhotoUrl);
			prefsEditor.putString("email", email);
			// Committed before the network check, so the profile is stored even when registration
			// does not start.
			prefsEditor.commit();

			// Offline, the dialog closes without a message and no registration starts.
			if (networkChecker.isNetworkAvailable(getActivity())) {

				new UserRegisterTask(this).execute(new String[0]);
			} else if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Toast.makeText(getActivity(), "Google login failed", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Common alert messages
	 */
	public void showNoInternetDialog() {
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setMessage("Internet Connection Not Available!");
		// Cancelable, so the back key also closes it; the Ok button goes through
		// CancelDialogListener.
		dialog.setCancelable(true);
		dialog.setPositiveButton("Ok", new CancelDialogListener(this));
		dialog.create().show();
	}

	/**
	 * Capitalizes the first letter of the first two space-separated words in the default locale
	 * and drops the rest: "mary ann lee" shows "Mary Ann", while "alice" shows "Alice " with a
	 * trailing space. Each word used needs at least one character, so an empty name, or a double
	 * space between the first two words, throws StringIndexOutOfBoundsException.
	 */
	@SuppressLint("DefaultLocale")
    public void setCapitalizedName(TextView txt, String name) {

		String firstName="";
		String secondName="";

		List<String> nameList = Arrays.asList(name.split(" "));
		if(nameList.size()>1){
			firstName = nameList.get(0).substring(0, 1).toUpperCase()+nameList.get(0).substring(1);
			secondName = nameList.get(1).substring(0, 1).toUpperCase()+nameList.get(1).substring(1);
		}
		else{
			firstName = nameList.get(0).substring(0, 1).toUpperCase()+nameList.get(0).substring(1);
		}

		txt.setText(firstName+" "+secondName);

	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded first so a Facebook login result reaches the session before the checks below
		// run.
		facebookHelper.onActivityResult(requestCode, resultCode, data);
		
		// The checks are independent: request 101 from onClick reloads the grid, result 103 also
		// refreshes the name and photo from preferences, and result 121 reloads again, so one
		// result can start more than one load.
		if (requestCode == 101) {
			new LoadTockersTask(this).execute(new String[0]);
		}
		if (resultCode == 103) {
			try {
				setCapitalizedName(nameText, prefs.getString("username", ""));
				imageLoader.displayImage(prefs.getString("image", ""),
						userImage, profileImageOptions);
				new LoadTockersTask(this).execute(new String[0]);
				
			}

			catch (Exception e) {
				e.printStackTrace();

			}
		}

		if (resultCode == 121) {

			new LoadTockersTask(this).execute(new String[0]);
		}
		
		// After the user fixes a Play services problem, it reconnects to retry. Any result of the
		// resolution closes the login dialog.
		if (requestCode == REQUEST_RESOLVE_CONNECTION) {
            if (resultCode == Activity.RESULT_OK) {
				plusClient.disconnect();
				plusClient.connect();
			}
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.createNewBtn:
			if (prefs.getBoolean("islogin", false)) {
				Intent createIntent = new Intent(getActivity(),
						CreateTokTikerActivity.class);
				// Request code 101 triggers the grid reload in onActivityResult when the create
				// screen returns.
				startActivityForResult(createIntent, 101);
				prefsEditor.putBoolean("isHomeafterFav", false);
				prefsEditor.commit();

			} else {

				Toast.makeText(getActivity(),
						"Log in to create your own soldevex",
						Toast.LENGTH_SHORT).show();

			}
			break;
		default:
			break;
		}

	}

	/**
	 * This can also follow a reconnect from onActivityResult after the dialog is already gone; the
	 * null checks in saveGoogleProfile cover that case.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		connecting = false;
		saveGoogleProfile();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A failure with a resolution starts it; if the resolution intent cannot be sent, it
		// reconnects to retry. Any other failure closes the login dialog and tells the user.
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(getActivity(),
						REQUEST_RESOLVE_CONNECTION);
			} catch (IntentSender.SendIntentException e) {

				plusClient.disconnect();
				plusClient.connect();
			}
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			Toast.makeText(getActivity(), "Google login failed", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onDisconnected() {
	}

	/**
	 * Each onStart opens a Flurry analytics session that the matching onStop closes.
	 */
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getActivity());
	}

}
