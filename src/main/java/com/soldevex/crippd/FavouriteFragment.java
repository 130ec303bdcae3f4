/*
 * Shows the locally stored favourites in a grid. onCreateView opens a TocktickerDbHelper and calls
 * loadFavourites only when the "islogin" preference is set. loadFavourites reads every
 * favouriteTable row into a SelectableRecord and hands the list to a new HomeSoldevexAdapter. With
 * no rows, or no login, the error text replaces the grid. Result code 121 reloads the list,
 * onDestroyView closes the helper, and Flurry sessions follow onStart and onStop.
 */
package com.soldevex.crippd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.flurry.android.FlurryAgent;
import com.soldevex.model.SelectableRecord;

import android.database.SQLException;
import java.util.ArrayList;

public final class FavouriteFragment extends Fragment { 
    /**
     * Bundle key under which savedContent survives recreation of the fragment.
     */
    private static final String CONTENT_KEY = "TestFragment:Content";
    ImageLoader imageLoader;
    private String savedContent = "???";
    private GridView gridView;
    /**
     * Filled in place by each load and handed to the adapter.
     */
    ArrayList<SelectableRecord> favourites = new ArrayList<SelectableRecord>();
    HomeSoldevexAdapter gridAdapter;
    DisplayImageOptions imageOptions;
    private TextView errorText;
    private SharedPreferences prefs;
    private Typeface typeface;
    private SharedPreferences.Editor prefsEditor;
    // favourite database stuff
private TocktickerDbHelper dbHelper;
private Cursor favouriteCursor;

    
    /**
     * Factory method for this fragment class.
     */
   public static FavouriteFragment newInstance(String title) {
        // The title argument is ignored, so each call returns a new fragment with no arguments.
        FavouriteFragment fragment = new FavouriteFragment();
        return fragment;
    }
    
    /**
     * Reloads the favourites from the database and refreshes the grid.
     */
    public void loadFavourites()
    {
    	
    	// Clearing the list first keeps a reload from adding the same rows twice.
    	favourites.clear();
		favouriteCursor = dbHelper.queryAll("favouriteTable");
	    favouriteCursor.moveToFirst();
	    
	    // Checking getCount skips the do-while for an empty table, where reading the first row
	    // would fail.
	    if(favouriteCursor.getCount()>0)
	    {
    		do
	    		{
	    			SelectableRecord datum = new SelectableRecord();
	        	    datum.setId(favouriteCursor.getString(favouriteCursor.getColumnIndex("tickerid")));//soldevex Id
	        	    datum.setImagePath(favouriteCursor.getString(favouriteCursor.getColumnIndex("favimagepath")));
	        	    datum.setAudioPath(favouriteCursor.getString(favouriteCursor.getColumnIndex("favaudiopath")));
	        	    favourites.add(datum);
	    		}while(favouriteCursor.moveToNext());
	    	}
	    favouriteCursor.close();
		
		// The grid is shown only when at least one favourite was read.
		if(favourites.size()>0){
			errorText.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// A new adapter is built on each load; the one it replaces has its helper closed.
			if (gridAdapter != null)
				gridAdapter.database.close();
			gridAdapter = new HomeSoldevexAdapter(this, getActivity(), favourites);
			gridView.setAdapter(gridAdapter);
			// notifyDataSetChanged runs after setAdapter, so the new adapter draws the list just
			// loaded.
			gridAdapter.notifyDataSetChanged();
		}
		else  {
		errorText.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
		}
   }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        super.onActivityResult(requestCode, resultCode, data);
        // 121 is set by DeleteSoldevexTask after a delete.
        if (resultCode == 121) 
        {
        	loadFavourites();
        }	
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores savedContent only when the bundle holds the key; otherwise the default "???"
        // stays.
        if (savedInstanceState != null && savedInstanceState.containsKey(CONTENT_KEY)) {
            savedContent = savedInstanceState.getString(CONTENT_KEY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	   
    	View rootView = inflater.inflate(R.layout.actvity_favourite, container,false);
    	prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    	prefsEditor = prefs.edit();
    	typeface = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Thin.ttf");
    	// database stuff
    	    dbHelper = new TocktickerDbHelper(getActivity());
    	    // A SQLException from openDatabase is only logged, and view creation continues.
    	    try {
                dbHelper.openDatabase();
            } catch (SQLException e) {
               
                e.printStackTrace();
            } 
      
    	gridView = (GridView)rootView.findViewById(R.id.favouriteGrid);
    	errorText = (TextView) rootView.findViewById(R.id.errorTxt);
    	errorText.setTypeface(typeface);
    	// Favourites are loaded only for a logged-in user; a logged-out user sees the error text
    	// instead.
    	if(prefs.getBoolean("islogin",false))
    		loadFavourites();
    	else
    	{
    		errorText.setVisibility(View.VISIBLE);
    		gridView.setVisibility(View.GONE);
    	}
         
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the helper opened in onCreateView. A detach and attach from TabPageChangeListener
        // runs this method and then onCreateView, which is how the list gets reloaded.
        dbHelper.close();
    }
 
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CONTENT_KEY, savedContent);
    }

    @Override
    public void onStart() {
		super.onStart();
		// The session opened here is paired with onEndSession in onStop.
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		}
       
    
       
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getActivity());
	}

}
