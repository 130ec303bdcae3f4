/*
 * Closes the login screen without logging in and returns result code 106, with the launching
 * intent, to the caller.
 */
package com.soldevex.crippd;

import android.content.Intent;
import android.view.View;

class LoginCancelClickListener implements View.OnClickListener {
    final SoldevexLoginActivity activity;

    LoginCancelClickListener(SoldevexLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Intent intent = activity.getIntent();
        activity.setResult(106, intent);
        activity.finish();
    }
}
