/*
 * Hub screen for examiner scoring. It checks whether the user is certified, previews recent
 * scoring history and routes to scoring, DetailedActivity or the full history list. getEnroll sets
 * isCertification from a one-page query of records, and the scoring row opens either the
 * scoring-type dialog or the certification dialog based on that flag. getHistoryScore fills the
 * list with the first few records where the stored user is the examiner.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.adapter.ScoringAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.AdoptListBean;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.ScoreRecordEntity;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.DetailedActivity;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.CheckCertificationDialog;
import com.student.artwork.view.CustomPopWindow;
import com.student.artwork.view.ScoreTypeDialog;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AuditScoringActivity extends BaseActivity {

    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_label_scoring)
    TextView tvLabelScoring;
    @BindView(R.id.rl_scoring)
    RelativeLayout rlScoring;
    @BindView(R.id.tv_label_profit)
    TextView tvLabelProfit;
    @BindView(R.id.rl_profit)
    RelativeLayout rlProfit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private ScoringAdapter adapter;
    private CustomPopWindow mPopWindow;
    private ScoreTypeDialog dialog;
    private CheckCertificationDialog certificationDialog;
    private List<ScoreRecordEntity> mdata;
    /**
     * Stays false until getEnroll's response shows at least one record, so a scoring tap before
     * that response arrives shows the certification dialog.
     */
    private boolean isCertification = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_audit_scoring);
        setHead_title(8);
        tvTitle.setText("审核打分");
        initView();
        getEnroll();

    }

    /**
     * 判断是否认证过
     */
    private void getEnroll() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isAdopt", "1");
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("pageSize", "10");
        jsonObject.put("pageIndex", "1");
        // Only page 1 with up to 10 items is requested; a single record in it is enough to set the
        // flag.
        HttpClient.request(loading, Api.getApiService().isAdoptlist(jsonObject), new MyCallBack<AdoptListBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(AdoptListBean response) {
                // A null body, a null list or an empty list all count as not certified.
                if (response == null || response.getDatas() == null || response.getDatas().isEmpty()) {
                    isCertification = false;
                } else {
                    isCertification = true;
                }
            }
        });
    }

    private void initView() {
        dialog = new ScoreTypeDialog(AuditScoringActivity.this);
        dialog.setOnDialogItemOnclickListener(position -> {
            // Position 0 starts ScoringKnowActivity with no type extra, and position 1 adds type
            // "art"; other positions do nothing.
            switch (position) {
                case 0://文本打分
                    Intent intent = new Intent(mContext, ScoringKnowActivity.class);
                    startActivity(intent);
                    break;
                case 1://作品打分
                    Intent intent2 = new Intent(mContext, ScoringKnowActivity.class);
                    intent2.putExtra("type", "art");
                    startActivity(intent2);
                    break;
            }
        });
        certificationDialog = new CheckCertificationDialog(AuditScoringActivity.this);
        certificationDialog.setOnDialogItemOnclickListener(new CheckCertificationDialog.OnDialogItemOnclickListener() {
            @Override
            public void onDialogItemOnclick() {
                // Opens the qualification certification screen with "0" and an empty string as its
                // arguments.
                QualificationCertificationActivity.newIntent(AuditScoringActivity.this, "0", "");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mdata = new ArrayList<>();
        adapter = new ScoringAdapter(mdata);
        // The empty view is attached to the RecyclerView's parent, so it has somewhere to show
        // when the list holds no records.
        adapter.setEmptyView(R.layout.view_custom_empty, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        getHistoryScore();
    }

    /**
     * 历史评审信息
     */
    private void getHistoryScore() {
        JSONObject jsonObject = new JSONObject();
        // Asks for page 1 with 4 records as a short preview; tv_more opens the full history list.
        jsonObject.put("current", 1);
        jsonObject.put("examinerId", SPUtil.getString("userId"));
        jsonObject.put("size", 4);
        HttpClient.request(Api.getApiService().getHistoryScoreRecord(jsonObject), new MyCallBack<BaseListBean<ScoreRecordEntity>>(mContext) {
            @Override
            public void onSuccess(BaseListBean<ScoreRecordEntity> response) {
                if (response == null || response.getRecords() == null) {
                    return;
                }
                // mdata is the list passed to the adapter's constructor; it is cleared before the
                // new records are added.
                mdata.clear();
                adapter.addData(response.getRecords());
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.rl_scoring, R.id.rl_profit, R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // The right icon has no action on this screen.
                break;
            case R.id.rl_scoring:
                if (isCertification) {
                    dialog.show();
                } else {
                    certificationDialog.show();
                }
                break;
            case R.id.rl_profit:
                Intent intent = new Intent(mContext, DetailedActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more:
                Intent intent1 = new Intent(mContext, HistoryScoringListActivity.class);
                startActivity(intent1);
                break;
        }
    }


}
