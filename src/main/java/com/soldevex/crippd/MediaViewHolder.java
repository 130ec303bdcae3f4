/*
 * Carries the five views getView finds in one freshly inflated row, plus the adapter, while
 * getView wires them.
 */
package com.soldevex.crippd;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaViewHolder {
	Button shareButton,playButton,deleteButton;
	final MediaListAdapter adapter;
	FrameLayout frame;
	ImageView thumbnail;

	public MediaViewHolder (final MediaListAdapter adapter) {
		this.adapter = adapter;
	}

}
