/*
 * Completes the deletion of one soldevex on the UI thread. doInBackground makes no request, so all
 * the work happens in onPostExecute. That method removes the row for activity.soldevexId from the
 * favourite table when the tag is "fav", and from the user table otherwise. It then finishes the
 * dialog activity with result 121; any exception shows a failure toast instead.
 */
package com.soldevex.crippd;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.soldevex.service.DeleteFavouriteSoldevexService;
import com.soldevex.service.DeleteSoldevexService;

public class DeleteSoldevexTask extends AsyncTask<String, String, String> {
 
    private String responseBody;
    
	/**
	 * The dialog supplies the id, the tag, the database helper, the preferences and the connection
	 * checker used below.
	 */
	final DeleteSoldevexDialogActivity activity;
 
	public DeleteSoldevexTask(DeleteSoldevexDialogActivity activity) {
        super();
        this.activity = activity;
    }
 
	/**
	 * Returns the responseBody field, which nothing in this class assigns; the result passed on is
	 * not read.
	 */
	protected String getCachedResult(String... params) {
	
		return responseBody;
	}
 
	protected void onDeleteFinished(String result) 
	{
		// Calls the base onPostExecute directly because this method runs in its place.
		super.onPostExecute(result);
		try
		{
			if(activity.soldevexTag.equalsIgnoreCase("fav"))
			{
				Cursor favCursor = activity.dbHelper.queryFavouriteByTickerId("favouriteTable",activity.soldevexId);
		    	// The moveToFirst result is not checked, so with no matching row getString throws
		    	// and the catch shows the failure toast.
		    	favCursor.moveToFirst();
		    	// A row whose isUpdated is "0" is only removed locally. Any other value first
		    	// records the delete against the stored UserId, so that
		    	// DeleteFavouriteSoldevexService can send it when the network is available.
		    	if(favCursor.getString(favCursor.getColumnIndex("isUpdated")).equals("0"))
		    	{
		    		activity.dbHelper.deleteFavouriteByTickerId("favouriteTable", activity.soldevexId);
		    	}
		    	else
		    	{
		    		activity.dbHelper.insertDeleteUserRow(activity.prefs.getString("UserId", ""),activity.soldevexId,"Fav");
		    		activity.dbHelper.deleteFavouriteByTickerId("favouriteTable", activity.soldevexId);
		    		if(activity.connectionChecker.isNetworkAvailable(activity))
					{
						Intent i = new Intent(activity, DeleteFavouriteSoldevexService.class);
						activity.startService(i);
					}
		    	}
		    	favCursor.close();
		    	// isHomeafterFav makes TabPageChangeListener rebuild the home tab the next time
		    	// that tab is selected.
		    	activity.prefsEditor.putBoolean("isHomeafterFav", true);
				activity.prefsEditor.commit();
			}
			else
			{
				Cursor userCursor = activity.dbHelper.queryUserByToktickerId("UserSoldevexTable",activity.soldevexId);
	    		userCursor.moveToFirst();
	    		if(userCursor.getString(userCursor.getColumnIndex("isUpdated")).equals("0"))
	    		{
	    			activity.dbHelper.deleteByToktickerId("UserSoldevexTable",activity.soldevexId);
	    		}
	    		else
	    		{
	    			activity.dbHelper.insertDeleteUserRow(activity.prefs.getString("UserId", ""),activity.soldevexId,"User");
	    			activity.dbHelper.deleteByToktickerId("UserSoldevexTable",activity.soldevexId);
	    			if(activity.connectionChecker.isNetworkAvailable(activity))
					{
						Intent i = new Intent(activity, DeleteSoldevexService.class);
						activity.startService(i);
					}
	    		}
	    		userCursor.close();
			}
			Intent intent = activity.getIntent();
            // FavouriteFragment reloads its grid when it receives result code 121.
            activity.setResult(121, intent);
            activity.finish();
		}
		catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity, "Soldevex could not be deleted", Toast.LENGTH_SHORT).show();
		}	
	}
 
	@Override
	protected String doInBackground(String... params) {
		return getCachedResult(params);
	}
	@Override
	protected void onPostExecute(String result) {
		onDeleteFinished(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
 
}
