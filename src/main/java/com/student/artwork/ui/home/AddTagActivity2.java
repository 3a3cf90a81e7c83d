/*
 * Lists every label from the server in a three-column grid and returns a choice by event. loadData
 * fetches the labels with a GET request that has no parameters and hands them to TagListAdapter2.
 * Tapping an item posts a "tags2" MessageEvent and closes the screen. The layout file is the same
 * one AddTagActivity uses.
 */
package com.student.artwork.ui.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.adapter.TagListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.LableBean;
import com.student.artwork.event.MessageEvent;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CustomPopWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddTagActivity2 extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ll)
    LinearLayout ll;

    private CustomPopWindow mPopWindow;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_tag);
        // Unlike AddTagActivity, no confirm button is set up here; a single tap both picks and
        // closes.
        setTitle("圈子分类");
    }

    @Override
    protected void loadData() {
        GridLayoutManager mgr = new GridLayoutManager(this, 3);
        rv.setLayoutManager(mgr);
        TagListAdapter2 tagListAdapter = new TagListAdapter2(this);
        rv.setAdapter(tagListAdapter);

        Map<String, Object> params = new HashMap<>();

        // The parameter map is left empty; the request carries no filters.
        HttpClient.get(AddTagActivity2.this, UrlConfig.BASE_URL + "usercenter/tLabel/findlableAll", params, new CallBack<List<LableBean>>() {
            @Override
            public void onSuccess(List<LableBean> lableBean) {
                // replaceAll swaps in the server's list, so a later load replaces the grid's
                // contents.
                tagListAdapter.replaceAll(lableBean);
            }
        });

        tagListAdapter.setOnItemClickListener((viewHolder, view, i) -> {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setMessageKey("tags2");
            // Sends the 1-based position, not a field of the label: the first cell sends 1 and the
            // third sends 3. The receiver gets no label id or name.
            messageEvent.setMessageKey3(i+1);
            EventBus.getDefault().post(messageEvent);
            finish();
        });


    }

    /**
     * Builds a centred, full-width popup from popwindow_tag. Its two options start
     * AddProductionActivity with type 0 or 1 and no label id. The popup stays open after an option
     * is tapped.
     */
    private void showTagPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_tag, null);

        int popWindowWidth = UItils.getDeviceDensity(this).widthPixels;
        int popWindowHeight = UItils.getDeviceDensity(this).heightPixels / 4;

        contentView.findViewById(R.id.ll_zhen).setOnClickListener(view -> {
            startActivity(new Intent(this, AddProductionActivity.class).putExtra("type", 0));
        });
        contentView.findViewById(R.id.ll_ping).setOnClickListener(view -> {
            startActivity(new Intent(this, AddProductionActivity.class).putExtra("type", 1));
        });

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
