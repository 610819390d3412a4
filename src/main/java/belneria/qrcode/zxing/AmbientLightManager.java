/*
 * Switches the scanner's torch flag from light sensor readings. start keeps the FramingRectSource
 * and registers this listener on the default light sensor, if the device has one. Each reading
 * then turns the torch on or off, and stop unregisters the listener and drops both references.
 * Call start before readings are wanted and stop when scanning ends.
 */
package belneria.qrcode.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import belneria.qrcode.zxing.camera.FramingRectSource;

/**
 * 根据环境光自动开关闪光灯：太暗时打开，足够亮时关闭
 */
public final class AmbientLightManager implements SensorEventListener {
	/**
	 * Readings between 45 and 450 lux leave the torch as it is, so light near a single threshold
	 * cannot toggle it on every event.
	 */
	private static final float TOO_DARK_LUX = 45.0f;
	private static final float BRIGHT_ENOUGH_LUX = 450.0f;

	private final Context context;
	private FramingRectSource cameraManager;
	private Sensor lightSensor;

	public AmbientLightManager(Context context) {
		this.context = context;
	}

	public void start(FramingRectSource cameraManager) {
		this.cameraManager = cameraManager;
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager == null) {
			return;
		}
		lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (lightSensor != null) {
			sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stop() {
		// Nothing was registered when no sensor was found, so stop then does nothing.
		if (lightSensor != null) {
			SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sensorManager.unregisterListener(this);
			cameraManager = null;
			lightSensor = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		float ambientLightLux = sensorEvent.values[0];
		// The reference is null before start and after stop, so late events change nothing.
		if (cameraManager != null) {
			if (ambientLightLux <= TOO_DARK_LUX) {
				cameraManager.setTorch(true);
			} else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
				cameraManager.setTorch(false);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
