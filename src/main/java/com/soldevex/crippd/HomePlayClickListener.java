/*
 * Toggles playback for one row of HomeSoldevexAdapter. Starting selects only this row, stops any
 * earlier player, and creates a MediaPlayer from the row's audio path with a completion listener
 * that resets it. Clicking the selected row stops and releases the player instead. In both cases
 * FavouriteFragment's gridAdapter is refreshed so the play and pause icons redraw.
 */
package com.soldevex.crippd;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

class HomePlayClickListener implements View.OnClickListener {
	final HomeSoldevexAdapter adapter;
	private final int position;

	HomePlayClickListener(HomeSoldevexAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.items.get(position).isSelected()) {
			adapter.playbackActive = true;
			// Clearing every other row's flag keeps at most one row selected.
			for (int i = 0; i < adapter.items.size(); i++) {
				if (position == i) {
					adapter.items.get(position)
							.setSelected(true);
				} else {
					adapter.items.get(i).setSelected(false);
				}

			}
			adapter.stopPlayer();
			adapter.player = MediaPlayer.create(
					adapter.fragment.getActivity(),
					Uri.parse(adapter.items.get(position)
							.getAudioPath()));
			// create gives null for a clip it cannot open; the row then goes back to play.
			if (adapter.player != null) {
				adapter.player
						.setOnCompletionListener(new HomePlaybackCompletionListener(
								this, position));
				adapter.player.start();
			} else {
				adapter.items.get(position).setSelected(false);
			}
		} else {
			adapter.items.get(position).setSelected(false);
			adapter.player.stop();
			adapter.player.release();
			adapter.player = null;
		}
		adapter.fragment.gridAdapter.notifyDataSetChanged();
	}

}
