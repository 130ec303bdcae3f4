package com.facebook;

import android.content.Context;
import android.content.Intent;

import com.facebook.model.GraphUser;

/**
 * Stand-in for the Facebook SDK 3 session (sign-in service, not available here). No one is signed
 * in, so a login leaves the session closed, unless a test has set a user with setSignedInUser:
 * then a login opens the active session for that user. Each change of the active session is sent
 * to the app as a broadcast, which UiLifecycleHelper passes to the app's status callback.
 */
public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	static final String ACTION_ACTIVE_SESSION_CHANGED = "com.facebook.SESSION_CHANGED";

	private static Session activeSession;
	private static GraphUser signedInUser;

	SessionState state;
	final GraphUser user;

	private Session(GraphUser user) {
		this.user = user;
		state = user != null ? SessionState.OPENED : SessionState.CLOSED;
	}

	/** For tests only: the user the next login gets (a null id: no one); no session is active. */
	public static void setSignedInUser(final String id, final String name, final String email) {
		activeSession = null;
		signedInUser = id == null ? null : new GraphUser() {
			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public Object getProperty(String property) {
				return "email".equals(property) ? email : null;
			}
		};
	}

	/** A login, as the login button starts it: opened for the signed-in user, else closed. */
	public static Session openActiveSession(Context context) {
		activeSession = new Session(signedInUser);
		context.sendBroadcast(new Intent(ACTION_ACTIVE_SESSION_CHANGED)
				.setPackage(context.getPackageName()));
		return activeSession;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
