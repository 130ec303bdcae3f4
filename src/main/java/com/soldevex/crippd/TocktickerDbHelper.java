/*
 * Serves inserts, lookups, deletes and flag updates for four tables in a prebuilt SQLite file that
 * initDatabase copies from the app's assets. Every table call goes through the database field,
 * which openDatabase opens read-write straight from dbFullPath rather than through
 * SQLiteOpenHelper's getWritableDatabase. Insert and update methods open that handle themselves;
 * query and delete methods do not, so openDatabase or an insert must run first on the same
 * instance. close shuts both that handle and the helper's own.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TocktickerDbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;

    /**
     * Public and not final; dbFullPath joins DB_PATH and DB_NAME when each instance is built, so a
     * later change reaches only new instances.
     */
    @SuppressLint("SdCardPath")
	public static String DB_PATH = "/data/data/com.soldevex.crippd/databases/";

	/**
	 * The handle used for every query, insert, update and delete, separate from anything
	 * SQLiteOpenHelper opens.
	 */
	private SQLiteDatabase database;

	public static String DB_NAME = "ToktickerDb";

	String dbFullPath = DB_PATH + DB_NAME;

	public static final String USER_SOLDEVEX_TABLE = "UserSoldevexTable";
	public static final String USER_SOLDEVEX_ID_COL = "_id";
	public static final String USER_NAME_COL = "username";
	public static final String USER_ID_COL = "user_id";
	public static final String USER_TOKTICKER_ID_COL = "toktickerId";
	public static final String USER_SOLDEVEX_IMAGE_PATH_COL = "usertoktickerImagePath";
	public static final String USER_SOLDEVEX_AUDIO_PATH_COL = "usertoktickerAudioPath";
	public static final String USER_IS_UPDATED_COL = "isUpdated";

	public static final String DELETE_USER_TABLE = "DeleteUserSoldeVexTable";
	public static final String DELETE_ID_COL = "_id";
	public static final String DELETE_USER_ID_COL = "userId";

	public static final String FAV_TABLE = "favouriteTable";
	public static final String FAV_ID_COL = "_id";
	public static final String FAV_USER_ID_COL = "user_id";
	public static final String FAV_USER_NAME_COL = "user_name";
	public static final String FAV_IS_UPDATED_COL = "isUpdated";
	public static final String FAV_TICKER_ID_COL = "tickerid";
	public static final String FAV_IMAGE_PATH_COL= "favimagepath";
	public static final String FAV_AUDIO_PATH_COL= "favaudiopath";

    /**
     * Written by insertDeleteUserRow and matched by queryByTag.
     */
    public static final String TAG_COL = "tag";

	public static final String TOCKTICKER_TABLE = "TocktickerTable";
	public static final String TOCKTICKER_ID_COL = "_id";
	public static final String TOCKTICKER_TICKER_ID_COL = "tocktickerId";
	public static final String TOCKTICKER_IMAGE_PATH_COL = "tocktickerimagepath";
	public static final String TOCKTICKER_AUDIO_PATH_COL = "tocktickeraudiopath";



    /**
     * Has the same column text as USER_TOKTICKER_ID_COL, so deleteByToktickerId and
     * insertDeleteUserRow match both the user table and the delete table; TOCKTICKER_TABLE's id
     * column, TOCKTICKER_TICKER_ID_COL, is spelled differently.
     */
    public static final String TOKTICKER_ID_COL = "toktickerId";



	final Context context;

	public TocktickerDbHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.context = context;

	}



	/**
	 * Overwrites the file at DB_PATH + DB_NAME with the asset named DB_NAME, 1024 bytes at a time;
	 * the loop ends when read returns -1 at the end of the stream.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream = context.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;

		OutputStream outputStream = new FileOutputStream(outFileName);
		byte[] buff = new byte[1024];
		int len;
		while ((len = inputStream.read(buff)) > 0) {
			outputStream.write(buff, 0, len);
		}
		outputStream.flush();
		outputStream.close();
		inputStream.close();
	}

    /**
     * Opens the field database when there is none or it was closed, so later query and delete calls
     * use this handle. Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long insertTocktickerRow(String toktickerId,String imagepath,String audioPath){
        openDatabase();
        Log.d("Soldevex id","#@###"+toktickerId);
        ContentValues initialValues = new ContentValues();
        initialValues.put(TOCKTICKER_TICKER_ID_COL, toktickerId);
        initialValues.put(TOCKTICKER_IMAGE_PATH_COL, imagepath);
        initialValues.put(TOCKTICKER_AUDIO_PATH_COL, audioPath);
       return database.insert(TOCKTICKER_TABLE, null, initialValues);
    }

	/**
	 * Same pattern as insertTocktickerRow, for FAV_TABLE; isUpdated is stored as text, as given.
	 */
	public long insertFavourite(String toktickerId,String imagePath,String audio,String userId,String username,String isUpdated){
		openDatabase();

			Log.d("fav toktick table","#@####");
			ContentValues initialValues = new ContentValues();
			initialValues.put(FAV_TICKER_ID_COL, toktickerId);
			initialValues.put(FAV_IMAGE_PATH_COL, imagePath);
			initialValues.put(FAV_AUDIO_PATH_COL, audio);
			initialValues.put(FAV_USER_ID_COL, userId);
			initialValues.put(FAV_USER_NAME_COL, username);
			initialValues.put(FAV_IS_UPDATED_COL, isUpdated);
		return	database.insert(FAV_TABLE, null, initialValues);

	}

	/**
	 * A distinct query over all columns with no filter or order; the caller must close the cursor,
	 * as LoadTockersTask does.
	 */
	public Cursor queryAll(String tablename) {

		return database.query(true, tablename, null, null, null, null, null,
				null, null);
	}

	/**
	 * String.valueOf turns a null tag into the text "null", so the query matches rows holding that
	 * text and never SQL NULL; the same holds for the other lookups, updates and deletes here.
	 */
	public Cursor queryByTag(String tablename,String tag){
		return database.query(tablename, null, TAG_COL + " =?", new String[] { String.valueOf(tag) }, null, null, null);
	}

	/**
	 * getReadableDatabase runs first so SQLiteOpenHelper creates its database file and folder
	 * before the copy writes over DB_PATH + DB_NAME; close then releases both handles, and a
	 * failed copy becomes an Error that IOException handlers do not catch.
	 */
	public void initDatabase() throws IOException {

		this.getReadableDatabase();
		try {
			copyDatabaseFromAssets();

			close();

		} catch (IOException e) {
			throw new Error("Error copying database");
		}
	}

	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert.
	 */
	public long insertDeleteUserRow(String userId,String toktickerId,String tag) {

		openDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(TOKTICKER_ID_COL, toktickerId);
		initialValues.put(TAG_COL, tag);
		initialValues.put(DELETE_USER_ID_COL, userId);
		return database.insert(DELETE_USER_TABLE, null, initialValues);
	}

	/**
	 * LoadTockersTask reads the rows written here with queryAll and shows them in the profile
	 * grid.
	 */
	public long insertUserSoldevex(String userName,String toktickerId,String userToktickerImagePath,String userTocktickerAudioPath,String userId,String isUpdated) {

		openDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(USER_NAME_COL, userName);
		initialValues.put(USER_TOKTICKER_ID_COL, toktickerId);
		initialValues.put(USER_SOLDEVEX_IMAGE_PATH_COL, userToktickerImagePath);
		initialValues.put(USER_SOLDEVEX_AUDIO_PATH_COL, userTocktickerAudioPath);
		initialValues.put(USER_ID_COL, userId);
		initialValues.put(USER_IS_UPDATED_COL,isUpdated);

		return database.insert(USER_SOLDEVEX_TABLE, null, initialValues);
	}

	/**
	 * USER_IS_UPDATED_COL and FAV_IS_UPDATED_COL are both the text isUpdated, so this filter works
	 * on either table.
	 */
	public Cursor queryByUpdated(String tablename,String isUpdated){
		return database.query(tablename, null, USER_IS_UPDATED_COL + " =?", new String[] { String.valueOf(isUpdated) }, null, null, null);
	}

	/**
	 * Opens the field database when there is none or it was closed; an open handle is kept.
	 */
	public void openDatabase() {
		if (database == null || !database.isOpen())
			database = SQLiteDatabase.openDatabase(dbFullPath, null,
					SQLiteDatabase.OPEN_READWRITE);

	}

	public Cursor queryByImagePath(String tablename,String imagePath){
		return database.query(tablename, null, TOCKTICKER_IMAGE_PATH_COL + " =?", new String[] { String.valueOf(imagePath) }, null, null, null);

	}

	/**
	 * Always writes to USER_SOLDEVEX_TABLE and changes every row with this toktickerId. The id is
	 * written back unchanged.
	 */
	public void markUserSoldevexUpdated(String toktickerId,String isUpdated,String tableName){
		openDatabase();
		ContentValues args = new ContentValues();
		args.put(USER_IS_UPDATED_COL,isUpdated);
		args.put(USER_TOKTICKER_ID_COL,toktickerId);
		database.update(USER_SOLDEVEX_TABLE, args, USER_TOKTICKER_ID_COL + "=?", new String[] { "" + toktickerId });

	}

	/**
	 * The field is opened outside the helper, so it is closed here before super.close releases the
	 * helper's handle; a later openDatabase reopens it because isOpen is then false.
	 */
	@Override
	public synchronized void close() {

		if (database != null)
			database.close();

		super.close();

	}

	/**
	 * Left empty because the schema comes from the file initDatabase copies.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * True when at least one row was removed; like the two deletes below, it needs the handle
	 * already open.
	 */
	public boolean deleteByImagePath(String tableName,String imagePath) {
		return database.delete(tableName, TOCKTICKER_IMAGE_PATH_COL + " =?", new String[] { String.valueOf(imagePath) }) > 0;
	}

	public boolean deleteFavouriteByTickerId(String tableName,String tickerId){
		return database.delete(tableName, FAV_TICKER_ID_COL + " =?", new String[] { String.valueOf(tickerId) }) > 0;
	}

	public boolean deleteByToktickerId(String tableName,String toktickerId){
		return database.delete(tableName, TOKTICKER_ID_COL + " =?", new String[] { String.valueOf(toktickerId) }) > 0;
	}

	public Cursor queryFavouriteByTickerId(String tablename,String tickerId){
		return database.query(tablename, null, FAV_TICKER_ID_COL + " =?", new String[] { String.valueOf(tickerId) }, null, null, null);

	}

	public Cursor queryUserByToktickerId(String tablename,String toktickerId){
		return database.query(tablename, null, USER_TOKTICKER_ID_COL + " =?", new String[] { String.valueOf(toktickerId) }, null, null, null);

	}

	/**
	 * Unlike markUserSoldevexUpdated, this writes only the flag, and only to FAV_TABLE rows with
	 * this ticker id.
	 */
	public void markFavouriteUpdated(String toktickerId,String isUpdated){
		openDatabase();
		Log.d("ToktickerId","#@###"+toktickerId);
		ContentValues args = new ContentValues();
		args.put(FAV_IS_UPDATED_COL,isUpdated);
		database.update(FAV_TABLE, args, FAV_TICKER_ID_COL + "=?", new String[] { "" + toktickerId });
	}

}
