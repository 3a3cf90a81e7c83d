/*
 * Shows a live room's contribution leaderboard: a top-three podium filled once from the
 * contributeValRange endpoint, and a list below whose endpoint follows the selected radio tab.
 * loadData builds the RecyclerView and adapter before initData runs, because both requests'
 * callbacks write into those views. The tab choice is kept in mType and also written to SPUtil
 * under "contributeType". The podium data is kept in mLiveLikeBean, and avatar clicks read it by
 * slot position to open that user's profile page.
 */
package com.student.artwork.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.student.artwork.R;
import com.student.artwork.adapter.ContributeAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.LiveLikeBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.main.ProgressWebviewActivity;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间  贡献界面
 */

public class LiveContributeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.cv_img2)
    CircleImageView cvImg2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.cv_img3)
    CircleImageView cvImg3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_value3)
    TextView tvValue3;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    private List<String> list = new ArrayList<>();
    private ContributeAdapter mContributeAdapter;
    /**
     * Position of the checked tab (0, 1 or 2), which picks the endpoint in likeRange; it starts at
     * 0 so the first list load uses the first endpoint.
     */
    private int mType = 0;
    /**
     * Podium entries in server order; indices 0, 1 and 2 back the cvImg, cvImg2 and cvImg3 slots.
     */
    private List<LiveLikeBean> mLiveLikeBean = new ArrayList<>();
    private String userId;
    private int mRoomId;
    /**
     * Recomputed on every likeRange call from mType.
     */
    private String mUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_live_contribute);
        setHead_title(8);
    }

    @Override
    protected void loadData() {
        headTitle.setText("贡献榜");
        // The streamer id given to the adapter; likeRange reads the same extra again from the
        // intent when building its request.
        userId = getIntent().getStringExtra("userId");
        rlList.setLayoutManager(new LinearLayoutManager(this));
        rlList.setItemAnimator(new DefaultItemAnimator());
        mContributeAdapter = new ContributeAdapter(this,userId);
        rlList.setAdapter(mContributeAdapter);
        // The first list load is started directly from initData, so the listener only handles
        // later tab changes.
        initData();
        initListener();
    }

    private void initData() {
        // Falls back to 0 when the extra is missing; it must be set before likeRange runs, because
        // both requests send it.
        mRoomId = getIntent().getIntExtra("roomId", 0);

        // Resets the stored type to 0 so it matches mType's starting value.
        SPUtil.put("contributeType", 0);
        // The list request and the podium request below are both in flight at once, and their
        // responses may arrive in either order.
        likeRange();
        Map<String, Object> params = new HashMap<>();
        params.put("liveTelecastRoomNo", mRoomId);
        HttpClient.post(this, UrlConfig.BASE_URL + "tLiveTelecLikeInfo/contributeValRange", params, new CallBack<List<LiveLikeBean>>() {

            @Override
            public void onSuccess(List<LiveLikeBean> liveLikeBeans) {
                // Clear then addAll replaces the podium data rather than appending to it.
                mLiveLikeBean.clear();
                mLiveLikeBean.addAll(liveLikeBeans);
                // Picks the slots by count: 0 hides all three, 1 fills the first and hides two and
                // three, 2 fills two and hides the third, and 3 or more fills all three and
                // ignores the rest (five entries show entries 0 to 2).
                if (liveLikeBeans.size() == 0) {
                    rl1.setVisibility(View.INVISIBLE);
                    rl2.setVisibility(View.INVISIBLE);
                    rl3.setVisibility(View.INVISIBLE);
                } else if (mLiveLikeBean.size() == 1) {
                    ImageUtil.setImage2(cvImg, mLiveLikeBean.get(0).getUserAvatar());
                    tvName.setText(mLiveLikeBean.get(0).getUserNickName());
                    // The value is shown with the "贡献" prefix, for example "贡献25" for a value of
                    // 25.
                    tvValue.setText("贡献" + mLiveLikeBean.get(0).getContributeVal());
                    rl2.setVisibility(View.INVISIBLE);
                    rl3.setVisibility(View.INVISIBLE);
                } else if (mLiveLikeBean.size() == 2) {
                    ImageUtil.setImage2(cvImg, mLiveLikeBean.get(0).getUserAvatar());
                    ImageUtil.setImage2(cvImg2, mLiveLikeBean.get(1).getUserAvatar());
                    tvName.setText(mLiveLikeBean.get(0).getUserNickName());
                    tvValue.setText("贡献" + mLiveLikeBean.get(0).getContributeVal());
                    tvName2.setText(mLiveLikeBean.get(1).getUserNickName());
                    tvValue2.setText("贡献" + mLiveLikeBean.get(1).getContributeVal());
                    rl3.setVisibility(View.INVISIBLE);
                } else {
                    ImageUtil.setImage2(cvImg, mLiveLikeBean.get(0).getUserAvatar());
                    ImageUtil.setImage2(cvImg2, mLiveLikeBean.get(1).getUserAvatar());
                    ImageUtil.setImage2(cvImg3, mLiveLikeBean.get(2).getUserAvatar());
                    tvName.setText(mLiveLikeBean.get(0).getUserNickName());
                    tvValue.setText("贡献" + mLiveLikeBean.get(0).getContributeVal());
                    tvName2.setText(mLiveLikeBean.get(1).getUserNickName());
                    tvValue2.setText("贡献" + mLiveLikeBean.get(1).getContributeVal());
                    tvName3.setText(mLiveLikeBean.get(2).getUserNickName());
                    tvValue3.setText("贡献" + mLiveLikeBean.get(2).getContributeVal());
                }
            }
        });
    }

    private void initListener() {
        rgContent.setOnCheckedChangeListener(this);
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to its child position, so layout order, not view ids, decides the
        // type; for example, the second button gives index 1 and loads userLikeRangeWithRedis, and
        // any index outside 0 to 2 sends no request.
        RadioButton radioButton = group.findViewById(checkedId);
        int index = group.indexOfChild(radioButton);
        switch (index) {
            case 0:
                mType = 0;
                SPUtil.put("contributeType", 0);
                likeRange();
                break;
            case 1:
                mType = 1;
                SPUtil.put("contributeType", 1);
                likeRange();
                break;
            case 2:
                mType = 2;
                SPUtil.put("contributeType", 2);
                likeRange();
                break;
        }
    }

    /**
     * Posts the room number and streamer id to the endpoint for mType; type 2 reuses the podium's
     * contributeValRange endpoint but also sends the streamer id.
     */
    private void likeRange() {
        Map<String, Object> params = new HashMap<>();
        params.put("liveTelecastRoomNo", mRoomId);
        params.put("liveTelecastUserId", getIntent().getStringExtra("userId"));
        if (mType == 0)
            mUrl = UrlConfig.BASE_URL + "tLiveTelecLikeInfo/tyrantRangeWithRedis";
        else if (mType == 1)
            mUrl = UrlConfig.BASE_URL + "tLiveTelecLikeInfo/userLikeRangeWithRedis";
        else
            mUrl = UrlConfig.BASE_URL + "tLiveTelecLikeInfo/contributeValRange";
        HttpClient.post(this, mUrl, params, new CallBack<List<LiveLikeBean>>() {

            @Override
            public void onSuccess(List<LiveLikeBean> liveLikeBeans) {
                // The response replaces the adapter's entries, so switching tabs never mixes the
                // lists.
                mContributeAdapter.replaceAll(liveLikeBeans);
            }
        });
    }

    @OnClick({R.id.cv_img, R.id.cv_img2, R.id.cv_img3})
    public void onViewClicked(View view) {
        // Each avatar opens the profile of the podium entry at the same position.
        switch (view.getId()) {
            case R.id.cv_img:
                // Appending an empty string turns the entry's userId into the String that startWeb
                // takes.
                startWeb(mLiveLikeBean.get(0).userId + "");
                break;
            case R.id.cv_img2:
                startWeb(mLiveLikeBean.get(1).userId + "");
                break;
            case R.id.cv_img3:
                startWeb(mLiveLikeBean.get(2).userId + "");
                break;
        }
    }

    /**
     * Opens the web profile with the profile owner's id and the signed-in viewer's id taken from
     * SPUtil.
     */
    private void startWeb(String userId) {
        startActivity(new Intent(this, ProgressWebviewActivity.class)
                .putExtra("userId", userId)
                .putExtra("viewerId", SPUtil.getString("userId")));
    }


}
