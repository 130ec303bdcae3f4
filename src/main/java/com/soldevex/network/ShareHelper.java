/*
 * Finds installed messaging apps by label and publishes them as the shared selection in AppState.
 * It also stamps a caption onto an image, writes that image to one fixed JPEG on external storage,
 * and reports whether a network is active. refreshApps starts LoadAppsTask, which calls
 * loadInstalledApps off the UI thread, so the appLabel and filteredApps fields are written from
 * that thread.
 */
package com.soldevex.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.soldevex.model.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

	String appLabel;
	public static String EXTRA_MESSAGE = "extra_msg";
	List packageList;
	Context context;
	ArrayList<AppInfo> filteredApps;
	public ShareHelper(Context context) {
		this.context = context;

	}
	

	/**
	 * Matches each package label, ignoring case, against four messaging app names and builds an
	 * AppInfo for each match. When includeSysApps is false, packages with a null versionName are
	 * skipped. Exactly one match is published as found; otherwise the matches are re-copied in the
	 * fixed label order of the loops below, so two matches found in reverse of that order come out
	 * swapped.
	 */
	void loadInstalledApps(boolean includeSysApps) {
		
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		filteredApps = new ArrayList<AppInfo>();
		apps.clear();
		filteredApps.clear();

		List<PackageInfo> packages = context.getPackageManager()
				.getInstalledPackages(0);

		for (int i = 0; i < packages.size(); i++) {
			PackageInfo p = packages.get(i);
			if (!includeSysApps && p.versionName == null) {
				continue;
			}

			appLabel = p.applicationInfo.loadLabel(context.getPackageManager())
					.toString();

			if (appLabel.equalsIgnoreCase("Telegram")
					|| appLabel.equalsIgnoreCase("hike")
					|| appLabel.equalsIgnoreCase("WhatsApp")
					|| appLabel.equalsIgnoreCase("Skype")) {
				// If loading the icon fails, only this package is dropped and the scan goes on.
				try {
					AppInfo appInfo = new AppInfo();
					appInfo.setName(appLabel);
					appInfo.setPackageName(p.packageName);
					appInfo.setIcon(context.getPackageManager()
							.getApplicationIcon(p.packageName));
					apps.add(appInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}                             

		}
		
		// Zero matches take the else branch too, which publishes an empty list.
		if (apps.size() == 1) {
			
			AppState.setSelectedApps(apps);

		} else {

			// Each loop scans the whole list for one label, so the output order follows the loops
			// and not the package order, and duplicate labels are all copied.
			for (int i = 0; i < apps.size(); i++) {
				if (apps.get(i).getName().equalsIgnoreCase("WhatsApp")) {
					AppInfo appInfo = new AppInfo();
					appInfo.setName(apps.get(i).getName());
					appInfo.setPackageName(apps.get(i).getPackageName());
					appInfo.setIcon(apps.get(i).getIcon());
					filteredApps.add(appInfo);
				}
			}
			for (int i = 0; i < apps.size(); i++) {
				if (apps.get(i).getName().equalsIgnoreCase("Skype")) {
					AppInfo appInfo = new AppInfo();
					appInfo.setName(apps.get(i).getName());
					appInfo.setPackageName(apps.get(i).getPackageName());
					appInfo.setIcon(apps.get(i).getIcon());
					filteredApps.add(appInfo);
				}
			}
			for (int i = 0; i < apps.size(); i++) {
				if (apps.get(i).getName().equalsIgnoreCase("hike")) {
					AppInfo appInfo = new AppInfo();
					appInfo.setName(apps.get(i).getName());
					appInfo.setPackageName(apps.get(i).getPackageName());
					appInfo.setIcon(apps.get(i).getIcon());
					filteredApps.add(appInfo);
				}
			}
			for (int i = 0; i < apps.size(); i++) {
				if (apps.get(i).getName().equalsIgnoreCase("Telegram")) {
					AppInfo appInfo = new AppInfo();
					appInfo.setName(apps.get(i).getName());
					appInfo.setPackageName(apps.get(i).getPackageName());
					appInfo.setIcon(apps.get(i).getIcon());
					filteredApps.add(appInfo);
				}
			}

			// Replaces the shared list reference instead of refilling the old list, so a list
			// returned earlier by getSelectedApps keeps its old contents.
			AppState.setSelectedApps(filteredApps);

		}

	}

	/**
	 * Copies the decoded image into a mutable bitmap of the same size and config, then draws a red
	 * caption 10 px from the left edge and the bottom edge. Only a textSize of 20 also gets a
	 * white backing box. Returns the new bitmap, or null if decoding failed.
	 */
	public Bitmap addWatermark(String path,int textSize) {

		Bitmap bmOverlay = null;
		try {
			// An unreadable path yields null, and the next line then throws; the catch below
			// returns the still-null bmOverlay.
			Bitmap bmp = BitmapFactory.decodeFile(path);
			Bitmap.Config bitmapConfig = bmp.getConfig();
			// set default bitmap config if none
			if (bitmapConfig == null) {
				bitmapConfig = Bitmap.Config.ARGB_8888;
			}
			// decoded bitmaps are immutable,
			// so we need to convert it to mutable one
			bmOverlay = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
					bitmapConfig);
			Canvas canvas = new Canvas(bmOverlay);
			// draw a bitmap
			canvas.drawBitmap(bmp, 0, 0, null);
			// draw a watermark text
			String text =  "Sent via soldevex :)";
			if (text != null) {

				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(Color.parseColor(("#ba0b0b")));
				paint.setTextSize(textSize);
				Paint.FontMetrics fm = new Paint.FontMetrics();
				paint.getFontMetrics(fm);
			
					Rect bounds = new Rect();
				paint.getTextBounds(text, 0, text.length(), bounds);
				Paint backgroundPaint = new Paint();
				backgroundPaint.setColor(Color.WHITE);
				backgroundPaint.setStyle(Paint.Style.FILL);
				if(textSize==20){
				// The width terms cancel, so the box runs from x = -5 to 15 plus the text width.
				// For a canvas 500 high, it runs from y = 485 + fm.top down to 505 + fm.bottom;
				// fm.top is negative, so the box reaches above the baseline.
				canvas.drawRect(canvas.getWidth() - canvas.getWidth()-5,canvas.getHeight()-10+fm.top-5,canvas.getWidth()-  (canvas.getWidth() -10) +paint.measureText(text)+5, canvas.getHeight() + fm.bottom +5, backgroundPaint);
				}
				// x works out to 10, and the baseline sits 10 px above the bottom edge.
				canvas.drawText(text, canvas.getWidth() - (canvas.getWidth() - 10), canvas.getHeight() - 10, paint);
				// Saving happens while drawing, so every successful call overwrites the same file
				// before returning.
				saveBitmap(bmOverlay); 
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmOverlay;
	}

	/**
	 * execute returns at once, so getSelectedApps read straight after this call may still hold the
	 * previous list.
	 */
	public void refreshApps() {
		LoadAppsTask loadAppsTask = new LoadAppsTask(this);
		loadAppsTask.execute();
		PackageManager pm = context.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		pm.queryIntentActivities(mainIntent,
				PackageManager.GET_META_DATA);

	}
	/**
	 * Writes the bitmap as a JPEG at quality 90 to .Soldevex/SendImage/sendImage.jpg under
	 * external storage, deleting any old file first. Errors are printed, not thrown.
	 */
	public void saveBitmap(Bitmap bitmap) {
		String filepath = Environment.getExternalStorageDirectory()
				.toString();
		File file = new File(filepath + "/" + ".Soldevex" +  "/" + "SendImage" + "/");
		// The result is not checked; if the folder is missing, opening the stream throws and the
		// catch below handles it.
		file.mkdirs();
		String fname = "sendImage" + ".jpg";
		file = new File(file, fname);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fileout = null;
		try {
			fileout = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileout);
			fileout.flush();
			fileout.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed compress or flush skips the close above.
			try {
				if (fileout != null)
					fileout.close();
			} catch (Exception closeError) {
				closeError.printStackTrace();
			}
		}
		
	}
	/**
	 * Uses ctx rather than the stored context, and only checks that some active network is
	 * reported.
	 */
	public boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivity.getActiveNetworkInfo() != null;
	}
	

}
