/*
 * Saves a collage of two single-colour cells and one sticker, then checks where the JPEG lands,
 * how a failed write is reported and what the share screen sends. saveCollage is the shared path.
 * It fills cells 1 and 2 with red and blue, adds sticker 0, taps Save, and returns the intent that
 * starts ShareActivity, whose "ImageUri" extra is the saved file's path. The storage state set
 * before the call decides whether the file goes to a folder on external storage or to the app's
 * files directory.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.utils.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Saving a collage and sharing the saved picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest extends EditorTest {

	/** Two filled cells and a sticker, then Save; returns the share screen's intent. */
	private Intent saveCollage() throws Exception {
		MainActivity editor = open(2);
		fillFromGallery(editor, 1, photo("left.png", Color.RED, Color.RED));
		fillFromGallery(editor, 2, photo("right.png", Color.BLUE, Color.BLUE));
		editor.findViewById(R.id.btn_sticker_layout).performClick();
		editor.findViewById(R.id.btn_sticker).performClick();
		pick((Gallery) editor.findViewById(R.id.stickerGallery), 0);
		View canvas = editor.findViewById(R.id.bgLayout);

		editor.findViewById(R.id.btn_save).performClick();
		// A successful save finishes the editor and starts ShareActivity.
		assertTrue(editor.isFinishing());
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

		Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("ImageUri"));
		// The saved picture has the canvas's size, so the canvas is written at 1:1.
		assertEquals(canvas.getWidth(), saved.getWidth());
		assertEquals(canvas.getHeight(), saved.getHeight());
		// The samples are taken a quarter of the way down and 20 px in from each side, well away
		// from the middle.
		assertNear(Color.RED, saved.getPixel(20, canvas.getHeight() / 4));
		assertNear(Color.BLUE, saved.getPixel(canvas.getWidth() - 20, canvas.getHeight() / 4));
		return share;
	}

	private static void assertNear(int expected, int actual) {
		// JPEG shifts colours slightly, so each of red, green and blue only has to be within 15 of
		// the expected value, and alpha is ignored. The failure message is the actual pixel in
		// hex.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
	}

	@Test
	public void saveWritesTheCanvasAsJpegAndOpensTheShareScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File external = new File(saveCollage().getStringExtra("ImageUri"));
		assertEquals("Collage Maker", external.getParentFile().getName());
		// The name must be PEraser, five groups of two digits each followed by an underscore, then
		// four digits and .jpg.
		assertTrue(external.getName(), external.getName().matches("PEraser(\\d\\d_){5}\\d{4}\\.jpg"));
		String toast = ShadowToast.getTextOfLatestToast();
		// The toast must name the save folder, with a trailing slash.
		assertTrue(toast, toast.contains(external.getParent() + "/"));

		closeEditors();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		File internal = new File(saveCollage().getStringExtra("ImageUri"));
		// Unmounted storage saves to a fixed name without an extension in the app's files
		// directory.
		assertEquals(new File(open(1).getFilesDir(), "collage_maker_grid_"), internal);
	}

	@Test
	public void aSaveThatCannotWriteSaysSoAndStaysInTheEditor() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A file where the app's folder should be: nothing can be written into it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Collage Maker").createNewFile());
		MainActivity editor = open(2);
		editor.findViewById(R.id.btn_save).performClick();
		assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
		// A failed save only shows the toast and leaves the editor open.
		assertFalse(editor.isFinishing());
	}

	@Test
	public void shareShowsTheSavedPictureAndSendsItThroughAChooser() throws Exception {
		Intent saved = saveCollage();
		// The share screen is started with the save's own intent, so it reads the same "ImageUri".
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, saved).setup().get();
		Bitmap shown = Photos.shown((ImageView) share.findViewById(R.id.shareImage));
		assertNear(Color.RED, shown.getPixel(20, shown.getHeight() / 4));

		share.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// Share wraps an ACTION_SEND of type image/jpeg, carrying the saved file's Uri, inside a
		// chooser.
		assertEquals(Uri.fromFile(new File(saved.getStringExtra("ImageUri"))), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
