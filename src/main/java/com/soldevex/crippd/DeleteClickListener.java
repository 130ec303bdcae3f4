/*
 * Opens the delete dialog activity for one row, sending tag "user" and the row item's id, with the
 * answer returned through the fragment.
 */
package com.soldevex.crippd;

import android.content.Intent;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	private final int	position;
	final MediaListAdapter adapter;

	DeleteClickListener (final MediaListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick (
			final View v) {
		Intent intent = new Intent (
				adapter.context, DeleteSoldevexDialogActivity.class);
		intent.putExtra ("tag", "user");
		// position was fixed when getView made this listener and must still index items when the
		// button is tapped.
		intent.putExtra (
				"id",
				adapter.items.get (position)
						.getId ());
		// Request code 111 identifies this delete dialog in the fragment's onActivityResult.
		adapter.fragment.startActivityForResult (intent, 111);
	}
}
