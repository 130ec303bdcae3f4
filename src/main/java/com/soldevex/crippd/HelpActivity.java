/*
 * Shows the help screens as pages of a ViewPager backed by HelpPagerAdapter. The skip button and
 * page changes are handled by listener objects that receive this activity, and a Flurry session
 * runs from onStart to onStop.
 */
package com.soldevex.crippd;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.flurry.android.FlurryAgent;

public class HelpActivity extends FragmentActivity {

	HelpPagerAdapter pagerAdapter;
	ViewPager pager;
	Button skipButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help2);
		pagerAdapter = new HelpPagerAdapter(this,
				getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		skipButton = (Button) findViewById(R.id.skipBtn);
		pager.setAdapter(pagerAdapter);
		skipButton.setOnClickListener(new HelpBackClickListener(this));
		pager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
