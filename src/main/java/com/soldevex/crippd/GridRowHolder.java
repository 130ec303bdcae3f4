/*
 * Carries one row's icon and name views while ProfileGridAdapter.getView fills them.
 */
package com.soldevex.crippd;

import android.widget.ImageView;
import android.widget.TextView;

public class GridRowHolder {
	
	ImageView logo;
	TextView name;
	final ProfileGridAdapter adapter;
	
	public GridRowHolder(ProfileGridAdapter adapter){
		this.adapter = adapter;
	}

}
