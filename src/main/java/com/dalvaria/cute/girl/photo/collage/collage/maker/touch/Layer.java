package com.dalvaria.cute.girl.photo.collage.collage.maker.touch;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A movable piece on a sorter view: a centre, a scale on each axis and an angle in radians.
 */
public abstract class Layer {

	/**
	 * In view pixels; the centre is (0, 0) until load places the layer.
	 */
	protected float centerX, centerY;
	/**
	 * Scale 1 and angle 0 draw a new layer at its own size, unturned.
	 */
	protected float scaleX = 1f, scaleY = 1f;
	protected float angle = 0f;

	/**
	 * Places the layer centred at (x, y); its scale and angle stay as they are.
	 */
	public void load(Context context, float x, float y) {
		centerX = x;
		centerY = y;
	}

	public abstract void draw(Canvas canvas);

	public float getCenterX() {
		return centerX;
	}

	public float getCenterY() {
		return centerY;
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
}
