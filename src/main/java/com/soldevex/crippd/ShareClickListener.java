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
		// selectedPath and selectedId when an app is tapped.
		adapter.selectedPath = adapter.items.get (position).getAudioPath ();
		adapter.selectedTitle = adapter.items.get (position).getImagePath ();
		adapter.selectedId = adapter.items.get (position).getId ();
		adapter.fragment.networkChecker.addWatermark (adapter.selectedTitle, 20);
		adapter.showShareDialog ();
	}
}
