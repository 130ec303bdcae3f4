/*
 * Handles a Google sign-in click: online it calls showLoginProgress to show the dialog and connect
 * PlusClient; offline it sets the provider to Google and shows the no-internet alert.
 */
package com.soldevex.crippd;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
	
	final ProfileFragment fragment;
	
	SignInClickListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
			if (fragment.networkChecker.isNetworkAvailable(fragment.getActivity())) {
				fragment.showLoginProgress();
			} else {

				fragment.loginProvider = "Google";
				fragment.showNoInternetDialog();
			}
		
	}

}
