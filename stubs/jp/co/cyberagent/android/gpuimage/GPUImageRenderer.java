/*
 * Stand-in for the GPU image-filter library's renderer. It holds what a render needs (filter,
 * bitmap and flips); PixelBuffer draws it, as no OpenGL runs here.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class GPUImageRenderer {

	private GPUImageFilter filter;
	private Bitmap bitmap;
	private boolean flipHorizontal;
	private boolean flipVertical;

	public GPUImageRenderer(GPUImageFilter filter) {
		this.filter = filter;
	}

	/** Sets the filter later renders go through. */
	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}

	/** Sets the bitmap to render. */
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Sets the flips applied when rendering; the only rotation, NORMAL, keeps the picture upright. */
	public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
		// The rotation is ignored here, whereas the library's renderer also rotates by it.
		this.flipHorizontal = flipHorizontal;
		this.flipVertical = flipVertical;
	}

	public boolean isFlippedHorizontally() {
		return flipHorizontal;
	}

	public boolean isFlippedVertically() {
		return flipVertical;
	}

	Bitmap bitmap() {
		return bitmap;
	}
}
