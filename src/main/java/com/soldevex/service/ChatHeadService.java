package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The floating chat head shown over a running messaging app.
 */
public class ChatHeadService extends Service {

	View chatHeadView, removeView, messageView;
	ImageView removeImage;
	WindowManager windowManager;
	Point screenSize = new Point();
	int initialX, initialY, initialTouchX, initialTouchY;
	Handler handler = new Handler();
	Runnable hideMessageRunnable = new HideChatHeadRunnable(this);
	SharedPreferences.Editor editor;

	int getStatusBarHeight() {
		return 0;
	}

	void snapToEdge(int x) {
	}

	double bounceValue(long step, int scale) {
		return 0;
	}

	void showMessage(String message) {
	}

	void onChatHeadClick() {
	}

	void onChatHeadLongPress() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
