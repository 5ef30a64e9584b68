/*
 * Drives the collage editor under Robolectric the way a user would, one test per feature: opening
 * each layout code, filling cells from the gallery or the camera, turning pictures, switching
 * layouts, frames and shakes, backgrounds, borders, ratios, help dialogs, back presses, cell
 * gestures and the scaled decoder. Each test opens its own editor through the inherited helpers,
 * taps or touches it, then reads back views, bitmaps, started intents, toasts and dialogs.
 * Dialogs, toasts and storage state are held by Robolectric shadows across editors, so tests that
 * count dialogs reset them first. Cell pictures are read through Photos.shown, which needs the
 * cell to hold a BitmapDrawable.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dalvaria.cute.girl.photo.collage.collage.maker.InternalStorageProvider;
import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.Help1Dialog;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.Help2Dialog;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.Help3Dialog;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.ScaledBitmapDecoder;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The grid collage editor, driven as a user taps it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends EditorTest {

	@Test
	public void everyGridAndFancyCodeOpensWithAllItsCellsWired() {
		// The step jumps from 63 straight to 101, so codes 1 to 63 and 101 to 127 are opened: 90
		// editors in all.
		for (int code = 1; code <= 127; code = code == 63 ? 101 : code + 1) {
			MainActivity editor = open(code);
			ViewGroup grid = (ViewGroup) editor.findViewById(R.id.gridLayout);
			List<TouchImageView> cells = new ArrayList<>();
			// Cells can sit inside nested groups, so the whole tree under the grid is walked
			// rather than only its direct children.
			collectCells(grid, cells);
			// The message carries the code, so a failure names the layout that wired no cell.
			assertFalse("code " + code, cells.isEmpty());
			for (TouchImageView cell : cells) {
				// MainActivity renumbers each cell it wires to its slot, 1 to 7.
				assertTrue("code " + code + " cell " + cell.getId(), cell.getId() >= 1 && cell.getId() <= 7);
				// Before any pick, every cell shows the same start picture, 200 px wide.
				assertEquals(200, Photos.shown(cell).getWidth());
			}
		}
	}

	/**
	 * Depth first and in child order: a TouchImageView is added and not searched further, any
	 * other ViewGroup is recursed into, and other views are skipped.
	 */
	private static void collectCells(View view, List<TouchImageView> cells) {
		if (view instanceof TouchImageView) {
			cells.add((TouchImageView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectCells(((ViewGroup) view).getChildAt(i), cells);
			}
		}
	}

	@Test
	public void galleryPickFillsTheTappedCellAndACancelledPickChangesNothing() throws Exception {
		MainActivity editor = open(2);
		fillFromGallery(editor, 2, photo("pick.png", Color.RED, Color.BLUE));

		// The 800x600 photo is shown at full size and uncropped. The point (10, 300) lies in its
		// red left half and (790, 300) lies in its blue right half, so the picture is not
		// mirrored.
		Bitmap shown = Photos.shown(cell(editor, 2));
		assertEquals(800, shown.getWidth());
		assertEquals(600, shown.getHeight());
		assertEquals(Color.RED, shown.getPixel(10, 300));
		assertEquals(Color.BLUE, shown.getPixel(790, 300));
		// Cell 1 still shows its 200 px start picture, so a pick changes only the tapped cell.
		assertEquals(200, Photos.shown(cell(editor, 1)).getWidth());

		cellMenu(editor, 2, R.id.fromgallery);
		IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		// A cancelled pick with no data must keep the very same Bitmap object, so this is checked
		// by identity and not by pixels.
		assertSame(shown, Photos.shown(cell(editor, 2)));
	}

	@Test
	public void cameraPictureFillsTheCellWithStorageMountedOrNot() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The provider is registered before the editor opens so that the capture request can start
		// while storage is mounted.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		MainActivity mounted = open(1);
		cellMenu(mounted, 1, R.id.fromcamera);
		IntentForResult request = shadowOf(mounted).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("file", output.getScheme());
		// The test acts as the camera. It writes an all-green 1200x900 PNG to the requested path,
		// then answers RESULT_OK with no data, because the editor reads the file it named.
		Photos.write(new File(output.getPath()), 1200, 900, Color.GREEN, Color.GREEN);
		shadowOf(mounted).receiveResult(request.intent, Activity.RESULT_OK, null);
		// Every pixel is green, so the point only has to fall inside the decoded bitmap at
		// whatever scale it was decoded.
		assertEquals(Color.GREEN, Photos.shown(cell(mounted, 1)).getPixel(300, 225));

		// A capture that is no picture leaves the cell as it was.
		Bitmap green = Photos.shown(cell(mounted, 1));
		cellMenu(mounted, 1, R.id.fromcamera);
		request = shadowOf(mounted).getNextStartedActivityForResult();
		// The same output file is overwritten with three bytes that are no image. The editor must
		// then keep the previous bitmap object.
		Files.write(new File(output.getPath()).toPath(), new byte[] { 1, 2, 3 });
		shadowOf(mounted).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertSame(green, Photos.shown(cell(mounted, 1)));

		// With storage unmounted, the request's EXTRA_OUTPUT is the internal provider's content
		// Uri instead of a file Uri.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MainActivity internal = open(1);
		cellMenu(internal, 1, R.id.fromcamera);
		request = shadowOf(internal).getNextStartedActivityForResult();
		assertEquals(InternalStorageProvider.CONTENT_URI, request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The camera app writes through the provider, into the file the editor reads.
		Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.MAGENTA);
		try (OutputStream out = internal.getContentResolver().openOutputStream(InternalStorageProvider.CONTENT_URI)) {
			// A PNG at quality 100 is lossless, so magenta comes back exact at the picture's
			// centre, (320, 240).
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(internal).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(Color.MAGENTA, Photos.shown(cell(internal, 1)).getPixel(320, 240));
	}

	/**
	 * The device's media scanner, which the framework asks about a camera intent's file Uri
	 * before the camera starts; it keeps the file Uri.
	 */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return scanned;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The other operations do nothing: each returns null or reports zero rows.
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void rotationPanelTurnsAndFlipsTheCellsPicture() throws Exception {
		MainActivity editor = open(1);
		// The photo is 800x600, red on the left half and blue on the right half, as the gallery
		// test shows.
		fillFromGallery(editor, 1, photo("turn.png", Color.RED, Color.BLUE));
		cellMenu(editor, 1, R.id.btn_rotation);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.rotation_btn_layout).getVisibility());

		editor.findViewById(R.id.btn_flip_left).performClick();
		Bitmap flipped = Photos.shown(cell(editor, 1));
		// After a left flip, the blue right half is on the left, so (10, 300) turns blue.
		assertEquals(Color.BLUE, flipped.getPixel(10, 300));
		editor.findViewById(R.id.btn_flip_right).performClick();
		// After the second flip, the left side is still blue near the bottom edge.
		assertEquals(Color.BLUE, Photos.shown(cell(editor, 1)).getPixel(10, 590));

		editor.findViewById(R.id.btn_rotate_90).performClick();
		Bitmap turned = Photos.shown(cell(editor, 1));
		// A 90° turn swaps the sides: 800x600 becomes 600x800.
		assertEquals(600, turned.getWidth());
		assertEquals(800, turned.getHeight());

		editor.findViewById(R.id.btn_rotate_pos_5).performClick();
		// If the turned picture fills its bounding box, 600x800 at 5° is about 600·cos5° +
		// 800·sin5° ≈ 667 px wide, which is more than 600.
		assertTrue(Photos.shown(cell(editor, 1)).getWidth() > 600);
		editor.findViewById(R.id.btn_rotate_neg_5).performClick();
		// Turning back is checked only loosely, since the two small turns need not restore 600x800
		// exactly.
		assertTrue(Photos.shown(cell(editor, 1)).getWidth() > Photos.shown(cell(editor, 1)).getHeight() - 200);
	}

	@Test
	public void gridButtonSwitchesTheLayoutAndTheCellsKeepTheirPictures() throws Exception {
		MainActivity editor = open(2);
		fillFromGallery(editor, 1, photo("keep.png", Color.RED, Color.RED));
		editor.findViewById(R.id.btn_grid).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.gridGalleryLayout).getVisibility());
		// Grid gallery item 7 gives a layout that has a cell 4 but no cell 5.
		pick((Gallery) editor.findViewById(R.id.gridGallery), 7);

		assertNotNull(cell(editor, 4));
		assertNull(cell(editor, 5));
		// Cell 1 keeps its red picture through the switch. (400, 300) is the centre of the 800x600
		// photo.
		assertEquals(Color.RED, Photos.shown(cell(editor, 1)).getPixel(400, 300));

		// An editor opened with code 101 shows the fancy gallery for the same button, and the grid
		// gallery stays hidden.
		MainActivity fancy = open(101);
		fancy.findViewById(R.id.btn_grid).performClick();
		assertEquals(View.VISIBLE, fancy.findViewById(R.id.fancyGalleryLayout).getVisibility());
		assertEquals(View.GONE, fancy.findViewById(R.id.gridGalleryLayout).getVisibility());
		pick((Gallery) fancy.findViewById(R.id.fancyGallery), 26);
		assertNotNull(cell(fancy, 4));
	}

	@Test
	public void framePickSetsFrameAndCanvasColourAndAShakePicksAnother() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		MainActivity editor = open(101);
		editor.findViewById(R.id.btn_grid).performClick();
		pick((Gallery) editor.findViewById(R.id.fancyGallery), 8);
		View canvas = editor.findViewById(R.id.bgLayout);

		editor.findViewById(R.id.btn_frame).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.shakeHelp).getVisibility());
		// Frame item 1 sets one colour on the canvas and on margin layouts 1 and 2, and it puts a
		// background on the frame layout.
		pick((Gallery) editor.findViewById(R.id.frameGallery), 1);
		int frameColour = Color.parseColor("#7F7D72");
		assertEquals(frameColour, ((ColorDrawable) canvas.getBackground()).getColor());
		assertNotNull(editor.findViewById(R.id.frameLayout).getBackground());
		assertEquals(frameColour, ((ColorDrawable) editor.findViewById(R.id.MarginLayout1).getBackground()).getColor());
		assertEquals(frameColour, ((ColorDrawable) editor.findViewById(R.id.MarginLayout2).getBackground()).getColor());

		// The canvas is reset to black so that any change made by the shake can be seen.
		canvas.setBackgroundColor(Color.BLACK);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The readings are 200 ms apart (timestamps in ns, 1,000,000 then 201,000,000), and x
		// jumps from 0 to 40. Together they count as a shake: the canvas gets a new colour and the
		// device vibrates for 100 ms.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { 0f, 0f, 0f }).setTimestamp(1_000_000L).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { 40f, 0f, 0f }).setTimestamp(201_000_000L).build());
		assertNotEquals(Color.BLACK, ((ColorDrawable) canvas.getBackground()).getColor());
		Vibrator vibrator = (Vibrator) editor.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		// The same shake's next reading, 20 ms on, is inside the 200 ms between shakes.
		canvas.setBackgroundColor(Color.BLACK);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
				new float[] { 0f, 0f, 0f }).setTimestamp(221_000_000L).build());
		// The canvas stays black, so the late reading started no second change.
		assertEquals(Color.BLACK, ((ColorDrawable) canvas.getBackground()).getColor());
	}

	@Test
	public void backgroundColourPatternAndGradientPaintTheCanvas() {
		MainActivity editor = open(3);
		View canvas = editor.findViewById(R.id.bgLayout);
		editor.findViewById(R.id.btn_frame).performClick();
		// The frame gallery button opens the bar that holds the colour, pattern and gradient
		// buttons.
		editor.findViewById(R.id.frame_gallery_btn).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.frames_multi_option_layout).getVisibility());

		editor.findViewById(R.id.btn_background_color).performClick();
		pick((Gallery) editor.findViewById(R.id.backgroundColorGallery), 15);
		// getCreatedFromResId names the drawable the background came from, so each pick is checked
		// by resource rather than by pixels. Colour position 15 gives color_15.
		assertEquals(R.drawable.color_15, shadowOf(canvas.getBackground()).getCreatedFromResId());

		editor.findViewById(R.id.btn_background_pattern).performClick();
		pick((Gallery) editor.findViewById(R.id.backgroundPatternGallery), 84);
		// Pattern position 84 gives background_85, one number higher.
		assertEquals(R.drawable.background_85, shadowOf(canvas.getBackground()).getCreatedFromResId());

		editor.findViewById(R.id.btn_background_gradient).performClick();
		pick((Gallery) editor.findViewById(R.id.backgroundGradientGallery), 38);
		// Gradient position 38 gives gradient_1.
		assertEquals(R.drawable.gradient_1, shadowOf(canvas.getBackground()).getCreatedFromResId());
	}

	@Test
	public void borderBarsPadTheMarginLayoutsAndTheWholeGrid() {
		// Code 63 is opened because its layout includes MarginLayout7, which is read below.
		MainActivity editor = open(63);
		editor.findViewById(R.id.btn_frame_size).performClick();
		((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(12);
		for (int margin : new int[] { R.id.MarginLayout1, R.id.MarginLayout4, R.id.MarginLayout7 }) {
			// seekBar1's progress becomes each margin layout's padding. Layouts 1, 4 and 7 are
			// sampled here.
			assertEquals(12, editor.findViewById(margin).getPaddingLeft());
		}
		((SeekBar) editor.findViewById(R.id.seekBar2)).setProgress(20);
		// seekBar2 pads only the outer ExtraPaddingLayout, and the inner margins keep the 12 set
		// before.
		assertEquals(20, editor.findViewById(R.id.ExtraPaddingLayout).getPaddingTop());
		assertEquals(12, editor.findViewById(R.id.MarginLayout1).getPaddingTop());
	}

	@Test
	public void ratioPicksResizeTheCanvas() {
		MainActivity editor = open(4);
		int width = editor.getResources().getDisplayMetrics().widthPixels;
		editor.findViewById(R.id.btn_ratio).performClick();
		Gallery ratios = (Gallery) editor.findViewById(R.id.ratioGallery);
		pick(ratios, 1);
		RelativeLayout.LayoutParams size = (RelativeLayout.LayoutParams) editor.findViewById(R.id.bgLayout).getLayoutParams();
		// Item 1 is portrait 3:4. The width is 3 * width / 4, multiplied before the integer
		// division, and the height is the full screen width. On a 480 px screen this gives
		// 360x480.
		assertEquals(3 * width / 4, size.width);
		assertEquals(width, size.height);
		// Item 6 is the same ratio turned on its side: 480x360 on a 480 px screen.
		pick(ratios, 6);
		size = (RelativeLayout.LayoutParams) editor.findViewById(R.id.bgLayout).getLayoutParams();
		assertEquals(width, size.width);
		assertEquals(3 * width / 4, size.height);
	}

	@Test
	public void eachHelpShowsOnTheFirstTwoVisitsOnly() {
		// The editor is opened three times. Each help dialog shows on the first two openings and
		// not on the third, so the count of visits outlives each activity.
		for (int visit = 1; visit <= 3; visit++) {
			// Reset so that each pass counts only the dialogs from its own opening and two clicks.
			ShadowDialog.reset();
			MainActivity editor = open(1);
			editor.findViewById(R.id.btn_filter).performClick();
			editor.findViewById(R.id.btn_sticker).performClick();
			int expected = visit <= 2 ? 1 : 0;
			assertEquals(expected, countShown(Help1Dialog.class));
			assertEquals(expected, countShown(Help2Dialog.class));
			assertEquals(expected, countShown(Help3Dialog.class));
		}
	}

	private static int countShown(Class<?> type) {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The class must match exactly, so a subclass of a help dialog is not counted.
			count += dialog.getClass() == type ? 1 : 0;
		}
		return count;
	}

	@Test
	public void backAsksTwiceAndLeavesTheStickerBarFirst() {
		MainActivity editor = open(1);
		editor.findViewById(R.id.btn_sticker_layout).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.stickerbtnLayout).getVisibility());
		// With the sticker bar open, the first back only swaps it for the main bar: there is no
		// toast and no exit.
		editor.onBackPressed();
		assertEquals(View.GONE, editor.findViewById(R.id.stickerbtnLayout).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.mainbtnLayout).getVisibility());

		editor.onBackPressed();
		// From the main bar, one back only shows a toast, and the next one finishes the editor.
		assertEquals("press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void aCellsPictureFillsItAndIsDraggedAndPinchedButNotClicked() throws Exception {
		MainActivity editor = open(1);
		fillFromGallery(editor, 1, photo("move.png", Color.RED, Color.BLUE));
		TouchImageView cell = cell(editor, 1);
		float[] start = values(cell.getImageMatrix());
		// 800x600 centre-cropped into the cell: its height fills the cell.
		assertEquals((float) cell.getHeight() / 600, start[Matrix.MSCALE_Y], 0.01f);
		// Reset so that the check after the drag sees only dialogs opened by the gesture.
		ShadowDialog.reset();

		touch(cell, MotionEvent.ACTION_DOWN, 100, 100);
		// The drag goes from (100, 100) to (160, 130) in two moves. The matrix translation grows
		// by the whole offset, 60 and 30.
		touch(cell, MotionEvent.ACTION_MOVE, 140, 120);
		touch(cell, MotionEvent.ACTION_MOVE, 160, 130);
		touch(cell, MotionEvent.ACTION_UP, 160, 130);
		float[] dragged = values(cell.getImageMatrix());
		assertEquals(start[Matrix.MTRANS_X] + 60, dragged[Matrix.MTRANS_X], 0.01f);
		assertEquals(start[Matrix.MTRANS_Y] + 30, dragged[Matrix.MTRANS_Y], 0.01f);
		assertNull("a drag is no tap", ShadowDialog.getLatestDialog());

		// Two fingers 50 px apart (x 100 and 150) spread to 100 px (x 100 and 200), so the scale
		// doubles from its value after the drag.
		long now = SystemClock.uptimeMillis();
		cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		cell.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 150, 100));
		cell.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
		assertEquals(dragged[Matrix.MSCALE_X] * 2, values(cell.getImageMatrix())[Matrix.MSCALE_X], 0.01f);
	}

	/**
	 * Unpacks the 3x3 matrix into nine floats that can be indexed by the Matrix.MSCALE_X and
	 * MTRANS_X constants.
	 */
	private static float[] values(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	@Test
	public void decoderHalvesUntilBothSidesFitAndRefusesNonImages() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		// 2500x1000 halves to 1250x500, which still does not fit, and then to 625x250.
		Bitmap wide = ScaledBitmapDecoder.decodeScaled(
				Photos.write(new File(cache, "wide.png"), 2500, 1000, Color.RED, Color.RED).getPath());
		assertEquals(625, wide.getWidth());
		assertEquals(250, wide.getHeight());
		Bitmap small = ScaledBitmapDecoder.decodeScaled(
				Photos.write(new File(cache, "small.png"), 1000, 999, Color.RED, Color.RED).getPath());
		// At 1000x999 the picture is decoded unscaled, so the limit on a side lies between 1000
		// and 1250.
		assertEquals(1000, small.getWidth());

		File text = new File(cache, "note.txt");
		try (FileWriter writer = new FileWriter(text)) {
			writer.write("no picture here");
		}
		// A text file gives null instead of throwing.
		assertNull(ScaledBitmapDecoder.decodeScaled(text.getPath()));
	}
}
