package com.soldevex.crippd;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

/**
 * Toggles playback for one row of the FEATURED grid, and resets the row when its clip ends.
 * Starting clears every other row's selection, so at most one row shows pause.
 */
class FavouritePlayClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {
	final FavouriteSoldevexAdapter adapter;
	private final int position;

	FavouritePlayClickListener(FavouriteSoldevexAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.items.get(position).isSelected()) {
			adapter.playbackActive = true;
			for (int i = 0; i < adapter.items.size(); i++) {
				adapter.items.get(i).setSelected(position == i);
			}
			adapter.stopPlayer();
			adapter.player = MediaPlayer.create(adapter.fragment.getActivity(),
					Uri.parse(adapter.items.get(position).getAudioPath()));
			// create gives null for a clip it cannot open; the row then goes back to play.
			if (adapter.player != null) {
				adapter.player.setOnCompletionListener(this);
				adapter.player.start();
			} else {
				adapter.items.get(position).setSelected(false);
			}
		} else {
			adapter.items.get(position).setSelected(false);
			adapter.stopPlayer();
		}
		adapter.fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		adapter.items.get(position).setSelected(false);
		adapter.stopPlayer();
		adapter.fragment.adapter.notifyDataSetChanged();
	}
}
