/*
 * Checks the first three tabs of Search, where each search lists the rows that contain both typed
 * words, shows the count in a toast, and a tapped row opens its target. The helper search starts
 * Search fresh, switches tab and works on that tab's child activity. Expected ids are read from
 * the database with the same two LIKE conditions and an ORDER BY, so the tapped position is
 * checked against the row at that offset.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

	// types the words in the search tab and presses its search button
	private ListView search(int tab, int text, int button, int list, String words) throws Exception {
		Search search = start(Search.class);
		search.getTabHost().setCurrentTab(tab);
		Activity screen = search.getLocalActivityManager().getCurrentActivity();
		((EditText) screen.findViewById(text)).setText(words);
		screen.findViewById(button).performClick();
		return screen.findViewById(list);
	}

	@Test
	public void tagsHoldingBothWords() throws Exception {
		install();
		ListView list = search(0, R.id.txtsearch_search_tags, R.id.btnsearch_search_tags, R.id.list_serarch_tags,
				"روزه قضا");
		assertEquals(1, rows(list));
		assertEquals(app.getString(R.string.find_num) + " 1", ShadowToast.getTextOfLatestToast());
		tap(list, 0);
		Intent tag = next();
		assertEquals(AllQuestions.class.getName(), tag.getComponent().getClassName());
		// a tag opens AllQuestions with type 4 and the tag's id from NewNems.
		assertEquals(4, tag.getIntExtra("type", 0));
		assertEquals(first("select id from NewNems where nem = 'قضای روزه'"), "" + tag.getIntExtra("id", 0));
	}

	@Test
	public void answersHoldingBothWords() throws Exception {
		install();
		ListView list = search(1, R.id.txtsearch_search_answers, R.id.btnsearch_search_answers,
				R.id.list_serarch_answers, "نماز بخوانید");
		assertEquals(4, rows(list));
		assertEquals(app.getString(R.string.find_num) + " 4", ShadowToast.getTextOfLatestToast());
		tap(list, 3);
		// limit 3,1 skips three rows and takes the fourth, matching tap(list, 3) when the list is
		// ordered by the answer text r2.
		assertEquals(first("select _id from nahad where r2 like '%نماز%' and r2 like '%بخوانید%' order by r2 limit 3,1"),
				"" + next().getIntExtra("id", 0));
	}

	@Test
	public void questionsHoldingBothWords() throws Exception {
		install();
		ListView list = search(2, R.id.txtsearch_search_questions, R.id.btnsearch_search_questions,
				R.id.list_serarch_questions, "روزه ماه");
		assertEquals(5, rows(list));
		assertEquals(app.getString(R.string.find_num) + " 5", ShadowToast.getTextOfLatestToast());
		tap(list, 2);
		Intent answer = next();
		assertEquals(Answer.class.getName(), answer.getComponent().getClassName());
		// limit 2,1 is the third question in q order, matching tap(list, 2).
		assertEquals(first("select _id from nahad where q like '%روزه%' and q like '%ماه%' order by q limit 2,1"),
				"" + answer.getIntExtra("id", 0));
	}
}
