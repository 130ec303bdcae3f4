package com.facebook.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Stand-in for the Facebook SDK 3 login button (sign-in service, not available here): a click
 * logs in (see Session) and, once the session is opened, fetches the user for the app's
 * UserInfoChangedCallback.
 */
public class LoginButton extends Button {

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	private UserInfoChangedCallback userInfoChangedCallback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in with Facebook");
		setOnClickListener(view -> {
			Session session = Session.openActiveSession(getContext());
			if (session.isOpened() && userInfoChangedCallback != null) {
				Request.newMeRequest(session,
						(user, response) -> userInfoChangedCallback.onUserInfoFetched(user))
						.executeAsync();
			}
		});
	}

	public void setFragment(Fragment fragment) {
	}

	public void setReadPermissions(List<String> permissions) {
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}
}
