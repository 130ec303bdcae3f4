/*
 * Runnable that calls the service's showMessage later with the text fixed at construction.
 */
package com.soldevex.service;

class ShowMessageRunnable implements Runnable {

	final ChatHeadService service;
	
	private final String message;

	ShowMessageRunnable(ChatHeadService chatHeadService, String message) {
		service = chatHeadService;
		this.message = message;
	}

	@Override
	public void run() {
		service.showMessage(message);
	}
}
