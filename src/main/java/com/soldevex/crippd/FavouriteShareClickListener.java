package com.soldevex.crippd;

import android.view.View;

import com.soldevex.model.SelectableEntry;

/**
 * Copies the row's audio path, image path and id into the adapter before opening the dialog, since
 * onItemClick reads them from there.
 */
class FavouriteShareClickListener implements View.OnClickListener {
	final FavouriteSoldevexAdapter adapter;
	private final int position;

	FavouriteShareClickListener(FavouriteSoldevexAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.audioPath = ((SelectableEntry) adapter.items.get(position))
				.getSummary();
		adapter.imagePath = ((SelectableEntry) adapter.items.get(position))
				.getSubtitle();
		adapter.toktickerId = ((SelectableEntry) adapter.items.get(position))
				.getTitle();
		adapter.downloader.addWatermark(adapter.imagePath, 12);
		adapter.showShareDialog();
	}
}
