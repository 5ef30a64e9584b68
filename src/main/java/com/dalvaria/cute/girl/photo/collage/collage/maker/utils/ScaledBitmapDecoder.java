package com.dalvaria.cute.girl.photo.collage.collage.maker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture file small enough to edit: sub-sampled by powers of two until neither side
 * passes MAX_IMAGE_DIMENSION, e.g. 4000x3000 decodes at 1000x750.
 */
public final class ScaledBitmapDecoder {

	private static final int MAX_IMAGE_DIMENSION = 1000;

	private ScaledBitmapDecoder() {
	}

	/**
	 * Returns null when the file is missing or is no image.
	 */
	public static Bitmap decodeScaled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the size; no pixels are allocated on this pass.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int width = options.outWidth;
		int height = options.outHeight;
		int scale = 1;
		// A missing or unreadable file leaves the sizes at -1, so the scale stays 1 and the second
		// decode returns null.
		while (width > MAX_IMAGE_DIMENSION || height > MAX_IMAGE_DIMENSION) {
			width /= 2;
			height /= 2;
			scale *= 2;
		}
		// A fresh Options, so the second pass decodes pixels rather than bounds.
		options = new BitmapFactory.Options();
		// Always a power of two, e.g. 1600x1200 halves once to 800x600.
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}
}
