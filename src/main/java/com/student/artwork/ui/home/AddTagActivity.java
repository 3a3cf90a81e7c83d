/*
 * Shows the signed-in user's skill tags in two lists and returns the user's pick to whoever opened
 * the screen. loadData fetches the tags and splits them: a grid of unlit tags (isBrighted "0") and
 * a horizontal row of lit ones. Tapping a lit tag toggles it into paramSts. The confirm button
 * posts an "updateTag2" MessageEvent carrying that list and closes the screen. Tapping an unlit
 * tag opens a popup whose two options start AddProductionActivity. An incoming "updateTag" event
 * rebuilds everything through loadData.
 */
package com.student.artwork.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.adapter.SkillListAdapter2;
import com.student.artwork.adapter.TagListAdapter4;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.SkillBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTagActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_list)
    RecyclerView rvYes;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Read from the "tag" extra. Only the value 3 lets the confirm button send several tags; any
     * other value, including the default 0, allows exactly one.
     */
    private int tag;

    /**
     * Filled in the same order as the adapters receive them, so click handlers can index these
     * lists with the adapter position i.
     */
    private List<SkillBean> skillBeanNoList = new ArrayList<>();
    private List<SkillBean> skillBeanYesList = new ArrayList<>();
    public List<Integer> paramIds = new ArrayList<>();
    /**
     * Each entry is "labelIcon&labelId&labelName"; for example icon "a.png", id 7, name "Piano"
     * gives "a.png&7&Piano". The same concatenation is used to add and to remove, so equals
     * matches.
     */
    public List<String> paramSts = new ArrayList<>();
    private CustomPopWindow mPopWindow;
    private int mPos;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_tag);
        setTitle("全部");
        setRringTitle("确定");

        tag = getIntent().getIntExtra("tag", 0);

        // The check stops a second register call for this instance; EventBus rejects a subscriber
        // that is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected a toast is shown and no event is posted, whatever the
                // mode.
                if (paramSts.size() == 0) {
                    ToastUtils.showShort("请选择点亮标签");
                    return;
                }

                // When tag is not 3, two or more selections only show a toast and the screen stays
                // open. For example, tag 0 with two lit tags checked sends nothing.
                if (tag != 3) {
                    if (paramSts.size() > 1) {
                        ToastUtils.showShort("最多只能选择1个标签");
                    } else {
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessageKey("updateTag2");
                        messageEvent.setMessageKey2(paramSts);
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    }
                } else {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessageKey("updateTag2");
                    messageEvent.setMessageKey2(paramSts);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so loadData can touch views directly. The key is null-checked
     * before equals so that events without a key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("updateTag")) {
                loadData();
            }
        }
    }

    @Override
    protected void loadData() {
        // Cleared on every reload so that strings picked from the previous list are not sent with
        // the next confirm.
        paramSts.clear();
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        rv.setLayoutManager(mgr);
        SkillListAdapter2 tagListAdapter = new SkillListAdapter2(AddTagActivity.this);
        rv.setAdapter(tagListAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvYes.setLayoutManager(layoutManager);
        TagListAdapter4 tagListAdapter2 = new TagListAdapter4(AddTagActivity.this);
        rvYes.setAdapter(tagListAdapter2);

        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));

        // The skill tree id is fixed at 3 in every request.
        params.put("skillTreeId", 3);
        HttpClient.post(AddTagActivity.this, UrlConfig.BASE_URL + "myspace-service/tUserSkill/listBrightedAndBrightSkill", params, new CallBack<List<SkillBean>>() {
            @Override
            public void onSuccess(List<SkillBean> skillBeanList) {

                // Both lists are emptied first so that a repeated load replaces the entries
                // instead of appending duplicates.
                skillBeanNoList.clear();
                skillBeanYesList.clear();

                for (SkillBean skillBean : skillBeanList) {
                    // Only the exact string "0" counts as unlit; every other value goes to the lit
                    // list.
                    if (skillBean.getIsBrighted().equals("0")) {
                        skillBeanNoList.add(skillBean);
                    } else {
                        skillBeanYesList.add(skillBean);
                    }
                }

                tagListAdapter.replaceAll(skillBeanNoList);
                tagListAdapter2.replaceAll(skillBeanYesList);
            }
        });

        // Toggles the tapped lit tag. It flips the item's select flag, swaps the check icon on the
        // tapped view and adds or removes that tag's string in paramSts.
        tagListAdapter2.setOnItemClickListener((viewHolder, view, i) -> {
            ImageView ivSelect = view.findViewById(R.id.iv_select);
            if (tagListAdapter2.getItem(i).isSelect()) {
                tagListAdapter2.getItem(i).setSelect(false);
                ivSelect.setImageResource(R.mipmap.icon_check_nor);
                paramSts.remove(skillBeanYesList.get(i).getLabelIcon() + "&" + skillBeanYesList.get(i).getLabelId() + "&" + skillBeanYesList.get(i).getLabelName());
            } else {
                tagListAdapter2.getItem(i).setSelect(true);
                ivSelect.setImageResource(R.mipmap.icon_check_sel);
                paramSts.add(skillBeanYesList.get(i).getLabelIcon() + "&" + skillBeanYesList.get(i).getLabelId() + "&" + skillBeanYesList.get(i).getLabelName());
            }
        });

        // Unlit tags are not selectable; tapping one opens the popup for that position.
        tagListAdapter.setOnItemClickListener((viewHolder, view, i) -> {
            showTagPop(i);
        });
    }

    /**
     * Fills both popup texts with the unlit tag's name. Each option starts AddProductionActivity
     * with the label id and type 0 or 1, then dismisses the popup.
     */
    private void showTagPop(int mPos) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_tag, null);

        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels / 4;

        TextView tvZhen = contentView.findViewById(R.id.tv_zhen);
        tvZhen.setText("你还没有点亮" + skillBeanNoList.get(mPos).getLabelName() + "技能，需要\n上传证书或者作品来点亮哦~");

        TextView tvPing = contentView.findViewById(R.id.tv_ping);
        tvPing.setText("你还没有点亮" + skillBeanNoList.get(mPos).getLabelName() + "技能，需要\n上传证书或者作品来点亮哦~");

        contentView.findViewById(R.id.ll_zhen).setOnClickListener(view -> {
            startActivity(new Intent(this, AddProductionActivity.class).putExtra("type", 0).putExtra("id", skillBeanNoList.get(mPos).getLabelId()));
            mPopWindow.dissmiss();
        });
        contentView.findViewById(R.id.ll_ping).setOnClickListener(view -> {
            startActivity(new Intent(this, AddProductionActivity.class).putExtra("type", 1).putExtra("id", skillBeanNoList.get(mPos).getLabelId()));
            mPopWindow.dissmiss();
        });

        // Full screen width, height wrapping its content, focusable, responds to touches outside
        // itself and dims the background to 0.4 alpha. It is shown centred over ll.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        mPopWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
    }

}
