/*
 * Draws a pill-shaped track with a centred label and a round thumb the user drags along it.
 * Reaching the far end and releasing calls the listener once. offset is the only position state;
 * it stays between 0 and maxOffset, and reset puts it back to 0. After an unlock the thumb stays
 * at the end until reset is called.
 */
package com.lanvarix.juhuihezi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanvarix.juhuihezi.R;

/**
 * 滑动解锁: a track with a round thumb on its left. Dragging the thumb to the right end and
 * letting go unlocks; letting go earlier, or a plain tap, puts the thumb back.
 */
public class SlideToUnlock extends View {
	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private String text;
	private OnUnlockListener listener;
	/** How far the thumb has been dragged from the left end, in pixels. */
	private float offset;
	private float downX;
	private boolean dragging;

	public SlideToUnlock(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideToUnlock);
		text = a.getString(R.styleable.SlideToUnlock_slideText);
		a.recycle();
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setColor(0xFFE0E0E0);
		thumbPaint.setColor(0xFFE0503C);
		textPaint.setColor(0xFF888888);
		textPaint.setTextSize(15 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnUnlockListener(OnUnlockListener listener) {
		this.listener = listener;
	}

	/**
	 * Puts the thumb back at the left end.
	 */
	public void reset() {
		offset = 0;
		dragging = false;
		invalidate();
	}

	private float maxOffset() {
		// The thumb is as wide as the view is tall, so it travels the width minus the height. A
		// 600×100 view gives 500, and a view no wider than it is tall gives 0.
		return Math.max(0, getWidth() - getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float r = h / 2;
		track.set(0, 0, getWidth(), h);
		canvas.drawRoundRect(track, r, r, trackPaint);
		if (text != null) {
			// Moves the baseline so the text's vertical centre sits on the track's middle. x is
			// shifted right by half the radius, away from the thumb at rest.
			float y = r - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2f + r / 2, y, textPaint);
		}
		canvas.drawCircle(offset + r, r, r - 2, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only a touch on the thumb starts a drag.
			if (event.getX() < offset || event.getX() > offset + getHeight()) {
				return false;
			}
			dragging = true;
			// Stores where the finger grabbed the thumb, so the thumb keeps its place under the
			// finger while moving.
			downX = event.getX() - offset;
			// Stops a scrolling parent from taking over the horizontal drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// Clamped to 0 .. maxOffset, so dragging past either end just pins the thumb
				// there.
				offset = Math.min(maxOffset(), Math.max(0, event.getX() - downX));
				invalidate();
			}
			return dragging;
		case MotionEvent.ACTION_UP:
			// Needs a track the thumb can move along (maxOffset > 0) and the thumb fully at the
			// end. Anything less, or an UP without a drag, sends the thumb back to the start.
			if (dragging && maxOffset() > 0 && offset >= maxOffset()) {
				dragging = false;
				if (listener != null) {
					listener.onUnlock();
				}
			} else {
				reset();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			reset();
			return true;
		}
		return dragging;
	}

	public interface OnUnlockListener {
		void onUnlock();
	}
}
