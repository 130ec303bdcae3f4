/*
 * Grid adapter for HomeFragment that draws one row per SelectableEntry, with a favourite icon, a
 * share button and a play button. Each getView inflates a fresh row, re-queries favouriteTable to
 * colour the icon, and attaches per-position listeners that read this adapter's package-visible
 * fields. Sharing takes two steps: a share listener fills imagePath, audioPath and toktickerId and
 * calls showShareDialog, then onItemClick sends the files to the chosen app and starts a stats
 * service. The constructor also sets prefs, imageLoader and imageOptions on the fragment, and
 * getView depends on all three.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldevex.model.SelectableEntry;
import com.soldevex.network.AppState;
import com.soldevex.network.ShareHelper;
import com.soldevex.service.AddUserFavouriteSoldevexService;
import com.soldevex.service.SendStatSoldevexService;

import java.io.File;
import android.database.SQLException;
import java.util.ArrayList;

public class FavouriteSoldevexAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	Context context;
	final HomeFragment fragment;
	ArrayList<SelectableEntry> items = new ArrayList<SelectableEntry>();
	private LayoutInflater inflater = null;
	private ArrayList<String> packageNames = new ArrayList<String>();
	private Dialog shareDialog;
	String imagePath;
	String audioPath;
	String toktickerId;
	/**
	 * The one MediaPlayer shared by every row. stopPlayer stops it, releases it and nulls it, so
	 * the next clip starts from a fresh instance.
	 */
	MediaPlayer player;
	boolean playbackActive =false;
    TocktickerDbHelper database;
    /**
     * Holds the favouriteTable cursor from the latest getView. AddFavouriteClickListener reads its
     * count. The next getView closes it, and HomeFragment closes the last one with the adapter.
     */
    Cursor cursor;
    ShareHelper shareHelper;
    
    public FavouriteSoldevexAdapter(HomeFragment homeFragment, Context c, ArrayList<SelectableEntry> arr)
    {
    	this.fragment = homeFragment;
    	// Sets the fragment's prefs from MyPrefsFile before any row is drawn, because getView and
    	// AddFavouriteClickListener read fragment.prefs for the islogin flag.
    	homeFragment.prefs = homeFragment.getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    	items.clear();
    	context = c;
    	shareHelper = new ShareHelper(context);
    	// Keeps a reference to the fragment's own list, not a copy. When HomeFragment.loadItems
    	// clears and refills that list, this adapter sees the change.
    	items = arr;
    	// getView displays thumbnails through fragment.imageLoader and fragment.imageOptions, so
    	// both are set here before the grid draws.
    	homeFragment.imageLoader = ImageLoader.getInstance();
    	inflater = (LayoutInflater) context
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	iconTypeface = Typeface.createFromAsset(context.getAssets(),
    			"fontawesome-webfont.ttf");
    	packageNames.clear();
    	packageNames.add("whatsapp");
		database = new TocktickerDbHelper(context);
		try {
			// A failed open is only logged, and construction still finishes.
			database.openDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
         // The placeholder shows while loading, for an empty uri and on failure. RGB_565 stores 2
         // bytes per pixel instead of the 4 used by ARGB_8888, so a 200 by 200 thumbnail takes
         // 80,000 bytes rather than 160,000.
         homeFragment.imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_sticker_bg)
                .showImageForEmptyUri(R.drawable.default_sticker_bg)
                .showImageOnFail(R.drawable.default_sticker_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
    
	/**
	 * The null check turns a repeated call into a no-op.
	 */
	final void stopPlayer(){
    	if(player != null){
    		player.stop();
    		player.release();
    		player = null;
    	}
    }
	
	/**
	 * Builds a new dialog on each call and keeps it in shareDialog so onItemClick can dismiss it.
	 * The list rows are built from AppState.getSelectedApps(), which is why onItemClick uses its
	 * position to index that same list.
	 */
	@SuppressLint("InflateParams")
	final void showShareDialog(){
		shareDialog = new Dialog(context);
		shareDialog.setTitle("Send To");
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialoglayout = layoutInflater.inflate(R.layout.sharedialog, null,false);
		shareDialog.setContentView(dialoglayout);
		shareDialog.setCancelable(true);
		ListView shareList = (ListView) shareDialog.findViewById(R.id.shareList);
		shareList.setOnItemClickListener(this);
		// With no selected apps the dialog is built but never shown, and only a toast appears.
		if(AppState.getSelectedApps().size() >0){
			ProfileGridAdapter adapter = new ProfileGridAdapter(AppState.getSelectedApps(), context);
			shareList.setAdapter(adapter);
			shareDialog.show();
		}else{
			Toast.makeText(fragment.getActivity(), "Soldevex could not find any compatible application", Toast.LENGTH_SHORT).show();
		}
	}

	/* 
    	 * Manage teh Add on Favourite list
    	 */
    	public void addToFavourite(int pos) {
			// Stores the id, image path and audio path with the user id and name from prefs.
			// Missing prefs give empty strings, and the last argument is always "0".
			database.insertFavourite(items.get(pos).getId(),
					items.get(pos).getImagePath(),
					items.get(pos).getAudioPath(), 
					fragment.prefs
							.getString("UserId", ""),
					fragment.prefs
							.getString("username", ""),
					"0");
			// The add service starts only when the network is available. Without a network the
			// favourite is just stored in SQLite here.
			if(shareHelper.isNetworkAvailable(fragment.getActivity())){
				Intent intent = new Intent(fragment.getActivity(),
						AddUserFavouriteSoldevexService.class);
				fragment.getActivity().startService(intent);
			}
		}
    	/**
    	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
    	 * that exception maps to false.
    	 */
    	public boolean isAppInstalled(String uri) {
            PackageManager pm = context.getPackageManager();
            boolean installed = false;
            try {
            	pm.getApplicationInfo(uri, 0);
            	installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            	installed = false;
            }
            return installed;
    	}    	
    public int getCount() {
        return items.size();
    }
    
    /**
     * Returns the boxed position, not the entry. Code that needs the data reads items directly.
     */
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }
        
	/**
	 * convertView is ignored and a new row is inflated on each call, so colours, icons and
	 * listeners never carry over from another position.
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		FavouriteViewHolder holder = new FavouriteViewHolder(this);
		View rowView = inflater.inflate(R.layout.grid_item_row,
				null);
		holder.favouriteText = (TextView) rowView.findViewById(R.id.favouriteTxt);
		holder.shareButton = (Button) rowView.findViewById(R.id.sendbtn);
		holder.thumbnail = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.playButton = (Button) rowView.findViewById(R.id.playBtn);
		holder.favouriteText.setTypeface(iconTypeface);
		holder.shareButton.setTypeface(iconTypeface);
		// Queries favouriteTable for every row drawn. The icon turns red when a tickerid equals
		// this record's id and the user is logged in.
		if (cursor != null)
			cursor.close();
		cursor = database.queryAll("favouriteTable");
		// The count check guards the do-while, so getString never runs on an empty cursor. With
		// three favourites stored, each drawn row compares three tickerids.
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			do {
				// Only the red case is set, because a freshly inflated row already has the
				// layout's colour. A logged-out user never sees red.
				if (cursor.getString(
						cursor.getColumnIndex("tickerid"))
						.equals(items.get(position).getId()) && fragment.prefs.getBoolean("islogin", false)) {
					holder.favouriteText.setTextColor(Color.parseColor("#BA0B0B"));
				}
			} while (cursor.moveToNext());

		}
		// Any exception from displayImage is logged, and the row is still returned.
		try {
			fragment.imageLoader.displayImage(
					"file:///"
							+ items.get(position).getImagePath(),
							holder.thumbnail, fragment.imageOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each listener keeps this row's position and reads items and the adapter's fields when
		// clicked.
		holder.favouriteText.setOnClickListener(new AddFavouriteClickListener(this,position));
		holder.shareButton.setOnClickListener(new FavouriteShareClickListener(this,position));
		holder.playButton.setOnClickListener(new FavouritePlayClickListener(this,position));
		// A selected entry shows the pause drawable, and any other entry shows the play drawable.
		if(items.get(position).isSelected()){
			holder.playButton.setBackgroundResource(R.drawable.pause);
		}
		else{
			holder.playButton.setBackgroundResource(R.drawable.play_button);
		}
		return rowView;
	}
    private Typeface iconTypeface;
	/**
	 * Runs when an app is picked in the share dialog, with position indexing
	 * AppState.getSelectedApps(). audioPath and toktickerId must already be set by
	 * FavouriteShareClickListener, since new File(null) throws a NullPointerException.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
			ArrayList<Uri> uris = new ArrayList<Uri>();
			uris.clear();
			Uri uri1 = Uri.fromFile(new File(audioPath));
			Uri uri2 = Uri.fromFile(new File(Environment.getExternalStorageDirectory()
					.toString() + "/.Soldevex/SendImage/sendImage.jpg"));
			uris.add(uri1);
			uris.add(uri2);

			Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			sendIntent.setType("*/*");
			sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uris);
			sendIntent.setPackage(AppState.getSelectedApps()
					.get(position).getPackageName());
			context.startActivity(sendIntent);
			// The dialog is dismissed only after startActivity returns. SendStatSoldevexService
			// then gets the shared id and the app's name.
			shareDialog.dismiss();
			Intent serviceIntent = new Intent(context,SendStatSoldevexService.class);
			serviceIntent.putExtra("soldevexId", toktickerId);
			serviceIntent.putExtra("app", AppState
					.getSelectedApps().get(position)
					.getName());
			context.startService(serviceIntent);
	}
}
