package com.dalvaria.cute.girl.photo.collage.collage.maker.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * ShakeDetector.java
 * 
 * Class to listen for the shake event on a mobile device. The shake threshold
 * and minimum interval values can be tweaked in order to change the detection
 * sensitivity.
 * 
 */

final public class ShakeDetector {

	/**
	 * Shake event threshold.
	 */
	private static float shakeThreshold = 15f;

	/**
	 * Minimum interval between shake events, in milliseconds; sensor event
	 * timestamps are in nanoseconds.
	 */
	private static int minInterval = 200;

	/**
	 * Listen for shake event.
	 */
	private static SensorEventListener sensorListener = new SensorEventListener() {

		// State lives in the single shared listener instance, so it carries over between stop()
		// and start(); the first reading after restarting compares against the last reading before
		// stopping.
		private long timestamp = 0;
		private long timeDelta = 0;
		private long lastTimestamp = 0;
		private long lastShakeTime = 0;
		
		
		private float x = 0;
		private float y = 0;
		private float z = 0;
		
		private float lastX = 0;
		private float lastY = 0;
		private float lastZ = 0;
		private float acceleration = 0;
		
		@Override
		final public void onSensorChanged(SensorEvent e) {

			timestamp = e.timestamp;

			x = e.values[0];
			y = e.values[1];
			z = e.values[2];

			// A zero lastTimestamp marks the first event; it only seeds the baseline, so no shake
			// can fire on it.
			if(lastTimestamp == 0){
				
				// Initialize starting values
				lastTimestamp = timestamp;
				lastShakeTime = timestamp;

				lastX = x;
				lastY = y;
				lastZ = z;
			
			} else {
				
				// Determine time difference between current and last value
				timeDelta = timestamp - lastTimestamp;

				// Readings with a timestamp equal to or older than the previous one are dropped
				// without updating the stored values.
				if(timeDelta > 0){

					// Set current acceleration
					acceleration = Math.abs(x + y + z - lastX - lastY - lastZ);
					
					// Any reading above the threshold refreshes lastShakeTime, even when too soon
					// to notify, so continuous shaking keeps pushing the next notification back.
					if(Float.compare(acceleration, shakeThreshold) > 0){
						
						// Valid shake event captured
						if((timestamp - lastShakeTime) >= minInterval * 1000000L)
							listener.onShake();
				
						// Update most recent shake time
						lastShakeTime = timestamp;
						
					}
					
					// Assign current values as last values
					lastX = x;
					lastY = y;
					lastZ = z;

					// Set last timestamp as the current time
					lastTimestamp = timestamp;
					
				}
				
			}
		}

		@Override
		final public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Required Android context.
	 */
	private static Context appContext;

	/**
	 * The listener notified on shake events.
	 */
	private static ShakeListener listener;

	/**
	 * Flag indicating if running on a device that supports the Accelerometer.
	 */
	private static Boolean supported;

	/**
	 * The Sensor Manager.
	 */
	private static SensorManager sensorManager;

	/**
	 * The Sensor.
	 */
	private static Sensor sensor;

	/**
	 * Flag indicating whether the sensor listener is registered.
	 */
	private static boolean active = false;

	/**
	 * Returns the current status of the shake listener.
	 */
	public static boolean isActive(){
		return active;
	}
	
	/**
	 * Stop listening for shake events.
	 */
	public static void stop() {

		// Marked inactive before unregistering, so isActive() reports false even if unregistering
		// throws.
		active = false;
		
		try {

			// Validate Sensor Manager and Sensor Event Listener
			if (sensorManager != null && sensorListener != null)
				sensorManager.unregisterListener(sensorListener);

			return;

		} catch (Exception e) {

			// Do nothing for now

		}

	}

	/**
	 * Determine if running on a device that supports the Accelerometer.
	 * 
	 * @param context
	 *            The Android context.
	 * @return True if running on a device having an accelerometer, false otherwise.
	 */
	public static boolean isSupported(Context context) {

		// The context is replaced on every call, but the support answer is cached after the first
		// call and never recomputed.
		appContext = context;

		if (supported == null) {
			if (appContext != null) {
				sensorManager = (SensorManager) appContext
						.getSystemService(Context.SENSOR_SERVICE);

				List<Sensor> sensors = sensorManager
						.getSensorList(Sensor.TYPE_ACCELEROMETER);

				// Support means at least one accelerometer is listed; a null context counts as
				// unsupported.
				supported = new Boolean(sensors.size() > 0);

			} else {
				supported = Boolean.FALSE;
			}
		}

		return supported;

	}

	/**
	 * Start listening for shake events.
	 * 
	 * @param mylistener
	 *            The listener notified when a shake is detected.
	 */
	public static void start(ShakeListener mylistener) {

		// Depends on appContext having been set by isSupported first; otherwise this dereferences
		// null.
		sensorManager = (SensorManager) appContext
				.getSystemService(Context.SENSOR_SERVICE);

		List<Sensor> sensors = sensorManager
				.getSensorList(Sensor.TYPE_ACCELEROMETER);

		if (sensors.size() > 0) {
			sensor = sensors.get(0);

			// active reflects whether registration succeeded; when no accelerometer exists neither
			// active nor listener changes.
			active = sensorManager.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
			// The listener is assigned after registration, so an event arriving in between would
			// see the previous listener.
			listener = mylistener;
		}

	}

}
