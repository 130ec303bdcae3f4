/*
 * Sends a user's favourites to the server one at a time, taking each item from
 * service.favouriteList at the static AddUserFavouriteSoldevexService.index. doInBackground posts
 * the current item. onPostExecute marks that item updated in the local database when the reply's
 * status is 200, advances the shared index and starts a fresh task, because an AsyncTask runs only
 * once. Any other reply, a failed request or the end of the list stops the service.
 */
package com.soldevex.service;

import com.soldevex.network.ApiUrls;
import android.os.AsyncTask;
import android.util.Log;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Posts one favourite per run, the item at the shared static
 * AddUserFavouriteSoldevexService.index. Each success starts the next task, so items go out one at
 * a time in list order.
 */
public class AddUserFavouriteTask extends AsyncTask<String, Void, String> {

	final AddUserFavouriteSoldevexService service ;
	
	public AddUserFavouriteTask(AddUserFavouriteSoldevexService addUserFavouriteSoldevexService) {
		service = addUserFavouriteSoldevexService;
	}

	/**
	 * Stays null when the request throws or returns no body, and onPostExecute reads this field
	 * rather than its argument.
	 */
	private String response;

	/**
	 * Ignores params; the item comes from the shared index. The record's name goes out as user_id
	 * and its type as tocktickr_id.
	 */
	protected String postFavourite(String... params) {
		HttpClient httpClient = new DefaultHttpClient();
		try {

			HttpPost httpPost = new HttpPost(
					ApiUrls.POST_FAVORITE_URL);

			List<NameValuePair> namesAndValues = new ArrayList<NameValuePair>(2);
			namesAndValues.add(new BasicNameValuePair("user_id", service.favouriteList.get(AddUserFavouriteSoldevexService.index).getName()));
			namesAndValues.add(new BasicNameValuePair("tocktickr_id", service.favouriteList.get(AddUserFavouriteSoldevexService.index).getType()));
			Log.d("name value pair", "#@##" + namesAndValues);
			httpPost.setEntity(new UrlEncodedFormEntity(namesAndValues, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity responseEntity = httpResponse.getEntity();

			if (responseEntity != null) {
				response = EntityUtils.toString(responseEntity);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs whether or not the post succeeded, so each task closes its own client after one
			// request.
			httpClient.getConnectionManager().shutdown();
		}
		return response;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// A null response makes this constructor throw, and the catch falls through to
			// stopSelf without advancing the index.
			JSONObject json = new JSONObject(response);

			String status_code = json.getString("status");
			if (status_code.equals("200")) {

				// The local row is marked only after the server confirms, so an unconfirmed item
				// is never marked.
				service.dbHelper.markFavouriteUpdated(service.favouriteList.get(AddUserFavouriteSoldevexService.index).getType(), "1");
				AddUserFavouriteSoldevexService.index++;
				// For example, with three items, index 2 becomes 3 and the chain ends; the chain
				// also ends when the network is down.
				if (AddUserFavouriteSoldevexService.index < service.favouriteList.size()&&service.connectionDetector.isNetworkAvailable(service)) {
					new AddUserFavouriteTask(service).execute();
					return;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		service.stopSelf();
	}

	@Override
	protected String doInBackground(String... params) {
		return postFavourite(params);
	}
	
}
