package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Gallery;

import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.TouchImageView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opens the grid editor and plays a user's taps on it.
 */
public abstract class EditorTest {

	/**
	 * Controllers opened by the running test, destroyed after it.
	 */
	private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

	/**
	 * The phone has an accelerometer. ShakeDetector keeps its first answer to isSupported for
	 * good, and the sandbox keeps statics from test to test, so every editor test needs one.
	 */
	@Before
	public void addAccelerometer() {
		// The sensor must exist before any editor is created, so it is added in a @Before step.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@After
	public void closeEditors() {
		// MainActivity's layer list is static: closing the editors clears it for the next one.
		for (ActivityController<MainActivity> controller : opened) {
			controller.pause().stop().destroy();
		}
		opened.clear();
	}

	MainActivity open(int gridCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				intent.putExtra("GridSelectorCode", gridCode)).setup();
		opened.add(controller);
		return controller.get();
	}

	static TouchImageView cell(Activity editor, int slot) {
		return (TouchImageView) editor.findViewById(slot);
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event is recycled right after dispatch; views must not keep it.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Two taps at (x, y), 150 ms apart: a double tap, a second after anything before it. */
	static void doubleTap(View view, float x, float y) {
		// Idling advances the clock a second, so an earlier tap cannot pair with these two.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		long start = SystemClock.uptimeMillis();
		for (long down : new long[] { start, start + 150 }) {
			MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			// Each tap lifts 50 ms after its down, short enough to count as a tap.
			event = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/** Taps the cell and one of its dialog's buttons. */
	static void cellMenu(Activity editor, int slot, int button) {
		tap(cell(editor, slot));
		// Relies on the tap having opened a dialog; the latest dialog is the cell's menu.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	static void pick(Gallery gallery, int position) {
		Adapter adapter = gallery.getAdapter();
		// The position doubles as the item id.
		gallery.performItemClick(adapter.getView(position, null, gallery), position, position);
	}

	static File photo(String name, int left, int right) throws Exception {
		// At 1600x1200 the file is over the decoder's 1000 px limit, so it loads halved, at
		// 800x600.
		return Photos.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), 1600, 1200,
				left, right);
	}

	/** Tap the cell, From gallery, and the picker answers with the file. */
	static void fillFromGallery(Activity editor, int slot, File file) {
		cellMenu(editor, slot, R.id.fromgallery);
		IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		// The cell must ask for a picture with a pick intent; the answer is delivered straight
		// back to it.
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, Photos.picked(file));
	}

	/** Two fingers at (x0, y0) and (x1, y1); a pointer action is the second finger's. */
	static MotionEvent twoFingers(long downTime, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		float[][] at = { { x0, y0 }, { x1, y1 } };
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = at[i][0];
			coords[i].y = at[i][1];
			coords[i].pressure = 1;
		}
		// Pointer actions carry the pointer index above ACTION_POINTER_INDEX_SHIFT; index 1 marks
		// the second finger. A move carries no index.
		int masked = action == MotionEvent.ACTION_MOVE ? action
				: action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// Two pointers; meta state, buttons, device, edge flags, source and flags are 0, and both
		// precisions are 1.
		return MotionEvent.obtain(downTime, downTime, masked, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

}
