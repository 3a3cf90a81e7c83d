/*
 * Shows the fans of one situation in a list grouped under initial-letter headers, and lets the
 * user follow a fan from that list. loadData fetches up to 500 fans for the situationId passed in
 * the intent, and setFirstLetters gives each fan an initial. The sorted fans are then flattened
 * into mData as header rows (type 0) and fan rows (type 1). Tapping a row's add button calls
 * addAllow, which on success reloads the whole list through loadData.
 */
package com.student.artwork.ui.situation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.student.artwork.R;
import com.student.artwork.adapter.SitautionFansAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AllowResultEntity;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.FansEntity;
import com.student.artwork.bean.MultipleSitautionMemberEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.LetterComparator;
import com.student.artwork.utils.PinYinUtils;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 组织粉丝
 */
public class SitautionFansActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SitautionFansAdapter sitautionFansAdapter;
    private List<MultipleSitautionMemberEntity> mData;
    /**
     * Taken from the intent extra situationId. It is 0 when the extra is absent.
     */
    private int situationId;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_sitaution_fans);
        setTitle("组织粉丝");
        situationId = getIntent().getIntExtra("situationId", 0);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        sitautionFansAdapter = new SitautionFansAdapter(mData);
        sitautionFansAdapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(sitautionFansAdapter);
        sitautionFansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button reacts. The row at position is cast to a fan, so the button
                // is expected only on fan rows and not on letter headers.
                if (view.getId() == R.id.tv_add) {
                    addAllow(((FansEntity) mData.get(position).getT()).getUserId());
                }
            }
        });
    }

    private void addAllow(String focusUserId) {
        JSONObject params = new JSONObject();
        // The current user, read from SPUtil, follows focusUserId.
        params.put("userId", SPUtil.getString("userId"));
        params.put("focusUserId", focusUserId);
        HttpClient.request(loading, Api.getApiService().seveFans(params), new MyCallBack<AllowResultEntity>(mContext) {
            @Override
            public void onSuccess(AllowResultEntity response) {
                // The reload rebuilds every row from the server instead of updating only the
                // tapped one.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
         params.put("situationId", situationId);
        // A single request for page 1 with size 500, so at most 500 fans are shown and there is no
        // paging.
        params.put("current", 1);
        params.put("size", 500);
        HttpClient.request(loading, Api.getApiService().findFanceLimit(params), new MyCallBack<BaseListBean<FansEntity>>(mContext){
            @Override
            public void onSuccess(BaseListBean<FansEntity> response) {
                if (response == null) return;
                
                List<FansEntity> entityList = response.getRecords();
                // A missing or empty result clears the previous list, so the empty view is
                // shown.
                if (entityList == null || entityList.isEmpty()) {
                    mData.clear();
                    sitautionFansAdapter.notifyDataSetChanged();
                    return;
                }

                // Rows are rebuilt from scratch on every load, so the reloads after addAllow don't
                // duplicate entries.
                mData.clear();
                setFirstLetters(entityList);
                Collections.sort(entityList, new LetterComparator());
                String fl = "";
                for (int i = 0; i < entityList.size(); i++) {
                    // A header row is added whenever the initial differs from the previous fan's.
                    // For initials A, A, B the rows become header A, fan, fan, header B, fan.
                    if (!TextUtils.equals(entityList.get(i).getFirstlatter(), fl)) {
                        mData.add(new MultipleSitautionMemberEntity(0, entityList.get(i).getFirstlatter()));
                        mData.add(new MultipleSitautionMemberEntity(1, entityList.get(i)));
                    } else {
                        mData.add(new MultipleSitautionMemberEntity(1, entityList.get(i)));
                    }
                    fl = entityList.get(i).getFirstlatter();
                }
                sitautionFansAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setFirstLetters(List<FansEntity> datalist) {
        for (int i = 0; i < datalist.size(); i++) {
            FansEntity o = datalist.get(i);
            String name_cn = o.getUserNickName();
            // Fans without a nickname get the initial derived from "Z" instead.
            if (TextUtils.isEmpty(name_cn)) name_cn = "Z";
            String quanPin = PinYinUtils.getPingYin(name_cn);
            // Takes the first character of the pinyin, so getPingYin must return at least one
            // character. Uppercasing puts names that start in lowercase under the same header as
            // uppercase ones.
            String firstLetter = String.valueOf(quanPin.toUpperCase().charAt(0)).toUpperCase();
            // 设置姓名首字母，用于区分和索引
            o.setFirstlatter(firstLetter);
        }
    }
}
