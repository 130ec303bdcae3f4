/*
 * Toggles playback for one row. A tap on an unselected item makes it the only selected item and
 * plays its audio in a new MediaPlayer; a tap on the selected item clears it and stops and frees
 * the player. Selection decides the play or pause icon drawn by getView, so both paths end by
 * redrawing the fragment's grid.
 */
package com.soldevex.crippd;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

class PlayClickListener implements View.OnClickListener {
	private final int	position;
	final MediaListAdapter adapter;

	PlayClickListener (final MediaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick (
			final View v) {
		if ( adapter.items.get (position)
				.isSelected () == false ) {
			adapter.playing = true;
			for ( int i = 0; i < adapter.items.size (); i++ ) {
				if ( position == i ) {
					adapter.items.get (
							position).setSelected (true);
				}
				else {
					adapter.items.get (i)
							.setSelected (false);
				}
			}
			// Any other row's player is freed first, so at most one player is held at a time.
			adapter.releasePlayer ();
			adapter.player = MediaPlayer.create (
					adapter.fragment.getActivity (),
					Uri.parse (adapter.items.get (
							position).getAudioPath ()));
			// create gives null for a clip it cannot open; the item then goes back to play.
			if ( adapter.player != null ) {
				adapter.player
						.setOnCompletionListener (new PlaybackCompletionListener (this, position));
				adapter.player.start ();
			}
			else {
				adapter.items.get (position).setSelected (false);
			}
		}
		else {
			adapter.items
					.get (position)
					.setSelected (false);
			adapter.player.stop ();
			adapter.player.release ();
			adapter.player = null;
		}
		adapter.fragment.gridAdapter.notifyDataSetChanged ();
	}
}
