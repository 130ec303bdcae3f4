/*
 * Handles a tap on a row's favourite icon in FavouriteSoldevexAdapter. A logged-in user gets the
 * row stored in favouriteTable unless its id is already there, in which case a toast says so. A
 * logged-out user is sent to SoldevexLoginActivity with the row's id, image path and audio path.
 * After an add attempt the grid is refreshed so that getView recolours the icon.
 */
package com.soldevex.crippd;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.soldevex.network.AppState;

class AddFavouriteClickListener implements View.OnClickListener {
	final FavouriteSoldevexAdapter adapter;
	private final int position;

	AddFavouriteClickListener(FavouriteSoldevexAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.fragment.prefs.getBoolean("islogin", false) == true) {
			// The count comes from the cursor saved by the adapter's latest getView, so it shows
			// favouriteTable as it was when a row was last drawn. An empty table skips the per-id
			// lookup.
			if (adapter.cursor.getCount() == 0) {
				AppState.setFavouritesChanged(true);
				adapter.addToFavourite(position); // add record on SQLITE
				adapter.fragment.selectedId = adapter.items
						.get(position).getId();
			} else {
				Cursor found = adapter.database.queryFavouriteByTickerId(
						"favouriteTable",
						adapter.items.get(position).getId());
				int count = found.getCount();
				found.close();
				if (count > 0) {
					Toast.makeText(adapter.context,
							"Already added in the Favourite List",
							Toast.LENGTH_SHORT).show();
				} else {
					AppState.setFavouritesChanged(true);
					adapter.addToFavourite(position); // add record on SQLITE
					adapter.fragment.selectedId = adapter.items
							.get(position).getId();
				}
			}
			// Refreshing the fragment's current adapter reruns getView, which turns the icon red
			// for the stored id.
			adapter.fragment.adapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent(adapter.fragment.getActivity(),
					SoldevexLoginActivity.class);
			intent.putExtra("msg", "Please login to add soldevex to favourite");
			intent.putExtra("tag", "fav");
			intent.putExtra("toktickerid", adapter.items.get(position)
					.getId());
			intent.putExtra("imagePath", adapter.items.get(position)
					.getImagePath());
			intent.putExtra("audioPath", adapter.items.get(position)
					.getAudioPath());
			// The fragment starts the login activity, so the result for request 201 comes back to
			// HomeFragment.onActivityResult. That method reloads only when the result code is 103.
			adapter.fragment
					.startActivityForResult(
							intent,
							201); // Requested open SoldevexLoginActivity
		}
	}
}
