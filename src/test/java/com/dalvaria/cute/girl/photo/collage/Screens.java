/*
 * Draws the window's decor view into an ARGB bitmap of its current size, compresses it losslessly
 * as PNG, creates any missing parent folders and returns the file. The view must already be laid
 * out, because a zero width or height makes createBitmap throw.
 */
package com.dalvaria.cute.girl.photo.collage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes what an activity shows to target/screens/NAME.png, as a person would see it.
 */
public final class Screens {

	private Screens() {
	}

	public static File save(Activity activity, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
