/*
 * Deletes a user's favourites on the server one at a time, working through service.soldevexList
 * from the static DeleteFavouriteSoldevexService.index. doInBackground posts the current pair. On
 * status 200 the handler removes the local row, advances the shared index and starts a fresh task,
 * because an AsyncTask runs only once. Any other outcome stops the service and leaves the
 * remaining entries unsent.
 */
package com.soldevex.service;

import com.soldevex.network.ApiUrls;
import android.os.AsyncTask;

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
 * Sends one delete per run for the item at DeleteFavouriteSoldevexService.index. Each success
 * starts the next task.
 */
public class DeleteFavouriteTask extends AsyncTask<String, Void, String> {

	final DeleteFavouriteSoldevexService service;

	public DeleteFavouriteTask(
			DeleteFavouriteSoldevexService deleteFavouriteSoldevexService) {
		service = deleteFavouriteSoldevexService;
	}

	/**
	 * Set only when the server returns a body; it stays null if the request fails.
	 */
	private String response;

	protected String postDeleteFavourite(String... params) {
		// A new client for each request, shut down in the finally block whether or not the post
		// succeeds.
		HttpClient httpClient = new DefaultHttpClient();
		try {

			HttpPost httpPost = new HttpPost(
					ApiUrls.DELETE_USER_URL);
			// Post parameters
			List<NameValuePair> namesAndValues = new ArrayList<NameValuePair>(2);
			// Tag "fav" selects favourite deletion on the shared delete endpoint.
			// DeleteSoldeVexTask sends "user" to the same URL.
			namesAndValues.add(new BasicNameValuePair("tag", "fav"));
			// The pair's key is the soldevex id and its value the user id.
			namesAndValues.add(new BasicNameValuePair("tocktickr_id",
					service.soldevexList.get(DeleteFavouriteSoldevexService.index).getKey()));
			namesAndValues.add(new BasicNameValuePair("user_id", service.soldevexList
					.get(DeleteFavouriteSoldevexService.index).getValue()));

			httpPost.setEntity(new UrlEncodedFormEntity(namesAndValues,
					HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity responseEntity = httpResponse.getEntity();

			if (responseEntity != null) {
				response = EntityUtils.toString(responseEntity);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		handleDeleteFavouriteResponse(result);
	}

	private void handleDeleteFavouriteResponse(String result) {
		try {
			// Parses the response field, which holds the same text as result; a null value throws,
			// and the catch falls through to stopSelf.
			JSONObject json = new JSONObject(response);

			String status_code = json.getString("status");
			if (status_code.equals("200")) {
				// The local row is removed by the soldevex id, the pair's key, only after the
				// server confirms, so a failed delete keeps its row.
				service.dbHelper.deleteByToktickerId(
						"DeleteUserSoldeVexTable", service.soldevexList.get(DeleteFavouriteSoldevexService.index)
								.getKey());
				// Advancing before the check lets the next task read the next entry; with three
				// entries, index 2 becomes 3 and the chain ends.
				DeleteFavouriteSoldevexService.index++;
				if (DeleteFavouriteSoldevexService.index < service.soldevexList.size()
						&& service.connectionDetector.isNetworkAvailable(service)) {
					new DeleteFavouriteTask(service).execute();
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on a non-200 status, a parse failure, after the last entry, or when there is no
		// network.
		service.stopSelf();
	}

	@Override
	protected String doInBackground(String... params) {
		return postDeleteFavourite(params);
	}
}
