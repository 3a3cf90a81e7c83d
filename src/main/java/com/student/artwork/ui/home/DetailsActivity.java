/*
 * Shows a single transaction that was opened from the list screen. newIntent puts the detailedId
 * into the intent. loadData then calls the same list endpoint with the user id and that
 * detailedId. When the response has records, onSuccess fills the views from the first record; when
 * it has none, the layout's defaults stay on screen.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.TransactionDetailsBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 交易明细详情
 */
public class DetailsActivity extends BaseActivity {

    /**
     * Intent extra key for the transaction id; it is written by newIntent and read in
     * getTransactionDetails.
     */
    public static final String DETAILEDID = "detailedId";
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_ordernumber)
    TextView tvOrdernumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_BB_details)
    TextView tvBBDetails;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.cv_user)
    CircleImageView cvUser;

    /**
     * Category label for the record's detailedType; it starts empty and stays unchanged if the
     * code matches none of the nine cases.
     */
    private String types = "";



    public static void newIntent(Context context, String detailedId) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(DETAILEDID, detailedId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_details);
        setTitle("");
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        getTransactionDetails();
    }

    public void getTransactionDetails() {
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        // No page or size is sent here; the detailedId is expected to narrow the result to the
        // record that was tapped.
        params.put("detailedId",  getIntent().getStringExtra(DETAILEDID));
        HttpClient.request(loading, Api.getApiService().getTransactionDetailsList(params), new MyCallBack<TransactionDetailsBean>(mContext) {
            @Override
            public void onSuccess(TransactionDetailsBean detailsBean) {
                // Only the first record is read, whatever the number returned.
                if (detailsBean.getRecords().size() != 0) {
                    List<TransactionDetailsBean.RecordsBean> listBean = detailsBean.getRecords();
                    // The status text is fixed and does not depend on any field of the record.
                    tvStatus.setText("交易成功");
                    if (listBean.get(0).getDetailedId() != null) {
                        tvOrdernumber.setText(listBean.get(0).getDetailedId());
                    }
                    if (listBean.get(0).getTransactionDate() != null) {
                        tvTime.setText(listBean.get(0).getTransactionDate());
                    }
                    if (listBean.get(0).getOppositeAccountId() != null) {
                        tvAccount.setText(listBean.get(0).getOppositeAccountId());
                    }
                    // String.valueOf turns the type into text so it can be compared with the codes
                    // "1" to "9", the same codes the list's category popup sends.
                    String s = String.valueOf(listBean.get(0).getDetailedType());
                    if (s.equals("1")) {
                        types = "提现";
                    } else if (s.equals("2")) {
                        types = "消费";
                    } else if (s.equals("3")) {
                        types = "直播收入";
                    } else if (s.equals("4")) {
                        types = "任务收入";
                    }else if (s.equals("5")) {
                        types = "红包收入";
                    }else if (s.equals("6")) {
                        types = "充值记录";
                    }else if (s.equals("7")) {
                        types = "红包退款";
                    }else if (s.equals("8")) {
                        types = "任务退款";
                    }else if (s.equals("9")) {
                        types = "考官收益";
                    }
                    tvType.setText(types);
                    // Each null check leaves the layout's default text in place when the field is
                    // missing.
                    if (listBean.get(0).getDetailedDescription() != null) {
                        tvExplain.setText(listBean.get(0).getDetailedDescription());
                    }
                    // The coin count is shown with the "光币" suffix; the money value is turned into
                    // text by concatenation.
                    tvBBDetails.setText(listBean.get(0).getCoinNum() + "光币");
                    tvDetails.setText("" + listBean.get(0).getMoney());
                    // The avatar is loaded only when a head portrait value is present.
                    if (listBean.get(0).getHeadPortrait() != null) {
                        GlideUtil.loadImage(mContext, listBean.get(0).getHeadPortrait(), cvUser);
                    }
                }
            }
        });
    }


}
