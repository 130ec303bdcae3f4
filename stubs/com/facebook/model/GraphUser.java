package com.facebook.model;

/**
 * Stand-in for the Facebook SDK 3 user object (sign-in service, not available here).
 */
public interface GraphUser {
	String getId();

	String getName();

	Object getProperty(String name);
}
