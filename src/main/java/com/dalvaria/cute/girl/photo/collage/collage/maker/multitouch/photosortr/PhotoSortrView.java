/*
 * Draws a stack of Layer shapes and lets the user move, scale and rotate them with multi-touch
 * through MultiTouchHandler. The list order is the z-order: onDraw paints first to last, pickShape
 * searches last to first, and bringToFront moves a touched shape to the end. The handler calls
 * back findShape, applyGeometry, applyTransform and bringToFront. The last two copy the handler's
 * touch point into pointer, which the delete dialog and the touch indicator read later. Touches
 * are handled only while MainActivity.stickerButtonLayout is visible, and a double tap offers to
 * delete the shape under pointer.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.BitmapLayer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.Layer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.MultiTouchHandler;

import java.util.ArrayList;

public class PhotoSortrView extends View implements MultiTouchHandler.SelectionListener {
    public ArrayList<Layer> shapes = new ArrayList<Layer>();
    private MultiTouchHandler<Layer> touchHandler = new MultiTouchHandler<Layer>(this);
    /**
     * Copy of the latest touch state from the handler callbacks, read when the delete dialog's Yes
     * button is clicked.
     */
    MultiTouchHandler.TouchPoint pointer = new MultiTouchHandler.TouchPoint();
    private boolean showTouchIndicator = false;
    /**
     * Bit 1 chooses between the averaged-scale flag and the per-axis-scale flag in applyGeometry;
     * bit 0 sets the flag paired with the angle. The start value 1 has bit 1 clear and bit 0 set.
     */
    private int mode = 1;
    private Paint indicatorPaint = new Paint();
    GestureDetector gestureDetector;
    /**
     * Because of the orientation check, primarySize is the display's width and secondarySize its
     * height in the current orientation: portrait 1080x1920 gives 1080 and 1920.
     */
    private int primarySize;
    private int secondarySize;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The detector is assigned only here, after the three-argument constructor has run.
        gestureDetector = new GestureDetector(context, new DoubleTapFilter());
    }

    public PhotoSortrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Resources r = context.getResources();

        indicatorPaint.setColor(Color.YELLOW);
        indicatorPaint.setStrokeWidth(5);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setAntiAlias(true);

        final DisplayMetrics metrics = r.getDisplayMetrics();
        primarySize = r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                Math.max(metrics.widthPixels, metrics.heightPixels) :
                Math.min(metrics.widthPixels, metrics.heightPixels);
        secondarySize = r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                Math.min(metrics.widthPixels, metrics.heightPixels) :
                Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    private final class DoubleTapFilter extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning true makes gestureDetector.onTouchEvent report true on a double tap; other
            // gestures keep the listener's default false.
            return true;
        }
    }


    public final void scatterShapes(Context context, ArrayList<Layer> shapes) {
        this.shapes = shapes;
        Log.d("PhotoSortrView", "Width: " + getWidth());
        Log.d("PhotoSortrView", "Height: " + getHeight());
        int n = shapes.size();

        if (n == 1) {
            // A lone shape is loaded at the screen center in current-orientation coordinates.
            shapes.get(0).load(context, primarySize / 2, secondarySize / 2);
            return;
        }
        // Several shapes get random positions inside the screen bounds
        for (int i = 0; i < n; i++) {
            // The ranges reduce to primarySize - 200 and secondarySize - 200 for even sizes;
            // 1080x1920 gives x in [0, 880) and y in [0, 1720).
            shapes.get(i).load(context,
                    (float) (Math.random() * ((primarySize / 2) + primarySize / 2 - 100 - ((primarySize / 2) - primarySize / 2 + 100))),
                    (float) (Math.random() * ((secondarySize / 2) + secondarySize / 2 - 100 - ((secondarySize / 2) - secondarySize / 2 + 100))));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = shapes.size();
        for (int i = 0; i < n; i++) {
            shapes.get(i).draw(canvas);
        }
        if (showTouchIndicator && pointer.isDown()) {
            float[] xs = pointer.getXs(),
                    ys = pointer.getYs(),
                    sizes = pointer.getPressures();
            int numPoints = Math.min(pointer.getNumTouchPoints(), 2);
            for (int i = 0; i < numPoints; ++i) {
                // Circle radius grows with pressure: pressure 0.5 gives 50 + 40 = 90 px.
                canvas.drawCircle(xs[i], ys[i], 50 + (sizes[i] * 80), indicatorPaint);
            }
            if (numPoints == 2) {
                canvas.drawLine(xs[0], ys[0], xs[1], ys[1], indicatorPaint);
            }
        }
    }

    public final void cycleMode() {
        // Steps through 1, 2, 0, 1, and invalidate redraws with the new setting.
        mode = (mode + 1) % 3;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // A false return refuses the gesture while the sticker buttons are hidden. Any
            // exception while handling the event also returns false.
            if (MainActivity.stickerButtonLayout.getVisibility() == View.VISIBLE) {
                // The event still goes on to touchHandler after the dialog opens, so the same taps
                // also feed the drag logic.
                if (gestureDetector.onTouchEvent(event) && shapes.size() > 0) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle("Delete");
                    alertDialog.setMessage("Are you sure you want to delete").setCancelable(true).setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int id) {
                                    // The shape is chosen when Yes is clicked, from pointer's
                                    // position at that time. If no shape is there, pickShape
                                    // returns null and remove(null) removes nothing unless the
                                    // list holds a null.
                                    shapes.remove(pickShape(pointer));
                                    invalidate();
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
                return touchHandler.onTouchEvent(event);
            } else return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final Object findShape(MultiTouchHandler.TouchPoint point) {
        return pickShape(point);
    }

    @Override
    public final void applyGeometry(Object shape, MultiTouchHandler.ShapeTransform trans) {
        Layer s = (Layer) shape;
        trans.set(s.getCenterX(), s.getCenterY(), (mode & 2) == 0,
                (s.getScaleX() + s.getScaleY()) / 2f, (mode & 2) != 0,
                s.getScaleX(), s.getScaleY(), (mode & 1) != 0, s.getAngle());
    }

    @Override
    public final boolean applyTransform(Object shape, MultiTouchHandler.ShapeTransform trans, MultiTouchHandler.TouchPoint point) {
        Layer s = (Layer) shape;
        pointer.set(point);
        // The cast requires every shape here to be a BitmapLayer. The view redraws only when
        // setTransform reports true.
        if (((BitmapLayer) s).setTransform(trans)) {
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    public final void bringToFront(Object shape, MultiTouchHandler.TouchPoint point) {
        Layer newModel = (Layer) shape;
        pointer.set(point);
        if (newModel != null) {
            // Removing and re-adding moves the shape to the end, so it is drawn last and found
            // first by pickShape.
            shapes.remove(newModel);
            shapes.add(newModel);
        }
        invalidate();
    }

    public final Layer pickShape(MultiTouchHandler.TouchPoint point) {
        float touchX = point.getX(),
                touchY = point.getY();
        // Searches from the top of the z-order downward and returns the first layer containing the
        // point, or null.
        for (int i = shapes.size() - 1; i >= 0; i--) {
            BitmapLayer layer = (BitmapLayer) shapes.get(i);
            if (layer.containsPoint(touchX, touchY)) {
                return layer;
            }
        }
        return null;
    }
}
