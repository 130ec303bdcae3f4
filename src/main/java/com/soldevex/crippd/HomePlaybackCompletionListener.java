/*
 * Runs when a clip started by HomePlayClickListener finishes. It deselects that row, then stops,
 * releases and clears the adapter's shared player, and refreshes the grid so the row shows play
 * again.
 */
package com.soldevex.crippd;

import android.media.MediaPlayer;

class HomePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final HomePlayClickListener parent;
	private final int position;

	HomePlaybackCompletionListener(HomePlayClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		parent.adapter.items.get(position).setSelected(false);
		parent.adapter.player.stop();
		parent.adapter.player.release();
		parent.adapter.player = null;
		parent.adapter.fragment.gridAdapter.notifyDataSetChanged();
	}
}
