package com.dalvaria.cute.girl.photo.collage.collage.maker.touch;

import android.view.MotionEvent;

/**
 * Turns touches into moves of one shape at a time: the first finger down picks the shape under it,
 * one finger drags it, two fingers scale it by the change of their distance and turn it by the
 * change of their angle, as far as the flags the listener sets in applyGeometry allow.
 */
public class MultiTouchHandler<T> {

	/**
	 * Below this span in pixels, the fingers' distance on an axis is too small to scale by.
	 */
	private static final float MIN_SPAN = 30f;

	/**
	 * The view that owns the shapes.
	 */
	public interface SelectionListener {

		/** The shape under the point, or null. */
		Object findShape(TouchPoint point);

		/** Fills the transform with the shape's geometry and what a gesture may change. */
		void applyGeometry(Object shape, ShapeTransform transform);

		/** Gives the shape its new geometry; returns whether it changed. */
		boolean applyTransform(Object shape, ShapeTransform transform, TouchPoint point);

		/** Called with the picked shape when a drag starts, and with null when it ends. */
		void bringToFront(Object shape, TouchPoint point);
	}

	/**
	 * A shape's centre, uniform scale, x and y scales and angle in radians, with flags saying
	 * which of the scales and whether the angle a gesture updates.
	 */
	public static class ShapeTransform {
		private float x, y, scale, scaleX, scaleY, angle;
		private boolean updateScale, updateScaleXY, updateAngle;

		public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
				float scaleX, float scaleY, boolean updateAngle, float angle) {
			this.x = x;
			this.y = y;
			this.updateScale = updateScale;
			this.scale = scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.updateAngle = updateAngle;
			this.angle = angle;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public float getScale() {
			return scale;
		}

		public float getScaleX() {
			return scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}

		public float getAngle() {
			return angle;
		}

		public boolean isUpdateScale() {
			return updateScale;
		}

		public boolean isUpdateScaleXY() {
			return updateScaleXY;
		}

		public boolean isUpdateAngle() {
			return updateAngle;
		}
	}

	/**
	 * The fingers on the screen: their positions and pressures, and whether any is down. After
	 * the last finger leaves, the positions stay those of the release.
	 */
	public static class TouchPoint {
		/**
		 * Fingers past the tenth are dropped.
		 */
		private static final int MAX_POINTS = 10;
		private final float[] xs = new float[MAX_POINTS];
		private final float[] ys = new float[MAX_POINTS];
		private final float[] pressures = new float[MAX_POINTS];
		private int numPoints;
		private boolean down;

		void set(MotionEvent event) {
			int action = event.getActionMasked();
			// A finger going up is left out of the points that stay.
			int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
			int n = 0;
			// The lifted finger is already dropped here, so anchor sees only the fingers that
			// stay. Lifting index 0 of two moves the other finger into slot 0.
			for (int i = 0; i < event.getPointerCount() && n < MAX_POINTS; i++) {
				if (i != lifted) {
					xs[n] = event.getX(i);
					ys[n] = event.getY(i);
					pressures[n] = event.getPressure(i);
					n++;
				}
			}
			numPoints = n;
			// On ACTION_UP lifted stays -1, so the last finger is kept and gives the release
			// position.
			down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		}

		public void set(TouchPoint other) {
			// All ten slots are copied, not only the first numPoints.
			System.arraycopy(other.xs, 0, xs, 0, MAX_POINTS);
			System.arraycopy(other.ys, 0, ys, 0, MAX_POINTS);
			System.arraycopy(other.pressures, 0, pressures, 0, MAX_POINTS);
			numPoints = other.numPoints;
			down = other.down;
		}

		/** The first finger's x. */
		public float getX() {
			return xs[0];
		}

		/** The first finger's y. */
		public float getY() {
			return ys[0];
		}

		public float[] getXs() {
			return xs;
		}

		public float[] getYs() {
			return ys;
		}

		public float[] getPressures() {
			return pressures;
		}

		public int getNumTouchPoints() {
			return numPoints;
		}

		public boolean isDown() {
			return down;
		}
	}

	private final SelectionListener listener;
	private final TouchPoint point = new TouchPoint();
	/**
	 * Reused for every gesture, so moves allocate nothing.
	 */
	private final ShapeTransform start = new ShapeTransform();
	private final ShapeTransform current = new ShapeTransform();
	private Object selected;

	// The fingers' geometry when the gesture (re)started: midpoint, spans, distance and angle.
	private boolean twoFingers;
	private float startX, startY, startSpanX, startSpanY, startDistance, startAngle;

	public MultiTouchHandler(SelectionListener listener) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Filled before the switch, so each branch sees this event's fingers.
		point.set(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only the first finger picks the shape. A later finger landing over another shape
			// keeps the current one.
			selected = listener.findShape(point);
			if (selected != null) {
				anchor();
				listener.bringToFront(selected, point);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A finger more or less starts the gesture again from the shape's current geometry.
			if (selected != null) {
				anchor();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (selected != null) {
				move();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selected = null;
			// Called with null on every UP or CANCEL, even when nothing was picked.
			listener.bringToFront(null, point);
			break;
		default:
			break;
		}
		// Always true, so the view keeps getting the rest of the gesture after ACTION_DOWN, even
		// when no shape was hit.
		return true;
	}

	private void anchor() {
		// Restarting from the shape's current geometry keeps it from jumping when the finger count
		// changes. With one finger at (100, 100) and a second landing at (300, 100), the new
		// midpoint (200, 100) would otherwise read as a 100-pixel drag.
		listener.applyGeometry(selected, start);
		float[] xs = point.getXs(), ys = point.getYs();
		twoFingers = point.getNumTouchPoints() >= 2;
		if (twoFingers) {
			// Only the first two fingers count; any further ones are ignored.
			startX = (xs[0] + xs[1]) / 2;
			startY = (ys[0] + ys[1]) / 2;
			startSpanX = Math.abs(xs[1] - xs[0]);
			startSpanY = Math.abs(ys[1] - ys[0]);
			startDistance = (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
			startAngle = (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
		} else {
			// With one finger the old spans and angle remain, but twoFingers being false keeps
			// move from using them.
			startX = xs[0];
			startY = ys[0];
		}
	}

	private void move() {
		float[] xs = point.getXs(), ys = point.getYs();
		float scale = start.getScale(), scaleX = start.getScaleX(), scaleY = start.getScaleY();
		float angle = start.getAngle();
		float x, y;
		// Two checks: the anchor must have measured two fingers, and this event must still carry
		// two.
		if (twoFingers && point.getNumTouchPoints() >= 2) {
			x = (xs[0] + xs[1]) / 2;
			y = (ys[0] + ys[1]) / 2;
			float distance = (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
			// A start distance under MIN_SPAN leaves scale where it was, because tiny distances
			// give wild ratios: going from 10 to 20 pixels would double it. Fingers 100 apart
			// moving to 150 multiply scale by 1.5.
			if (start.isUpdateScale() && startDistance >= MIN_SPAN) {
				scale *= distance / startDistance;
			}
			if (start.isUpdateScaleXY()) {
				// Each axis scales by its own span. A horizontal span shrinking from 200 to 100
				// halves scaleX, while scaleY follows only the vertical span.
				if (startSpanX >= MIN_SPAN) {
					scaleX *= Math.abs(xs[1] - xs[0]) / startSpanX;
				}
				if (startSpanY >= MIN_SPAN) {
					scaleY *= Math.abs(ys[1] - ys[0]) / startSpanY;
				}
			}
			if (start.isUpdateAngle()) {
				// In radians. When the fingers' line crosses ±π, atan2 jumps by nearly 2π, which
				// draws the same.
				angle += (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]) - startAngle;
			}
		} else {
			x = xs[0];
			y = ys[0];
		}
		// The shape moves by the fingers' offset from the anchor, so it keeps its distance to
		// them. A centre of (50, 50), an anchor of (80, 90) and fingers now at (100, 100) give a
		// centre of (70, 60).
		current.set(start.getX() + x - startX, start.getY() + y - startY, start.isUpdateScale(), scale,
				start.isUpdateScaleXY(), scaleX, scaleY, start.isUpdateAngle(), angle);
		// Whether the shape changed is not used here.
		listener.applyTransform(selected, current, point);
	}
}
