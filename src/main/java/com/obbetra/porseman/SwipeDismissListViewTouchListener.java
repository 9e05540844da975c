/*
 * Turns horizontal drags on list rows into swipe-to-dismiss. ACTION_DOWN picks the row under the
 * finger, and ACTION_MOVE starts a swipe once the drag passes the touch slop, then moves the row
 * with the finger. ACTION_UP decides between sliding the row out and snapping it back. The paused
 * flag is shared with the scroll listener from makeScrollListener, which the list must also
 * register.
 */
package com.obbetra.porseman;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets a row of a ListView be swiped sideways: past half the row's width it slides out and the
 * callback gets its position; a shorter swipe puts the row back. No swipe starts while the list
 * scrolls.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	private ListView listView;
	private OnDismissCallback callback;
	/**
	 * System touch slop in pixels: drags up to this distance stay taps or scrolls.
	 */
	private int slop;
	private long animationTime;
	private boolean paused;

	private View downView;
	private int downPosition;
	private float downX;
	private boolean swiping;

	public interface OnDismissCallback {
		public void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	public SwipeDismissListViewTouchListener(ListView listView, OnDismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
		animationTime = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	public AbsListView.OnScrollListener makeScrollListener() {
		return new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any state but idle, flinging included, blocks new swipes.
				paused = scrollState != SCROLL_STATE_IDLE;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		};
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downView = null;
			swiping = false;
			if (paused)
				return false;
			downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
			if (downPosition != ListView.INVALID_POSITION) {
				// Children hold only visible rows, so position 12 with 10 first visible is child
				// 2.
				downView = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				downX = event.getRawX();
			}
			// False lets the list still handle the press, so taps and scrolls work.
			return false;

		case MotionEvent.ACTION_MOVE:
			if (downView == null)
				return false;
			float deltaX = event.getRawX() - downX;
			// Only horizontal distance counts; vertical movement never starts a swipe.
			if (!swiping && Math.abs(deltaX) > slop) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				// the list stops treating this touch as a press or a scroll
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping)
				downView.setTranslationX(deltaX);
			return swiping;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (downView == null || !swiping)
				return false;
			final View row = downView;
			final int position = downPosition;
			float distance = event.getRawX() - downX;
			downView = null;
			swiping = false;
			// Only a lifted finger past half the width dismisses: with width 400, a drag of -250
			// slides the row to -400. A cancel always snaps back.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(distance) > row.getWidth() / 2) {
				row.animate().translationX(distance > 0 ? row.getWidth() : -row.getWidth())
						.setDuration(animationTime).setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								// The listener is cleared and the translation reset before the
								// callback because the list reuses row views.
								row.animate().setListener(null);
								row.setTranslationX(0);
								callback.onDismiss(listView, new int[] { position });
							}
						});
			} else {
				// setListener(null) keeps an earlier dismiss listener from firing on this snap
				// back.
				row.animate().translationX(0).setDuration(animationTime).setListener(null);
			}
			return true;
		}
		return false;
	}
}
