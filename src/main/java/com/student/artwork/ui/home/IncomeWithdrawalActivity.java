/*
 * Shows one income category: a header built from the amount passed in, and a pull-to-refresh list
 * of transaction records that loads more pages as it scrolls. Callers start it through newIntent
 * with a category name and an amount; the name chooses the detailedType code sent with each
 * request. getTransactionDetails fetches one page using the shared page counter, and put turns
 * each record into a map for the adapter. The month picker stores a "yyyy-MM" filter in time and
 * reloads from the first page, and the withdraw button passes the amount on.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.TransactionDetailsAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.TransactionDetailsBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeWithdrawalActivity extends BaseActivity {


    @BindView(R.id.tv_BB_money)
    TextView tvBBMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.bu_wallet)
    Button buWallet;
    @BindView(R.id.all_time)
    TextView allTime;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_all_List)
    RecyclerView rvAllList;
    private List<Map<String, Object>> mDatas;
    /**
     * Rows shown by the adapter, one map per record with keys written by put; the adapter holds
     * this same list, so changes appear after a notify.
     */
    private List<Map<String, Object>> mListDatas;
    private TransactionDetailsAdapter transactionDetailsAdapter;
    /**
     * Month filter written by the picker in "yyyy-MM" form; while it stays empty, no
     * transactionDate is sent.
     */
    private String time = "";

    /**
     * Extra keys: NAME carries the category name and title, and NUM carries the amount as a
     * string.
     */
    public static final String NAME = "name";
    public static final String NUM = "num";

    /**
     * Both extras are read unchecked later, so NUM must be a parsable number and NAME must not be
     * null.
     */
    public static void newIntent(Context context, String name, String num) {
        Intent intent = new Intent(context, IncomeWithdrawalActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(NUM, num);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_income_withdrawal);
        this.setTitle(getIntent().getStringExtra(NAME));
        // "#.#" keeps at most one decimal before the amount is divided by 100: "250" stays "250"
        // and is shown as "¥2.5". A null or non-numeric NUM makes parseDouble throw.
        NumberFormat nf = new DecimalFormat("#.#");
        String d = nf.format(Double.parseDouble(getIntent().getStringExtra(NUM)));
        Double yuan = Double.parseDouble(d) / 100;
        // The raw NUM string is shown here unformatted, next to the divided value in tvMoney.
        tvBBMoney.setText(getIntent().getStringExtra(NUM) + "");
        tvMoney.setText("¥" + yuan);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        // A pull-down refresh restarts at page 1, and load-more asks for the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getTransactionDetails(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getTransactionDetails(false);
        });
        mDatas = new ArrayList<>();
        mListDatas = new ArrayList<>();
        // A row click opens the detail screen with that row's detailedId, taken from the map that
        // put built.
        transactionDetailsAdapter = new TransactionDetailsAdapter(IncomeWithdrawalActivity.this, mListDatas, new TransactionDetailsAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                DetailsActivity.newIntent(IncomeWithdrawalActivity.this, mListDatas.get(position).get("detailedId").toString());
            }
        });
        rvAllList.setLayoutManager(new LinearLayoutManager(this));
        rvAllList.setAdapter(transactionDetailsAdapter);
        // The first load is a refresh, so it requests page 1.
        getTransactionDetails(true);
    }

    /**
     * Next 1-based page to request; a refresh resets it to 1, and each successful response
     * increments it.
     */
    private int page = 1;
    /**
     * Page size sent as "size" with every request.
     */
    private int Rows = 10;
    /**
     * The detailedType sent with each request; a name other than the three known ones leaves its
     * previous value, initially empty.
     */
    private String type = "";

    /**
     * 获取交易明细列表
     */
    void getTransactionDetails(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        JSONObject params = new JSONObject();
        params.put("userId", SPUtil.getString("userId"));
        params.put("size", Rows);
        params.put("current", page);
        if (time != "") {
            params.put("transactionDate", time);
        }
        // Maps the category name to its type code: live income to "3", red packet income to "5"
        // and task income to "4".
        if (getIntent().getStringExtra(NAME).equals("直播收入")) {
            type = "3";
        } else if (getIntent().getStringExtra(NAME).equals("红包收入")) {
            type = "5";
        } else if (getIntent().getStringExtra(NAME).equals("任务收入")) {
            type = "4";
        }
        params.put("detailedType", type);
        HttpClient.request(loading, Api.getApiService().getTransactionDetailsList(params), new MyCallBack<TransactionDetailsBean>(mContext) {
            @Override
            public void onSuccess(TransactionDetailsBean detailsBean) {
                // A refresh clears the old rows before adding the new page, so results are never
                // doubled; load-more appends instead.
                if (isRefresh) {
                    mListDatas.clear();
                    refreshLayout.finishRefresh(true);
                    put(detailsBean);
                } else {
                    // An empty load-more page leaves the list untouched and tells the refresh
                    // layout that no more data is available.
                    if (detailsBean.getRecords().size() > 0) {
                        put(detailsBean);
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // The counter advances after every success: after a refresh it becomes 2, so the
                // next load-more asks for page 2.
                page++;
            }
        });
    }

    /**
     * Copies each record's fields into a map under fixed keys that the adapter and the row click
     * read, then redraws the whole list once.
     */
    void put(TransactionDetailsBean detailsBean) {
        List<TransactionDetailsBean.RecordsBean> listBean = detailsBean.getRecords();
        for (int i = 0; i < listBean.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("headPortrait", listBean.get(i).getHeadPortrait());
            map.put("detailedId", listBean.get(i).getDetailedId());
            map.put("detailedDescription", listBean.get(i).getDetailedDescription());
            map.put("userId", listBean.get(i).getUserId());
            map.put("transactionDate", listBean.get(i).getTransactionDate());
            map.put("money", listBean.get(i).getMoney());
            map.put("coinNum", listBean.get(i).getCoinNum());
            map.put("detailedType", listBean.get(i).getDetailedType());
            map.put("consumption_type", listBean.get(i).getConsumptionType());
            mListDatas.add(map);
        }
        transactionDetailsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.all_time, R.id.bu_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_time:
                showWordTime();
                break;
            case R.id.bu_wallet://提现
                // The withdrawal screen receives the raw NUM string, not the amount divided by
                // 100.
                WithdrawalActivity.newIntent(IncomeWithdrawalActivity.this, getIntent().getStringExtra(NUM));
                break;
        }
    }

    /**
     * Opens a year-and-month wheel picker; picking a month stores it as the filter and reloads the
     * list from page 1.
     */
    private void showWordTime() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the year and month survive formatting, so the server filter covers a whole
                // month.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
                time = sf.format(date);
                allTime.setText(time + " ▼");
                getTransactionDetails(true);
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("请选择日期")
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0xFF5B95F8)//确定按钮文字颜色
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setTitleBgColor(0xFFF4F4F4)//标题背景颜色
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(14)//滚轮文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .setTextColorOut(0xFF999999)//设置没有被选中项文字的颜色
                .setDividerColor(0xFFEEEEEE)//设置分割线的颜色
                .isCyclic(true)//是否循环滚动
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")//默认设置为年月日时分秒
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)
                .setLineSpacingMultiplier(2.5f)//设置两横线之间的间隔倍数
                .build();
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current month, whatever the user picked last time.
        pvTime.setDate(calendar); //设置当前时间为选中时间
        pvTime.show();
    }
}
