/*
 * Dims everything outside a centered crop rectangle and draws a dashed border around that
 * rectangle. init reads the crop size, border thickness and both colors from resources once at
 * construction. On the first onDraw the crop rectangle and the four exterior bands are computed
 * from the view's size at that moment; they are cached and reused on every later draw.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalvaria.cute.girl.photo.collage.R;

public class CropOverlay extends View {
    /**
     * Sizes come from getDimension, so they are already in pixels and may be fractional until
     * rounded in onDraw.
     */
    private float cropWidth;
    private float cropHeight;
    private int borderThickness;

    private Rect cropRect;
    /**
     * Four bands (top, left, right, bottom) that together cover the view outside cropRect without
     * overlapping.
     */
    private Rect[] exteriorRects;

    private Paint borderPaint;
    private Paint exteriorPaint;

    public CropOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CropOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Resources r = getContext().getResources();
        cropWidth = r.getDimension(R.dimen.crop_width);
        cropHeight = r.getDimension(R.dimen.crop_height);
        borderThickness = Math.round(r.getDimension(R.dimen.crop_border_thickness));
        borderPaint = new Paint();
        borderPaint.setColor(r.getColor(R.color.crop_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        // Dash on-length equals the thickness and the gap is twice that; a 3 px border gives 3 px
        // dashes with 6 px gaps.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{borderThickness, borderThickness * 2}, 0));
        borderPaint.setStrokeWidth(borderThickness);
        exteriorPaint = new Paint();
        exteriorPaint.setColor(r.getColor(R.color.crop_exterior));
        exteriorPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once, so the view must already be laid out at the first draw; a size change
        // afterwards keeps the old geometry.
        if (cropRect == null) {
            cropRect = new Rect();

            // Centering example: a 1080 px wide view and a 600 px crop give left = 540 - 300 = 240
            // and right = 240 + 600 = 840.
            cropRect.left = Math.round(getWidth() / 2f - cropWidth / 2f);
            cropRect.top = Math.round(getHeight() / 2f - cropHeight / 2f);
            cropRect.right = cropRect.left + Math.round(cropWidth);
            cropRect.bottom = cropRect.top + Math.round(cropHeight);

            Rect top = new Rect(),
                    left = new Rect(),
                    right = new Rect(),
                    bottom = new Rect();

            top.left = 0;
            top.top = 0;
            top.right = getWidth();
            top.bottom = cropRect.top;

            // The side bands span only the crop's rows; the full-width top and bottom bands cover
            // the corners, so no area is filled twice.
            left.left = 0;
            left.top = top.bottom;
            left.right = cropRect.left;
            left.bottom = cropRect.bottom;

            right.left = cropRect.right;
            right.top = top.bottom;
            right.right = getWidth();
            right.bottom = cropRect.bottom;

            bottom.top = cropRect.bottom;
            bottom.left = 0;
            bottom.right = getWidth();
            bottom.bottom = getHeight();

            exteriorRects = new Rect[]{top, left, right, bottom};
        }
        // The stroke straddles the rectangle edge, and the bands drawn next paint over its outer
        // half.
        canvas.drawRect(cropRect, borderPaint);
        for (Rect rect : exteriorRects) {
            canvas.drawRect(rect, exteriorPaint);
        }
    }
}
