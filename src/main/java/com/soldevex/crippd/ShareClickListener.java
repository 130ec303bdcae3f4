package com.soldevex.crippd;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	private final int	position;
	final MediaListAdapter adapter;

	ShareClickListener (final MediaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick (
			final View v) {
		// All three fields must be set before showShareDialog, because onItemClick reads
		// selectedAudioPath and selectedId when an app is tapped.
		adapter.selectedAudioPath = adapter.items.get (position).getAudioPath ();
		adapter.selectedImagePath = adapter.items.get (position).getImagePath ();
		adapter.selectedId = adapter.items.get (position).getId ();
		adapter.fragment.networkChecker.addWatermark (adapter.selectedImagePath, 20);
		adapter.showShareDialog ();
	}
}
