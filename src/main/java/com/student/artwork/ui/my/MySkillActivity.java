/*
 * Shows the signed-in user's avatar and nickname from preferences, then loads the user's skills
 * from the server into a three-column grid and shows how many of them are lit (isBrighted equal to
 * "1"). Tapping an unlit skill (isBrighted equal to "0") opens a centred pop-up with two options,
 * and each option opens AddProductionActivity for that skill. The tapped skill is kept in the item
 * field so that the pop-up's click handlers can read its label id after the list listener has
 * returned.
 */
package com.student.artwork.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.SkillListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.SkillBean;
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

public class MySkillActivity extends BaseActivity {
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_skill_num)
    TextView tvSkillNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Rebuilt on every showTagPop call; the option handlers dismiss through this field, so they
     * close the most recently created window.
     */
    private CustomPopWindow mPopWindow;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Counts the lit skills in the success callback; starts at 0 and is only ever incremented.
     */
    private int mPos;
    /**
     * The last tapped skill; it is set before showTagPop runs and read later by the pop-up's
     * option handlers.
     */
    private SkillBean item;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_skill);
        setTitle("我的技能");

    }


    @Override
    protected void loadData() {
        ImageUtil.setImage2(cvImg, SPUtil.getString("userAvatar"));
        tvName.setText(SPUtil.getString("userNickName"));

        GridLayoutManager layoutManage = new GridLayoutManager(MySkillActivity.this, 3);
        rvList.setLayoutManager(layoutManage);
        SkillListAdapter2 skillListAdapter = new SkillListAdapter2(this);
        rvList.setAdapter(skillListAdapter);

        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i + "");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        params.put("skillTreeId", 3);
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/tUserSkill/listBrightedAndBrightSkill", params, new CallBack<List<SkillBean>>() {
            @Override
            public void onSuccess(List<SkillBean> skillBeanList) {
                // TextUtils.equals accepts null, so a skill whose isBrighted is null is not
                // counted; for flags "1", "0", "1" the count becomes 2.
                for (SkillBean skillBean : skillBeanList) {
                    if (TextUtils.equals(skillBean.getIsBrighted(), "1")) {
                        mPos++;
                    }
                }
                tvSkillNum.setText("共" + mPos + "项技能");
                skillListAdapter.replaceAll(skillBeanList);

            }
        });

        skillListAdapter.setOnItemClickListener((viewHolder, view, position) -> {
            item = skillListAdapter.getItem(position);
            // Only the exact value "0" opens the pop-up; tapping a lit skill or one with any other
            // value does nothing.
            if (TextUtils.equals(item.getIsBrighted(), "0")) {
                showTagPop(item.getLabelName());
            }
        });

    }

    private void showTagPop(String labelName) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_tag, null);
        // The pop-up spans the full screen width, and its height comes from WRAP_CONTENT in the
        // builder below.
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels / 4;
        TextView tvZhen = contentView.findViewById(R.id.tv_zhen);
        tvZhen.setText("你还没有点亮" + labelName + "技能，需要\n上传证书或者作品来点亮哦~");
        TextView tvPing = contentView.findViewById(R.id.tv_ping);
        tvPing.setText("你还没有点亮" + labelName + "技能，需要\n上传证书或者作品来点亮哦~");
        // Both options pass the tapped skill's label id; the type extra, 0 here and 1 for the
        // other option, tells AddProductionActivity which option was chosen.
        contentView.findViewById(R.id.ll_zhen).setOnClickListener(view -> {
            startActivity(new Intent(this, AddProductionActivity.class)
                    .putExtra("type", 0)
                    .putExtra("id", item.getLabelId()));
            mPopWindow.dissmiss();
        });
        contentView.findViewById(R.id.ll_ping).setOnClickListener(view -> {
            startActivity(new Intent(this, AddProductionActivity.class)
                    .putExtra("type", 1)
                    .putExtra("id", item.getLabelId()));
            mPopWindow.dissmiss();
        });

        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).size(popWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)// 显示大小
                .setFocusable(true)// 是否获取焦点
                .setOutsideTouchable(true)// 是否PopupWindow 以外触摸dissmiss
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();// 创建PopupWindow
        // The root layout ll serves only as the anchor that supplies the window, and the pop-up is
        // centred on the screen.
        mPopWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);

    }


}
