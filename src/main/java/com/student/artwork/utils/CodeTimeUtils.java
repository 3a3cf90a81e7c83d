package com.student.artwork.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/** The 60-second wait after an SMS code was sent: the "get code" view counts down and can't be tapped. */
public class CodeTimeUtils {
    private static final long TOTAL = 60 * 1000L;

    public static void countDowns(final TextView textView) {
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        new CountDownTimer(TOTAL, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        }.start();
    }
}
