/*
 * Draws a crop guide over whatever lies beneath: a dashed border marks a fixed-size window centred
 * in the view, and four filled rectangles shade everything outside it. The window size, border
 * thickness and colours are read from resources once, in the constructor. The rectangles are
 * worked out from the view's size on the first draw and reused on every later draw.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.freestyle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalvaria.cute.girl.photo.collage.R;

public class CropOverlay1 extends View {
	private Paint borderPaint;
	private Paint exteriorPaint;
	private float cropWidth;
	private float cropHeight;
	private Rect cropRect;
	private Rect[] exteriorRects;
	private int borderThickness;

	public CropOverlay1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CropOverlay1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints() {
		Resources resources = getContext().getResources();
		cropWidth = resources.getDimension(R.dimen.crop_width);
		cropHeight = resources.getDimension(R.dimen.crop_height);
		// Rounded to whole pixels because the same value sets both the dash pattern and the stroke
		// width, e.g. 3.6 px becomes 4.
		borderThickness = Math.round(resources.getDimension(R.dimen.crop_border_thickness));

		borderPaint = new Paint();
		borderPaint.setColor(resources.getColor(R.color.crop_border));
		borderPaint.setStyle(Paint.Style.STROKE);
		// Each dash is one border thickness long and each gap is two, so a thickness of 4 gives 4
		// px drawn and 8 px skipped.
		borderPaint.setPathEffect(new DashPathEffect(new float[] {borderThickness, borderThickness * 2}, 0));
		borderPaint.setStrokeWidth(borderThickness);

		exteriorPaint = new Paint();
		exteriorPaint.setColor(resources.getColor(R.color.crop_exterior));
		exteriorPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Compute the crop and exterior rectangles when dealing with the first draw event.
		if (cropRect == null) {
			cropRect = new Rect();
			// The window is centred by subtracting half its size from the view's midpoint, e.g.
			// width 1080 and cropWidth 600 give left 240 and right 840.
			cropRect.left = Math.round(getWidth() / 2.0f - cropWidth / 2);
			cropRect.top = Math.round(getHeight() / 2.0f - cropHeight / 2.0f);
			cropRect.right = cropRect.left + Math.round(cropWidth);
			cropRect.bottom = cropRect.top + Math.round(cropHeight);

			// The four rectangles tile the whole view outside cropRect without overlapping: top
			// and bottom span the full width, while left and right fill only the band between
			// them.
			Rect top = new Rect();
			top.left = 0;
			top.top = 0;
			top.right = getWidth();
			top.bottom = cropRect.top;

			Rect bottom = new Rect();
			bottom.top = cropRect.bottom;
			bottom.left = 0;
			bottom.right = getWidth();
			bottom.bottom = getHeight();

			Rect left = new Rect();
			left.left = 0;
			left.top = top.bottom;
			left.right = cropRect.left;
			left.bottom = cropRect.bottom;

			Rect right = new Rect();
			right.left = cropRect.right;
			right.top = top.bottom;
			right.right = getWidth();
			right.bottom = cropRect.bottom;

			exteriorRects = new Rect[] { top, left, right, bottom };
		}

		// Draw the crop border and the exterior rectangles.
		canvas.drawRect(cropRect, borderPaint);
		// The exterior is filled after the border, so it paints over the half of the stroke that
		// lies outside cropRect and only the inner half stays visible.
		for (Rect rect : exteriorRects) {
			canvas.drawRect(rect, exteriorPaint);
		}
	}
}
