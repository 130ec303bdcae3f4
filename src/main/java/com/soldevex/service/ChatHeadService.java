package com.soldevex.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldevex.crippd.R;
import com.soldevex.crippd.SampleTabsWithIcons;

/**
 * The floating chat head shown over a running messaging app, with the remove target it can be
 * dropped on and a message bubble beside it.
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

	@Override
	public void onCreate() {
		super.onCreate();
		editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getSize(screenSize);
		LayoutInflater inflater = LayoutInflater.from(this);

		// The remove target stays hidden until a long press on the head.
		removeView = inflater.inflate(R.layout.remove, null);
		removeImage = (ImageView) removeView.findViewById(R.id.remove_img);
		removeView.setVisibility(View.GONE);
		windowManager.addView(removeView, overlayParams(0, 0));

		chatHeadView = inflater.inflate(R.layout.chathead, null);
		chatHeadView.setOnTouchListener(new ChatHeadTouchListener(this));
		windowManager.addView(chatHeadView, overlayParams(0, 100));

		// Shown once the head is laid out, so the bubble can sit beside it.
		handler.postDelayed(new ShowMessageRunnable(this, getString(R.string.hello_user)), 1000);
	}

	private WindowManager.LayoutParams overlayParams(int x, int y) {
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = x;
		params.y = y;
		return params;
	}

	int getStatusBarHeight() {
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	/** Sends the head from x to the nearer edge, bouncing from its distance to that edge. */
	void snapToEdge(int x) {
		int width = chatHeadView.getWidth();
		if (x + width / 2 <= screenSize.x / 2) {
			new SnapLeftTimer(this, 500, 10, x).start();
		} else {
			new SnapRightTimer(this, 500, 10, x + width - screenSize.x).start();
		}
	}

	/** A damped swing: scale at step 0, settling at 0 by step 100 (the end of a snap). */
	double bounceValue(long step, int scale) {
		return scale * Math.exp(-0.055 * step) * Math.cos(0.08 * step);
	}

	void showMessage(String message) {
		WindowManager.LayoutParams headParams = (WindowManager.LayoutParams) chatHeadView
				.getLayoutParams();
		WindowManager.LayoutParams params = overlayParams(
				headParams.x + chatHeadView.getWidth(), headParams.y);
		if (messageView == null) {
			messageView = LayoutInflater.from(this).inflate(R.layout.txt, null);
			windowManager.addView(messageView, params);
		} else {
			windowManager.updateViewLayout(messageView, params);
		}
		((TextView) messageView.findViewById(R.id.txt1)).setText(message);
		messageView.setVisibility(View.VISIBLE);
		handler.removeCallbacks(hideMessageRunnable);
		handler.postDelayed(hideMessageRunnable, 5000);
	}

	void onChatHeadClick() {
		Intent intent = new Intent(this, SampleTabsWithIcons.class);
		intent.putExtra("from", "chat");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** Centres the remove target at the bottom of the screen. */
	void onChatHeadLongPress() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) removeView
				.getLayoutParams();
		params.x = (screenSize.x - removeView.getWidth()) / 2;
		params.y = screenSize.y - (removeView.getHeight() + getStatusBarHeight());
		windowManager.updateViewLayout(removeView, params);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		windowManager.removeView(chatHeadView);
		windowManager.removeView(removeView);
		if (messageView != null) {
			windowManager.removeView(messageView);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
