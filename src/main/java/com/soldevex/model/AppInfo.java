package com.soldevex.model;

import android.graphics.drawable.Drawable;

/**
 * An installed messaging app offered in the share dialog; version holds its package name.
 */
public class AppInfo {

	private String name;
	private String version;
	private Drawable icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
