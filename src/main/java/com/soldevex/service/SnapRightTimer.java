/*
 * Countdown that animates the chat head toward the right edge, offsetting its x from the
 * right-edge position by service.bounceValue on each tick.
 */
package com.soldevex.service;

import android.os.CountDownTimer;
import android.view.WindowManager;

class SnapRightTimer extends CountDownTimer {

	final ChatHeadService service;

	private final int direction;
	WindowManager.LayoutParams params;

	SnapRightTimer(ChatHeadService chatHeadService, long startTime, long interval, int direction) {
		super(startTime, interval);
		service = chatHeadService;
		this.direction = direction;
		this.params = (WindowManager.LayoutParams) service.chatHeadView.getLayoutParams();
	}

	@Override
	public void onFinish() {
		// Ends flush right; a screen 1080 wide and a head 150 wide give x 930.
		params.x = service.screenSize.x - service.chatHeadView.getWidth();
		try {
			service.windowManager.updateViewLayout(service.chatHeadView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTick(long t) {
		// Same 500 ms timing as the left snap, with the bounce added to the right-edge position of
		// screen width minus head width.
		long time = 500L - t;
		time = time / 5;
		params.x = service.screenSize.x + ((int) service.bounceValue(time, direction))
				- service.chatHeadView.getWidth();
		try {
			service.windowManager.updateViewLayout(service.chatHeadView, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
