/*
 * Stand-in for the GPU image-filter library's renderer, which the app names by its shrunk name.
 * It holds what a render needs (filter, bitmap and flips); bf draws it, as no OpenGL
 * runs here.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class aq {

	private v filter;
	private Bitmap bitmap;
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

	/** Sets the flips applied when rendering; the only rotation, bg.a, leaves the picture upright. */
	public void a(bg rotation, boolean flipHorizontal, boolean flipVertical) {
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
