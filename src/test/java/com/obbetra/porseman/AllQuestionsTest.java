/*
 * Drives the AllQuestions screen on a freshly installed database. It pages through the full list
 * with the footer button, filters it and opens answers, then checks the group (type 3) and keyword
 * (type 4) lists.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

public class AllQuestionsTest extends AppTestBase {

	@Test
	public void pagesFiltersAndOpensAnswer() throws Exception {
		install();
		AllQuestions screen = start(AllQuestions.class, new Intent(app, AllQuestions.class).putExtra("type", 0));
		ListView list = screen.findViewById(R.id.list_allquestions);
		View more = screen.findViewById(R.id.btnListFooter);
		EditText filter = screen.findViewById(R.id.txtFilter_allquestions);
		// Pages hold 20 rows, and the filter hint ends with the shown and total counts.
		assertEquals(20, rows(list));
		assertTrue(filter.getHint().toString().endsWith(": 20 از 6198"));
		more.performClick();
		assertEquals(40, rows(list));
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		// The third page adds only 8 rows, 48 in all, and the footer disappears.
		assertEquals(48, rows(list));
		assertEquals(View.GONE, more.getVisibility());

		tap(list, 3);
		// Row 3 must open the fourth question in q order, offset 3 in the query.
		assertEquals(first("select _id from nahad order by q limit 3,1"),
				"" + next().getIntExtra("id", 0));

		// a short filtered list, laid out with its footer on screen: "more" hides the footer, a new filter shows it
		filter.setText("حسد");
		waitFor(() -> rows(list) == 1);
		more.performClick();
		assertEquals(View.GONE, more.getVisibility());
		// Lets pending main-thread work settle before the next filter.
		idleFor(1000);
		filter.setText("روزه");
		waitFor(() -> rows(list) == 11);
		assertEquals(View.VISIBLE, more.getVisibility());
		tap(list, 1);
		Intent answer = next();
		assertEquals(Answer.class.getName(), answer.getComponent().getClassName());
		// Row 1 of the filtered list is the second match for the keyword in q order.
		assertEquals(first("select _id from nahad where q like '%روزه%' order by q limit 1,1"),
				"" + answer.getIntExtra("id", 0));
	}

	@Test
	public void groupAndKeywordLists() throws Exception {
		install();
		AllQuestions group = start(AllQuestions.class, new Intent(app, AllQuestions.class)
				.putExtra("type", 3).putExtra("id", 12).putExtra("q_num", "12"));
		// Group 12 shows as many rows as its q_num says.
		assertEquals(12, rows(group.findViewById(R.id.list_allquestions)));
		assertTrue(((EditText) group.findViewById(R.id.txtFilter_allquestions)).getHint().toString().endsWith(": 12 از 12"));

		String keyword = first("select id from NewNems where nem = 'قضا'");
		AllQuestions tagged = start(AllQuestions.class, new Intent(app, AllQuestions.class)
				.putExtra("type", 4).putExtra("id", Integer.parseInt(keyword)));
		ListView list = tagged.findViewById(R.id.list_allquestions);
		assertEquals(2, rows(list));
		// With 2 rows the footer is expected to be hidden.
		assertEquals(View.GONE, tagged.findViewById(R.id.btnListFooter).getVisibility());
		tap(list, 0);
		assertEquals(first("select qid from QTONem join nahad on qid = _id where nemid = " + keyword + " order by q"),
				"" + next().getIntExtra("id", 0));
	}
}
