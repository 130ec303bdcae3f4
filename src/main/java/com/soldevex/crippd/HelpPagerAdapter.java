/*
 * Supplies the four help pages to a ViewPager and creates a new HelpSectionFragment for each
 * index. Every page title is empty.
 */
package com.soldevex.crippd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HelpPagerAdapter extends FragmentPagerAdapter {

	final HelpActivity activity;

	public HelpPagerAdapter(HelpActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment = new HelpSectionFragment(activity);
		Bundle args = new Bundle();
		// The fragment's switch expects 1 to 4, so index 0 becomes section 1 and index 3 becomes
		// section 4.
		args.putInt(HelpSectionFragment.SECTION_NUMBER_KEY, i + 1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {

		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

}
