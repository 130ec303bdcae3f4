/*
 * Click handler for a login-screen dialog; a click cancels the dialog whatever login provider is
 * recorded.
 */
package com.soldevex.crippd;

import android.content.DialogInterface;

class LoginDialogCancelListener implements DialogInterface.OnClickListener {
    final SoldevexLoginActivity activity;

    LoginDialogCancelListener(SoldevexLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(activity.loginProvider.equalsIgnoreCase("Google"))
            ;
        dialog.cancel();
    }
}
