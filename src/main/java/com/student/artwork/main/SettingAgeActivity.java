/*
 * Birthday step of profile setup: forwards the userAvatar, userNickName and userGender extras it
 * received and adds "userBirthday" when it starts SettingTagActivity. The birthday is the text a
 * date picker writes into tvAge, or an empty string when the user taps skip. The screen closes
 * when an "addUserinfo" event arrives.
 */
package com.student.artwork.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.utils.UItils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAgeActivity extends BaseActivity {

    private OptionsPickerView pvOptions;

    @BindView(R.id.et_name)
    TextView tvAge;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting_age);
        setRringTitle("跳过");
        setHeadBackColor();
        // Skip sends an empty birthday and passes the other three extras on unchanged.
        tv_right.setOnClickListener(view -> {
            startActivity(new Intent(this, SettingTagActivity.class)
                    .putExtra("userBirthday", "")
                    .putExtra("userAvatar", getIntent().getStringExtra("userAvatar"))
                    .putExtra("userNickName", getIntent().getStringExtra("userNickName"))
                    .putExtra("userGender",getIntent().getStringExtra("userGender")));
        });
        // The guard keeps EventBus from being asked to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessageKey() != null) {
            if (event.getMessageKey().equals("addUserinfo")) {
                finish();
            }
        }
    }

    @OnClick({R.id.et_name, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_name:
                showAge();
                break;
            case R.id.tv_next:
                // tvAge is only filled by the picker callback in showAge, so Next stays blocked
                // until a date is chosen.
                if (TextUtils.isEmpty(tvAge.getText().toString().trim())) {
                    ToastUtils.showShort("请选择出生日日期");
                    return;
                }

                // The birthday is sent exactly as UItils.getTime2 formatted it.
                startActivity(new Intent(this, SettingTagActivity.class)
                        .putExtra("userBirthday", tvAge.getText().toString().trim())
                        .putExtra("userAvatar", getIntent().getStringExtra("userAvatar"))
                        .putExtra("userNickName", getIntent().getStringExtra("userNickName"))
                        .putExtra("userGender",getIntent().getStringExtra("userGender")));
                break;
        }
    }

    /**
     * Each tap builds and shows a new picker with year, month and day wheels only (the first three
     * setType flags).
     */
    private void showAge() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January, and the 1 in endDate is
        // February.
        startDate.set(1949, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);

        // isCyclic lets each wheel wrap around, and the range set below limits the dates that can
        // be picked.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v2) {//选中事件回调
                // This text is the only source of the birthday that Next sends.
                tvAge.setText(UItils.getTime2(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("生日选择")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0xff5b95f8)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xfff4f4f4)//标题背景颜色
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(14)//滚轮文字大小

                .setTextColorCenter(0xff333333)//设置选中文本的颜色值
                .setTextColorOut(0xff999999)
                .setDividerColor(0xffeeeeee)
                .isCyclic(true)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setOutSideCancelable(true)
                .isDialog(false)
                .setLineSpacingMultiplier(2.5f)
                .build();
        // The picker always opens on the current date, not on an earlier pick.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
}
