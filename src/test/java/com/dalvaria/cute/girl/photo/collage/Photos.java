package com.dalvaria.cute.girl.photo.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos as a device would hand them over: real PNG files, left half one colour, right half
 * another.
 */
public final class Photos {

	private Photos() {
	}

	/**
	 * The right colour covers from width / 2, so an odd width gives the right half the extra
	 * column. The file needs a parent directory; a bare name throws.
	 */
	public static File write(File file, int width, int height, int left, int right) throws IOException {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(left);
		Paint paint = new Paint();
		paint.setColor(right);
		new Canvas(photo).drawRect(width / 2, 0, width, height, paint);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so colours read back exactly; the quality 100 is ignored for PNG.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The photo picker's answer for a file. */
	public static Intent picked(File file) {
		return new Intent().setData(Uri.fromFile(file));
	}

	public static Bitmap shown(ImageView view) {
		// Throws if the view has no drawable or one that is not a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}
}
