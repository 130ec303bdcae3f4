/*
 * Grid adapter for FavouriteFragment that draws one row per SelectableRecord, with a delete icon,
 * a share button and a play button. getView inflates a fresh row on each call and loads the
 * thumbnail through the fragment's imageLoader. It attaches per-position listeners that share this
 * adapter's fields: HomePlayClickListener and its completion listener manage player and the
 * selected flags, and HomeShareClickListener fills imagePath, audioPath and toktickerId before
 * calling showShareDialog. onItemClick then sends the files to the picked app and records the
 * share through a service.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldevex.model.SelectableRecord;
import com.soldevex.network.AppState;
import com.soldevex.network.ShareHelper;
import com.soldevex.service.SendStatSoldevexService;

import java.io.File;
import android.database.SQLException;
import java.util.ArrayList;

public class HomeSoldevexAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {
	Context context;
	final FavouriteFragment fragment;
	ArrayList<SelectableRecord> items = new ArrayList<SelectableRecord>();
	private LayoutInflater inflater = null;
	private ArrayList<String> packageNames = new ArrayList<String>();
	private Dialog shareDialog;
	private Typeface iconTypeface;
	String imagePath;
	String audioPath;
	String toktickerId;
	MediaPlayer player;
	boolean playbackActive = false;
	TocktickerDbHelper database;
	ShareHelper shareHelper;

	public HomeSoldevexAdapter(FavouriteFragment fragment, Context c,
			ArrayList<SelectableRecord> arr) {
		this.fragment = fragment;
		// Sets the fragment's imageLoader here and its imageOptions further down. getView uses
		// both for every thumbnail, so this adapter must be built before the grid draws.
		fragment.imageLoader = ImageLoader.getInstance();
		this.items.clear();
		context = c;
		// Keeps the caller's list itself, not a copy, so changes the caller makes to it show up
		// here.
		this.items = arr;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		iconTypeface = Typeface.createFromAsset(context.getAssets(),
				"fontawesome-webfont.ttf");
		packageNames.clear();
		packageNames.add("whatsapp");
		shareHelper = new ShareHelper(context);
		database = new TocktickerDbHelper(context);
		try {
			// A failed open is only logged, and construction still finishes.
			database.openDatabase();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The default sticker shows while loading, for an empty uri and on failure. RGB_565 halves
		// bitmap memory compared with ARGB_8888.
		fragment.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_sticker_bg)
				.showImageForEmptyUri(R.drawable.default_sticker_bg)
				.showImageOnFail(R.drawable.default_sticker_bg).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * HomePlayClickListener calls this before it creates a new player, so at most one clip plays
	 * at a time. The null check turns a repeated call into a no-op.
	 */
	final void stopPlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * Builds a new dialog on each call and keeps it in shareDialog so onItemClick can dismiss it.
	 * The list rows come from AppState.getSelectedApps(), and onItemClick's position indexes that
	 * same list.
	 */
	@SuppressLint("InflateParams")
	final void showShareDialog() {
		shareDialog = new Dialog(context);
		shareDialog.setTitle("Send To");
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialoglayout = layoutInflater.inflate(R.layout.sharedialog,
				null, false);
		shareDialog.setContentView(dialoglayout);
		shareDialog.setCancelable(true);
		ListView shareList = (ListView) shareDialog.findViewById(R.id.shareList);
		shareList.setOnItemClickListener(this);
		// With no selected apps only a toast appears, and the dialog is never shown.
		if (AppState.getSelectedApps().size() > 0) {
			ProfileGridAdapter adapter = new ProfileGridAdapter(
					AppState.getSelectedApps(), context);
			shareList.setAdapter(adapter);
			shareDialog.show();
		} else {
			Toast.makeText(fragment.getActivity(),
					"Soldevex could not find any compatible application",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Used by onItemClick. getApplicationInfo throws NameNotFoundException for a package that is
	 * not on the device, and that exception maps to false.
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

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the boxed position, not the record. Listeners read items directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored and a new row is inflated on every call, so no state leaks between
	 * positions.
	 */
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SoldevexViewHolder holder = new SoldevexViewHolder(this);
		View rowView = inflater.inflate(R.layout.grid_item_row, null);
		holder.favouriteText = (TextView) rowView
				.findViewById(R.id.favouriteTxt);
		holder.shareButton = (Button) rowView.findViewById(R.id.sendbtn);
		holder.thumbnail = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.playButton = (Button) rowView.findViewById(R.id.playBtn);
		// In this grid the icon font shows a cross, and the tap opens the delete dialog rather
		// than adding a favourite.
		holder.favouriteText.setText(context.getString(R.string.cross_icon));
		holder.favouriteText.setTypeface(iconTypeface);
		holder.shareButton.setTypeface(iconTypeface);
		// Any exception from displayImage is logged, and the row is still returned.
		try {
			fragment.imageLoader.displayImage(
					"file:///"
							+ items.get(position)
									.getImagePath(),
									holder.thumbnail, fragment.imageOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.favouriteText
				.setOnClickListener(new DeleteFavouriteClickListener(this,
						position));
		holder.shareButton
				.setOnClickListener(new HomeShareClickListener(this, position));
		holder.playButton
				.setOnClickListener(new HomePlayClickListener(this, position));
		// A selected record is the one whose clip is playing, so it shows the pause drawable.
		if (items.get(position).isSelected()) {
			holder.playButton.setBackgroundResource(R.drawable.pause);
		} else {
			holder.playButton.setBackgroundResource(R.drawable.play_button);
		}
		return rowView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Sending happens only when the picked app is installed. Otherwise the click does nothing.
		if (isAppInstalled(AppState.getSelectedApps().get(position).getPackageName())) {
			// All steps from building the URIs to starting the stats service share one try. A
			// failure, such as new File(null) when no share click has set audioPath, is logged and
			// skips the remaining steps, leaving the dialog open.
			try {
				ArrayList<Uri> uris = new ArrayList<Uri>();
				uris.clear();
				Uri uri1 = Uri.fromFile(new File(audioPath));
				Uri uri2 = Uri.fromFile(new File(Environment
						.getExternalStorageDirectory().toString()
						+ "/.Soldevex/SendImage/sendImage.jpg"));

				uris.add(uri1);
				uris.add(uri2);

				Intent sendIntent = new Intent(
						Intent.ACTION_SEND_MULTIPLE);
				sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
						uris);
				sendIntent.setType("*/*");
				sendIntent.setPackage(AppState.getSelectedApps()
						.get(position).getPackageName());
				context.startActivity(sendIntent);
				// The dialog closes after the send starts, then SendStatSoldevexService receives
				// the shared id and the app's name.
				shareDialog.dismiss();
				Intent serviceIntent = new Intent(context,
						SendStatSoldevexService.class);
				serviceIntent.putExtra("soldevexId", toktickerId);
				serviceIntent.putExtra("app", AppState.getSelectedApps()
						.get(position).getName());
				context.startService(serviceIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
