/*
 * Serves one file, image.jpg in the app's internal files directory, through CONTENT_URI. A camera
 * app can write a photo into it when external storage is not mounted, and CreateTokTikerActivity
 * then reads it back. onCreate makes sure the file exists, openFile hands it out read-write for
 * any URI, and getType names the image type from the URI's extension. insert, query, update and
 * delete change nothing.
 */
package com.soldevex.crippd;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Internal storage {@link ContentProvider} implementation. Based on standard
 * {@link ContentProvider} and {@link Uri} internal storage data saving.
 *
 */
public class InternalStorageContentProvider extends ContentProvider {

	/**
	 * Maps a URI suffix to its MIME type, and getType looks up entries by that suffix.
	 */
	private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();

	public static final Uri CONTENT_URI = Uri.parse("content://eu.janmuller.android.simplecropimage.example/");

	static {
		mimeTypes.put(".jpg", "image/jpeg");
		mimeTypes.put(".jpeg", "image/jpeg");
	}

	/**
	 * @see android.content.ContentProvider#delete(android.net.Uri,
	 *      java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// not implemented
		return 0;
	}

	/**
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri) {
		String path = uri.toString();

		// For example, ".../photo.jpeg" matches only ".jpeg" and gives image/jpeg. Both keys give
		// the same type, so the map's iteration order does not matter.
		for (String extension : mimeTypes.keySet()) {
			if (path.endsWith(extension)) {
				return mimeTypes.get(extension);
			}
		}

		// Any other URI gets null, including CONTENT_URI itself, because it ends in "/".
		return null;
	}

	/**
	 * @see android.content.ContentProvider#insert(android.net.Uri,
	 *      android.content.ContentValues)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// not implemented
		return null;
	}

	/**
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		try {
			File f = new File(getContext().getFilesDir(), CreateTokTikerActivity.IMAGE_FILE_NAME);
			Log.d("File in content","#@##"+f.toString());
			// An empty file is created at startup, so openFile can succeed before any photo has
			// been taken.
			if (!f.exists()) {
				f.createNewFile();
				getContext().getContentResolver().notifyChange(CONTENT_URI, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		// create a file object in private location
		File f = new File(getContext().getFilesDir(), CreateTokTikerActivity.IMAGE_FILE_NAME);
		// Throws if the file is missing, for example after onCreate failed to create it.
		if (!f.exists()) {
			throw new FileNotFoundException(uri.getPath());
		}

		// The URI is ignored, so every URI opens the same file. Read-write mode lets the camera
		// fill the file and the activity read it later.
		return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_WRITE);
	}

	/**
	 * @see android.content.ContentProvider#query(android.net.Uri,
	 *      java.lang.String[], java.lang.String, java.lang.String[],
	 *      java.lang.String)
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
		// not implemented
		return null;
	}

	/**
	 * @see android.content.ContentProvider#update(android.net.Uri,
	 *      android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
		// not implemented
		return 0;
	}
}
