/*
 * Plain holder for one share-dialog entry: a display name, a package name and an icon, each stored
 * and returned as is through its own accessor pair.
 */
package com.soldevex.model;

import android.graphics.drawable.Drawable;

/**
 * An installed messaging app offered in the share dialog.
 */
public class AppInfo {

	private String name;
	private String packageName;
	private Drawable icon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
