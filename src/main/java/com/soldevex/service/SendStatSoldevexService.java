package com.soldevex.service;

import android.app.IntentService;
import android.content.Intent;

import com.soldevex.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Reports a sent sticker and the app it went to.
 */
public class SendStatSoldevexService extends IntentService {

	public SendStatSoldevexService() {
		super("SendStatSoldevexService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		post(ApiUrls.SEND_URL, "soldevexId", intent.getStringExtra("soldevexId"), "app",
				intent.getStringExtra("app"));
	}

	/**
	 * Posts the form of names and values to url and returns the body, or null when the request
	 * throws; exceptions are only printed.
	 */
	static String post(String url, String... namesAndValues) {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (int i = 0; i < namesAndValues.length; i += 2) {
				pairs.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
			}
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
			return EntityUtils.toString(httpClient.execute(httpPost).getEntity());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
