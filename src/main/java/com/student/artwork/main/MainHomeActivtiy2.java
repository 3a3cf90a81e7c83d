/*
 * A RadioGroup picks one of four fragments for a FrameLayout; each fragment is added once under a
 * string tag and afterwards only hidden or shown. A publish icon opens a bottom dialog that
 * launches the posting, video, task or live screens. EventBus is registered in onResume and
 * unregistered in onPause, pairing the two calls. Startup also asks for storage write access and
 * repeats the VersionUtils download and install handling. CallService starts on each resume, and
 * exiting takes a double back press within two seconds.
 */
package com.student.artwork.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.CallService;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.fragment.EvaluationFragment;
import com.student.artwork.fragment.HomeDynamicFragment;
import com.student.artwork.fragment.MessageFragment;
import com.student.artwork.fragment.TaskFragment;
import com.student.artwork.ui.home.FabuActivity;
import com.student.artwork.ui.live.ReleaseLiveActivity;
import com.student.artwork.ui.my.CreateTaskActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.VersionUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeActivtiy2 extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {


    private static final int TIME_EXIT = 2000;
    /**
     * Created with the activity. replaceFragment uses these instances only when the
     * FragmentManager has no fragment under the requested tag.
     */
    private EvaluationFragment evaluationFragment = new EvaluationFragment();//评测
    private MessageFragment messageFragment = new MessageFragment();//消息页
    private TaskFragment taskFragment = new TaskFragment();//活动页
    private HomeDynamicFragment circleFragment = new HomeDynamicFragment();
    /**
     * Order fixed by initFragment: 0 evaluation ("home"), 1 circle, 2 task, 3 message ("msg").
     * replaceFragment relies on these positions.
     */
    private List<Fragment> mFragments;
    /**
     * Fragment now shown, hidden before the next one appears; null until the first
     * replaceFragment.
     */
    private Fragment currentFragment;
    private List<Fragment> list;
    @BindView(R.id.rg_content_fragment)
    RadioGroup mRadioGroup;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rb_msg)
    RadioButton mRbMsg;

    private long mBackPressed;
    /**
     * Rebuilt on each showFabu call; onClick dismisses whichever dialog was created last.
     */
    private Dialog mDialog;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main_home2);
        setHead_title(View.GONE);
        initPermission();

    }

    private void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //用户已经同意该权限
                        VersionUtils.showDownloadPop(this);
                    } else {
                        ToastUtils.showShort("请开启读写权限");
                    }
                });
    }

    @Override
    protected void loadData() {
        // initFragment must run first because replaceFragment reads mFragments. The message tab is
        // checked before the listener is attached, so this check does not reach onCheckedChanged
        // and swap the fragment a second time.
        initFragment();
        replaceFragment("msg");
        mRbMsg.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(this);

    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(evaluationFragment);
        mFragments.add(circleFragment);
        mFragments.add(taskFragment);
        mFragments.add(messageFragment);
    }


    @Override
    protected void onResume() {
        super.onResume();
        CallService.start(this);
        // Registering here and unregistering in onPause keeps the calls balanced, so a second
        // resume never registers twice, which EventBus would reject.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /** Read only while this screen is in front: "homePage2" (the circle tab's top arrow) opens the 3D space. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The constant sits on the left, so a null key compares false instead of throwing.
        if ("homePage2".equals(messageEvent.getMessageKey())) {
            startActivity(new Intent(this, MainHomeActivtiy.class));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VersionUtils.INSTALL_PERMISS_CODE && resultCode == RESULT_OK) {
            VersionUtils.openFile(this);
        }
    }

    /**
     * app退出前的处理
     */
    @Override
    public void onBackPressed() {
        // A press within 2000 ms of the stored time exits. Otherwise the current time is stored
        // and a toast asks for another press.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to its position among the group's children, not to its ID.
        // Example: checking the child at position 3 gives "task", which replaceFragment resolves
        // to mFragments index 2. Position 2 matches no case and leaves the shown fragment
        // unchanged.
        int index = group.indexOfChild(group.findViewById(checkedId));
        switch (index) {
            case 0:
                replaceFragment("home");
                break;
            case 1:
                replaceFragment("circle");
                break;
            case 3:
                replaceFragment("task");
                break;
            case 4:
                replaceFragment("msg");
                break;
            default:
                break;
        }
    }


    private void replaceFragment(String tagName) {
        // Hiding rather than removing keeps each fragment's views and state alive between tab
        // switches.
        if (null != currentFragment) {
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commit();
        }
        // Looking up by tag first also finds fragments the FragmentManager restored after the
        // activity was recreated, instead of adding the field instances again.
        currentFragment = getSupportFragmentManager().findFragmentByTag(tagName);
        if (null == currentFragment) {
            // Tag to list position, e.g. "msg" gives 3 and so messageFragment.
            int index = -1;
            switch (tagName) {
                case "home":
                    index = 0;
                    break;
                case "circle":
                    index = 1;
                    break;
                case "task":
                    index = 2;
                    break;
                case "msg":
                    index = 3;
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    currentFragment = mFragments.get(0);
                    break;
                case 1:
                    currentFragment = mFragments.get(1);
                    break;
                case 2:
                    currentFragment = mFragments.get(2);
                    break;
                case 3:
                    currentFragment = mFragments.get(3);
                    break;
                default:
                    break;
            }
            // The fragment is added under its tag, so the next request for the same tag takes the
            // show branch. Each hide, add and show is its own committed transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, currentFragment, tagName).commit();
        } else {
            getSupportFragmentManager().beginTransaction().show(currentFragment).commit();
        }
    }


    @BindView(R.id.iv_fabu)
    ImageView ivFabu;

    @OnClick(R.id.iv_fabu)
    public void onViewClicked() {
        showFabu();
    }

    //底部Dialog弹出
    private void showFabu() {
        // A fresh dialog is inflated on every tap of the publish icon.
        mDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_fabu, null);

        inflate.findViewById(R.id.ll_close).setOnClickListener(this);
        inflate.findViewById(R.id.ll_img).setOnClickListener(this);
        inflate.findViewById(R.id.ll_ke).setOnClickListener(this);
        inflate.findViewById(R.id.ll_vedio).setOnClickListener(this);
        inflate.findViewById(R.id.ll_task).setOnClickListener(this);
        inflate.findViewById(R.id.ll_zb).setOnClickListener(this);
        // The live item stays hidden unless the stored "LiveStatus" flag is true. INVISIBLE keeps
        // its space in the layout, so the other items do not shift.
        if (!SPUtil.getBoolean("LiveStatus")){
            inflate.findViewById(R.id.ll_zb).setVisibility(View.INVISIBLE);
        }

        //将布局设置给Dialog
        mDialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = mDialog.getWindow();
        // Without a window the dialog cannot be sized or placed, so it is not shown at all.
        if (dialogWindow == null) {
            return;
        }
        // Full width and content height, with gravity set to bottom after show, make the dialog
        // sit along the bottom edge.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        //设置弹窗位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Each action opens its screen and then dismisses the dialog. ll_vedio opens the same
        // FabuActivity as ll_img but adds the extra "type" = 1. A clicked view with no case, ll_ke
        // among them, leaves the dialog open.
        switch (v.getId()) {
            case R.id.ll_close:
                mDialog.dismiss();
                break;
            case R.id.ll_img://发布动态
                UItils.startActivity(FabuActivity.class);
                mDialog.dismiss();
                break;
            case R.id.ll_vedio://视频作品
                startActivity(new Intent(MainHomeActivtiy2.this,FabuActivity.class).putExtra("type",1));
                mDialog.dismiss();
                break;
            case R.id.ll_zb://发起直播
                UItils.startActivity(ReleaseLiveActivity.class);
                mDialog.dismiss();
                break;
            case R.id.ll_task://创建任务
                UItils.startActivity(CreateTaskActivity.class);
                mDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
