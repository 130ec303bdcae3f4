/*
 * Handles the Ok button of ProfileFragment's no-internet alert by cancelling that dialog.
 */
package com.soldevex.crippd;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ProfileFragment fragment;

    CancelDialogListener(ProfileFragment fragment) {
        this.fragment=fragment;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// SignInClickListener sets loginProvider to Google before showing this alert, so it is not
		// null on that path.
		if (fragment.loginProvider.equalsIgnoreCase("Google")) {

		}

		dialog.cancel();

	}
}
