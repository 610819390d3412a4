/*
 * Gives the scan feedback. prepare creates a ToneGenerator on the music stream,
 * playBeepSoundAndVibrate beeps if that generator exists and then vibrates, and close releases the
 * generator. All three are synchronized on the instance, so a release cannot overlap a beep.
 */
package belneria.qrcode.zxing;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫到二维码时响一声并震动
 */
public final class BeepManager {
	private static final int BEEP_VOLUME = 80;
	private static final int BEEP_MS = 150;
	private static final long VIBRATE_DURATION = 200L;

	private final Activity activity;
	private ToneGenerator toneGenerator;

	public BeepManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 静音模式下不响，只震动
	 */
	public synchronized void prepare() {
		// Releases any earlier generator, so calling prepare twice leaves only one.
		close();
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// In silent or vibrate mode no generator is made and later calls only vibrate; a missing
		// audio service leaves the sound on.
		if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			return;
		}
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// If the generator cannot be created, feedback falls back to vibration alone.
		try {
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME);
		} catch (RuntimeException e) {
			toneGenerator = null;
		}
	}

	public synchronized void playBeepSoundAndVibrate() {
		if (toneGenerator != null) {
			toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}
