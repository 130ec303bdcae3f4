/*
 * Supplies the three tab fragments, with their titles and icons, to the pager, using the static
 * tabTitles and tabIcons arrays of SampleTabsWithIcons. instantiateItem records the tag that
 * FragmentPagerAdapter gives each fragment. getExistingFragment uses that tag to find the live
 * fragment through the FragmentManager, which is how TabPageChangeListener refreshes a tab.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

class TabsPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    
    final SampleTabsWithIcons activity;

    /**
     * The tag of each position's fragment, for getExistingFragment.
     */
    private Map<Integer, String> fragmentTags = new HashMap<Integer, String>();
    
    private FragmentManager fragmentManager;
    
    @SuppressLint("UseSparseArrays")
	public TabsPagerAdapter(SampleTabsWithIcons activity,FragmentManager fm) {
        super(fm);
        this.activity = activity;
        // The manager is kept for the tag lookups in getExistingFragment.
        fragmentManager = fm;
    }
   
    @Override
    public int getIconResId(int position) {

        // The position must be below the length of tabIcons, or the array access throws.
        return SampleTabsWithIcons.tabIcons[position];
    }
    
    public Fragment getExistingFragment(int position) 
    {
        // The tag is null for a position never instantiated; findFragmentByTag also returns null
        // once no fragment with that tag exists.
        String tag = fragmentTags.get(position);
        if (tag == null) return null;
           return  fragmentManager.findFragmentByTag(tag);
    }
    
    @Override
    public int getCount() {

        // The page count follows tabTitles, and getItem returns a profile fragment for every
        // position above 1.
        return SampleTabsWithIcons.tabTitles.length;
    }
    
    @Override
    public Fragment getItem(int position) {
              
    	// Each call builds a new fragment; FragmentPagerAdapter calls getItem only when no
    	// fragment is found under that position's tag.
    	if(position==0)   	
    return HomeFragment.newInstance(SampleTabsWithIcons.tabTitles[position % SampleTabsWithIcons.tabTitles.length]);
    	else if(position==1)
    		return FavouriteFragment.newInstance(SampleTabsWithIcons.tabTitles[position % SampleTabsWithIcons.tabTitles.length]);
    		else
    			return ProfileFragment.newInstance(SampleTabsWithIcons.tabTitles[position % SampleTabsWithIcons.tabTitles.length]);
    }
    
    @Override
    public int getItemPosition(Object object) {
      // The default reports POSITION_UNCHANGED, so notifyDataSetChanged does not recreate pages;
      // tabs are refreshed by detach and attach instead.
      return super.getItemPosition(object);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
            
        // The modulo keeps the index inside tabTitles; with three titles, position 4 would use
        // index 1.
        return SampleTabsWithIcons.tabTitles[position % SampleTabsWithIcons.tabTitles.length];
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses the fragment found under its tag or creates one through
        // getItem; either way the tag is stored, replacing any earlier one for that position.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment tag here.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            fragmentTags.put(position, tag);

        }
        return obj;
    }
        
}
