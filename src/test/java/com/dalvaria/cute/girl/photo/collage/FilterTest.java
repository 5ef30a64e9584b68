/*
 * Plays filter picks in the grid editor through EditorTest's helpers and tells by bitmap identity
 * whether a cell was rendered again. The same filter picked twice for the same picture is expected
 * to keep the shown bitmap, while a new picture, another cell or another filter gives a new one.
 * The last test checks FilterFactory's position-to-class mapping directly.
 */
package com.dalvaria.cute.girl.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Gallery;

import com.dalvaria.cute.girl.photo.collage.collage.maker.MainActivity;
import com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery.FilterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Filters picked for a cell of the grid editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest extends EditorTest {

	@Test
	public void aCellsFilterRendersAfreshOnlyForAnotherFilterAndZeroGivesTheOriginal() throws Exception {
		MainActivity editor = open(1);
		fillFromGallery(editor, 1, photo("filter.png", Color.RED, Color.BLUE));
		// Photos.shown results are compared by reference, so assertSame means the cell was not
		// redrawn and assertNotSame means it was.
		Bitmap original = Photos.shown(cell(editor, 1));

		cellMenu(editor, 1, R.id.filterFx);
		Gallery filters = (Gallery) editor.findViewById(R.id.filterGallery);
		assertEquals(View.VISIBLE, filters.getVisibility());
		// Position 2 is SepiaFilter in FilterFactory.create.
		pick(filters, 2);
		Bitmap sepia = Photos.shown(cell(editor, 1));
		assertNotSame(original, sepia);
		assertEquals(original.getWidth(), sepia.getWidth());
		assertEquals(original.getHeight(), sepia.getHeight());

		// A repeated pick of the same filter must leave the very same bitmap in the cell.
		pick(filters, 2);
		assertSame(sepia, Photos.shown(cell(editor, 1)));

		// The same filter again renders afresh for a new picture in the cell.
		fillFromGallery(editor, 1, photo("filter.png", Color.RED, Color.BLUE));
		cellMenu(editor, 1, R.id.filterFx);
		// Read after the new picture arrives, so this is the fresh, unfiltered bitmap.
		original = Photos.shown(cell(editor, 1));
		pick(filters, 2);
		assertNotSame(original, Photos.shown(cell(editor, 1)));

		// Position 0 is the plain GPUImageFilter: the result must be a new object yet match the
		// unfiltered picture pixel for pixel.
		pick(filters, 0);
		Bitmap back = Photos.shown(cell(editor, 1));
		assertNotSame(sepia, back);
		assertTrue(back.sameAs(original));
	}

	@Test
	public void theMainBarsFilterActsOnTheCellTappedLast() throws Exception {
		MainActivity editor = open(2);
		fillFromGallery(editor, 1, photo("one.png", Color.RED, Color.RED));
		fillFromGallery(editor, 2, photo("two.png", Color.BLUE, Color.BLUE));
		Bitmap first = Photos.shown(cell(editor, 1)), second = Photos.shown(cell(editor, 2));

		tap(cell(editor, 2));
		// The tap opens the cell's dialog; dismissing it without a button leaves cell 2 as the
		// cell tapped last.
		ShadowDialog.getLatestDialog().dismiss();
		editor.findViewById(R.id.btn_filter).performClick();
		// Position 3 is InvertFilter; only cell 2 may change.
		pick((Gallery) editor.findViewById(R.id.filterGallery), 3);
		assertSame(first, Photos.shown(cell(editor, 1)));
		assertNotSame(second, Photos.shown(cell(editor, 2)));

		// The same filter for the other cell renders that cell too.
		cellMenu(editor, 1, R.id.filterFx);
		pick((Gallery) editor.findViewById(R.id.filterGallery), 3);
		assertNotSame(first, Photos.shown(cell(editor, 1)));
	}

	@Test
	public void factoryGivesThePlainFilterForZeroAndAClassPerPosition() {
		Set<Class<?>> classes = new HashSet<>();
		// Positions 0 to 5 match FilterAdapter's six thumbnails; a set of size 6 proves no two
		// positions share a class.
		for (int position = 0; position < 6; position++) {
			classes.add(FilterFactory.create(RuntimeEnvironment.getApplication(), position).getClass());
		}
		assertEquals(6, classes.size());
		assertSame(GPUImageFilter.class, FilterFactory.create(RuntimeEnvironment.getApplication(), 0).getClass());
		// Position 6 is one past the last thumbnail, so the factory's default case gives null.
		assertNull(FilterFactory.create(RuntimeEnvironment.getApplication(), 6));
	}
}
