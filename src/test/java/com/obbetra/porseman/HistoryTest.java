/*
 * Drives the History screen over a database where chosen questions are marked seen, then checks
 * row order, the text filter, taps that open a question, and swipe-to-remove. The helper seen sets
 * the marks before the screen starts, so the first query already sees them. swipe feeds raw touch
 * events to the list and then lets time run so the removal can finish.
 */
package com.obbetra.porseman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;

import com.obbetra.database.PDBHelper;
import com.obbetra.database.QuestionDB;

import org.junit.Test;

public class HistoryTest extends AppTestBase {

	/**
	 * ids are marked in the order given, and newestFirstFilterAndOpen expects the last one, 1030,
	 * at the top of the list.
	 */
	private History seen(int... ids) throws Exception {
		install();
		for (int id : ids)
			QuestionDB.setSeen(id, true);
		return start(History.class);
	}

	private void swipe(ListView list, int row, float distance) {
		// the gesture starts 20 pixels from the list's left edge and 5 pixels below the row's top,
		// so it lands on that row.
		float x = 20, y = list.getChildAt(row).getTop() + 5;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, 0, x, y, 0));
		// the events are down (action 0), four moves (action 2) each a quarter of the distance
		// further, then up (action 1) at the full distance; e.g. a distance of 100 moves to x 45,
		// 70, 95 and 120.
		for (int step = 1; step <= 4; step++)
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 10, 2, x + distance * step / 4, y, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, 1, x + distance, y, 0));
		// a second of idle time after the release lets the work the swipe starts finish before the
		// rows are counted.
		idleFor(1000);
	}

	@Test
	public void newestFirstFilterAndOpen() throws Exception {
		History screen = seen(1013, 1027, 1030);
		ListView list = screen.findViewById(R.id.list_history);
		assertEquals(3, rows(list));
		tap(list, 0);
		// the first row is the most recently seen of the three ids.
		assertEquals(1030, next().getIntExtra("id", 0));

		EditText filter = screen.findViewById(R.id.txtFilter_history);
		// the filter queries on its thread, held back until the typing is done; its rows then wait for
		// the main looper, and a tap meanwhile opens the row shown
		SQLiteDatabase database = PDBHelper.getInstance().getWritableDatabase();
		database.beginTransaction();
		filter.setText("حسد");
		idle();
		database.endTransaction();
		// polls every 10 ms, at most 1000 times, until the main looper has work queued, which is
		// the filtered rows posted back but not yet applied.
		for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		tap(list, 0);
		assertEquals(1030, next().getIntExtra("id", 0));
		// once the posted rows are applied, only 1027 matches the filter.
		waitFor(() -> rows(list) == 1);
		tap(list, 0);
		assertEquals(1027, next().getIntExtra("id", 0));

		// matching nothing, then cleared: the count hint counts the rows shown again
		filter.setText("هیچ‌چیز");
		waitFor(() -> rows(list) == 0);
		filter.setText("");
		waitFor(() -> rows(list) == 3);
		// the hint reads as the caseCount string, then " : ", then the number of rows shown.
		assertEquals(app.getString(R.string.java_text_caseCount) + " : 3", filter.getHint().toString());
	}

	@Test
	public void swipeAcrossRemovesShortSwipeKeeps() throws Exception {
		History screen = seen(1013, 1027, 1030);
		ListView list = screen.findViewById(R.id.list_history);
		// a drag of a quarter of the width keeps the row, while three quarters removes row 1, the
		// middle of the newest-first list, which is 1027.
		swipe(list, 1, list.getWidth() / 4);
		assertEquals(3, rows(list));
		swipe(list, 1, list.getWidth() * 3 / 4);
		assertEquals(2, rows(list));
		// removal sets the seen column back to 0 rather than deleting the question, and 1030 is
		// still the newest seen.
		assertEquals("0", first("select seen from nahad where _id = 1027"));
		assertEquals("1030", first("select _id from nahad where seen > 0 order by seen desc"));
	}
}
