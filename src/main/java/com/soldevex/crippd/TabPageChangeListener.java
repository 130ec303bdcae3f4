/*
 * Keeps tab content current when the user switches pages. It records the selected position,
 * refreshes the options menu, and looks up the live fragment through
 * TabsPagerAdapter.getExistingFragment. A detach followed by an attach rebuilds that fragment's
 * view, and this happens when a flag set elsewhere says its data changed. Each flag is cleared
 * once acted on, and a logged-out user always gets the favourite and profile tabs rebuilt.
 */
package com.soldevex.crippd;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.soldevex.network.AppState;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final SampleTabsWithIcons activity;

    TabPageChangeListener(SampleTabsWithIcons activity) {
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
            
		// The position is stored before anything that can throw, so it is set even if a refresh
		// fails.
		SampleTabsWithIcons.currentPosition = position;
		try {

			// Position 1 is the favourites tab, as built by TabsPagerAdapter.getItem.
			if (position == 1) {
				activity.invalidateOptionsMenu();

				TabsPagerAdapter adapter = (TabsPagerAdapter) SampleTabsWithIcons.pager
						.getAdapter();
				// The fragment is null until the pager has created that page, and then nothing is
				// rebuilt.
				Fragment f = adapter.getExistingFragment(position);
				if (f != null) {
					// Up to three detach and attach transactions can run for one selection when
					// several of these conditions hold.
					if (AppState.isFavouritesChanged()) {

						activity.getSupportFragmentManager()
								.beginTransaction().detach(f).attach(f).commit();
						AppState.setFavouritesChanged(false);
					}
					if(!activity.prefs.getBoolean("islogin", false))
					{
						activity.getSupportFragmentManager()
						.beginTransaction().detach(f).attach(f).commit();
					}
                    // LoginUserRegisterTask sets favouriteRefresh after a successful login.
                    if(activity.prefs.getBoolean("favouriteRefresh", false))
					{
							SampleTabsWithIcons.prefsEditor.putBoolean("favouriteRefresh",false);
							SampleTabsWithIcons.prefsEditor.commit();
							activity.getSupportFragmentManager()
						   .beginTransaction().detach(f).attach(f).commit();
					}
					
				}
			}
			// Position 2 is the profile tab, and it is rebuilt only for a logged-out user.
			if (position == 2) {

				activity.invalidateOptionsMenu();

				TabsPagerAdapter adapter = (TabsPagerAdapter) SampleTabsWithIcons.pager
						.getAdapter();
				Fragment f = adapter.getExistingFragment(position);
				if (f != null) {
					if(!activity.prefs.getBoolean("islogin", false))
					{
					activity.getSupportFragmentManager().beginTransaction()
							.detach(f).attach(f).commit();
					}
				}
			}
			if (position == 0) {

				activity.invalidateOptionsMenu();

				

				TabsPagerAdapter adapter = (TabsPagerAdapter) SampleTabsWithIcons.pager
						.getAdapter();
				// The home fragment is also stored in the static currentFragment, even when it is
				// null.
				Fragment f = adapter
						.getExistingFragment(position);
                                SampleTabsWithIcons.currentFragment = f;
				if (SampleTabsWithIcons.currentFragment != null) {
					// DeleteSoldevexTask sets isHomeafterFav after it deletes a favourite.
					if(activity.prefs.getBoolean("isHomeafterFav", false))
					{
					SampleTabsWithIcons.prefsEditor.putBoolean("isHomeafterFav",false);
					SampleTabsWithIcons.prefsEditor.commit();
					activity.getSupportFragmentManager()
					.beginTransaction().detach(SampleTabsWithIcons.currentFragment).attach(SampleTabsWithIcons.currentFragment).commit();
					}
				}
			}
		} catch (Exception e) {
			// An exception is only logged, and any remaining steps for the page are skipped.
			e.printStackTrace();
		}
	}
}
