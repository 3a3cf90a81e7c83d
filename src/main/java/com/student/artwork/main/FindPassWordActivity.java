/*
 * First step of password recovery: checks the typed phone number and passes it to SendCodeActivity
 * under the "phone" extra. The screen subscribes on EventBus and finishes on a "resetPassword"
 * message, so completing the reset on a later screen closes this one too.
 */
package com.student.artwork.main;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.utils.UItils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPassWordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_find_pwd);
        setHeadBackColor();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null && messageEvent.getMessageKey().equals("resetPassword")) {
            finish();
        }
    }



    @Override
    protected void loadData() {

    }



    @OnClick(R.id.tv_next)
    public void onViewClicked() {
        // Trimmed before validation so spaces around a valid number don't reject it; an invalid
        // number shows a toast and keeps the user here.
        String phone =etPhone.getText().toString().trim();
        if (!UItils.isPhoneNumber(phone)){
            UItils.showToastSafe("请输入正确的手机号码");
            return;
        }else{
        // This screen stays on the back stack until a resetPassword event closes it.
        startActivity(new Intent(this, SendCodeActivity.class).putExtra("phone",phone));
        }
    }
}
