package com.soldevex.network;

import com.soldevex.model.AppInfo;

import java.util.ArrayList;

public class AppState {

	static boolean favouritesChanged = false;
	static ArrayList<AppInfo> selectedApps= new ArrayList<AppInfo>();
	/** Getter for the selected messaging apps */
	public static ArrayList<AppInfo> getSelectedApps() {
		return selectedApps;
	}
	/** Setter for the selected apps to an array list */
	public static void setSelectedApps(ArrayList<AppInfo> selectedApps) {
		// Stores the caller's list itself. This static state is written from LoadAppsTask's
		// background thread.
		AppState.selectedApps = selectedApps;
	}
	public static void setFavouritesChanged(boolean val) {
		favouritesChanged = val;
	}
	public static boolean isFavouritesChanged() {
		return favouritesChanged;
	}
	
	
}
