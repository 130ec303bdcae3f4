/*
 * Holds the four views of one grid row while HomeSoldevexAdapter.getView wires them. A new holder
 * is made for each row and is not stored on the view.
 */
package com.soldevex.crippd;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SoldevexViewHolder  {
	final HomeSoldevexAdapter adapter;
	TextView favouriteText;
	Button shareButton;
	ImageView thumbnail;
	Button playButton;

	public SoldevexViewHolder(HomeSoldevexAdapter adapter) {
		this.adapter = adapter;
	}
}
