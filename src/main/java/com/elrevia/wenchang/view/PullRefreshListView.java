/*
 * Adds pull-to-refresh to a ListView, driven entirely from onTouchEvent. A TextView header that
 * cannot be selected sits above the rows and is hidden by a negative top padding equal to its
 * height. Dragging down while the first row is visible reveals the header at half the finger
 * travel. Letting go past HEADER_HEIGHT switches to the refreshing state and calls the
 * RefreshCallback. The owner must call onRefreshComplete to hide the header again, and until then
 * new pulls are ignored.
 */
package com.elrevia.wenchang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.RefreshCallback;
import unnamed.ScrollDirectionDetector;

/**
 * A ListView with a pull-down header: pulled down at the top past a threshold and let go, it
 * calls the RefreshCallback; onRefreshComplete puts the header back.
 */
public class PullRefreshListView extends ListView {
	/**
	 * Header height in pixels as passed to setHeight. It is also the pull distance that triggers a
	 * refresh, and half of the largest reveal.
	 */
	private static final int HEADER_HEIGHT = 60;
	private final TextView header;
	private final GestureDetector detector;
	private RefreshCallback refreshCallback;
	/**
	 * Y position where the current pull started, or -1 while no pull can start because the list is
	 * not at its top.
	 */
	private float startY = -1;
	private int pullDistance;
	private boolean refreshing;

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("下拉刷新");
		header.setHeight(HEADER_HEIGHT);
		header.setPadding(0, -HEADER_HEIGHT, 0, 0);
		addHeaderView(header, null, false);
		detector = new GestureDetector(context, new ScrollDirectionDetector(this));
	}

	public void setOnRefreshListener(RefreshCallback callback) {
		refreshCallback = callback;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText("下拉刷新");
		header.setPadding(0, -HEADER_HEIGHT, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector is fed every event, DOWN included, so it can follow the whole gesture.
		boolean vertical = detector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			pullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Covers a drag that began below the top and then scrolled the first row into view:
			// the pull is measured from this point.
			if (startY < 0 && getFirstVisiblePosition() == 0) {
				startY = event.getY();
			}
			// A pull starts only on a move the detector reports as vertical. Once pullDistance is
			// above 0, the pull continues even if the detector stops reporting.
			if (startY >= 0 && !refreshing && (vertical || pullDistance > 0)) {
				// Half the finger travel, never negative. A 150 px drag gives 75, which is above
				// 60, so the header switches to the release text.
				pullDistance = (int) Math.max(0, (event.getY() - startY) / 2);
				header.setText(pullDistance > HEADER_HEIGHT ? "松开刷新" : "下拉刷新");
				// The top padding runs from -60 (hidden) to +60 because the reveal is capped at
				// 120. For example, a pull of 75 gives a padding of 15.
				header.setPadding(0, Math.min(pullDistance, 2 * HEADER_HEIGHT) - HEADER_HEIGHT, 0, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With no callback set, a long pull collapses just like a short one.
			if (!refreshing && pullDistance > HEADER_HEIGHT && refreshCallback != null) {
				refreshing = true;
				header.setText("正在刷新…");
				header.setPadding(0, 0, 0, 0);
				refreshCallback.onRefresh();
			} else if (!refreshing) {
				header.setPadding(0, -HEADER_HEIGHT, 0, 0);
			}
			startY = -1;
			pullDistance = 0;
			break;
		}
		// Every event still reaches ListView, so normal scrolling and item clicks keep working.
		return super.onTouchEvent(event);
	}
}
