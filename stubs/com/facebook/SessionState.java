package com.facebook;

/**
 * Stand-in for the Facebook SDK 3 session states (sign-in service, not available here).
 */
public enum SessionState {
	OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
