package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in for Google Play services' PlusClient (sign-in service, not available here). No user is
 * signed in, so connect() reports a failure with no resolution, unless a test has set a user with
 * setSignedInUser: then connect() reports onConnected and the client gives that user.
 */
public class PlusClient {

	public static class Builder {
		private final Context context;
		private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder setScopes(String... scopes) {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(callbacks, failedListener);
		}
	}

	private static Person signedInPerson;
	private static String signedInAccount;

	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
	private boolean connected;

	PlusClient(GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
	}

	/** For tests only: the signed-in user (a null name: no one). */
	public static void setSignedInUser(final String name, final String photoUrl, String account) {
		signedInAccount = account;
		signedInPerson = name == null ? null : new Person() {
			public String getDisplayName() {
				return name;
			}

			public Image getImage() {
				return () -> photoUrl;
			}
		};
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		connected = signedInPerson != null;
		if (connected) {
			callbacks.onConnected(null);
		} else {
			failedListener.onConnectionFailed(new ConnectionResult());
		}
	}

	public void disconnect() {
		connected = false;
	}

	public Person getCurrentPerson() {
		return connected ? signedInPerson : null;
	}

	public String getAccountName() {
		return connected ? signedInAccount : null;
	}
}
