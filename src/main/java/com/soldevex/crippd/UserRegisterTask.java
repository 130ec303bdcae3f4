/*
 * Posts the fragment's userName and email as a form to ApiUrls.REGISTER_URL inside doInBackground
 * and keeps the body text in response. onPreExecute first puts up a "Logging in" progress dialog
 * for one loginProvider value when none exists, and it calls equalsIgnoreCase on loginProvider, so
 * that field must be non-null before execute. On status "200", handleResponse saves the session in
 * preferences, starts the two fetch services on the first login and then runs LoadTockersTask.
 */
package com.soldevex.crippd;

import com.soldevex.network.ApiUrls;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.soldevex.service.GetFavouriteSoldevex;
import com.soldevex.service.GetUserSoldevexService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Registers the fragment's user with the backend off the main thread, then updates the fragment's
 * views and preferences on success.
 */
public class UserRegisterTask extends AsyncTask<String, Void, String> {
	final ProfileFragment	fragment;
	/**
	 * Written on the background thread by register and read on the main thread by handleResponse;
	 * AsyncTask runs doInBackground before onPostExecute, so the read sees the write.
	 */
	private String			response;

	public UserRegisterTask (
			final ProfileFragment fragment) {
		super ();
		this.fragment = fragment;
	}

	/**
	 * Returns null when the request throws or the reply has no entity, because response starts
	 * null and is set only from a non-null entity.
	 */
	@SuppressLint("SimpleDateFormat")
	protected String register (String... params) {
		try {
			HttpClient httpclient = new DefaultHttpClient ();
			HttpPost httppost = new HttpPost (
					ApiUrls.REGISTER_URL);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair> (2);
			nameValuePairs.add (new BasicNameValuePair ("name",
					fragment.userName));
			nameValuePairs.add (new BasicNameValuePair ("email",
					fragment.email));
			// The pairs go as a UTF-8 url-encoded form, so a space in a name is sent as "+".
			httppost.setEntity (new UrlEncodedFormEntity (nameValuePairs,
					HTTP.UTF_8));
			HttpResponse httpResponse = httpclient.execute (httppost);
			HttpEntity resEntity = httpResponse.getEntity ();
			if ( resEntity != null ) {
				response = EntityUtils.toString (resEntity);
			}
		}
		catch ( Exception e ) {
			e.printStackTrace ();
		}
		return response;
	}

	/**
	 * Reads the response field, which holds the same string register returned. A null body, bad
	 * JSON, a missing key or a status other than "200" leaves views and preferences unchanged; a
	 * failed request (null) shows the no-internet dialog. The progress dialog is hidden either way.
	 */
	@SuppressLint("SimpleDateFormat")
	protected void handleResponse (final String result) {
		super.onPostExecute (result);
		try {
			// showNoInternetDialog does not end the method; the null then reaches the JSONObject
			// constructor, which throws into the catch.
			if ( response == null ) {
				fragment.showNoInternetDialog ();
			}
			final JSONObject mainObject = new JSONObject (response);
			String status = mainObject.getString ("status");
			if ( status.equals ("200") ) {
				JSONObject userObject = mainObject.getJSONObject ("user");
				// Show the logged-in layout and store the session
				fragment.loggedInLayout.setVisibility (View.VISIBLE);
				fragment.socialLoginLayout.setVisibility (View.GONE);
				// islogin is committed before the user id is read, so a reply without user.id
				// leaves islogin true and no UserId stored.
				fragment.prefsEditor.putBoolean ("islogin", true);
				fragment.prefsEditor.commit ();
				fragment.prefsEditor.putString ("UserId",
						userObject.getString ("id"));
				fragment.prefsEditor.putString ("LoginWith",
						fragment.loginProvider);
				fragment.prefsEditor.putBoolean ("favouriteRefresh",
						true);
				fragment.prefsEditor.commit ();
				// Name and picture are taken from the "username" and "image" preferences, "" when
				// absent, not from the server reply.
				fragment.setCapitalizedName (fragment.nameText,
						fragment.prefs.getString ("username",
								""));
				fragment.imageLoader.displayImage (
						fragment.prefs.getString (
								"image", ""),
						fragment.userImage,
						fragment.profileImageOptions);
				// firsttime defaults to true, so both fetch services start on the first successful
				// login; storing false stops them on later logins.
				if ( fragment.prefs.getBoolean (
						"firsttime", true) ) {
					Intent intent = new Intent (
							fragment.getActivity (),
							GetUserSoldevexService.class);
					fragment.getActivity ().startService (
							intent);
					Intent service = new Intent (
							fragment.getActivity (),
							GetFavouriteSoldevex.class);
					fragment.getActivity ().startService (
							service);
					fragment.prefsEditor.putBoolean (
							"firsttime", false);
					fragment.prefsEditor.commit ();
				}
				// The list load runs after every successful registration, first or not.
				new LoadTockersTask (fragment).execute (new String[0]);
			}
		}
		catch ( Exception e ) {
			e.printStackTrace ();
		}
		finally {
			// Hide progress dialog
			if ( fragment.progressDialog != null
					&& fragment.progressDialog.isShowing () ) {
				fragment.progressDialog.dismiss ();
				fragment.progressDialog = null;
			}
		}
	}

	@Override
	protected String doInBackground (
			final String... params) {
		return register (params);
	}

	@Override
	protected void onPostExecute (final String result) {
		// onPostExecute runs on the main thread, so handleResponse may touch views.
		handleResponse (result);
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute ();
		// For any other loginProvider no dialog is made here, though handleResponse still
		// dismisses any dialog the field already holds.
		if ( fragment.loginProvider.equalsIgnoreCase ("Google")
				&& fragment.progressDialog == null ) {
			fragment.progressDialog = new ProgressDialog (
					fragment.getActivity ());
			fragment.progressDialog.setMessage ("Logging in");
			fragment.progressDialog.show ();
		}
	}
}
