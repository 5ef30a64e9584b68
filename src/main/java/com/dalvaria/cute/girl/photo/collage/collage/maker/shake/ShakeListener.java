package com.dalvaria.cute.girl.photo.collage.collage.maker.shake;

/**
 * ShakeListener.java
 * 
 * A shake listener interface to support the ShakeDetector class functionality.
 * 
 */

public interface ShakeListener {
	
	/**
	 * Called at most once per minInterval window from the sensor callback, on the thread that
	 * delivers sensor events.
	 */
	public void onShake();
	
}
