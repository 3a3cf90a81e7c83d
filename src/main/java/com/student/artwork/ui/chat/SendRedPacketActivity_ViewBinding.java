/*
 * Wires the red-packet screen's views into the activity fields by resource id, in ButterKnife's
 * binding style. The constructor finds each required view in the source view and casts it to its
 * field type. For ll_1, ll_2 and btn_send it installs debouncing click listeners that all forward
 * to onViewClicked. Those three views are kept so unbind can detach their listeners, after it has
 * cleared every bound field and dropped the target.
 */
package com.student.artwork.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;

public class SendRedPacketActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings are already
     * cleared.
     */
    private SendRedPacketActivity target;

    /**
     * The clickable views are kept apart from the activity fields so that unbind can remove their
     * listeners after those fields are nulled.
     */
    private View ll1View;
    private View ll2View;
    private View btnSendView;

    public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
        // The one-argument form binds against the window's decor view, so every id is searched in
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
        this.target = target;

        target.tvGeneralRed = Utils.findRequiredViewAsType(source, R.id.tv_general_red, "field 'tvGeneralRed'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        // One local holds each clickable view in turn. It is looked up once, cast into the field,
        // saved for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
        ll1View = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps one quick double tap on
        // send from starting sendRed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTaskRed = Utils.findRequiredViewAsType(source, R.id.tv_task_red, "field 'tvTaskRed'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
        ll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbMainHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
        target.rbMainChat = Utils.findRequiredViewAsType(source, R.id.rb_main_chat, "field 'rbMainChat'", RadioButton.class);
        target.rgContentFragment = Utils.findRequiredViewAsType(source, R.id.rg_content_fragment, "field 'rgContentFragment'", RadioGroup.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
        target.tvGet2 = Utils.findRequiredViewAsType(source, R.id.tv_get2, "field 'tvGet2'", TextView.class);
        target.rlRedNum = Utils.findRequiredViewAsType(source, R.id.rl_red_num, "field 'rlRedNum'", RelativeLayout.class);
        target.rlRedTitle = Utils.findRequiredViewAsType(source, R.id.rl_red_title, "field 'rlRedTitle'", RelativeLayout.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
        target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'etTaskContent'", EditText.class);
        target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRvCommentList'", RecyclerView.class);
        target.rlRedContent = Utils.findRequiredViewAsType(source, R.id.rl_red_content, "field 'rlRedContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRedGold = Utils.findRequiredViewAsType(source, R.id.et_red_gold, "field 'etRedGold'", EditText.class);
        target.etRedNum = Utils.findRequiredViewAsType(source, R.id.et_red_num, "field 'etRedNum'", EditText.class);
        target.reRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_Num2, "field 'reRedNum'", TextView.class);
        target.etRedTitle = Utils.findRequiredViewAsType(source, R.id.et_red_title, "field 'etRedTitle'", EditText.class);
        target.etRedWish = Utils.findRequiredViewAsType(source, R.id.et_red_wish, "field 'etRedWish'", EditText.class);
    }

    @Override
    public void unbind() {
        SendRedPacketActivity target = this.target;
        // Calling unbind a second time throws, because the target was already set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null so the activity does not keep its views after
        // unbinding.
        target.tvGeneralRed = null;
        target.view1 = null;
        target.ll1 = null;
        target.tvTaskRed = null;
        target.view2 = null;
        target.ll2 = null;
        target.rbMainHome = null;
        target.rbMainChat = null;
        target.rgContentFragment = null;
        target.tv = null;
        target.tvGet = null;
        target.tvGet2 = null;
        target.rlRedNum = null;
        target.rlRedTitle = null;
        target.tvTask = null;
        target.etTaskContent = null;
        target.mRvCommentList = null;
        target.rlRedContent = null;
        target.btnSend = null;
        target.etRedGold = null;
        target.etRedNum = null;
        target.reRedNum = null;
        target.etRedTitle = null;
        target.etRedWish = null;

        // The listeners are removed from the saved views, so a later tap cannot reach
        // onViewClicked on an unbound activity.
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
    }
}
