/*
 * Shows the user's medals in a 3-column grid. loadData attaches an empty MedalListAdapter and
 * requests the medal group for the stored userId. On success it replaces the adapter contents and
 * writes the earned count over the total into tv2.
 */
package com.student.artwork.ui.my;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.MedalListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.MedalBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

import java.util.Objects;

public class MyMedalActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv2)
    TextView tv2;


    @Override
    protected void loadViewLayout() {
        setHead_title(8);
        setContentView(R.layout.activity_medal);

    }

    @Override
    protected void loadData() {
        GridLayoutManager layoutManage = new GridLayoutManager(this, 3);
        rvList.setLayoutManager(layoutManage);

        MedalListAdapter medalListAdapter = new MedalListAdapter(this);
        rvList.setAdapter(medalListAdapter);

        HttpClient.request(loading, Api.getApiService().group(SPUtil.getString("userId"))
                , new MyCallBack<MedalBean>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(MedalBean result) {
                        medalListAdapter.replaceAll(result.getGetMedalAllRepVos());
                        // Shows current over total after the label; for example, totalNow 3 and
                        // total 10 give "3/10".
                        tv2.setText("累计获得勋章 " + result.getTotalNow() + "/" + result.getTotal());
                    }
                });

    }


    /**
     * A click on the view with this literal id closes the screen.
     */
    @OnClick(2131297032)
    public void onViewClicked() {
        finish();
    }
}
