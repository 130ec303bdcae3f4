package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for Flurry's analytics agent (not available here): it records nothing and sends
 * nothing; it only lets the app's session calls run.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
