package com.google.android.gms.plus.model.people;

/**
 * Stand-in for Google+ person data (sign-in service, not available here).
 */
public interface Person {

	interface Image {
		String getUrl();
	}

	String getDisplayName();

	Image getImage();
}
