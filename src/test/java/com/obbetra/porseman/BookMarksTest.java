/*
 * Bookmarks two questions, then checks that the bookmark list shows both, that its filter narrows
 * them to one, and that tapping it opens that question.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.obbetra.database.BookmarkDB;

import org.junit.Test;

public class BookMarksTest extends AppTestBase {

	@Test
	public void listsFiltersAndOpensBookmarks() throws Exception {
		install();
		BookmarkDB.addBookMark(1013);
		BookmarkDB.addBookMark(1027);
		BookMarks screen = start(BookMarks.class);
		ListView list = screen.findViewById(R.id.list_allquestions);
		assertEquals(2, rows(list));

		((EditText) screen.findViewById(R.id.txtFilter_allquestions)).setText("حسد");
		// Filtering is asynchronous, hence waitFor.
		waitFor(() -> rows(list) == 1);
		tap(list, 0);
		assertEquals(1027, next().getIntExtra("id", 0));
	}
}
