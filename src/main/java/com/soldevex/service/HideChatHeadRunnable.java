/*
 * Runnable that hides the chat head's message view, doing nothing when that view is null.
 */
package com.soldevex.service;

import android.view.View;

class HideChatHeadRunnable implements Runnable {

	final ChatHeadService service;

	HideChatHeadRunnable(ChatHeadService chatHeadService) {
		service = chatHeadService;
	}

	@Override
	public void run() {
		if (service.messageView != null) {
			service.messageView.setVisibility(View.GONE);
		}
	}
}
