// Stand-in for fancy androidutils' SinglePickerViewUtils (com.fancy.androidutils.utils), which no
// registry serves: a one-list picker (the com.bigkoo.pickerview stand-in) that writes the chosen
// item into the given TextView, opening on the item it already shows.
package com.fancy.androidutils.utils;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class SinglePickerViewUtils {

    private static final SinglePickerViewUtils INSTANCE = new SinglePickerViewUtils();

    public static SinglePickerViewUtils getInstance() {
        return INSTANCE;
    }

    public void showWheelView(Context context, final List<String> items, final TextView target) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context,
                (options1, options2, options3, v) -> target.setText(items.get(options1)))
                .setSelectOptions(Math.max(0, items.indexOf(target.getText().toString())), 0, 0)
                .build();
        picker.setPicker(items);
        picker.show();
    }
}
