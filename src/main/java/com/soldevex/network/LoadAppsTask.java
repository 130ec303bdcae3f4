/*
 * Runs the helper's installed-app scan on a background thread, skipping packages without a version
 * name; the result is null.
 */
package com.soldevex.network;

import android.os.AsyncTask;

class LoadAppsTask extends AsyncTask<String,String,String>{

    final ShareHelper shareHelper;

    LoadAppsTask(ShareHelper shareHelper) {
        this.shareHelper = shareHelper; 
    }
   
    @Override
    protected String doInBackground(String... strings) {
        shareHelper.loadInstalledApps(false);
        return null;
    }
}
