package com.student.artwork.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money and time figures: exact division, two-decimal rounding, and text without a needless ".0". */
public class BigDecimalUtils {

    /** a / b, to 2 decimals (half up) */
    public static Double divide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** rounded to 2 decimals (half up) */
    public static double format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** 12.0 -> "12", 12.5 -> "12.5" */
    public static String doubleTrans(double value) {
        if (Math.round(value) - value == 0) {
            return String.valueOf((long) value);
        }
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
