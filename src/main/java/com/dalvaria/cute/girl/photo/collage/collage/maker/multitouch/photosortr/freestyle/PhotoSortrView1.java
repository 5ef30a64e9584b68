/*
 * Shows a stack of image layers that are moved, scaled and rotated by touch, and deleted through a
 * confirmation dialog after a double tap. A MultiTouchHandler drives the gestures and calls back
 * into this view to find the layer under a finger, raise it to the top and apply each new
 * transform. The order of the items list is both the drawing order and the hit-test order. The
 * mode field decides whether gestures rotate and whether they scale uniformly or per axis.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.freestyle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.BitmapLayer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.Layer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.MultiTouchHandler;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.MultiTouchHandler.SelectionListener;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.MultiTouchHandler.ShapeTransform;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.MultiTouchHandler.TouchPoint;
import com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage.Fc_MainActivity;

import java.util.ArrayList;

public class PhotoSortrView1 extends View implements SelectionListener {

	/**
	 * Earlier entries are drawn first, so the last entry is on top; setItems replaces this list
	 * with the caller's list rather than copying it.
	 */
	public ArrayList<Layer> items =new ArrayList<>();
	/**
	 * The handler is given this view as its SelectionListener and calls findShape, bringToFront,
	 * applyGeometry and applyTransform while a gesture runs.
	 */
	private MultiTouchHandler<Layer> touchHandler =new MultiTouchHandler<>(this);
	/**
	 * Holds the touch state most recently passed in by bringToFront or applyTransform; onDraw and
	 * the delete dialog read it.
	 */
	MultiTouchHandler.TouchPoint touchPoint =new MultiTouchHandler.TouchPoint();
	private boolean selecting =false;
	// Bit 0 enables rotation, bit 1 switches from uniform to separate x/y scaling.
	private int mode =1;
	private Paint linePaint =new Paint();
	GestureDetector gestureDetector;

	public PhotoSortrView1(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		// The detector is created only after the chained constructor has finished setting up the
		// paint and the screen sizes.
		this.gestureDetector =new GestureDetector(context, new GestureListener());
	}
	public PhotoSortrView1(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		Resources res =context.getResources();
		linePaint.setColor(Color.YELLOW);
		linePaint.setStrokeWidth(5.0f);
		linePaint.setStyle(Style.STROKE);
		linePaint.setAntiAlias(true);
		DisplayMetrics dm =res.getDisplayMetrics();
		// primarySize takes the larger side in landscape and the smaller in portrait, so it tracks
		// the horizontal extent and secondarySize the vertical one, as setItems uses them for x
		// and y.
		if (res.getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			primarySize =Math.max(dm.widthPixels, dm.heightPixels);
		}else {
			primarySize =Math.min(dm.widthPixels, dm.heightPixels);
		}
		if (res.getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			secondarySize =Math.min(dm.widthPixels, dm.heightPixels);
		}else {
			secondarySize =Math.max(dm.widthPixels, dm.heightPixels);
		}
	}

	public final void setItems(Context context, ArrayList<Layer> items){
		this.items=items;
		Log.d("PhotoSortrView", "Width: "+getWidth());
		Log.d("PhotoSortrView", "Height: "+getHeight());
		// A single layer is centred; several are scattered at random, kept 100 px inside each
		// edge, e.g. primarySize 1080 gives x in [100, 980).
		int c =items.size();
		if(c==1){
			this.items.get(0).load(context, primarySize/2, secondarySize/2);
			return;
		}
		for(int i =0; i<c; i++)
			this.items.get(i).load(context, (float)(Math.random()*(primarySize-200.0F))+100.0F, (float)(Math.random()*(secondarySize-200.0F))+100.0F);
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int c =items.size();
		// Layers are drawn from first to last, so a layer moved to the end by bringToFront ends up
		// on top.
		for(int i =0; i<c; i++)
			items.get(i).draw(canvas);
		if(selecting&&touchPoint.isDown()){
			float[] xs =touchPoint.getXs();
			float[] ys =touchPoint.getYs();
			float[] pressures =touchPoint.getPressures();
			// At most two touch points are marked, each with a circle whose radius grows with
			// pressure, e.g. pressure 0.5 gives 0.5 × 80 + 50 = 90 px.
			int d =Math.min(touchPoint.getNumTouchPoints(), 2);
			for(int i=0; i<d; i++){
				canvas.drawCircle(xs[i], ys[i], pressures[i]*80.0F+50.0F, linePaint);
			}
			if(d==2)
				canvas.drawLine(xs[0], ys[0], xs[1], ys[1], linePaint);
		}
	}

	public final void cycleMode(){
		// Starting from 1, the mode steps 1 → 2 → 0 → 1, so the value 3 (rotation together with
		// separate x/y scaling) is never reached.
		mode=(mode+1)%3;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		try {

			// Touches are ignored while the overlay panel shows.
			if (Fc_MainActivity.overlayPanel.getVisibility()==View.GONE)
			{

				// The detector returns true on a double tap because GestureListener.onDoubleTap
				// returns true, and that is what opens the delete dialog.
				if (gestureDetector.onTouchEvent(event))
				{
					if (items.size()>0){

						AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
						builder.setTitle("Delete");
						builder.setMessage("Are you sure you want to delete")
								.setCancelable(true)
								.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
									@Override
									public final void onClick(DialogInterface dialog, int id)
									{
										// The layer removed is the one under the point held in
										// touchPoint at the moment Yes is tapped, not necessarily
										// the point where the double tap happened.
										items.remove(findItemAt(touchPoint));
										invalidate();
									}
								})
								.setNegativeButton("No", new DialogInterface.OnClickListener(){
									@Override
									public final void onClick(DialogInterface dialog, int id)
									{
										dialog.dismiss();
									}
								});
						AlertDialog alert =builder.create();
						alert.show();
					}
				}
				// Every event is also forwarded to the touch handler, including one that has just
				// opened the dialog.
				return touchHandler.onTouchEvent(event);

			}
			else {
				return false;
			}

		}
		catch (Exception e)
		{
			// Any exception during handling is reported as the event not being handled.
			return false;
		}
	}

	@Override
	public final Object findShape(TouchPoint touchPoint){

		return findItemAt(touchPoint);
	}

	@Override
	public final void bringToFront(Object object, TouchPoint touchPoint){

		Layer item =(Layer)object;
		this.touchPoint.set(touchPoint);
		if(item!=null){
			// Removing the layer and appending it again moves it to the end of the list, which
			// makes it the topmost when drawn and the first one hit.
			items.remove(item);
			items.add(item);
		}
		invalidate();
	}

	@Override
	public final void applyGeometry(Object object, ShapeTransform shapeTransform){

		Layer item =(Layer)object;
		// The current values are passed in with flags derived from mode: uniform scale is used
		// when bit 1 is clear and starts from the mean of the two axes (scaleX 1.0 and scaleY 2.0
		// give 1.5), per-axis scale is used when bit 1 is set, and rotation is used when bit 0 is
		// set.
		shapeTransform.set(item.getCenterX(), item.getCenterY(), (mode&2)==0, (item.getScaleX()+item.getScaleY())/2.0F, (mode&2)!=0, item.getScaleX(), item.getScaleY(), (mode&1)!=0, item.getAngle());
	}

	@Override
	public final boolean applyTransform(Object object, ShapeTransform shapeTransform, TouchPoint touchPoint){
		Layer item =(Layer)object;
		this.touchPoint.set(touchPoint);
		// A redraw is requested only when the layer reports that its transform actually changed.
		boolean changed =((BitmapLayer)item).setTransform(shapeTransform);
		if(changed)
			invalidate();
		return changed;
	}

	public final Layer findItemAt(TouchPoint touchPoint){
		float x =touchPoint.getX();
		float y =touchPoint.getY();
		// The search runs from the end of the list so that, where layers overlap, the topmost one
		// wins; it returns null when no layer contains the point.
		for(int i = items.size()-1; i>=0; i--){
			BitmapLayer item =(BitmapLayer)items.get(i);
			if(item.containsPoint(x, y))
				return item;
		}
		return null;
	}

	/**
	 * Taken from the display metrics in the constructor rather than from the view's own size, and
	 * used as the placement range in setItems.
	 */
	private int primarySize, secondarySize;

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public final boolean onDoubleTap(MotionEvent event)
		{
			return true;
		}
	}

}
