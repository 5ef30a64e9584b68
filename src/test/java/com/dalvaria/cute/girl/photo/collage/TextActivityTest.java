/*
 * Drives the editor's text screen under Robolectric. openText calls open(1), clicks the sticker
 * bar and then its text button, checks the launch used request code 4, and builds the text
 * activity from that launch's intent. done presses Done and hands the result back to the editor.
 * Each test then counts MainActivity.bitmapLayers, static state shared with the editor, to see
 * whether a layer was added.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;

import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.text.TextActivity;
import com.dalvaria.cute.girl.photo.collage.collage.maker.touch.BitmapLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Text and designs from the sticker bar's Text button.
 */
@RunWith(RobolectricTestRunner.class)
public class TextActivityTest extends EditorTest {

	private MainActivity editor;
	private IntentForResult request;

	private TextActivity openText() {
		editor = open(1);
		editor.findViewById(R.id.btn_sticker_layout).performClick();
		editor.findViewById(R.id.btn_text).performClick();
		// Kept so done can answer this same request; without it the editor never receives the text
		// screen's result.
		request = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(4, request.requestCode);
		return Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
	}

	/** Done, and the editor receives what TextActivity returned. */
	private void done(TextActivity text) {
		text.findViewById(R.id.btn_done).performClick();
		assertTrue(text.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
		// Delivers the result as if the text screen had returned to the editor, which is what lets
		// a layer appear.
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
	}

	@Test
	public void typedTextInThePickedFontAndColourBecomesALayer() {
		TextActivity text = openText();
		EditText field = (EditText) text.findViewById(R.id.textInput);
		field.setText("Hello");
		pick((Gallery) text.findViewById(R.id.fontGallery), 1);
		pick((Gallery) text.findViewById(R.id.colorGallery), 1);
		assertEquals(Color.RED, field.getCurrentTextColor());
		done(text);
		assertEquals("fonts/DejaVuSerif-Bold.ttf", shadowOf(text).getResultIntent().getStringExtra("textTypeface"));

		assertEquals(1, MainActivity.bitmapLayers.size());
		BitmapLayer layer = (BitmapLayer) MainActivity.bitmapLayers.get(0);
		// The checks below expect bounds of about 0..350 across and 0..150 down; a point one pixel
		// past either edge falls outside.
		layer.load(editor, 175, 75);
		assertTrue(layer.containsPoint(1, 1));
		assertTrue(layer.containsPoint(349, 149));
		assertFalse(layer.containsPoint(351, 75));
		assertFalse(layer.containsPoint(175, 151));

		// Same 350 by 150 size as the layer's bounds, so the whole layer fits.
		Bitmap pixels = Bitmap.createBitmap(350, 150, Bitmap.Config.ARGB_8888);
		layer.draw(new Canvas(pixels));
		int red = 0, other = 0;
		for (int x = 0; x < 350; x++) {
			for (int y = 0; y < 150; y++) {
				int pixel = pixels.getPixel(x, y);
				red += pixel == Color.RED ? 1 : 0;
				// Anti-aliased edges are only partly opaque, so they are skipped; any fully opaque
				// pixel that is not pure red counts here.
				other += Color.alpha(pixel) == 255 && pixel != Color.RED ? 1 : 0;
			}
		}
		assertTrue("red text", red > 1000);
		assertEquals(0, other);
	}

	@Test
	public void emptyTextAddsNoLayer() {
		done(openText());
		assertEquals(0, MainActivity.bitmapLayers.size());
		// An empty result must leave the editor open.
		assertFalse(editor.isFinishing());
	}

	@Test
	public void aTappedDesignBecomesALayerAndClosesTheTextScreen() {
		TextActivity text = openText();
		GridView designs = (GridView) text.findViewById(R.id.designGrid);
		// The tap alone adds the layer and closes the screen, so done is not called.
		designs.performItemClick(designs.getAdapter().getView(3, null, designs), 3, 3);
		assertEquals(1, MainActivity.bitmapLayers.size());
		assertTrue(text.isFinishing());
	}
}
