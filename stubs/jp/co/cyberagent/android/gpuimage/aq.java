/*
 * Stand-in for the GPU image-filter library's renderer, which the app names by its shrunk name.
 * It holds what a render needs (filter, bitmap, rotation and flips); bf draws it, as no OpenGL
 * runs here.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class aq {

	private v filter;
	private Bitmap bitmap;
	private bg rotation = bg.a;
	private boolean flipHorizontal;
	private boolean flipVertical;

	public aq(v filter) {
		this.filter = filter;
	}

	/** Sets the filter later renders go through. */
	public void a(v filter) {
		this.filter = filter;
	}

	/** Sets the bitmap to render. */
	public void a(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Sets the rotation and the flips applied when rendering. */
	public void a(bg rotation, boolean flipHorizontal, boolean flipVertical) {
		this.rotation = rotation;
		this.flipHorizontal = flipHorizontal;
		this.flipVertical = flipVertical;
	}

	/** Whether renders are flipped horizontally. */
	public boolean a() {
		return flipHorizontal;
	}

	/** Whether renders are flipped vertically. */
	public boolean b() {
		return flipVertical;
	}

	Bitmap bitmap() {
		return bitmap;
	}
}
