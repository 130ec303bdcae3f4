/*
 * Shows the about screen: after inflating its layout it writes the app name, the word version and
 * the installed version name, read from the package manager, into the version text view.
 */
package com.soldevex.crippd;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * About us screen, opened from the tabs' menu; it shows the app's version.
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		TextView versionText = (TextView) findViewById(R.id.versionTxt);
		try {
			versionText.setText(getString(R.string.app_name) + " version "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the view keeps its layout text.
			e.printStackTrace();
		}
	}
}
