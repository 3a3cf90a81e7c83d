/*
 * Maps animation progress to one pulse that rises from 0 to 1 over the first third of the
 * animation and falls back to 0 by the end.
 */
package com.student.artwork.view;

import android.animation.TimeInterpolator;

public class BraetheInterpolator implements TimeInterpolator{

    @Override
    public float getInterpolation(float input) {
        float x = 6 * input;
        float out;//橡皮筋的远近反馈；
        float s = 1.0f/3.0f;
        float PI = 3.1416f;
        int current = 1;

        out = 0;

        //只计算当前这一次循环
        for (int i = current; i <= current; i++) {
            // With i fixed at 1, x in [0,2) takes the sine rise (x=0 gives 0, x=2 gives about 1).
            // x in [2,6) takes the squared sine fall (x=2 gives about 1, x=6 gives 0). Input 1
            // makes x=6, which matches neither branch, so out stays 0.
            if ((x >= (i - 1) * 6) && (x < (i - (1.0f - s)) * 6)) {
                //橡皮筋拉长的过程，函数图像
                out = (float) (0.5f + 0.5f * Math.sin(PI / (6 * s) * (x - 6 * s / 2.0f - (i - 1) * 6)));

            } else if ((x >= (i - (1 - s)) * 6) && (x < i * 6)) {
                //橡皮筋归位的过程，函数图像
                out = (float) Math.pow(0.5f + 0.5f * Math.sin(PI / ((1 - s) * 6) * (x - (3 - s) * 6 / 2.0f - (i - 1) * 6)), 2);
            }
        }
        return out;
    }
}
