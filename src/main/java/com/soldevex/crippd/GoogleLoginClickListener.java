/*
 * When the network is available a click starts Google sign-in; otherwise it records Google as the
 * login provider and shows the no-internet dialog.
 */
package com.soldevex.crippd;

import android.view.View;

class GoogleLoginClickListener implements View.OnClickListener {
    final SoldevexLoginActivity activity;

    GoogleLoginClickListener(SoldevexLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.helper.isNetworkAvailable(activity)) {
            activity.signIn();
        }
        else
        {
            activity.loginProvider = "Google";
            activity.showNoInternetDialog();
        }
        
    }
}
