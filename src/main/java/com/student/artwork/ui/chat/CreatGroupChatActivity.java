/*
 * Lets the user name and create either a group chat or a situation. Tapping tv1 or tv2 sets mType
 * and swaps their text colours, and the create button checks the name and then branches on mType.
 * Type 1 posts the name and stored userId to the addSituation endpoint, saves the returned
 * situationId, opens it in the web view screen and broadcasts an addSituation MessageEvent before
 * closing. Any other type creates a public IM group through GroupChatManagerKit and, on success,
 * opens ChatActivity on the new group and closes.
 */
package com.student.artwork.ui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.LogUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class CreatGroupChatActivity extends BaseActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et)
    EditText et;
    /**
     * The selected kind starts at 0, so the group branch runs unless tv2 was tapped; only the
     * value 1 picks the situation branch.
     */
    private int mType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_creat_group);
        setTitle("创建群组");
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv1, R.id.tv2, R.id.tv_create})
    public void onViewClicked(View view) {
        // tv1 and tv2 act as a two-way toggle: the chosen one turns black and the other goes back
        // to the normal tab colour.
        switch (view.getId()) {
            case R.id.tv1:
                mType = 0;
                tv1.setTextColor(getResources().getColor(R.color.color_text_black));
                tv2.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
                break;
            case R.id.tv2:
                mType = 1;
                tv2.setTextColor(getResources().getColor(R.color.color_text_black));
                tv1.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
                break;
            case R.id.tv_create:
                createGroup();
                break;
        }
    }

    private void createGroup() {
        // The name is trimmed before the check, so a whitespace-only entry is rejected with a
        // toast and nothing is sent.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            UItils.showToastSafe("请输入名称");
            return;
        }
        if (mType == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", SPUtil.getString("userId"));
            params.put("situationName", et.getText().toString().trim());
            // The request goes through HttpClient with a CallBack typed to SituationBean, and only
            // the success case is handled here.
            HttpClient.post(this, UrlConfig.BASE_URL + "tSituation/addSituation", params, new CallBack<SituationBean>() {
                @Override
                public void onSuccess(SituationBean situationBean) {
                    // The new situationId is stored in SPUtil as well as passed in the intent to
                    // the web view screen with type 1.
                    SPUtil.put("situationId", situationBean.getSituationId());
                    startActivity(new Intent(CreatGroupChatActivity.this, ProgressWebviewActivity.class)
                            .putExtra("situationId", situationBean.getSituationId()).putExtra("type", 1));
                    MessageEvent event=new MessageEvent();
                    event.setMessageKey("addSituation");
                    // Posting addSituation lets registered EventBus subscribers react to the new
                    // situation before this screen finishes.
                    EventBus.getDefault().post(event);
                    finish();
                }
            });
        } else {
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setChatName(et.getText().toString().trim());
            groupInfo.setGroupName(et.getText().toString().trim());
            // An empty member list creates the group without adding any other members at creation
            // time.
            groupInfo.setMemberDetails(new ArrayList<>());
            //创建公开群
            groupInfo.setGroupType("Public");
            groupInfo.setJoinType(2);
            // On success, the callback data's toString is used as the new group's id, and the chat
            // is opened as type 2 under the entered name. On failure, a long toast shows the code
            // and message, and the screen stays open so the user can try again.
            GroupChatManagerKit.createGroupChat(groupInfo, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(2);
                    chatInfo.setId(data.toString());
                    chatInfo.setChatName(groupInfo.getGroupName());
                    Intent intent = new Intent(CreatGroupChatActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    LogUtil.d(data.toString());
                    finish();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ToastUtil.toastLongMessage("createGroupChat fail:" + errCode + "=" + errMsg);
                }
            });
        }
    }

}
