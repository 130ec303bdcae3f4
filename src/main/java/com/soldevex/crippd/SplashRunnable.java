/*
 * Chooses the screen that follows the splash. If the "firstTime" flag in the "settings"
 * preferences is unset or true, it opens HelpActivity and clears the flag; otherwise it opens
 * SampleTabsWithIcons. Either way the intent carries "from" = "splash" and the splash activity
 * finishes.
 */
package com.soldevex.crippd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The help screen is shown only the first time the application is opened.
        activity.appPrefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean firstTime = activity.appPrefs.getBoolean("firstTime", true);
        
        if(firstTime)
        {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra("from", "splash");
            activity.startActivity(intent);
            activity.finish();
            // The flag is written after finish(), which only schedules the close, so the write
            // still happens; if it never commits, the help screen shows again on the next launch.
            SharedPreferences.Editor editor = activity.appPrefs.edit();
            editor.putBoolean("firstTime", false);
            editor.commit();
        }
        else
        {
        Intent i = new Intent(activity, SampleTabsWithIcons.class);
        i.putExtra("from", "splash");
        activity.startActivity(i);
        activity.finish();
        }
    }
}
