/*
 * Builds the form for uploading a certificate on top of the shared production layout, and reacts
 * to its taps. A tap on the level field opens a single-column wheel picker, and the confirmed row
 * is written into tvDen. A tap on the skill field opens a list popup under that field, and picking
 * any row sets one fixed skill label. Two other fields hand off to a shared picker utility, one
 * for photos and one for video. The radio group maps the checked position to one of five hashtag
 * labels in tvAbilityTags. The next button shows a centred popup over a dimmed background.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.student.artwork.R;
import com.student.artwork.adapter.SkillListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class AddCredentialActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_den)
    TextView tvDen;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_ability_tags)
    TextView tvAbilityTags;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.et_pro_info)
    EditText etProInfo;
    @BindView(R.id.cb_live)
    CheckBox cbLive;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Kept in a field so that the list's item-click lambda, which runs after this popup is built,
     * can dismiss it.
     */
    private CustomPopWindow mPopWindow;
    private OptionsPickerView pvOptions;
    /**
     * Backing list for the level picker. It is refilled on each open and read by index in the
     * picker's confirm callback.
     */
    private List<String> gradeData = new ArrayList<>();
    private CustomPopWindow mPopWindow2;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_production);
        setTitle("上传证书");
    }

    @Override
    protected void loadData() {
        // Routes every selection change of the radio group to onCheckedChanged, which keeps the
        // tag label in step with the choice.
        rgContent.setOnCheckedChangeListener(this);
    }


    @OnClick({R.id.tv_ability_tags, R.id.tv_skill, R.id.tv_den, R.id.tv_tag, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skill:
                showSkillPop();
                break;
            case R.id.tv_den:
                showSkillDenInfo();
                break;
            case R.id.tv_tag://上传证件
                // Passes 9 to the shared photo picker utility. The video field below uses the same
                // utility with no count.
                ImgVideoPickerUtils.openPhoto(this, 9);
                break;
            case R.id.tv_ability_tags:
                ImgVideoPickerUtils.openVideo(this);
                break;
            case R.id.bt_next:
                submit();
                break;
        }
    }

    private void showSkillDenInfo() {
        // The keyboard is hidden first so that it does not stay over the wheel picker that opens
        // from the bottom.
        hideInput();
        // Clearing first keeps repeated taps from appending another six entries to the list the
        // picker reads.
        gradeData.clear();
        gradeData.add("大白");
        gradeData.add("小白");
        gradeData.add("小小白");
        gradeData.add("大大白");
        gradeData.add("大大白");
        gradeData.add("小白");
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the row index in the single column. It reads back the matching label, so
            // the third row shows gradeData.get(2).
            tvDen.setText(gradeData.get(options1));
        })
                .setTitleText("")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0xFF5B95F8)//确定按钮文字颜色
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setTitleBgColor(0xFFF4F4F4)//标题背景颜色
                .setTitleSize(10)//标题文字大小
                .setContentTextSize(14)//滚轮文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .setTextColorOut(0xFF999999)
                .setDividerColor(0xFFEEEEEE)//设置分割线的颜色
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)
                .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔倍数
                .build();
        // Only one level of data is given, so options2 and options3 in the callback carry nothing
        // useful.
        pvOptions.setPicker(gradeData);
        pvOptions.show();
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and in that case
        // there is no keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void showSkillPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_view, null);
        RecyclerView rv_list = contentView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        SkillListAdapter mTaskListAdapter = new SkillListAdapter(this);
        rv_list.setAdapter(mTaskListAdapter);
        List<String> list = new ArrayList<>();
        // Six string entries, "0" to "5", fill the list. The click handler ignores which row was
        // tapped.
        for (int i = 0; i < 6; i++) {
            list.add(i + "");
        }
        mTaskListAdapter.replaceAll(list);
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels;
        // The listener reads mPopWindow at tap time, and by then it has been assigned by the
        // builder below.
        mTaskListAdapter.setOnItemClickListener((viewHolder, view, i) -> {
            tvSkill.setText("美术");
            mPopWindow.dissmiss();
        });
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(tvSkill.getWidth(), popWindowHeight)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .enableBackgroundDark(true)
                .setBgDarkAlpha(1f)
                .create();
        mPopWindow.showAsDropDown(tvSkill, 0, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The index counts every child of the group in layout order, so the mapping follows the
        // buttons' positions, not their ids. For example, the third child checked gives index 2
        // and "#体". Any index outside 0–4 leaves the label as it was.
        int index = group.indexOfChild(group.findViewById(checkedId));
        switch (index) {
            case 0:
                tvAbilityTags.setText("#德");
                break;
            case 1:
                tvAbilityTags.setText("#智");
                break;
            case 2:
                tvAbilityTags.setText("#体");
                break;
            case 3:
                tvAbilityTags.setText("#美");
                break;
            case 4:
                tvAbilityTags.setText("#劳");
                break;
            default:
                break;
        }
    }


    private void submit() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_fabu, null);
        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels / 4;
        mPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(popWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .create();
        // Anchored to the root layout ll and centred, with the background dimmed to 0.4 alpha.
        mPopWindow2.showAtLocation(ll, Gravity.CENTER, 0, 0);
    }
}
