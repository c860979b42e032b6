/*
 * Counts down a resend timer on a background thread. Once a second it posts an update to its
 * Handler that disables the TextView and shows the seconds left. When the count ends it posts a
 * second update that re-enables the view and restores the normal color.
 */
package com.nortalor.insbuykeep.activity.me.phone;

import android.os.Handler;
import android.widget.TextView;

/**
 * 验证码重发倒计时线程
 */
public class SecurityThread extends Thread{
	/**
	 * Seconds left, read by the posted updates when they run. Another thread can set it to 0 to
	 * end the loop after the current one-second sleep.
	 */
	public volatile int i = 60;
	TextView textView;
	int normalColor,disenalbeColor;
	Handler handler = new Handler();
	
	public SecurityThread(TextView textView, int normalColor, int disenalbeColor) {
		this.textView = textView;
		this.normalColor = normalColor;
		this.disenalbeColor = disenalbeColor;
	}
	
	@Override
	public void run() {
		try {
			while (i > 0) {
				handler.post(new Runnable() {
					public void run() {
						textView.setEnabled(false);
						textView.setText(i + "秒后重发");
						textView.setTextColor(disenalbeColor);
					}
				});
				Thread.sleep(1000);
				i--;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.post(new Runnable() {
			public void run() {
				textView.setEnabled(true);
				textView.setText("重新发送");
				textView.setTextColor(normalColor);
			}
		});
	}
}
