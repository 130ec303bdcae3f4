/*
 * Runs once the press has lasted long enough: it sets the listener's longPressed flag, shows the
 * remove target and notifies the service.
 */
package com.soldevex.service;

import android.view.View;

class LongPressRunnable implements Runnable {

	final ChatHeadTouchListener touchListener;

	LongPressRunnable(ChatHeadTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		touchListener.longPressed = true;
		touchListener.service.removeView.setVisibility(View.VISIBLE);
		touchListener.service.onChatHeadLongPress();
	}
}
