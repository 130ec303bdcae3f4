package com.soldevex.crippd;

import com.soldevex.network.ApiUrls;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.soldevex.service.AddUserFavouriteSoldevexService;
import com.soldevex.service.GetFavouriteSoldevex;
import com.soldevex.service.GetUserSoldevexService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Posts the user's name and email to the register endpoint; on success stores the login and the
 * user id, may save a pending favourite, and finishes with result 103.
 */
public class LoginUserRegisterTask extends AsyncTask<String, String, String> {
 
	private String responseBody;
	final SoldevexLoginActivity activity;
 
	public LoginUserRegisterTask(SoldevexLoginActivity activity) {
        super();
        this.activity = activity;
    }
	@SuppressLint("SimpleDateFormat")
	protected String registerUser(String... params) {
		try {
 
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(
					ApiUrls.REGISTER_URL);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("name", activity.userDisplayName));
			nameValuePairs.add(new BasicNameValuePair("email", activity.userEmail));
			// Form fields are encoded as UTF-8 so non-ASCII names are sent intact.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			HttpResponse httpResp = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResp.getEntity();
			// Read the contents of an entity and return it as a String.
			if (httpEntity != null) {
				responseBody = EntityUtils.toString(httpEntity);
 
			}
 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is the return String, this will be received in corresponding
		// onPostExecute
		return responseBody;
	}
	@Override
	protected String doInBackground(String... params) {
		return registerUser(params);
	}
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// responseBody holds the same value as result; a null or non-JSON body throws here and
			// is logged, a null one (a failed request) after the no-internet dialog.
			if(responseBody==null)
			{
				activity.showNoInternetDialog();
			}
			JSONObject jObject = new JSONObject(responseBody);
			String status = jObject.getString("status");
			if(status.equals("200"))
			{
				JSONObject userObject = jObject.getJSONObject("user");
				activity.prefsEditor.putBoolean("islogin", true);
				activity.prefsEditor.putString("UserId", userObject.getString("id"));
				activity.prefsEditor.putString("LoginWith",activity.loginProvider);
				// Makes the favourites tab rebuild on its next selection.
				activity.prefsEditor.putBoolean("favouriteRefresh", true);
				activity.prefsEditor.commit();
				// With tag "fav", the favourite named in the intent extras is saved locally.
				if(activity.getIntent().getExtras().getString("tag").equalsIgnoreCase("fav"))
				{
					// Inserted only when no row exists for this ticker id, so a repeated login
					// adds no duplicate.
					if(activity.appDatabase.queryFavouriteByTickerId("favouriteTable", activity.getIntent().getExtras().getString("toktickerid")).getCount()<=0)
					{
						//insert new favourite in local database
						activity.appDatabase.insertFavourite(activity.getIntent().getExtras().getString("toktickerid"),
								activity.getIntent().getExtras().getString("imagePath"),activity.getIntent().getExtras().getString("audioPath"),
								activity.prefs.getString("UserId", ""),activity.prefs.getString("username", ""), "0");

						// The upload service starts only when a network is available.
						if(activity.helper.isNetworkAvailable(activity))
				    	{
				    		Intent i = new Intent(activity, AddUserFavouriteSoldevexService.class);
				    		activity.startService(i);
				    	}
					}	
				}
                // Server data is fetched only on the first successful login; the flag then stays
                // false.
                if(activity.prefs.getBoolean("firsttime", true))
                {
                	Intent i = new Intent(activity, GetUserSoldevexService.class);
                	activity.startService(i);
                	Intent f = new Intent(activity, GetFavouriteSoldevex.class);
                	activity.startService(f);
                	activity.prefsEditor.putBoolean("firsttime",false);
            		activity.prefsEditor.commit();
                }
                Intent intent = activity.getIntent();
                // 103 reports a successful login to the caller.
                activity.setResult(103, intent);
                activity.finish();
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), jObject.getString("message"), Toast.LENGTH_SHORT).show();
			}
			
 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Dismissed on success and failure alike; on success after finish(), which only
			// schedules the close.
			if(activity.progressDialog!=null && activity.progressDialog.isShowing()){
				activity.progressDialog.dismiss();
				activity.progressDialog=null;
			}
		}
	}
	@Override
	protected void onPreExecute() {
		// For Google the dialog is created here; the Facebook path has already created and shown
		// one.
		if(activity.loginProvider.equalsIgnoreCase("Google"))
		{
		if(activity.progressDialog==null)
        {
		    
		    activity.progressDialog = new ProgressDialog(activity);
		    activity.progressDialog.setMessage("Logging in");
	        activity.progressDialog.show();	
          
        }
	}
        super.onPreExecute();
	}

}
