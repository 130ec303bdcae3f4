package com.soldevex.crippd;

import android.os.AsyncTask;
import android.view.View;

import com.soldevex.model.SelectableItem;

import java.util.ArrayList;

/**
 * loadTockers runs on a background thread. showTockers runs on the UI thread through
 * onPostExecute.
 */
class LoadTockersTask extends AsyncTask<String, Void, String> {

	final ProfileFragment fragment;
	// Filled on the background thread and handed to the fragment by showTockers, so the list the
	// grid shows is never changed under it.
	final ArrayList<SelectableItem> tockerItems = new ArrayList<SelectableItem>();
	
	LoadTockersTask(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Rebuilds the fragment's tockers and this task's tockerItems from scratch. It needs the
	 * helper's database already opened by onCreateView.
	 */
	protected String loadTockers(String... params) {
		fragment.tockers.clear();
		tockerItems.clear();

		fragment.cursor = fragment.dbHelper.queryAll(TocktickerDbHelper.USER_SOLDEVEX_TABLE);
		// An empty table leaves both lists empty, and showTockers then shows errorText.
		if (fragment.cursor.getCount() > 0) {
			fragment.cursor.moveToFirst();
			do {

				SelectableItem item = new SelectableItem();

				item.setId(fragment.cursor.getString(fragment.cursor
						.getColumnIndex(TocktickerDbHelper.USER_TOKTICKER_ID_COL)));
				item.setImagePath(fragment.cursor.getString(fragment.cursor
						.getColumnIndex(TocktickerDbHelper.USER_SOLDEVEX_IMAGE_PATH_COL)));
				item.setAudioPath(fragment.cursor.getString(fragment.cursor
						.getColumnIndex(TocktickerDbHelper.USER_SOLDEVEX_AUDIO_PATH_COL)));
				item.setSelected(false);
				fragment.tockers.add(item);

			} while (fragment.cursor.moveToNext());
			/**
			 * Grid View Items
			 */
			for (int i = fragment.tockers.size() - 1; i >= 0; i--) {

				SelectableItem item = new SelectableItem();

				item.setId(fragment.tockers.get(i).getId());
				item.setImagePath(fragment.tockers.get(i).getImagePath());
				item.setAudioPath(fragment.tockers.get(i).getAudioPath());
				item.setSelected(false);
				tockerItems.add(item);
			}

		}
		fragment.cursor.close();
		return "0";
	}

	protected void showTockers(String result) {
		fragment.tockerItems = tockerItems;
		if (fragment.tockerItems.size() > 0) {
			fragment.errorText.setVisibility(View.GONE);
			fragment.profileGrid.setVisibility(View.VISIBLE);
			// A new adapter is built on every run instead of reusing the old one; the one it
			// replaces has its helper closed.
			if (fragment.gridAdapter != null)
				fragment.gridAdapter.dbHelper.close();
			fragment.gridAdapter = new MediaListAdapter(fragment, fragment.getActivity(), fragment.tockerItems);

			fragment.profileGrid.setAdapter(fragment.gridAdapter);
			fragment.gridAdapter.notifyDataSetChanged();
			fragment.profileGrid.setExpanded(true);
		} else {
			fragment.errorText.setVisibility(View.VISIBLE);
			fragment.profileGrid.setVisibility(View.GONE);
		}

	}

	@Override
	protected String doInBackground(String... params) {
		return loadTockers(params);
	}
	
	@Override
	protected void onPostExecute(String result){
		showTockers(result);
		
	}
	
}
