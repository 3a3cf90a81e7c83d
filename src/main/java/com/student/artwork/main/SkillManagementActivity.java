/*
 * Skill management screen: it loads the user's skills for skill tree 3 and splits them by
 * isBrighted. Lit skills go in the upper grid, whose section is hidden when empty, and unlit
 * skills go in the lower grid. Tapping an unlit skill opens a centred popup with two options. Each
 * option starts AddProductionActivity with a type and the skill's label id. The screen reloads
 * whenever an "updateTag" event arrives through EventBus, registered in loadViewLayout. mPos and
 * skillBeanNoList are shared between the tap listener and the popup.
 */
package com.student.artwork.main;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.TagListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.SkillBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.home.AddProductionActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkillManagementActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.ll_yes)
    LinearLayout llYes;
    @BindView(R.id.rl_list2)
    RecyclerView rlList2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Unlit skills, whose isBrighted is "0", kept in server order. Indices match the lower grid's
     * positions, so mPos indexes this list.
     */
    private List<SkillBean> skillBeanNoList = new ArrayList<>();
    /**
     * Lit skills: every entry whose isBrighted is anything other than "0".
     */
    private List<SkillBean> skillBeanYesList = new ArrayList<>();
    private CustomPopWindow mPopWindow;
    /**
     * Position of the last tapped unlit skill, read by the popup text and by both popup buttons.
     */
    private int mPos;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_skill_management);
        headTitle.setText("技能管理");
        setHead_title(8);
        // The isRegistered check keeps a second registration from being attempted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Events without a key are ignored, and only "updateTag" triggers a full reload.
        if (messageEvent.getMessageKey() == null) {
            return;
        }
        if (messageEvent.getMessageKey().equals("updateTag")) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // Each call builds new layout managers and adapters, so a reload replaces both grids
        // rather than updating the old adapters.
        tvName.setText(SPUtil.getString("userNickName"));
        ImageUtil.setImage(cvImg, SPUtil.getString("userAvatar"));
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        rlList.setLayoutManager(mgr);
        TagListAdapter tagListAdapter = new TagListAdapter(this);
        rlList.setAdapter(tagListAdapter);
        GridLayoutManager mgr2 = new GridLayoutManager(this, 3);
        rlList2.setLayoutManager(mgr2);
        TagListAdapter tagListAdapter2 = new TagListAdapter(this);
        rlList2.setAdapter(tagListAdapter2);

        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        params.put("skillTreeId", 3);

        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/tUserSkill/listBrightedAndBrightSkill", params, new CallBack<List<SkillBean>>() {
            @Override
            public void onSuccess(List<SkillBean> skillBeanList) {
                // The lists are cleared before refilling so a reload does not duplicate entries.
                // For example, with 2 lit and 3 unlit skills, both loads leave 2 and 3, not 4 and
                // 6.
                skillBeanNoList.clear();
                skillBeanYesList.clear();
                for (SkillBean skillBean : skillBeanList) {
                    if (skillBean.getIsBrighted().equals("0")) {
                        skillBeanNoList.add(skillBean);
                    } else {
                        skillBeanYesList.add(skillBean);
                    }
                }
                if (skillBeanYesList.size() > 0) {
                    llYes.setVisibility(View.VISIBLE);
                    tagListAdapter.replaceAll(skillBeanYesList);
                } else {
                    llYes.setVisibility(View.GONE);
                }
                tagListAdapter2.replaceAll(skillBeanNoList);
                // The listener is attached only to the lower adapter, so lit skills have no tap
                // action.
                tagListAdapter2.setOnItemClickListener((VH, v, i) -> {
                    mPos = i;
                    showTagPop();
                });
            }

        });


    }

    /**
     * The popup takes the full screen width and wraps its content height. Both text views show the
     * same message naming the tapped skill. ll_zhen passes type 0 and ll_ping passes type 1, each
     * with the label id as "id", and each then closes the popup. mPopWindow is assigned before the
     * popup is shown, so the click lambdas see the built window.
     */
    private void showTagPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_tag, null);
        int with = UItils.getDeviceDensity(this).widthPixels;
        int height = UItils.getDeviceDensity(this).heightPixels / 4;
        TextView tvZhen = contentView.findViewById(R.id.tv_zhen);
        tvZhen.setText("你还没有点亮" + skillBeanNoList.get(mPos).getLabelName() + "技能，需要\n上传证书或者作品来点亮哦~");
        TextView tvPing = contentView.findViewById(R.id.tv_ping);
        tvPing.setText("你还没有点亮" + skillBeanNoList.get(mPos).getLabelName() + "技能，需要\n上传证书或者作品来点亮哦~");
        contentView.findViewById(R.id.ll_zhen).setOnClickListener(v -> {
            startActivity(new Intent(this, AddProductionActivity.class).putExtra("type", 0)
                    .putExtra("id", skillBeanNoList.get(mPos).getLabelId()));
            mPopWindow.dissmiss();
        });
        contentView.findViewById(R.id.ll_ping).setOnClickListener(v -> {
            startActivity(new Intent(this, AddProductionActivity.class).putExtra("type", 1)
                    .putExtra("id", skillBeanNoList.get(mPos).getLabelId()));
            mPopWindow.dissmiss();
        });

        // Focusable and outside-touchable, so a tap outside or back closes it. The background is
        // dimmed to alpha 0.4, and the popup is centred over ll.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(with, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        mPopWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
    }

    /**
     * Only ib_back has an action in the switch.
     */
    @OnClick({R.id.ib_back, R.id.ll_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
