/*
 * Shows an examiner's qualification certification details as read-only content. It is opened
 * through newIntent, which puts id, idCard, name and type extras. loadData requests the detail
 * record, sending the id as "guid". The response fills the name, ID card, major and education
 * texts, loads two certificate photos with Glide, and lists the achievement images through
 * EducationAdpter. The "type" extra decides whether the bottom button reads re-certify or re-rate,
 * or is hidden. The button opens QualificationCertificationActivity for this same id.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.student.artwork.R;
import com.student.artwork.adapter.EducationAdpter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BiexaminerSODetailBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.x_retrofit.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NewQualificationCertificationActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R.id.eButton)
    Button eButton;
    @BindView(R.id.buttonRe)
    RelativeLayout buttonRe;
    @BindView(R.id.eNameEd)
    TextView eNameEd;
    @BindView(R.id.eIDCardEd)
    TextView eIDCardEd;
    @BindView(R.id.eMajor)
    TextView eMajor;
    @BindView(R.id.eMajorTv)
    TextView eMajorTv;
    @BindView(R.id.eEducation)
    TextView eEducation;
    @BindView(R.id.eEducationTv)
    TextView eEducationTv;
    @BindView(R.id.eGraduatePhoto)
    ImageView eGraduatePhoto;
    @BindView(R.id.eGraduatePhotoLin)
    RelativeLayout eGraduatePhotoLin;
    @BindView(R.id.eDegreePhoto)
    ImageView eDegreePhoto;
    @BindView(R.id.eDegreeRv)
    RelativeLayout eDegreeRv;
    @BindView(R.id.eAchievementsLin)
    LinearLayout eAchievementsLin;
    @BindView(R.id.eAchievementsRv)
    RelativeLayout eAchievementsRv;
    @BindView(R.id.eOne)
    ImageView eOne;
    @BindView(R.id.eT)
    TextView eT;
    @BindView(R.id.eAchievementsPhoto)
    RecyclerView eAchievementsPhoto;
    private List<Map<String, Object>> mDatas;
    /**
     * One single-element list for each achievement image URL, which is the shape passed to
     * EducationAdpter.
     */
    private List<ArrayList<String>> mFileList;
    /**
     * Extra keys written by newIntent. Of these, only TYPE and ID are read back in this class.
     */
    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final String IDCARD = "idCard";
    private static final String NAME = "name";

    /**
     * Starts the screen from the caller's context. idCard and name are put as extras but this
     * class never reads them.
     */
    public static void newIntent(Context context, String id, String idCard, String name,String type) {
        Intent intent = new Intent(context, NewQualificationCertificationActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(IDCARD, idCard);
        intent.putExtra(NAME, name);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_qualification_certification_new);
        setHead_title(View.GONE);
        tvTitle.setText("资质认证");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        getDetail();
        mDatas = new ArrayList<>();
        mFileList = new ArrayList<>();
        // "0" labels the button re-certify and "1" labels it re-rate. Any other value hides the
        // whole button bar.
        if (getIntent().getStringExtra(TYPE).equals("0")){
            eButton.setText("重新认证");
        } else if (getIntent().getStringExtra(TYPE).equals("1")){
            eButton.setText("重新评级");
        } else {
            buttonRe.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_left, R.id.eButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.eButton:
                // Opens the certification screen with "1" and this record's id, and leaves this
                // screen open underneath.
                QualificationCertificationActivity.newIntent(this,"1",getIntent().getStringExtra(ID));
                break;
        }
    }

    void getDetail(){
        JSONObject jsonObject = new JSONObject();
        // The request body is a fastjson object with the single key "guid" set to the id extra.
        jsonObject.put("guid",getIntent().getStringExtra(ID));
        HttpClient.request(loading, Api.getApiService().biexaminerSODetail(jsonObject), new MyCallBack<BiexaminerSODetailBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(BiexaminerSODetailBean response) {
                // Each text is set only when the response value is non-empty, so otherwise the
                // layout's text remains.
                if (!TextUtils.isEmpty(response.getName())){
                    eNameEd.setText(response.getName());
                }
                if (!TextUtils.isEmpty(response.getIdCard())){
                    eIDCardEd.setText(response.getIdCard());
                }
                if (!TextUtils.isEmpty(response.getMajor())){
                    eMajor.setText(response.getMajor());
                }
                if (!TextUtils.isEmpty(response.getEducation())){
                    eEducation.setText(response.getEducation());
                }
                if (!TextUtils.isEmpty(response.getCertificateFile())){
                    // getCertificateFile goes to the graduate photo and getCertificate to the
                    // degree photo, each only when non-empty.
                    Glide.with(mContext).load(response.getCertificateFile()).into(eGraduatePhoto);
                }
                if (!TextUtils.isEmpty(response.getCertificate())){
                    Glide.with(mContext).load(response.getCertificate()).into(eDegreePhoto);
                }
                // An empty achievements list hides the section. For example, two URLs u1 and u2
                // append [[u1],[u2]] to mFileList and make the section visible.
                if (response.getEducationAchievements().size() != 0) {
                    eAchievementsLin.setVisibility(View.VISIBLE);
                    List<String> list = response.getEducationAchievements();
                    for (int i =0; i < list.size(); i++){
                        ArrayList<String> s = new ArrayList<>();
                        s.add(list.get(i));
                        mFileList.add(s);
                    }
                    eAchievementsPhoto.setLayoutManager(new LinearLayoutManager(NewQualificationCertificationActivity.this));
                    eAchievementsPhoto.setItemAnimator(new DefaultItemAnimator());
                    // The adapter gets "1" and mFileList, and its click callback is empty, so
                    // tapping an achievement image does nothing here.
                    EducationAdpter adpter = new EducationAdpter(NewQualificationCertificationActivity.this, "1", mFileList, new EducationAdpter.Click() {
                        @Override
                        public void OnclickListener(View v, int p) {

                        }
                    });
                    eAchievementsPhoto.setAdapter(adpter);
                } else {
                    eAchievementsLin.setVisibility(View.GONE);
                }

            }
        });
    }
}
