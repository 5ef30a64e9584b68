/*
 * Stand-in for the GPU image-filter library's rotation enum, which the app names by its shrunk
 * name; a is the normal, unrotated orientation.
 */
package jp.co.cyberagent.android.gpuimage;

public enum bg {
	a
}
