package com.dalvaria.cute.girl.photo.collage.collage.maker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Cuts and frames pictures for the free collage. Each method leaves its source alone and returns
 * a new bitmap.
 */
public final class BitmapMasker {

	/** Thickness in pixels of the borders addBorder and circleCrop draw. */
	private static final int BORDER = 10;

	private BitmapMasker() {
	}

	/**
	 * The picture, transparent outside a rounded rectangle of that corner radius.
	 */
	public static Bitmap roundCorners(Bitmap src, float radius) {
		// ARGB_8888 so the cut-off corners can be transparent.
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The mask has to be drawn first, because SRC_IN keeps each new pixel only where the
		// result already has alpha. Anti-aliasing softens the edge.
		canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, 0, 0, paint);
		return result;
	}

	/**
	 * The picture inside a BORDER wide frame of that colour, so BORDER larger on each side.
	 */
	public static Bitmap addBorder(Bitmap src, int color) {
		// A 300 by 200 picture gives 320 by 220.
		Bitmap result = Bitmap.createBitmap(src.getWidth() + 2 * BORDER, src.getHeight() + 2 * BORDER,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// Transparent parts of the picture let this colour show through.
		canvas.drawColor(color);
		canvas.drawBitmap(src, BORDER, BORDER, null);
		return result;
	}

	/**
	 * A square of the shorter side, centred on the picture: transparent outside the inscribed
	 * circle, whose edge is a BORDER wide ring of that colour.
	 */
	public static Bitmap circleCrop(Bitmap src, int color) {
		// For 400 by 300, size is 300 and the picture is drawn at x = -50, losing 50 pixels on
		// each side.
		int size = Math.min(src.getWidth(), src.getHeight());
		Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, (size - src.getWidth()) / 2f, (size - src.getHeight()) / 2f, paint);
		Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
		ring.setColor(color);
		ring.setStyle(Paint.Style.STROKE);
		ring.setStrokeWidth(BORDER);
		// A stroke sits centred on its circle, so the radius is pulled in by half the border. At
		// size 300 the radius is 145 and the ring spans 140 to 150, ending on the square's edge.
		// Drawn after the mask, the ring covers the photo's rim.
		canvas.drawCircle(size / 2f, size / 2f, (size - BORDER) / 2f, ring);
		return result;
	}

	/**
	 * The photo, stretched to the shape's size, kept only where the shape is opaque.
	 */
	public static Bitmap maskWithShape(Bitmap photo, Bitmap shape) {
		// The result takes the shape's size; the photo is stretched to it without keeping its
		// aspect ratio.
		Bitmap result = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// Only the shape's alpha survives: SRC_IN replaces its colours with the photo's.
		canvas.drawBitmap(shape, 0, 0, null);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(photo, null, new Rect(0, 0, shape.getWidth(), shape.getHeight()), paint);
		return result;
	}
}
