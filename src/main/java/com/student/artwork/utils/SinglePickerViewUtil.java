/*
 * Shows a one-column wheel picker built on the pickerview library and reports the chosen index.
 * showWheelView configures the button texts, text sizes and non-cyclic wheels, hands the list to
 * setPicker and shows it. When an option is submitted, the listener receives only the first-level
 * position, which is an index into the same list.
 */
package com.student.artwork.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class SinglePickerViewUtil {

    public static <T> void showWheelView(Context context, final List<T>
            wheelViewList, final OnWheeledListener onWheeledListener) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (onWheeledListener != null) {
                    // With a single column only options1 carries a position, and the other two
                    // levels are ignored. A null listener means the selection is dropped.
                    onWheeledListener.onWheeled(options1);
                }
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setContentTextSize(18)//滚轮文字大小
                .setCyclic(false, false, false)//循环与否
                .build();

        // Passing one list to setPicker gives a single wheel. The callback's index refers to this
        // list's order.
        pvOptions.setPicker(wheelViewList);//单级选择器
        pvOptions.show();
    }

    /**
     * Receives the zero-based index of the chosen item in the list passed to showWheelView.
     */
    public interface OnWheeledListener {
        void onWheeled(int position);
    }
}
