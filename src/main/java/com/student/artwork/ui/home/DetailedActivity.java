/*
 * Shows the current user's transaction records as a paged list that can be filtered by month and
 * by category. loadData connects pull-to-refresh and load-more to getTransactionDetails.
 * getTransactionDetails builds each request from the shared page, time and type fields and passes
 * results to put, which fills mListDatas, the list behind the row adapter. The month picker and
 * the category popup each set their own filter field and then reload from page 1, keeping the
 * other filter. Tapping a row opens DetailsActivity with that row's detailedId.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.DetailedTypeAdapter;
import com.student.artwork.adapter.TransactionDetailsAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.TransactionDetailsBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易明细
 */
public class DetailedActivity extends BaseActivity {
    @BindView(R.id.rv_all_List)
    RecyclerView rvAllList;
    @BindView(R.id.all_time)
    TextView allTime;
    @BindView(R.id.all_type)
    TextView allType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Assigned each time the category popup opens and set back to null when it is dismissed.
     */
    private PopupWindow popupWindow;
    /**
     * Month filter as "yyyy-MM" text from the picker; it is sent as transactionDate only when not
     * empty, so the initial empty value means all months.
     */
    private String time = "";
    /**
     * Category code "1" to "9" chosen in the popup, sent as detailedType; empty means all
     * categories.
     */
    private String type = "";
    /**
     * mDatas holds the popup's category labels under "content"; mListDatas holds one map per
     * transaction row and is the same list object the row adapter was given, so it must be cleared
     * and filled in place, never replaced.
     */
    private List<Map<String, Object>> mDatas, mListDatas;
    /**
     * Next page to request, starting at 1; a refresh resets it to 1 and every successful response
     * adds one.
     */
    private int page = 1;
    /**
     * Page size, sent to the server as "size".
     */
    private int Rows = 10;
    private TransactionDetailsAdapter transactionDetailsAdapter;
    private DetailedTypeAdapter detailedTypeAdapter;


    /**
     * Starts the screen with no extras; it needs none because filters start empty.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, DetailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_detailed);
        setTitle("交易明细");
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        // A refresh reloads from page 1 and replaces the rows; a load-more requests the next page
        // and appends to them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getTransactionDetails(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getTransactionDetails(false);
        });
        mDatas = new ArrayList<>();
        mListDatas = new ArrayList<>();
        transactionDetailsAdapter = new TransactionDetailsAdapter(this, mListDatas, new TransactionDetailsAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // Uses the row map built by put, so the key "detailedId" must match the key
                // written there.
                DetailsActivity.newIntent(DetailedActivity.this, mListDatas.get(position).get("detailedId").toString());
            }
        });
        rvAllList.setLayoutManager(new LinearLayoutManager(this));
        rvAllList.setAdapter(transactionDetailsAdapter);
        // First load, with no month or category filter.
        getTransactionDetails(true);
    }

    @OnClick({R.id.all_time, R.id.all_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_time:
                showWordTime();
                break;
            case R.id.all_type:
                // getView builds a new content view on every tap and refills mDatas before the
                // popup shows it.
                showPopWindow(getView());
                break;
        }
    }

    /**
     * Shows the given view full width, anchored just below the category label; focusable and
     * outside-touchable, so a tap outside closes it.
     */
    private void showPopWindow(View view) {
        try {
            //设置contentView
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置可触
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // 返回当前 view 在屏幕的左上角的 x,y坐标值
            int[] location = new int[2];
            allType.getLocationOnScreen(location);
            // 以下拉方式显示popupwindow
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            popupWindow.showAsDropDown(allType);
            //消失监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                public void onDismiss() {
                    // Clearing the field on dismiss means the next tap builds a new popup rather
                    // than reusing this one.
                    popupWindow = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the popup content: a three-column grid of category labels plus a view that closes the
     * popup when tapped.
     */
    public View getView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_all_type, null);
        // The code is chosen later by matching the label text, not by its position, so reordering
        // this array changes only the display; "全部" matches no branch and clears the filter.
        String[] strings = {"全部", "提现", "消费", "直播收入", "任务收入", "红包收入", "充值记录","红包退款","任务退款","考官收益"};
        mDatas.clear();
        for (int i = 0; i < strings.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", strings[i]);
            mDatas.add(map);
        }
        View v = view.findViewById(R.id.view);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only while the popup is showing, when popupWindow is set.
                popupWindow.dismiss();
            }
        });
        RecyclerView rv_type = view.findViewById(R.id.rv_type);
        detailedTypeAdapter = new DetailedTypeAdapter(this, mDatas, new DetailedTypeAdapter.Click() {
            @Override
            public void onClick(View view, int position, String str) {
                // For example, tapping "消费" sets type to "2"; DetailsActivity maps the codes back
                // to the same labels.
                String s = mDatas.get(position).get("content").toString();
                if (s.equals("提现")) {
                    type = "1";
                } else if (s.equals("消费")) {
                    type = "2";
                } else if (s.equals("直播收入")) {
                    type = "3";
                } else if (s.equals("任务收入")) {
                    type = "4";
                }else if (s.equals("红包收入")) {
                    type = "5";
                }else if (s.equals("充值记录")) {
                    type = "6";
                }else if (s.equals("红包退款")) {
                    type = "7";
                }else if (s.equals("任务退款")) {
                    type = "8";
                }else if (s.equals("考官收益")) {
                    type = "9";
                }else {
                    type = "";
                }
                // Closes the popup, then reloads page 1 with the new category while keeping any
                // month filter.
                popupWindow.dismiss();
                getTransactionDetails(true);
            }
        });
        rv_type.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv_type.setAdapter(detailedTypeAdapter);
        return view;
    }


    /**
     * Sends one page request with the active filters; isRefresh decides whether the result
     * replaces the rows or is appended to them.
     */
    void getTransactionDetails(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        JSONObject params = new JSONObject();
        // The user id comes from shared preferences and is not passed in by the caller.
        params.put("userId", SPUtil.getString("userId"));
        params.put("size", Rows);
        params.put("current", page);
        // Each filter is added only when it has been set.
        if (time != "") {
            params.put("transactionDate", time);
        }
        if (type != "") {
            params.put("detailedType", type);
        }
        HttpClient.request(loading, Api.getApiService().getTransactionDetailsList(params), new MyCallBack<TransactionDetailsBean>(mContext) {
            @Override
            public void onSuccess(TransactionDetailsBean detailsBean) {
                // On refresh the rows are cleared before put, so an empty result leaves an empty
                // list.
                if (isRefresh) {
                    mListDatas.clear();
                    refreshLayout.finishRefresh(true);
                    put(detailsBean);
                } else {
                    // On load-more, an empty page stops further loading; rows that are already
                    // shown stay.
                    if (detailsBean.getRecords().size() > 0) {
                        put(detailsBean);
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Advanced on every success, so after a refresh of page 1 the next load-more asks
                // for page 2.
                page++;
            }
        });
    }

    /**
     * Copies each record into a map with the keys the row adapter and the row click read, then
     * redraws the whole list.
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

    /**
     * 年月日时间
     */
    private void showWordTime() {
        // The picker shows only year and month, scrolls in a loop, starts at the current time and
        // is limited to the start and end calendars below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


                // The "yyyy-MM" pattern drops the day, so the filter works at month level.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
                time = sf.format(date);
                // The month label shows the chosen month followed by an arrow.
                allTime.setText(time + " ▼");
                // Reloads page 1 with the month filter while keeping any category filter.
                getTransactionDetails(true);

            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("请选择日期")//标题文字
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitColor(0XFF5B95F8)//确定按钮文字颜色
                .setCancelColor(0XFF999999)//取消按钮文字颜色
                .setTitleBgColor(0XFFF4F4F4)//标题背景颜色 Night mode
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(14)//滚轮文字大小
                .setTextColorCenter(0xFF333333)//设置选中项文字颜色
                .setTextColorOut(0XFF999999)//设置没有被选中文字的颜色
                .setDividerColor(0XFFEEEEEE)//设置分割线的颜色
                .isCyclic(true)//循环滚动
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                //年月日时分秒的单位
                .setLabel("年", "月", "", "", "", "")
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isDialog(false)//是否显示为对话框样式
                .setLineSpacingMultiplier(2.5f)
                .build();
        // Sets the wheels to the current date again just before showing.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
}
