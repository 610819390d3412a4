package com.belneria.jianzhi;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Button;

import com.jianzhiku.jianzhi.R;

/**
 * Keeps the code button disabled while counting down, then re-enables it with the resend text.
 */
class SendCodeTimer extends CountDownTimer {
	private final Button validateButton;

	/**
	 * @param validateButton
	 *            The button that asks for the code.
	 * @param millisInFuture
	 *            The number of millis in the future from the call to
	 *            {@link #start()} until the countdown is done and
	 *            {@link #onFinish()} is called.
	 * @param countDownInterval
	 *            The interval along the way to receive
	 *            {@link #onTick(long)} callbacks.
	 */
	public SendCodeTimer(Button validateButton, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.validateButton = validateButton;
	}

	@Override
	public void onFinish() {
		validateButton.setText("重新发送");
		validateButton.setBackgroundResource(R.drawable.btn_t_bg);
		validateButton.setClickable(true);
		validateButton.setTextColor(Color.BLACK);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		validateButton.setClickable(false);
		validateButton.setBackgroundResource(R.drawable.skin_icon_btn_disabled);
		// Whole seconds left, rounded down: 59400 ms shows "59秒".
		validateButton.setText(millisUntilFinished / 1000 + "秒");
		validateButton.setTextColor(Color.parseColor("#cccccc"));
	}
}
