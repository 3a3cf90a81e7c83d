/*
 * Shows a person's profile fields, or a hidden-info notice in their place. onViewCreated reads
 * userId and archivesIsOpen from the arguments, applies visibility through setView, then loads the
 * user with findUserById and fills the text views. The fetch runs whether or not the fields end up
 * visible.
 */
package com.student.artwork.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.student.artwork.R;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.UserBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.x_retrofit.HttpClient;

/**
 * describe:个人档案 (the archives tab of a person's space): the profile fields that EditArchivesActivity
 * edits. Another user's archives show only while archivesIsOpen is "0", as XWorksFragment does for works.
 */
public class ArchivesFragment extends BaseFragment {
    @BindView(R.id.ll_hide_info)
    LinearLayout llHideInfo;
    @BindView(R.id.ll_archives)
    LinearLayout llArchives;
    @BindView(R.id.tv_sax)
    TextView tvSax;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    /**
     * Both come from the arguments; setView replaces archivesIsOpen each time it is called.
     */
    private String userId;
    private String archivesIsOpen;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_archives;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
            archivesIsOpen = bundle.getString("archivesIsOpen");
        }
        setView(archivesIsOpen);
        requestData();
    }

    /** Called by PersonCenterActivity when it has read the user's archivesIsOpen again. */
    public void setView(String val) {
        archivesIsOpen = val;
        // Before the views are bound, only the value is kept; onViewCreated's own call to setView
        // applies it later.
        if (llHideInfo == null) {
            return;
        }
        // The signed-in user's own archives always show; anyone else's show only for "0". Example:
        // another user with "1" sees llHideInfo and no fields.
        boolean open = TextUtils.equals(userId, SPUtil.getString("userId")) || TextUtils.equals(val, "0");
        llHideInfo.setVisibility(open ? View.GONE : View.VISIBLE);
        llArchives.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    private void requestData() {
        HttpClient.request(loading, Api.getApiService().findUserById(userId), new MyCallBack<UserBean>(getActivity()) {
            @Override
            public void onSuccess(UserBean userBean) {
                // An empty gender shows nothing, "0" shows 男, and any other value shows 女.
                tvSax.setText(TextUtils.isEmpty(userBean.getUserGender()) ? "" : TextUtils.equals(userBean.getUserGender(), "0") ? "男" : "女");
                tvBirthday.setText(userBean.getUserBirthday());
                tvLocation.setText(userBean.getUserLocation());
                tvSchool.setText(userBean.getUserSchool());
                tvIndustry.setText(userBean.getUserIndustry());
                tvSign.setText(userBean.getUserAutograph());
            }
        });
    }
}
