/*
 * Countdown that animates the chat head toward the left edge, setting its x from
 * service.bounceValue on each tick and placing it at 0 when the countdown ends.
 */
package com.soldevex.service;

import android.os.CountDownTimer;
import android.view.WindowManager;

class SnapLeftTimer extends CountDownTimer {

	final ChatHeadService service;

	private final int direction;
	WindowManager.LayoutParams params;

	/**
	 * @param startTime
	 *            the time for the transition to occur
	 */
	SnapLeftTimer(ChatHeadService chatHeadService, long startTime,long interval, int direction) {
		super(startTime, interval);
		service = chatHeadService;
		this.direction = direction;
		// Holds the view's own params object, so each tick edits it directly before updating the
		// layout.
		this.params = (WindowManager.LayoutParams) service.chatHeadView.getLayoutParams();
	}

	@Override
	public void onFinish() {
		params.x = 0;
		// Layout errors are printed, not thrown, so the animation continues.
		try {
			service.windowManager.updateViewLayout(service.chatHeadView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTick(long t) {
		// Elapsed time is computed against a fixed 500 ms; with 400 ms left, 100 have passed and
		// bounceValue gets 20.
		long time = 500L - t;
		time = time / 5;
		int xpos = (int) service.bounceValue(time, direction);
		params.x = xpos;
		try {
			service.windowManager.updateViewLayout(service.chatHeadView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
