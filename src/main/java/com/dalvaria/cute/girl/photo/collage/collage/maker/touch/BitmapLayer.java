package com.dalvaria.cute.girl.photo.collage.collage.maker.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A layer showing one bitmap, drawn around its centre at its scale and angle.
 */
public class BitmapLayer extends Layer {

	private final Bitmap bitmap;
	/**
	 * Filtering smooths the bitmap when it is scaled or turned.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public BitmapLayer(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// The order matters: translate, then rotate, then scale makes both the turn and the scale
		// act about the layer's centre. A 200 by 100 bitmap at (300, 400) with scale 2 and angle 0
		// covers x 100 to 500 and y 300 to 500.
		canvas.translate(centerX, centerY);
		// The angle is kept in radians, and Canvas.rotate wants degrees.
		canvas.rotate((float) Math.toDegrees(angle));
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
		canvas.restore();
	}

	/**
	 * Turns the point back by the layer's angle around its centre, then tests it against the
	 * scaled, unturned box.
	 */
	public boolean containsPoint(float x, float y) {
		double dx = x - centerX, dy = y - centerY;
		double cos = Math.cos(-angle), sin = Math.sin(-angle);
		double localX = dx * cos - dy * sin;
		double localY = dx * sin + dy * cos;
		// Absolute scales keep a mirrored, negatively scaled layer hittable. A 200 wide bitmap at
		// scaleX -1.5 reaches 150 either side of its centre.
		return Math.abs(localX) <= bitmap.getWidth() * Math.abs(scaleX) / 2
				&& Math.abs(localY) <= bitmap.getHeight() * Math.abs(scaleY) / 2;
	}

	/**
	 * Takes the centre, the scale the transform updates (uniform or x and y apart) and, when it
	 * updates it, the angle. Returns whether anything changed.
	 */
	public boolean setTransform(MultiTouchHandler.ShapeTransform transform) {
		float newScaleX = scaleX, newScaleY = scaleY, newAngle = angle;
		if (transform.isUpdateScaleXY()) {
			newScaleX = transform.getScaleX();
			newScaleY = transform.getScaleY();
		} else if (transform.isUpdateScale()) {
			newScaleX = newScaleY = transform.getScale();
		}
		if (transform.isUpdateAngle()) {
			newAngle = transform.getAngle();
		}
		// Compared before the fields are overwritten. Floats are compared exactly, so any move at
		// all counts as a change.
		boolean changed = centerX != transform.getX() || centerY != transform.getY()
				|| scaleX != newScaleX || scaleY != newScaleY || angle != newAngle;
		centerX = transform.getX();
		centerY = transform.getY();
		scaleX = newScaleX;
		scaleY = newScaleY;
		angle = newAngle;
		return changed;
	}
}
