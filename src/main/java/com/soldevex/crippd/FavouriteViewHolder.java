package com.soldevex.crippd;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views of the FEATURED grid. getView builds a new holder for every row it draws.
 */
public class FavouriteViewHolder {
	final FavouriteSoldevexAdapter adapter;
	TextView favouriteText;
	Button shareButton;
	ImageView thumbnail;
	Button playButton;

	public FavouriteViewHolder(FavouriteSoldevexAdapter adapter) {
		this.adapter = adapter;
	}
}
