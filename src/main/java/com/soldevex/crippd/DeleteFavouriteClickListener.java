package com.soldevex.crippd;

import android.content.Intent;
import android.view.View;

/**
 * Opens the delete dialog for one row's id with tag "fav". The result for request 111 goes to
 * the fragment, because the fragment starts it.
 */
class DeleteFavouriteClickListener implements View.OnClickListener {
	final HomeSoldevexAdapter adapter;
	private final int position;

	DeleteFavouriteClickListener(HomeSoldevexAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				DeleteSoldevexDialogActivity.class);
		intent.putExtra("tag", "fav");
		intent.putExtra("id", adapter.items.get(position)
				.getId());
		adapter.fragment.startActivityForResult(intent, 111);
	}
}
