/*
 * Drives a button through a countdown using Android's CountDownTimer.
 */
package com.lanvarix.juhuihezi.view;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * While running, the button is disabled and shows the seconds left after its text, e.g.
 * "重新发送(59)"; when done it is enabled again with its original text.
 */
public class CountdownTImerOfBtn extends CountDownTimer {
	private final Button button;
	private final CharSequence text;

	public CountdownTImerOfBtn(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// The text is captured once here, so the text at construction time is what onFinish
		// restores.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Rounds the seconds up: 58,200 ms left shows (59), and 1 ms left shows (1).
		button.setText(text + "(" + (millisUntilFinished + 999) / 1000 + ")");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
