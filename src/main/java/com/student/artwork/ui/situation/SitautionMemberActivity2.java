/*
 * Shows a group's members, minus those whose role is 400 or 300, as a list split into sections by
 * the first letter of each name, and lets the user tick members and then give each ticked member
 * role 300 in the group. loadViewLayout sets up the screen and the confirm handler, and initView
 * creates the adapter over mData. loadData then fills mData from the member list passed in the
 * intent, so initView must run before loadData. Ticked user ids collect in paramIds; confirm sends
 * one setGroupMemberRole request per id, and a success posts an "admin" event and closes the
 * screen.
 */
package com.student.artwork.ui.situation;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.SitautionMemberAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.MultipleSitautionMemberEntity;
import com.student.artwork.constants.Constants;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.liveroom.model.impl.base.TXUserInfo;
import com.student.artwork.utils.LetterComparator;
import com.student.artwork.utils.PinYinUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SitautionMemberActivity2 extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SitautionMemberAdapter sitautionMemberAdapter;
    /**
     * Backing list of the adapter: type 0 entries are letter headers and type 1 entries wrap one
     * member.
     */
    private List<MultipleSitautionMemberEntity> mData;
    private String quanPin;
    private int mType;

    /**
     * User ids of ticked members in tick order; the click handler adds an id on tick and removes
     * it on untick, so each id appears at most once.
     */
    private List<String> paramIds=new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sitaution_member);
        // TYPE2 is a shared static, so this value stays set after the screen closes.
        Constants.TYPE2 = 3;//添加管理员
        setTitle("添加管理员");
        setRringTitle("确定");
        initView();
        tv_right.setOnClickListener(view -> {
            String groudId=getIntent().getStringExtra("groupId");
            // With nothing ticked this loop does nothing; otherwise each request's callback runs
            // on its own, so each failed id shows its own toast and the first success finishes the
            // activity.
            for(String paramId:paramIds){
                // Role 300 is the same value the list filter in loadData hides, so members already
                // holding it are never offered here.
                V2TIMManager.getGroupManager().setGroupMemberRole(groudId, paramId, 300,
                        new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.toastLongMessage("设置管理员失败 failed, code: " + code + "|desc: " + desc);
                            }
                            @Override
                            public void onSuccess() {
                                ToastUtil.toastLongMessage("设置管理员成功");
                                MessageEvent messageEvent= new MessageEvent();
                                messageEvent.setMessageKey("admin");
                                EventBus.getDefault().post(messageEvent);
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * The adapter is built over mData itself, so loadData's later adds show up after
     * notifyDataSetChanged; when every member is filtered out, the empty layout is shown instead.
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        sitautionMemberAdapter = new SitautionMemberAdapter(mData);
        sitautionMemberAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(sitautionMemberAdapter);
    }

    @Override
    protected void loadData() {
        // The extra must be a non-null list, because setFirstLetters and the sort both iterate it.
        List<TXUserInfo> groupMemberInfos= (List<TXUserInfo>)getIntent().getSerializableExtra("groupMemberInfos");
        // Letters must be set before the grouping loop below reads them.
        setFirstLetters(groupMemberInfos);
        // A header is added only when the letter differs from the last kept member, so same-letter
        // members must be adjacent after this sort or one letter gets repeated headers.
        Collections.sort(groupMemberInfos, new LetterComparator());
        String fl = "";
        for (TXUserInfo groupMemberInfo : groupMemberInfos) {
            // Example: for sorted members Amy (A), Alex (A, role 300) and Bob (B), mData becomes
            // header A, Amy, header B, Bob.
            if(groupMemberInfo.role!=400&&groupMemberInfo.role!=300){
                if (!TextUtils.equals(groupMemberInfo.getFirstlatter(), fl)) {
                    mData.add(new MultipleSitautionMemberEntity(0, groupMemberInfo.getFirstlatter()));
                    mData.add(new MultipleSitautionMemberEntity(1, groupMemberInfo));
                } else {
                    mData.add(new MultipleSitautionMemberEntity(1, groupMemberInfo));
                }
                // fl tracks only kept members, so a skipped member never opens or closes a
                // section.
                fl = groupMemberInfo.getFirstlatter();
            }
        }
        sitautionMemberAdapter.notifyDataSetChanged();
        sitautionMemberAdapter.setOnBtnClickListener(new SitautionMemberAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(TXUserInfo txUserInfo, ImageView view, int pos) {
                // The tick state is stored on the member object and the icon is swapped directly,
                // while paramIds is updated in the same step so it matches the ticked members.
                if(txUserInfo.isSelect()){
                    txUserInfo.setSelect(false);
                    view.setImageResource(R.mipmap.icon_check_nor);
                    paramIds.remove(txUserInfo.userId);
                }else{
                    txUserInfo.setSelect(true);
                    view.setImageResource(R.mipmap.icon_check_sel);
                    paramIds.add(txUserInfo.userId);
                }
            }
        });

        Map<String, Object> params = new HashMap<>();
        params.put("situationId", 27);
        params.put("current", 1);
        params.put("size", 500);
    }

    /**
     * Stores an upper-case first letter on every member, taken from the pinyin of userName, or of
     * the text guest when the name is null or empty; a pinyin result of zhangsan gives Z.
     */
    private void setFirstLetters(List<TXUserInfo> datalist) {
        for (int i = 0; i < datalist.size(); i++){
            TXUserInfo userInfo =datalist.get(i);
            String name_cn = userInfo.userName;
            if(!TextUtils.isEmpty(name_cn)){
                // quanPin is a field, but it only carries the value to the letter extraction
                // below.
                quanPin = PinYinUtils.getPingYin(name_cn);
            }else {
                quanPin = PinYinUtils.getPingYin("guest");
            }
            String firstLetter = String.valueOf(quanPin.toUpperCase().charAt(0)).toUpperCase();
            userInfo.setFirstlatter(firstLetter);
        }
    }
}
