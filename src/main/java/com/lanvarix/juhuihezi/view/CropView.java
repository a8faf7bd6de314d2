/*
 * Shows a bitmap scaled to fit and centred, with a draggable crop frame of a fixed aspect ratio
 * over it, and cuts the framed area out at a requested size. layoutFrame recomputes both
 * rectangles whenever the image or the view size changes, and this also puts the frame back in the
 * centre. Touches only move the frame. getCroppedBitmap maps the frame back to bitmap pixels.
 */
package com.lanvarix.juhuihezi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪视图：图片按比例缩放居中显示，上面是一个固定宽高比的裁剪框，拖动可移动裁剪框。
 * The frame is the largest one of the ratio that fits the picture; getCroppedBitmap cuts out what
 * it covers.
 */
public class CropView extends View {

	private Bitmap bitmap;
	private int aspectX = 1;
	private int aspectY = 1;

	/** where the picture is drawn */
	private final Rect imageRect = new Rect();
	/** the crop frame, always inside imageRect */
	private final RectF frame = new RectF();

	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint();
	private float lastX;
	private float lastY;

	public CropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadePaint.setColor(0x99000000);
		framePaint.setColor(0xFFFFFFFF);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
	}

	public void setImage(Bitmap bitmap, int aspectX, int aspectY) {
		this.bitmap = bitmap;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		// Before the first layout the size is 0 and layoutFrame does nothing. onSizeChanged then
		// lays the frame out once the view has a size.
		layoutFrame(getWidth(), getHeight());
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutFrame(w, h);
	}

	private void layoutFrame(int w, int h) {
		if (bitmap == null || w == 0 || h == 0) {
			return;
		}
		// Example: a 2000×1000 bitmap in a 1000×800 view gives scale min(0.5, 0.8) = 0.5, a
		// 1000×500 picture and imageRect (0, 150, 1000, 650).
		float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		int iw = Math.round(bitmap.getWidth() * scale);
		int ih = Math.round(bitmap.getHeight() * scale);
		imageRect.set((w - iw) / 2, (h - ih) / 2, (w - iw) / 2 + iw, (h - ih) / 2 + ih);

		// The frame starts at the full picture width and is cut to the full height if it is too
		// tall. With 1:1 in the example, fh = 1000 > 500, so the frame is 500×500 at (250, 150,
		// 750, 650).
		float fw = iw;
		float fh = fw * aspectY / aspectX;
		if (fh > ih) {
			fh = ih;
			fw = fh * aspectX / aspectY;
		}
		frame.set(imageRect.exactCenterX() - fw / 2, imageRect.exactCenterY() - fh / 2,
				imageRect.exactCenterX() + fw / 2, imageRect.exactCenterY() + fh / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, null, imageRect, null);
		// 裁剪框外变暗
		canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
		canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
		// The side strips span only the frame's height, so they don't overlap the top and bottom
		// bands and no area is darkened twice.
		canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			// Consuming ACTION_DOWN is what makes the view receive the MOVE events that follow.
			return true;
		case MotionEvent.ACTION_MOVE:
			// the frame stops at the edges of the picture
			float dx = Math.max(imageRect.left - frame.left, Math.min(event.getX() - lastX, imageRect.right - frame.right));
			// Vertical moves are clamped the same way as horizontal ones. In the example,
			// frame.left 250 and imageRect.left 0 mean dx cannot go below -250.
			float dy = Math.max(imageRect.top - frame.top, Math.min(event.getY() - lastY, imageRect.bottom - frame.bottom));
			// lastX and lastY take the raw finger position even when the step was clamped. A
			// finger that goes past an edge and comes back therefore moves the frame as soon as it
			// turns back.
			frame.offset(dx, dy);
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 取出裁剪框内的图片，缩放到 outputX × outputY
	 */
	public Bitmap getCroppedBitmap(int outputX, int outputY) {
		// Needs setImage and a laid-out view first, since bitmap and imageRect are read here. In
		// the example, scale = 2000 / 1000 = 2, so the frame (250, 150, 750, 650) maps to src
		// (500, 0, 1500, 1000).
		float scale = (float) bitmap.getWidth() / imageRect.width();
		Rect src = new Rect(Math.round((frame.left - imageRect.left) * scale),
				Math.round((frame.top - imageRect.top) * scale),
				Math.round((frame.right - imageRect.left) * scale),
				Math.round((frame.bottom - imageRect.top) * scale));
		// Trims any rounding that spills past the bitmap's edges.
		src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(outputX, outputY, Bitmap.Config.ARGB_8888);
		// The framed area is stretched to outputX × outputY with bitmap filtering, so a size ratio
		// unlike the frame's distorts the picture.
		new Canvas(output).drawBitmap(bitmap, src, new Rect(0, 0, outputX, outputY),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return output;
	}
}
