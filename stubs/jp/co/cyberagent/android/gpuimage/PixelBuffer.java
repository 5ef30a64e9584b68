/*
 * Stand-in for the GPU image-filter library's off-screen pixel buffer. No OpenGL runs here:
 * getBitmap() draws the renderer's bitmap, flips applied, into a new bitmap of the buffer's size;
 * the filter's shader is not run.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class PixelBuffer {

	private final int width;
	private final int height;
	private GPUImageRenderer renderer;

	public PixelBuffer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Sets the renderer whose output this buffer reads. */
	public void setRenderer(GPUImageRenderer renderer) {
		this.renderer = renderer;
	}

	/** Renders once and returns the pixels as a new bitmap of the buffer's size. */
	public Bitmap getBitmap() {
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Bitmap source = renderer == null ? null : renderer.bitmap();
		if (source != null) {
			Matrix matrix = new Matrix();
			matrix.setScale((float) width / source.getWidth(), (float) height / source.getHeight());
			matrix.postScale(renderer.isFlippedHorizontally() ? -1 : 1,
					renderer.isFlippedVertically() ? -1 : 1, width / 2f, height / 2f);
			new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		return result;
	}

	/** Releases the buffer. */
	public void destroy() {
		// Only drops the renderer, whereas the library's buffer also frees its OpenGL surface and
		// context.
		renderer = null;
	}
}
