/*
 * Stretches a header image while the view is pulled down at its top, and shrinks it back as the
 * finger moves up or lets go. Callers set the image and its holder, then call setViewsBounds after
 * layout. overScrollBy takes over the drag while the image is away from its resting height, and
 * onTouchEvent animates the image back on release. All height changes go through setImageHeight,
 * which keeps the holder's extra height equal to the image's.
 */
package com.lanvarix.juhuihezi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 视差滚动: pulling down past the top makes the header image (and its holder, by the same
 * amount) taller, up to setViewsBounds' ratio of its height; on release it springs back.
 */
public class ParallaxScrollView extends ScrollView {
	private ImageView mImageView;
	private View mImageHolder;
	/** Heights measured by setViewsBounds; 0 until then, which turns the effect off. */
	private int mImageViewHeight;
	private int mImageHolderHeight;
	private int mMaxImageViewHeight;

	public ParallaxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmImageView(ImageView imageView) {
		mImageView = imageView;
	}

	public void setmImageHolder(View imageHolder) {
		mImageHolder = imageHolder;
	}

	/**
	 * Takes the laid-out heights as the resting ones; the image may grow to zoomRatio times its
	 * resting height.
	 */
	public void setViewsBounds(double zoomRatio) {
		// Before layout the height is 0 and the call is ignored, so the effect stays off. The
		// holder must already be set, because its height is recorded only on the first call that
		// gets past this check.
		if (mImageView == null || mImageView.getHeight() == 0) {
			return;
		}
		// Called again on every focus gain: keep the resting heights of the first call.
		if (mImageViewHeight == 0) {
			mImageViewHeight = mImageView.getHeight();
			mImageHolderHeight = mImageHolder == null ? 0 : mImageHolder.getHeight();
		}
		// For example, a 300 px image with zoomRatio 1.5 may grow to 450.
		mMaxImageViewHeight = (int) (mImageViewHeight * zoomRatio);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		if (mImageViewHeight > 0 && isTouchEvent) {
			int height = imageHeight();
			if (deltaY < 0 && scrollY <= 0 && height < mMaxImageViewHeight) {
				// pulling down at the top: grow by half the finger's move
				setImageHeight(Math.min(mMaxImageViewHeight, height - deltaY / 2));
				// Returning true without calling super stops the ScrollView from over-scrolling
				// while the image grows. Integer halving drops odd pixels: deltaY -7 grows the
				// image by 3, and -1 does not grow it at all.
				return true;
			}
			if (deltaY > 0 && height > mImageViewHeight) {
				// Moving up shrinks the image by the full step, down to its resting height, before
				// any content scrolls.
				setImageHeight(Math.max(mImageViewHeight, height - deltaY));
				return true;
			}
		}
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& mImageViewHeight > 0 && imageHeight() > mImageViewHeight) {
			// A release or cancel with a stretched image animates it back to its resting height
			// over 300 ms. The event still goes on to the ScrollView.
			ValueAnimator back = ValueAnimator.ofInt(imageHeight(), mImageViewHeight);
			back.setDuration(300);
			back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setImageHeight((Integer) animation.getAnimatedValue());
				}
			});
			back.start();
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * The height last set, which the next layout pass has not always applied yet.
	 */
	private int imageHeight() {
		int height = mImageView.getLayoutParams().height;
		// MATCH_PARENT and WRAP_CONTENT are negative, so params holding them fall back to the
		// measured height.
		return height > 0 ? height : mImageView.getHeight();
	}

	private void setImageHeight(int height) {
		ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
		if (mImageHolder != null) {
			ViewGroup.LayoutParams holderLp = mImageHolder.getLayoutParams();
			// The holder grows by the same amount: with holder 400, image rest 300 and image 450,
			// the holder becomes 550.
			holderLp.height = mImageHolderHeight + height - mImageViewHeight;
			mImageHolder.setLayoutParams(holderLp);
		}
		lp.height = height;
		mImageView.setLayoutParams(lp);
	}
}
