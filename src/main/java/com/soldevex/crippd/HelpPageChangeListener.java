/*
 * Relabels HelpActivity's skip button as the help pager moves. Page index 3, the last of
 * HelpPagerAdapter's four, shows Finish, and every other page shows Skip. The scroll callbacks do
 * nothing.
 */
package com.soldevex.crippd;

import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final HelpActivity activity;

	HelpPageChangeListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 3) {
			activity.skipButton.setText("Finish");
		} else {
			activity.skipButton.setText("Skip");
		}
	}
}
