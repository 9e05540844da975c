/*
 * Drives the advanced search tab inside Search: the typed text plus the picked tags narrow the
 * results, and removing a picked tag widens them again.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SearchAdvanceTest extends AppTestBase {

	/**
	 * opens the tag dialog, types the filter, waits until exactly found rows are listed so the
	 * filter has taken effect, then picks the first row.
	 */
	private void pickTag(SearchAdvance screen, String tag, int found) throws Exception {
		screen.findViewById(R.id.btnAdd_search_searchadvance).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView tags = dialog.findViewById(R.id.list_dialog_searchadvnce);
		((EditText) dialog.findViewById(R.id.txtFilter_dialog_searchadvnce)).setText(tag);
		waitFor(() -> rows(tags) == found);
		tap(tags, 0);
	}

	@Test
	public void textAndTheTagsLeft() throws Exception {
		install();
		Search search = start(Search.class);
		search.getTabHost().setCurrentTab(3);
		// tab 3 hosts SearchAdvance as a child activity, reached through the local activity
		// manager.
		SearchAdvance screen = (SearchAdvance) search.getLocalActivityManager().getCurrentActivity();
		ListView results = screen.findViewById(R.id.list_serarch_searchadvance);
		((EditText) screen.findViewById(R.id.txtsearch_search_searchadvance)).setText("نماز");
		pickTag(screen, "قضا", 2);
		pickTag(screen, "سفر", 1);
		ViewGroup picked = screen.findViewById(R.id.layout_addViewTag_searchadvance);
		assertEquals(2, picked.getChildCount());
		screen.findViewById(R.id.btnsearch_search_searchadvance).performClick();
		// the text together with both tags matches nothing.
		assertEquals(0, rows(results));

		// the picked tags are child views with the newest at index 0, so child 1 is the first tag
		// picked.
		ViewGroup qaza = (ViewGroup) picked.getChildAt(1);
		assertEquals("قضا", ((TextView) qaza.findViewById(R.id.txtTitle_item_searchadvance)).getText().toString());
		qaza.findViewById(R.id.btnremove_item_searchadvance).performClick();
		assertEquals(1, picked.getChildCount());
		screen.findViewById(R.id.btnsearch_search_searchadvance).performClick();
		// with only the second tag left, one question matches, 1003.
		assertEquals(1, rows(results));
		tap(results, 0);
		assertEquals(1003, next().getIntExtra("id", 0));
	}
}
