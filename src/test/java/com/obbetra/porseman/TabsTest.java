/*
 * Checks that Questions and Search each host four tabs in a set order. assertTabs selects every
 * tab in turn and checks its child activity's class, that its window is visible, and that the
 * window sits in the tab host's content view.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.TabActivity;
import android.view.View;

import org.junit.Test;

public class TabsTest extends AppTestBase {

	private void assertTabs(TabActivity screen, Class<?>... tabs) {
		assertEquals(tabs.length, screen.getTabHost().getTabWidget().getTabCount());
		for (int i = 0; i < tabs.length; i++) {
			screen.getTabHost().setCurrentTab(i);
			// idle lets the tab switch attach the child activity before it is read.
			idle();
			Activity tab = screen.getLocalActivityManager().getCurrentActivity();
			assertEquals(tabs[i], tab.getClass());
			assertEquals(View.VISIBLE, tab.getWindow().getDecorView().getVisibility());
			assertEquals(screen.getTabHost().getTabContentView(), tab.getWindow().getDecorView().getParent());
		}
	}

	@Test
	public void questionsHostsItsFourTabs() throws Exception {
		install();
		Questions questions = start(Questions.class);
		assertTabs(questions, AllQuestions.class, MyQuestions.class, BookMarks.class, History.class);
		questions.getTabHost().setCurrentTab(0);
		// the first tab, AllQuestions, is started with type 0.
		assertEquals(0, questions.getLocalActivityManager().getCurrentActivity().getIntent().getIntExtra("type", -1));
	}

	@Test
	public void searchHostsItsFourTabs() throws Exception {
		install();
		assertTabs(start(Search.class), Search_Tags.class, Search_Answers.class, Search_Questions.class,
				SearchAdvance.class);
	}
}
