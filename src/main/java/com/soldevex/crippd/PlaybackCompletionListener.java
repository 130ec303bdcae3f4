/*
 * When a row's clip ends, clears that row's selection, stops and frees the adapter's player, and
 * redraws the grid so the play icon returns.
 */
package com.soldevex.crippd;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final PlayClickListener	parent;
	private final int		position;

	PlaybackCompletionListener (final PlayClickListener parent, final int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onCompletion (
			final MediaPlayer mp) {
		parent.adapter.items
				.get (position).setSelected (false);
		parent.adapter.player.stop ();
		parent.adapter.player.release ();
		parent.adapter.player = null;
		parent.adapter.fragment.gridAdapter.notifyDataSetChanged ();
	}
}
