/*
 * Facebook session status callback for the login screen; it tells the opened and closed states
 * apart, and neither state changes anything.
 */
package com.soldevex.crippd;

import com.facebook.Session;
import com.facebook.SessionState;

class LoginFacebookSessionCallback implements Session.StatusCallback {
    final SoldevexLoginActivity activity;

    LoginFacebookSessionCallback(SoldevexLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
        } else if (state.isClosed()) {
        }
    }
}
