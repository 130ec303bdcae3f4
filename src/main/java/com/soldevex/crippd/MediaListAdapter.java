/*
 * Backs a list of media items whose rows show a thumbnail and share, play and delete buttons, each
 * button getting a listener that holds this adapter and the row index. The adapter keeps the state
 * those listeners share: the items list, one MediaPlayer and the selected-item fields a share tap
 * fills before showShareDialog opens the app picker. A tap in that picker comes back to
 * onItemClick, which sends the stored audio file and a fixed image file to the picked app and then
 * starts a stats service with the item id and app name.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldevex.model.SelectableItem;
import com.soldevex.service.SendStatSoldevexService;
import com.soldevex.network.AppState;

import java.io.File;
import android.database.SQLException;
import java.util.ArrayList;

public class MediaListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	final ProfileFragment	fragment;
	/**
	 * The constructor swaps this for the caller's list, so the adapter and its caller share one
	 * list object.
	 */
	ArrayList<SelectableItem>	items			= new ArrayList<SelectableItem> ();
	private LayoutInflater	inflater		= null;
	boolean					playing			= false;
	private Typeface		iconTypeface;
	private Dialog			shareDialog;
	private ArrayList<String>	shareTargets	= new ArrayList<String> ();
	/**
	 * Shared with the play and completion listeners, which create, stop and null it; releasePlayer
	 * runs before each create.
	 */
	MediaPlayer				player;
	Context					context;
	TocktickerDbHelper			dbHelper;
	/**
	 * Filled by a share tap just before showShareDialog and read by onItemClick, so they describe
	 * the last row shared.
	 */
	String							selectedId;
	String							selectedAudioPath;
	String							selectedImagePath;

	public MediaListAdapter (
			final ProfileFragment fragment,
			final Context iContext, final ArrayList<SelectableItem> list) {
		super ();
		this.fragment = fragment;
		// Exceptions here are printed and swallowed, so steps after a failing one never run and
		// their fields keep their defaults.
		try {
			fragment.imageLoader = ImageLoader.getInstance();
			items.clear ();
			context = iContext;
			items = list;
			inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
			iconTypeface = Typeface.createFromAsset (
					context.getAssets (),
					"fontawesome-webfont.ttf");
			shareTargets.clear ();
			shareTargets.add ("whatsapp");
			dbHelper = new TocktickerDbHelper (context);
			// Loading, an empty URI and a failure all show default_sticker_bg; images are cached
			// in memory and on disk, and RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888.
			fragment.placeholderOptions = new DisplayImageOptions.Builder().showImageOnLoading (
					R.drawable.default_sticker_bg).showImageForEmptyUri (
					R.drawable.default_sticker_bg).showImageOnFail (
					R.drawable.default_sticker_bg).cacheInMemory (true).cacheOnDisk (true).considerExifParams (
					true).bitmapConfig (Bitmap.Config.RGB_565).build ();
			// Opening the database comes last, so an SQLException here leaves every earlier field
			// set.
			dbHelper.openDatabase ();
		}
		catch ( final SQLException e ) {
			e.printStackTrace ();
		}
		catch ( Exception e ) {
			e.printStackTrace ();
		}
	}

	/**
	 * Stops, frees and forgets the player; with none held it does nothing, so callers need not
	 * check first.
	 */
	final void releasePlayer () {
		if ( player != null ) {
			player.stop ();
			player.release ();
			player = null;
		}
	}

	/**
	 * A new dialog is built on each call and kept in shareDialog so onItemClick can dismiss it.
	 * With an empty selected-apps list the dialog is built but never shown, and a toast appears
	 * instead.
	 */
	@SuppressLint("InflateParams")
	final void showShareDialog () {
		shareDialog = new Dialog (context);
		shareDialog.setTitle ("Send To");
		// custom view for dialog box
		LayoutInflater layoutinflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		final View shareDialogView = layoutinflater.inflate (
				R.layout.sharedialog, null, false);
		shareDialog.setContentView (shareDialogView);
		shareDialog.setCancelable (true);
		ListView listView = (ListView)shareDialog.findViewById (
				R.id.shareList);
		listView.setOnItemClickListener (this);
		if ( AppState.getSelectedApps ().size () > 0 ) {
			listView.setAdapter (new ProfileGridAdapter (
					AppState.getSelectedApps (), context));
			shareDialog.show ();
		}
		else {
			Toast.makeText (
					fragment.getActivity (),
					"Soldevex could not find any compatible application",
					Toast.LENGTH_SHORT).show ();
		}
	}

	/**
	 * Returns whether an application with the given package name is installed.
	 */
	public boolean isAppInstalled (
			final String packageName) {
		// getApplicationInfo throws NameNotFoundException for an unknown package, which becomes
		// false; flag 0 asks for no extra info.
		PackageManager pm = context.getPackageManager ();
		try {
			pm.getApplicationInfo (packageName, 0);
			return true;
		}
		catch ( PackageManager.NameNotFoundException e ) {
			return false;
		}
	}

	@Override
	public int getCount () {
		return items.size ();
	}

	@Override
	public Object getItem (
			final int position) {
		// Returns the index, boxed as an Integer, rather than the item at that index.
		return position;
	}

	@Override
	public long getItemId (
			final int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call and convertView is ignored, so rows are never reused;
	 * new listeners bound to this position are made each time too.
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView (
			final int position, final View convertView, final ViewGroup parent) {
		final MediaViewHolder viewHolder = new MediaViewHolder (
				this);
		View vi;
		vi = inflater.inflate (
				R.layout.profile_grid_item_row, null);
		// An OutOfMemoryError while filling the row is printed and the partly wired row is still
		// returned.
		try {
			viewHolder.shareButton = (Button)vi.findViewById (
					R.id.sendbtn);
			viewHolder.thumbnail = (ImageView)vi.findViewById (
					R.id.imageView1);
			viewHolder.playButton = (Button)vi.findViewById (
					R.id.playBtn);
			viewHolder.deleteButton = (Button)vi.findViewById (
					R.id.deletebtn);
			viewHolder.frame = (FrameLayout)vi.findViewById (
					R.id.frame);
			viewHolder.shareButton.setTypeface (iconTypeface);
			try {
				// The image path is turned into a file URI. A failure here only leaves
				// the thumbnail empty.
				fragment.imageLoader.displayImage (
						"file:///"
								+ items.get (
										position).getImagePath (),
						viewHolder.thumbnail,
						fragment.placeholderOptions);
			}
			catch ( final Exception e ) {
				e.printStackTrace ();
			}
			viewHolder.deleteButton.setOnClickListener (new DeleteClickListener (this, position));
			viewHolder.shareButton.setOnClickListener (new ShareClickListener (this, position));
			viewHolder.playButton.setOnClickListener (new PlayClickListener (this, position));
			// Selection in items alone picks the icon: pause for the selected row, play for the
			// rest.
			if ( items.get (position).isSelected () ) {
				viewHolder.playButton.setBackgroundResource (R.drawable.pause);
			}
			else {
				viewHolder.playButton.setBackgroundResource (R.drawable.play_button);
			}
		}
		catch ( final OutOfMemoryError e ) {
			e.printStackTrace ();
		}
		return vi;
	}

	@Override
	public void onItemClick (
			final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Without the picked app installed the tap does nothing and the dialog stays open.
		if ( isAppInstalled (AppState.getSelectedApps ().get (position).getPackageName ()) ) {
			try {
				ArrayList<Uri> uris = new ArrayList<Uri> ();
				uris.clear ();
				// selectedAudioPath comes from the last share tap; if it is null, new File throws
				// and the catch below prints it, so nothing is sent.
				Uri uri1 = Uri.fromFile (new File (selectedAudioPath));
				// The image sent is always this fixed file, whichever row was shared.
				File sendPath = new File (
						Environment.getExternalStorageDirectory ().toString ()
								+ "/.Soldevex/SendImage/sendImage.jpg");
				Uri sendPathUri = Uri.fromFile (sendPath);
				uris.add (uri1);
				uris.add (sendPathUri);
				Intent shareIntent = new Intent (
						android.content.Intent.ACTION_SEND_MULTIPLE);
				shareIntent.putParcelableArrayListExtra (
						Intent.EXTRA_STREAM, uris);
				shareIntent.setType ("*/*");
				// setPackage routes the share to the chosen app.
				shareIntent.setPackage (AppState.getSelectedApps ().get (
						position).getPackageName ());
				context.startActivity (shareIntent);
				// Dismissing after startActivity means a throw there keeps the dialog open and
				// skips the stats service.
				shareDialog.dismiss ();
				// Report the share to the stats service
				Intent service = new Intent (context,
						SendStatSoldevexService.class);
				service.putExtra ("soldevexId", selectedId);
				service.putExtra (
						"app",
						AppState.getSelectedApps ().get (
								position).getName ());
				context.startService (service);
			}
			catch ( Exception e ) {
				e.printStackTrace ();
			}
		}
	}
}
