/*
 * Checks that the Categories screen lists four groups with counts, filters them, and opens a group
 * as the AllQuestions type 3 list with its id and count.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class CategoriesTest extends AppTestBase {

	@Test
	public void groupsWithCountsFilterAndOpen() throws Exception {
		install();
		Categories screen = start(Categories.class);
		ListView list = screen.findViewById(R.id.list_categories);
		assertEquals(4, rows(list));
		TextView count = list.getChildAt(0).findViewById(R.id.txtcount_item_categories);
		// The first row's label is the group_count text, a space and 12.
		assertEquals(app.getString(R.string.group_count) + " 12", count.getText().toString());

		((EditText) screen.findViewById(R.id.txtFilter_categories)).setText("روزه");
		waitFor(() -> rows(list) == 1);
		tap(list, 0);
		Intent group = next();
		assertEquals(AllQuestions.class.getName(), group.getComponent().getClassName());
		assertEquals(3, group.getIntExtra("type", 0));
		assertEquals(12, group.getIntExtra("id", 0));
		// The count travels as a string extra, unlike type and id.
		assertEquals("12", group.getStringExtra("q_num"));
	}
}
