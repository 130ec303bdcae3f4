package com.soldevex.crippd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.flurry.android.FlurryAgent;
import com.soldevex.model.SelectableEntry;

import android.database.SQLException;
import java.util.ArrayList;

/**
 * Fragment showing all toktickrs in a grid.
 */
public final class HomeFragment extends Fragment {
    private static final String CONTENT_KEY = "TestFragment:Content";

   

	FavouriteSoldevexAdapter adapter;

    ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    private TocktickerDbHelper database;
    private Cursor cursor;
    private GridView grid;
	private ArrayList<SelectableEntry> items = new ArrayList<SelectableEntry>();
	SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * @return a new instance; the content argument is not used
	 */
    public static HomeFragment newInstance(String content) {
        return new HomeFragment();
    }

    /**
     * Content.
     */
    private String content = "???";

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    /**
     * Rebuilds items from every row of TocktickerTable.
     */
    public void loadItems() {
		String id = null;
		String image = null;
		String sound = null;

		// Cleared first so a reload does not duplicate records.
		items.clear();
		cursor = database.queryAll("TocktickerTable");
		 if (cursor.moveToFirst()) {
			 do {
				 SelectableEntry item = new SelectableEntry();
				 id = cursor.getString(cursor.getColumnIndex("tocktickerId"));
				 image = cursor.getString(cursor
			      .getColumnIndex("tocktickerimagepath"));
				 sound = cursor.getString(cursor
			      .getColumnIndex("tocktickeraudiopath"));
				 item.setId(id);
				 item.setImagePath(image);
				 item.setAudioPath(sound);
				 items.add(item); }
			 while (cursor.moveToNext());
		 }
		 cursor.close();
		 // With no rows, no adapter is set and the grid keeps whatever it showed before.
		 if(items.size() > 0){
			 // A new adapter is built on every reload. Its constructor also replaces this
			 // fragment's imageLoader and imageOptions. The one it replaces has its cursor and
			 // helper closed.
			 if (adapter != null) {
				 if (adapter.cursor != null)
					 adapter.cursor.close();
				 adapter.database.close();
			 }
			 adapter = new FavouriteSoldevexAdapter(HomeFragment.this,getActivity(), items); // gridview adapter initialize
			grid.setAdapter(adapter); // Specify grid adapter object
			grid.smoothScrollToPosition(0);
			 adapter.notifyDataSetChanged(); // notified for data changing
		 }
	}
    /**
     * AddFavouriteClickListener sets this to the id of the record it last added.
     */
    String selectedId;
    @Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// reload the records when the result code is 103
		if (resultCode == 103) {
			// Only result code 103 reloads. Other results leave the grid as it is.
			loadItems();
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate xml file with fragment in activity layout file
        View view = inflater.inflate(R.layout.activity_home, container, false);
        prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		database = new TocktickerDbHelper(getActivity());
		try {
			database.openDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		grid = (GridView) view.findViewById(R.id.optionGrid);
    	// The database must be opened and the grid found before this call, because loadItems
    	// queries the one and sets the adapter on the other.
    	loadItems(); // call for load soldevex records
        
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        database.close();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(CONTENT_KEY, content);
        
    }
    /**
     * The Flurry session starts here and ends in onStop, giving one session per visible period.
     */
    @Override
	public void onStart() {
		 // Log start session for Flurry Analyctis
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		super.onStart();
	}
    @Override
	public void onStop() {
		 // Log end session for Flurry Analyctis
		FlurryAgent.onEndSession(getActivity());
		super.onStop();
	}
}
