/*
 * Shows a clock time and, when showRelativeTime is on, a relative span for times more than a
 * minute old. setTime stores the time, replaces the TimeUpdateRunnable bound to it, posts that
 * runnable when relative mode is on, and writes the text at once. Attaching or becoming visible
 * posts the runnable again; detaching or hiding removes it. time and showRelativeTime are kept
 * across saved view state.
 */
package com.torvodor.app.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.TimeUpdateRunnable;

public class RelativeTimeTextView extends TextView {

	public final Handler handler = new Handler();
	public TimeUpdateRunnable refreshRunnable;
	public boolean showRelativeTime = false;
	/**
	 * -1 means no time yet; updateText leaves the text alone then.
	 */
	public long time = -1;

	public RelativeTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeTimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (showRelativeTime) {
			handler.post(refreshRunnable);
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		// States of any other type go straight to the superclass.
		if (!(state instanceof unnamed.SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		unnamed.SavedState savedState = (unnamed.SavedState) state;

		time = savedState.time;
		showRelativeTime = savedState.showRelativeTime;

		super.onRestoreInstanceState(savedState.getSuperState());
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		unnamed.SavedState savedState = new unnamed.SavedState(superState);

		savedState.time = time;
		savedState.showRelativeTime = showRelativeTime;

		return savedState;
	}

	@Override
	public final void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		switch (visibility) {
			case View.GONE:
			case View.INVISIBLE:
				handler.removeCallbacks(refreshRunnable);
				break;
			default:
				if (showRelativeTime) {
					handler.post(refreshRunnable);
				}
				break;
		}
	}

	/**
	 * Only stores the flag; it takes effect on the next setTime, attach or visibility change.
	 */
	public void setShowRelativeTime(boolean showRelativeTime) {
		this.showRelativeTime = showRelativeTime;
	}

	public void setTime(long time) {
		this.time = time;

		// The old runnable is removed before a new one is made, so the view never keeps two
		// refresh loops.
		handler.removeCallbacks(refreshRunnable);
		refreshRunnable = new TimeUpdateRunnable(1, this.time, this);
		if (showRelativeTime) {
			handler.post(refreshRunnable);
		}

		updateText();
	}

	public final void updateText() {
		if (time != -1) {
			setText(getTimeDisplayString());
		}
	}

	private CharSequence getTimeDisplayString() {
		CharSequence text = DateUtils.formatDateTime(getContext(), time,
				DateUtils.FORMAT_SHOW_TIME);
		long now = System.currentTimeMillis();
		// Times up to a minute old, and future times, show the clock time. Three minutes ago shows
		// a relative span, counted in whole minutes because of the minute resolution.
		if (!showRelativeTime || now - time <= DateUtils.MINUTE_IN_MILLIS) {
			return text;
		}

		return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_RELATIVE);
	}
}
