// Stand-in for fancy androidutils' DatePickerViewUtils (com.fancy.androidutils.utils), which no
// registry serves: a year-month-day picker (the com.bigkoo.pickerview stand-in) for dates up to
// today, opening on the given date.
package com.fancy.androidutils.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class DatePickerViewUtils {

    private static final DatePickerViewUtils INSTANCE = new DatePickerViewUtils();

    public static DatePickerViewUtils getInstance() {
        return INSTANCE;
    }

    public void getBeforeDateView(Context context, OnTimeSelectListener listener, Calendar selected) {
        Calendar start = Calendar.getInstance();
        start.set(1900, Calendar.JANUARY, 1);
        new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setRangDate(start, Calendar.getInstance())
                .setDate(selected)
                .build()
                .show();
    }
}
