/*
 * Drives the free collage end to end: Home's Free button starts Fc_MainActivity, its Photo button
 * asks for a pick and forwards to EditActivity, whose modes reshape the picture, and Done is
 * expected to append one layer to the PhotoSortrView1 that draws the same pixels. Further tests
 * treat stickers as layers moved by pinch and rotate and deleted by double tap, and check
 * BitmapMasker and both crop overlays on plain bitmaps. openFree sets free and sorter, which
 * helpers and the teardown then share.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalvaria.cute.girl.photo.collage.collage.maker.HomeActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage.EditActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.freecollage.Fc_MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.CropOverlay;
import com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.freestyle.CropOverlay1;
import com.dalvaria.cute.girl.photo.collage.collage.maker.multitouch.photosortr.freestyle.PhotoSortrView1;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.Layer;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.BitmapMasker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The free collage: photos edited one by one and stickers, as layers on one canvas.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeCollageTest {

	/**
	 * Stays null in tests that never open the collage, such as the masker and overlay tests, hence
	 * the null check in the teardown.
	 */
	private ActivityController<Fc_MainActivity> free;
	private PhotoSortrView1 sorter;

	@After
	public void closeFreeCollage() {
		// Fc_MainActivity's layer list is static: closing it clears it for the next test.
		if (free != null) {
			free.pause().stop().destroy();
		}
	}

	/** Home, Free. */
	private Fc_MainActivity openFree() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btn_free).performClick();
		// The intent Home started is replayed to build the collage, so it carries whatever extras
		// Home put on it.
		free = Robolectric.buildActivity(Fc_MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		sorter = (PhotoSortrView1) free.get().findViewById(R.id.photoSorter);
		return free.get();
	}

	/** Photo, pick a red and blue photo: the edit screen it opens. */
	private EditActivity editPhoto() throws Exception {
		Fc_MainActivity collage = openFree();
		collage.findViewById(R.id.btn_photo).performClick();
		IntentForResult request = shadowOf(collage).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		// A 1600x1200 photo, red on the left half and blue on the right, answers the pick request.
		File photo = Photos.write(new File(collage.getCacheDir(), "free.png"), 1600, 1200, Color.RED, Color.BLUE);
		shadowOf(collage).receiveResult(request.intent, Activity.RESULT_OK, Photos.picked(photo));
		Intent edit = shadowOf(collage).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		// Built from the forwarded intent, so the edit screen sees the same extras the collage
		// gave it.
		return Robolectric.buildActivity(EditActivity.class, edit).setup().get();
	}

	private static Bitmap shown(EditActivity edit) {
		return Photos.shown((ImageView) edit.findViewById(R.id.mainImageView));
	}

	/** Done, and the canvas's newest layer must draw exactly what the edit screen showed. */
	private void assertDoneHandsOver(EditActivity edit, Bitmap expected) {
		// Layers are expected to be appended, so the new one sits at index before.
		int before = sorter.items.size();
		edit.findViewById(R.id.btn_done).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(before + 1, sorter.items.size());
		Layer layer = sorter.items.get(before);
		// Loaded at half the expected width and height, then drawn on a canvas of that size, so it
		// can be compared pixel by pixel with the edit screen.
		layer.load(edit, expected.getWidth() / 2f, expected.getHeight() / 2f);
		Bitmap drawn = Bitmap.createBitmap(expected.getWidth(), expected.getHeight(), Bitmap.Config.ARGB_8888);
		layer.draw(new Canvas(drawn));
		assertTrue(drawn.sameAs(expected));
	}

	@Test
	public void aPickedPhotoCutToACircleGoesOntoTheFreeCanvas() throws Exception {
		EditActivity edit = editPhoto();
		// 800 is half the photo's 1600 px width, so the picture is 800x600.
		assertEquals(800, shown(edit).getWidth());
		edit.findViewById(R.id.circule).performClick();
		Bitmap circle = shown(edit);
		// The circle takes the shorter side of the 800x600 picture, 600.
		assertEquals(600, circle.getWidth());
		assertEquals(600, circle.getHeight());
		// (5, 5) lies outside the circle; (200, 300) is inside it on the red left half.
		assertEquals(Color.TRANSPARENT, circle.getPixel(5, 5));
		assertEquals(Color.RED, circle.getPixel(200, 300));
		assertDoneHandsOver(edit, circle);
	}

	@Test
	public void borderSquareOvalAndShapeEachShowAndDoneHandsOverTheLast() throws Exception {
		EditActivity edit = editPhoto();
		edit.findViewById(R.id.orginawithborder).performClick();
		// 820 is the 800 px picture plus 10 px of white border on each side, the same 20 px growth
		// addBorder shows below.
		assertEquals(820, shown(edit).getWidth());
		assertEquals(Color.WHITE, shown(edit).getPixel(2, 2));

		edit.findViewById(R.id.squre).performClick();
		assertEquals(520, shown(edit).getWidth());
		assertEquals(520, shown(edit).getHeight());

		edit.findViewById(R.id.Ovel).performClick();
		SeekBar round = (SeekBar) edit.findViewById(R.id.seekbarRound);
		assertEquals(View.VISIBLE, round.getVisibility());
		// With progress 25, (10, 10) falls in a cut-away corner while (50, 2) on the top edge is
		// past the curve and stays red.
		round.setProgress(25);
		assertEquals(Color.TRANSPARENT, shown(edit).getPixel(10, 10));
		assertEquals(Color.RED, shown(edit).getPixel(50, 2));
		assertDoneHandsOver(edit, shown(edit));

		// Done finished the first edit screen, so a new one is built from the same intent for the
		// shape mode.
		edit = Robolectric.buildActivity(EditActivity.class, edit.getIntent()).setup().get();
		edit.findViewById(R.id.shape).performClick();
		Gallery shapes = (Gallery) edit.findViewById(R.id.shapeGallery);
		assertEquals(View.VISIBLE, shapes.getVisibility());
		EditorTest.pick(shapes, 0);
		// The shape mode is expected to give a picture as wide as the display.
		int width = edit.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, shown(edit).getWidth());
		assertEquals(Color.TRANSPARENT, shown(edit).getPixel(0, 0));
		assertDoneHandsOver(edit, shown(edit));
	}

	@Test
	public void cancelHandsNothingOver() throws Exception {
		EditActivity edit = editPhoto();
		edit.findViewById(R.id.circule).performClick();
		edit.findViewById(R.id.btn_cancel).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(0, sorter.items.size());
	}

	@Test
	public void aFilterPickReappliesTheCurrentMode() throws Exception {
		EditActivity edit = editPhoto();
		edit.findViewById(R.id.circule).performClick();
		Bitmap circle = shown(edit);
		EditorTest.pick((Gallery) edit.findViewById(R.id.filterGallery), 1);
		Bitmap filtered = shown(edit);
		assertNotSame(circle, filtered);
		assertEquals(600, filtered.getWidth());
		assertEquals(Color.TRANSPARENT, filtered.getPixel(5, 5));
		assertDoneHandsOver(edit, filtered);
	}

	@Test
	public void stickersAreLayersThatMoveTurnAndDeleteWhileThePanelIsHidden() {
		Fc_MainActivity collage = openFree();
		collage.findViewById(R.id.btn_sticker).performClick();
		// overlayPanel is a static field, read straight off the class.
		assertEquals(View.VISIBLE, Fc_MainActivity.overlayPanel.getVisibility());
		EditorTest.pick((Gallery) collage.findViewById(R.id.stickerGallery), 2);
		assertEquals(View.GONE, Fc_MainActivity.overlayPanel.getVisibility());
		assertEquals(1, sorter.items.size());
		Layer sticker = sorter.items.get(0);
		// Loaded at (150, 150) so the touches below land on the sticker at known points.
		sticker.load(collage, 150, 150);

		long now = SystemClock.uptimeMillis();
		// Fingers start at (100,150) and (200,150), 100 px apart horizontally, and move to
		// (160,50) and (160,250), 200 px apart vertically: scale 2, a quarter turn, and the
		// midpoint moves from x 150 to x 160.
		EditorTest.touch(sorter, MotionEvent.ACTION_DOWN, 100, 150);
		sorter.dispatchTouchEvent(EditorTest.twoFingers(now, MotionEvent.ACTION_POINTER_DOWN, 100, 150, 200, 150));
		sorter.dispatchTouchEvent(EditorTest.twoFingers(now, MotionEvent.ACTION_MOVE, 160, 50, 160, 250));
		sorter.dispatchTouchEvent(EditorTest.twoFingers(now, MotionEvent.ACTION_POINTER_UP, 160, 50, 160, 250));
		EditorTest.touch(sorter, MotionEvent.ACTION_UP, 160, 50);
		assertEquals(2, sticker.getScaleX(), 0.01f);
		assertEquals(Math.PI / 2, sticker.getAngle(), 0.01f);
		assertEquals(160, sticker.getCenterX(), 0.01f);

		// The sticker button shows the panel again; while it is shown, a drag on the canvas must
		// leave the sticker's centre at 160.
		collage.findViewById(R.id.btn_sticker).performClick();
		EditorTest.touch(sorter, MotionEvent.ACTION_DOWN, 160, 150);
		EditorTest.touch(sorter, MotionEvent.ACTION_MOVE, 200, 200);
		EditorTest.touch(sorter, MotionEvent.ACTION_UP, 200, 200);
		assertEquals(160, sticker.getCenterX(), 0.01f);

		EditorTest.pick((Gallery) collage.findViewById(R.id.stickerGallery), 7);
		assertEquals(2, sorter.items.size());
		// The first sticker at (160, 150) and the second at (40, 40), so the double tap below hits
		// only the first.
		sticker.load(collage, 160, 150);
		sorter.items.get(1).load(collage, 40, 40);
		EditorTest.doubleTap(sorter, 160, 150);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the positive button posts, after which the first sticker is gone
		// and one layer remains.
		ShadowLooper.idleMainLooper();
		assertEquals(1, sorter.items.size());
		assertFalse(sorter.items.contains(sticker));
	}

	@Test
	public void maskerRoundsBordersCirclesAndMasks() {
		// A 300x200 all-green photo for every masker call below.
		Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.GREEN);

		Bitmap rounded = BitmapMasker.roundCorners(photo, 40);
		assertEquals(300, rounded.getWidth());
		// With radius 40, (3, 3) lies in the cut-away corner and (40, 1) lies beyond the curve on
		// the top edge.
		assertEquals(Color.TRANSPARENT, rounded.getPixel(3, 3));
		assertEquals(Color.GREEN, rounded.getPixel(40, 1));

		Bitmap bordered = BitmapMasker.addBorder(photo, Color.WHITE);
		// 10 px per side: 300 + 20 and 200 + 20; x 5 is in the white border and x 10 is the first
		// photo pixel.
		assertEquals(320, bordered.getWidth());
		assertEquals(220, bordered.getHeight());
		assertEquals(Color.WHITE, bordered.getPixel(5, 110));
		assertEquals(Color.GREEN, bordered.getPixel(10, 110));

		Bitmap circle = BitmapMasker.circleCrop(photo, Color.BLUE);
		// The circle is a square of the shorter side, 200; (10, 10) is outside it, (100, 4) is on
		// the blue ring near the top and the centre is green.
		assertEquals(200, circle.getWidth());
		assertEquals(200, circle.getHeight());
		assertEquals(Color.TRANSPARENT, circle.getPixel(10, 10));
		assertEquals(Color.BLUE, circle.getPixel(100, 4));
		assertEquals(Color.GREEN, circle.getPixel(100, 100));

		Bitmap shape = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		// A default Paint fills opaque, so the shape is opaque on its left half and transparent on
		// its right; the result takes the shape's 100x50 size.
		new Canvas(shape).drawRect(0, 0, 50, 50, new Paint());
		Bitmap masked = BitmapMasker.maskWithShape(photo, shape);
		assertEquals(100, masked.getWidth());
		assertEquals(50, masked.getHeight());
		assertEquals(Color.GREEN, masked.getPixel(25, 25));
		assertEquals(Color.TRANSPARENT, masked.getPixel(75, 25));
	}

	@Test
	public void cropOverlaysDimTheOutsideAndDashTheWindow() {
		View[] overlays = { new CropOverlay(RuntimeEnvironment.getApplication(), null),
				new CropOverlay1(RuntimeEnvironment.getApplication(), null) };
		int exterior = RuntimeEnvironment.getApplication().getResources().getColor(R.color.crop_exterior);
		// Both overlay classes must give the same picture: dimmed outside, clear inside, dashed
		// edge.
		for (View overlay : overlays) {
			overlay.layout(0, 0, 400, 400);
			Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
			overlay.draw(new Canvas(drawn));
			assertEquals(exterior, drawn.getPixel(5, 5));
			assertEquals(exterior, drawn.getPixel(395, 200));
			assertEquals(Color.TRANSPARENT, drawn.getPixel(200, 200));
			// The crop window is 200 px, so its top edge is at y 100; its dashes alternate along it.
			int dashes = 0, gaps = 0;
			// Samples x 110 to 289 along the top edge; more than 20 white and more than 20 other
			// pixels mean a dashed line, neither solid nor missing.
			for (int x = 110; x < 290; x++) {
				boolean dash = drawn.getPixel(x, 100) == Color.WHITE;
				dashes += dash ? 1 : 0;
				gaps += dash ? 0 : 1;
			}
			assertTrue(dashes > 20 && gaps > 20);
		}
	}
}
