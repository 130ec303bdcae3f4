/*
 * Runs when the Facebook login button reports user info. For a non-null user it copies the name, a
 * large profile picture URL built from the user id, and the email into the login activity and into
 * shared preferences. It then records Facebook as the provider, shows a progress dialog and starts
 * LoginUserRegisterTask to register the user.
 */
package com.soldevex.crippd;

import android.app.ProgressDialog;

import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;

class FacebookUserInfoCallback implements LoginButton.UserInfoChangedCallback {
    final SoldevexLoginActivity activity;

    FacebookUserInfoCallback(SoldevexLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoFetched(GraphUser user) {

        // A null user leaves the activity and the preferences unchanged.
        if (user != null) {
            activity.userDisplayName = user.getName();
            activity.userImageUrl = "https://graph.facebook.com/" + user.getId()
                + "/picture?type=large";
            // If the user has no email property, toString throws a NullPointerException before
            // anything is saved or registered.
            activity.userEmail = user.getProperty("email").toString();
            
            activity.prefsEditor.putString("username", user.getName());
            activity.prefsEditor.putString("image", "https://graph.facebook.com/" + user.getId()
            + "/picture?type=large");
            activity.prefsEditor.putString("email", user.getProperty("email").toString());
            // The values are committed before the register task starts.
            activity.prefsEditor.commit();
            activity.loginProvider = "Facebook";
            // Not cancelable by back or outside touch; LoginUserRegisterTask dismisses it and, on a
            // 200 status, marks the login.
            activity.progressDialog = new ProgressDialog(activity);
    		activity.progressDialog.setMessage("Logging in");
    		activity.progressDialog.setCancelable(false);
    		activity.progressDialog.setCanceledOnTouchOutside(false);
    		activity.progressDialog.show();
            
        	LoginUserRegisterTask userRegisterTask = new LoginUserRegisterTask(activity);
    		userRegisterTask
    				.execute();
        }
    }
}
