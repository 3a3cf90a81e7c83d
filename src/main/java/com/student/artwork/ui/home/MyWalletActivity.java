/*
 * Shows the user's wallet: the coin balance, the income total and a three-row list of income
 * categories, all filled from one account request keyed by the stored user id. Each row opens
 * IncomeWithdrawalActivity with its category name and amount. The request runs once from onCreate,
 * and again in onResume only while the stored "isRefresh" flag equals "0". The remaining buttons
 * open the coin explanation page, recharge, withdrawal and transaction details, or close the
 * screen.
 */
package com.student.artwork.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.student.artwork.R;
import com.student.artwork.adapter.MyWalletListAdapter;
import com.student.artwork.bean.TUserAccoutBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.BigDecimalUtils;
import com.student.artwork.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends AppCompatActivity {


    @BindView(R.id.tv_myincome)
    TextView tvMyincome;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_wallet_explain)
    TextView tvWalletExplain;
    @BindView(R.id.bu_wallet)
    TextView buWallet;
    @BindView(R.id.bu_mywithdrawal)
    TextView bu_mywithdrawal;
    @BindView(R.id.rv_walletList)
    RecyclerView rvWalletList;
    /**
     * Rows for the adapter, each holding "str" for the category name and "num" for its amount as a
     * boxed double.
     */
    private List<Map<String, Object>> mListDatas;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.id_right)
    LinearLayout idRight;
    private MyWalletListAdapter walletListAdapter;
    /**
     * The income total from the latest response, passed to withdrawal; it stays 0.0 until the
     * first response arrives.
     */
    private double money;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        ButterKnife.bind(this);
        inif();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is null-checked before equals; with "0" stored, the first onResume fetches
        // again just after the fetch started in onCreate.
        if (SPUtil.getString("isRefresh") != null && SPUtil.getString("isRefresh").equals("0")) {
            getTUserAccoutById();
        }
    }

    /**
     * The adapter is created over the empty list before the request, so the response only has to
     * fill the list and notify.
     */
    void inif() {
        mListDatas = new ArrayList<>();
        walletListAdapter = new MyWalletListAdapter(MyWalletActivity.this, mListDatas, new MyWalletListAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // The amount goes through toString, so 1500.0 becomes "1500.0"; the next screen
                // shows that text and divides the parsed value to show "¥15.0".
                IncomeWithdrawalActivity.newIntent(MyWalletActivity.this, mListDatas.get(position).get("str").toString(), mListDatas.get(position).get("num").toString());
            }
        });
        rvWalletList.setLayoutManager(new LinearLayoutManager(this));
        rvWalletList.setAdapter(walletListAdapter);
        getTUserAccoutById();
    }

    public void getTUserAccoutById() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", SPUtil.getString("userId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "account-service/TUserAccout/getTUserAccoutById", params, new CallBack<TUserAccoutBean>() {
            @Override
            public void onSuccess(TUserAccoutBean accoutBean) {
                tvWallet.setText("" + BigDecimalUtils.doubleTrans(Double.valueOf(accoutBean.getCoinNum())));
                money = accoutBean.getMoney();
                tvMyincome.setText("¥" + BigDecimalUtils.doubleTrans(Double.valueOf(accoutBean.getMoney())));
                // The two arrays pair by index, so each amount lines up with its category name;
                // these are the three names IncomeWithdrawalActivity maps to type codes.
                double num[] = new double[]{accoutBean.getLiveTelecastSalary(), accoutBean.getRedpackageSalary(), accoutBean.getTaskSalary()};
                String str[] = new String[]{"直播收入", "红包收入", "任务收入"};
                // Clearing first makes each reload replace the three rows instead of adding to
                // them.
                mListDatas.clear();
                for (int i = 0; i < num.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("num", num[i]);
                    map.put("str", str[i]);
                    mListDatas.add(map);
                }
                walletListAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_wallet_explain, R.id.bu_wallet, R.id.bu_mywithdrawal, R.id.ib_back, R.id.id_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_explain: //艺币说明
                startActivity(new Intent(this, ProgressWebviewActivity.class).putExtra("type", 10));
                break;
            case R.id.bu_wallet://充值
                RechargeCoreActivity.newIntent(MyWalletActivity.this);
                break;
            case R.id.bu_mywithdrawal://提现
                // The stored total is sent as text, for example "12.5", or "0.0" before any
                // response.
                WithdrawalActivity.newIntent(MyWalletActivity.this, String.valueOf(money));
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.id_right:
                DetailedActivity.newIntent(this);
                break;
        }
    }
}
