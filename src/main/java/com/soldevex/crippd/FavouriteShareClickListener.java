/*
 * Copies the clicked row's audio path, image path and id into the adapter, then watermarks the
 * image and opens the share dialog. The adapter's onItemClick reads those fields once an app is
 * picked.
 */
package com.soldevex.crippd;

import android.view.View;

class FavouriteShareClickListener implements View.OnClickListener {
	final FavouriteSoldevexAdapter adapter;
	private final int position;

	FavouriteShareClickListener(FavouriteSoldevexAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.audioPath = adapter.items.get(position)
				.getAudioPath();
		adapter.imagePath = adapter.items.get(position)
				.getImagePath();
		adapter.toktickerId = adapter.items.get(position)
				.getId();
		adapter.shareHelper.addWatermark(adapter.imagePath, 12);
		adapter.showShareDialog();
	}
}
