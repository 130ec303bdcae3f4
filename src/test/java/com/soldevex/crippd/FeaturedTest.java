/*
 * Checks that the FEATURED grid lists the seeded stickers followed by rows added later. It also
 * checks that a redraw of the grid swaps the favourites cursor, closing the previous one.
 */
package com.soldevex.crippd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import android.widget.GridView;

import com.soldevex.model.SelectableEntry;

import org.junit.Test;

public class FeaturedTest extends AppTestCase {

	@Test
	public void featuredGridShowsEveryStickerRow() {
		launchSplash();
		// Added after the splash seeded 20 rows, so the grid has 21 and this row comes last, at
		// index 20.
		openDatabase().insertTocktickerRow("admin7", "/sdcard/a.png", "/sdcard/a.mp3");

		SampleTabsWithIcons tabs = openTabs("splash");
		GridView grid = (GridView) tabs.findViewById(R.id.optionGrid);
		FavouriteSoldevexAdapter adapter = (FavouriteSoldevexAdapter) grid.getAdapter();
		assertEquals(21, adapter.getCount());
		SelectableEntry first = adapter.items.get(0);
		// The first seeded sticker has id "1" and its image copied under external storage.
		assertEquals("1", first.getId());
		assertEquals(android.os.Environment.getExternalStorageDirectory()
				+ "/.Soldevex/Media/Images/aailaa.png", first.getImagePath());
		assertEquals("admin7", adapter.items.get(20).getId());
		assertEquals("/sdcard/a.mp3", adapter.items.get(20).getAudioPath());
	}

	@Test
	public void redrawingTheGridClosesTheFavouritesCursorOfTheDrawBefore() {
		launchSplash();
		SampleTabsWithIcons tabs = openTabs("splash");
		FavouriteSoldevexAdapter adapter = (FavouriteSoldevexAdapter) ((GridView) tabs
				.findViewById(R.id.optionGrid)).getAdapter();
		// Held to see what happens to it after the requery.
		Cursor before = adapter.cursor;
		// The redraw makes the adapter query favourites again. The old cursor must end closed and
		// the new one stay open.
		adapter.notifyDataSetChanged();
		idle(0);
		assertTrue(before.isClosed());
		assertFalse(adapter.cursor.isClosed());
	}
}
