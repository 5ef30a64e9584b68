/*
 * Stand-in for the GPU image-filter library's rotation enum; NORMAL is the unrotated orientation.
 */
package jp.co.cyberagent.android.gpuimage.util;

public enum Rotation {
	/**
	 * The library also has ROTATION_90, _180 and _270.
	 */
	NORMAL
}
