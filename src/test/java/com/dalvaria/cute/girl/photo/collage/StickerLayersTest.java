/*
 * Each test starts with addStickers, which opens a one-cell editor, keeps it and its
 * PhotoSortrView in fields, and picks stickers from the gallery. The tests then read and drive the
 * sorter's shapes list directly. Layer.load fixes each sticker's centre so touch points can be
 * chosen by hand. drag and pinch replay whole gestures from the first finger down to the last
 * finger up. The last test builds a BitmapLayer alone, with no editor.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.PhotoSortrView;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.BitmapLayer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.Layer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.MultiTouchHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stickers as layers on the grid editor's sorter: added, dragged, pinched, turned and deleted by
 * touch.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerLayersTest extends EditorTest {

	/**
	 * Both fields stay null until addStickers runs.
	 */
	private MainActivity editor;
	private PhotoSortrView sorter;

	/** Opens the sticker bar and adds stickers 1 .. count. */
	private void addStickers(int count) {
		editor = open(1);
		sorter = (PhotoSortrView) editor.findViewById(R.id.photoSorter);
		editor.findViewById(R.id.btn_sticker_layout).performClick();
		editor.findViewById(R.id.btn_sticker).performClick();
		for (int i = 0; i < count; i++) {
			pick((Gallery) editor.findViewById(R.id.stickerGallery), i);
		}
	}

	@Test
	public void aStickerAppearsAtTheScreenCentreAndASecondScattersBoth() {
		addStickers(1);
		int width = editor.getResources().getDisplayMetrics().widthPixels;
		int height = editor.getResources().getDisplayMetrics().heightPixels;
		assertEquals(1, sorter.shapes.size());
		Layer first = sorter.shapes.get(0);
		// A lone sticker is centred at half the display size, using integer division.
		assertEquals(width / 2, first.getCenterX(), 0);
		assertEquals(height / 2, first.getCenterY(), 0);

		pick((Gallery) editor.findViewById(R.id.stickerGallery), 5);
		assertEquals(2, sorter.shapes.size());
		// A second pick moves the first sticker away from the centre.
		assertNotEquals(width / 2, first.getCenterX(), 0);
	}

	@Test
	@Config(qualifiers = "w2000dp-h300dp-land")
	public void inLandscapeScatteredStickersStayOnTheScreen() {
		addStickers(5);
		for (Layer layer : sorter.shapes) {
			// On a screen only 300 high, all five scattered centres stay above its bottom edge.
			assertTrue(String.valueOf(layer.getCenterY()), layer.getCenterY() < 300);
		}
	}

	@Test
	public void oneFingerDragsTheTopLayerAndBringsALowerOneToTheFront() {
		addStickers(2);
		Layer lower = sorter.shapes.get(0), upper = sorter.shapes.get(1);
		lower.load(editor, 100, 100);
		upper.load(editor, 150, 100);

		// The upper layer is at x 150 and the lower one at x 100. A drag from (120, 100) moves
		// only the upper layer by (20, 30), to (170, 130).
		drag(120, 100, 140, 130);
		assertEquals(170, upper.getCenterX(), 0.01f);
		assertEquals(130, upper.getCenterY(), 0.01f);
		assertEquals(100, lower.getCenterX(), 0.01f);

		// (60, 100) lies only on the lower layer. The drag moves it by -10 to x 90 and makes it
		// last in the list, which is the front.
		drag(60, 100, 50, 100);
		assertEquals(90, lower.getCenterX(), 0.01f);
		assertSame(lower, sorter.shapes.get(1));
	}

	/**
	 * One move only, so the whole offset is applied in a single step.
	 */
	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(sorter, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(sorter, MotionEvent.ACTION_MOVE, toX, toY);
		touch(sorter, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void twoFingersScaleAndTurnAsTheDpadModeAllows() {
		addStickers(1);
		Layer layer = sorter.shapes.get(0);
		layer.load(editor, 150, 150);

		// Mode 1: uniform scale and turn. Fingers 100 px apart spread to 200 px and turn 90°.
		pinch(100, 0, 0, 200);
		// In mode 1, the spread from 100 to 200 px doubles both scales, and the 90° turn of the
		// fingers turns the layer.
		assertEquals(2, layer.getScaleX(), 0.01f);
		assertEquals(2, layer.getScaleY(), 0.01f);
		assertEquals(Math.PI / 2, layer.getAngle(), 0.01f);

		// Mode 2: x and y apart, no turn.
		editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER));
		// In mode 2, a horizontal spread from 100 to 150 px multiplies only scaleX by 1.5 (2 to
		// 3). scaleY stays at 2, and the angle is unchanged.
		pinch(100, 0, 150, 0);
		assertEquals(3, layer.getScaleX(), 0.01f);
		assertEquals(2, layer.getScaleY(), 0.01f);
		assertEquals(Math.PI / 2, layer.getAngle(), 0.01f);

		// Mode 0: uniform scale, no turn.
		editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER));
		pinch(100, 0, 0, 50);
		// In mode 0, both axes end at 1.25 even though they differed before, and the turn of the
		// fingers is ignored.
		assertEquals(1.25f, layer.getScaleX(), 0.01f);
		assertEquals(1.25f, layer.getScaleY(), 0.01f);
		assertEquals(Math.PI / 2, layer.getAngle(), 0.01f);
	}

	/** Two fingers around (150, 150), (dx0, dy0) apart, move to (dx1, dy1) apart. */
	private void pinch(float dx0, float dy0, float dx1, float dy1) {
		long now = SystemClock.uptimeMillis();
		// Both fingers sit symmetrically about (150, 150), half the offset to each side. They go
		// down, move once and come up, all with the same timestamp.
		touch(sorter, MotionEvent.ACTION_DOWN, 150 - dx0 / 2, 150 - dy0 / 2);
		sorter.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN, 150 - dx0 / 2, 150 - dy0 / 2,
				150 + dx0 / 2, 150 + dy0 / 2));
		sorter.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 150 - dx1 / 2, 150 - dy1 / 2,
				150 + dx1 / 2, 150 + dy1 / 2));
		sorter.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_UP, 150 - dx1 / 2, 150 - dy1 / 2,
				150 + dx1 / 2, 150 + dy1 / 2));
		touch(sorter, MotionEvent.ACTION_UP, 150 - dx1 / 2, 150 - dy1 / 2);
	}

	@Test
	public void doubleTapAsksAndOnlyYesDeletesThatLayer() {
		addStickers(2);
		Layer kept = sorter.shapes.get(0), tapped = sorter.shapes.get(1);
		kept.load(editor, 60, 60);
		tapped.load(editor, 250, 250);

		// (250, 250) lies on the tapped layer and not on the one at (60, 60).
		doubleTap(sorter, 250, 250);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Work posted by the button runs before the shapes are counted. "No" keeps both layers.
		ShadowLooper.idleMainLooper();
		assertEquals(2, sorter.shapes.size());

		doubleTap(sorter, 250, 250);
		// Each double tap opens a new question dialog.
		assertNotSame(question, ShadowAlertDialog.getLatestAlertDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// "Yes" removes only the tapped layer.
		assertEquals(1, sorter.shapes.size());
		assertSame(kept, sorter.shapes.get(0));
	}

	@Test
	public void touchesReachTheCellsOnlyWhileTheStickerBarIsHidden() {
		addStickers(1);
		View canvas = editor.findViewById(R.id.bgLayout);
		ShadowDialog.reset();
		tap(canvas);
		// While the sticker bar is open, a tap on the canvas opens no dialog.
		assertNull(ShadowDialog.getLatestDialog());

		editor.findViewById(R.id.btn_back_from_sticker_layout).performClick();
		tap(canvas);
		// Once the bar is closed, the same tap opens the cell menu.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.fromgallery).isShown());
	}

	@Test
	public void aTurnedLayerIsHitInsideItsTurnedBoxOnly() {
		BitmapLayer layer = new BitmapLayer(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888));
		MultiTouchHandler.ShapeTransform turned = new MultiTouchHandler.ShapeTransform();
		turned.set(100, 100, true, 1, false, 1, 1, true, (float) (Math.PI / 2));
		assertTrue(layer.setTransform(turned));
		// setTransform reports true when the transform changes and false when the same one is set
		// again.
		assertFalse(layer.setTransform(turned));

		// A 200x20 layer turned 90° about (100, 100) covers x from 90 to 110 and y from 0 to 200.
		// So (100, 190) is inside it. (190, 100) would be inside before the turn but is outside
		// now. (100, 210) is past the end.
		assertTrue(layer.containsPoint(100, 190));
		assertFalse(layer.containsPoint(190, 100));
		assertFalse(layer.containsPoint(100, 210));
	}
}
