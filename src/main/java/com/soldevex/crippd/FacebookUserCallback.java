/*
 * Takes the Graph me result requested in onSessionStateChanged and, unless the stored islogin flag
 * is already set, copies the user's name, large picture URL and email into the fragment and its
 * preference editor. It then marks the provider as Facebook, shows a "Logging in" dialog the user
 * cannot cancel and starts UserRegisterTask, which works from those fragment fields.
 */
package com.soldevex.crippd;

import android.app.ProgressDialog;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class FacebookUserCallback implements Request.GraphUserCallback{

	final ProfileFragment fragment;
	
	FacebookUserCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompleted(GraphUser user, Response response) {
		
		// A null user, as on a failed request, or an existing login ends here with nothing
		// changed.
		if (user != null&& !fragment.prefs.getBoolean("islogin", false)) {

			fragment.userName = user.getName();
			fragment.imageUrl = "https://graph.facebook.com/" + user.getId()
					+ "/picture?type=large";
			fragment.email = user.getProperty("email").toString();

			fragment.prefsEditor.putString("username", user.getName());
			fragment.prefsEditor.putString("image",
					"https://graph.facebook.com/" + user.getId()
							+ "/picture?type=large");
			fragment.prefsEditor.putString("email", user.getProperty("email")
					.toString());

			fragment.loginProvider = "Facebook";
			fragment.progressDialog = new ProgressDialog(fragment.getActivity());
			fragment.progressDialog.setMessage("Logging in");
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.setCanceledOnTouchOutside(false);
			fragment.progressDialog.show();
			new UserRegisterTask(fragment).execute(new String[0]);
		}

	}
	
}
