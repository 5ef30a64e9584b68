package com.dalvaria.cute.girl.photo.collage.collage.maker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A collage cell. A bitmap set on it fills the cell, centre-cropped; one finger drags the picture
 * inside the cell and two fingers pinch-zoom it. A touch that did not move is a tap and fires the
 * click listener.
 */
public class TouchImageView extends ImageView {

	private final Matrix imageMatrix = new Matrix();
	private final int touchSlop;
	private float downX, downY, lastX, lastY, lastDistance;
	private boolean moved;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without the MATRIX scale type, setImageMatrix would not change what is drawn.
		setScaleType(ScaleType.MATRIX);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Resets any drag or zoom: a new picture always starts centre-cropped.
		centreCrop();
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// A resized cell is cropped afresh, also dropping the user's drag and zoom.
		centreCrop();
	}

	/**
	 * Scales the picture to cover the cell and centres it; waits for a size before the first
	 * layout.
	 */
	private void centreCrop() {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		int imageWidth = drawable.getIntrinsicWidth(), imageHeight = drawable.getIntrinsicHeight();
		// The larger ratio makes the picture cover the cell. For a 400x300 cell and an 800x400
		// image: max(0.5, 0.75) = 0.75, giving 600x300.
		float scale = Math.max((float) width / imageWidth, (float) height / imageHeight);
		imageMatrix.setScale(scale, scale);
		// Centres the overflow; in that example, x shifts by (400 - 600) / 2 = -100 and y by 0.
		imageMatrix.postTranslate((width - imageWidth * scale) / 2, (height - imageHeight * scale) / 2);
		setImageMatrix(imageMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			// Each gesture starts as a tap until it moves past the slop or a second finger lands.
			moved = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			// A pinch never counts as a tap.
			moved = true;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays carries the drag on from where it is.
			int staying = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(staying);
			lastY = event.getY(staying);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float distance = distance(event);
				// A ratio of spans: fingers going from 100 to 200 px apart doubles the scale.
				float factor = distance / lastDistance;
				// Zooms around the midpoint of the fingers, so the spot between them stays put.
				imageMatrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				lastDistance = distance;
			} else {
				float x = event.getX(), y = event.getY();
				// Jitter inside the touch slop keeps the gesture a tap; once past it, moved stays
				// set until the next down.
				if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
					break;
				}
				moved = true;
				// lastX still holds the down point, so the first drag step also covers the
				// distance inside the slop.
				imageMatrix.postTranslate(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
			}
			setImageMatrix(imageMatrix);
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				performClick();
			}
			break;
		default:
			break;
		}
		// Consumes every event so the rest of the gesture comes here; the tap is handled by the
		// performClick above.
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}
}
