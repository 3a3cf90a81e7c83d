/*
 * Shows two full-screen fragments in a vertical pager, PersonModelFragment at position 0 and
 * HomeDynamicFragment at 1, and lets EventBus messages flip between them. During layout setup it
 * registers with EventBus and requests storage write access, offering the VersionUtils download
 * popup when granted. A later install-permission result opens the file through VersionUtils. Each
 * resume starts CallService, and back must be pressed twice within two seconds to leave.
 */
package com.student.artwork.main;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.student.artwork.R;
import com.student.artwork.adapter.TabFragmentPagerAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.CallService;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.fragment.HomeDynamicFragment;
import com.student.artwork.fragment.PersonModelFragment;
import com.student.artwork.utils.VersionUtils;
import com.student.artwork.view.VerticalViewPager2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeActivtiy extends BaseActivity {

    @BindView(R.id.view_pager)
    VerticalViewPager2 viewPager;

    /**
     * Page order matters, because onMessageEvent addresses the pages by index.
     */
    private List<Fragment> list;

    private long mBackPressed;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int TIME_EXIT = 2000;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main_home);
        setHead_title(View.GONE);

        initPermission();

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // call from failing.
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (!registered) {
            EventBus.getDefault().register(this);
        }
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // A null key is ignored. "homePage" moves to the dynamic page at index 1 and "homePage2"
        // back to the person page at 0. The handler runs on the main thread, where view changes
        // must happen.
        if (messageEvent.getMessageKey() != null) {
            if (messageEvent.getMessageKey().equals("homePage")) {
                viewPager.setCurrentItem(1);
            } else if (messageEvent.getMessageKey().equals("homePage2")) {
                viewPager.setCurrentItem(0);
            }
        }
    }


    @Override
    protected void loadData() {
        list=new ArrayList<>();
        list.add(new PersonModelFragment());
        list.add(new HomeDynamicFragment());
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),list);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the service start repeats each time the
        // screen returns to the front.
        CallService.start(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only INSTALL_PERMISS_CODE with RESULT_OK opens the file. Anything else gets only the
        // superclass handling.
        if (requestCode == VersionUtils.INSTALL_PERMISS_CODE && resultCode == RESULT_OK) {
            VersionUtils.openFile(this);
        }
    }

    /**
     * app退出前的处理
     */
    @Override
    public void onBackPressed() {

        // Example: with mBackPressed at 0, a press at 10000 ms fails the test (2000 > 10000 is
        // false), so it toasts and stores 10000. A press at 11500 passes (12000 > 11500) and
        // exits. A press at 12500 would toast again and restart the window.
        if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
        }
        mBackPressed = System.currentTimeMillis();

    }
}
