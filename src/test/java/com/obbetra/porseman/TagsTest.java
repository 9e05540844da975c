/*
 * Checks the Tags list: it grows by 20 rows per press of the footer's more button until all 70 are
 * shown and the button is hidden, and filtering then shows the button again and a tapped row opens
 * that tag's questions.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

public class TagsTest extends AppTestBase {

	@Test
	public void pagesFiltersAndOpensQuestions() throws Exception {
		install();
		Tags screen = start(Tags.class);
		ListView list = screen.findViewById(R.id.list_tags);
		View more = screen.findViewById(R.id.btnListFooter);
		// 20 at first, 60 after two presses, 70 after the third, which shows only 10 more and so
		// hides the button.
		assertEquals(20, rows(list));
		more.performClick();
		more.performClick();
		assertEquals(60, rows(list));
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		assertEquals(70, rows(list));
		assertEquals(View.GONE, more.getVisibility());

		// a short filtered list, laid out with its footer on screen: "more" hides the footer, a new filter shows it
		EditText filter = screen.findViewById(R.id.txtFilter_tags);
		filter.setText("روزه");
		waitFor(() -> rows(list) == 4);
		more.performClick();
		assertEquals(View.GONE, more.getVisibility());
		// a second of idle time lets the more press settle before the next filter is typed.
		idleFor(1000);
		filter.setText("نماز");
		waitFor(() -> rows(list) == 9);
		assertEquals(View.VISIBLE, more.getVisibility());
		tap(list, 2);
		Intent tag = next();
		// type 4 with the tag id, checked against the third NewNems row holding that word, in name
		// order.
		assertEquals(4, tag.getIntExtra("type", 0));
		assertEquals(first("select id from NewNems where nem like '%نماز%' order by nem limit 2,1"),
				"" + tag.getIntExtra("id", 0));
	}
}
