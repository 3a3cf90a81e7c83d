/*
 * Collects the parent's name and phone, an optional organization and an exam level for an
 * enrollment whose other details come from the shared Constants.ARTSIGNBEAN, then creates the
 * examinee record on the server. loadData fills the title and the prefilled fields according to
 * the evaluation type. Tapping the level field fetches options and opens a wheel picker that sets
 * levelId, amount and levelPicked. Tapping the organization field opens SearchCompanyActivity,
 * whose result sets the shown name and friendsID. Submitting validates the form, posts the
 * combined JSON, stores the response as Constants.SIGNUPCREATEBEAN and opens EnrollThreeActivity;
 * finishActivity closes the current instance through a static weak reference.
 */
package com.student.artwork.ui.evaluation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.utils.RegexUtils;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.ArtSignBean;
import com.student.artwork.bean.MoneyAndLevelBean;
import com.student.artwork.bean.SignUpCreateBean;
import com.student.artwork.constants.Constants;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.SinglePickerViewUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.datepicker.NumberPickerView;
import com.student.x_retrofit.HttpClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 *
 * 报名---基本信息填写
 */

public class EnrollTwoActivity extends BaseActivity implements  NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener {
    /**
     * Extra key written by newIntent and read back in the submit success callback, so the same
     * identity id is forwarded to EnrollThreeActivity.
     */
    private static final String IDENTITYID = "identityId";
    /**
     * Set in loadViewLayout to the latest instance; being weak, this static holder does not keep a
     * destroyed activity reachable.
     */
    private static WeakReference<EnrollTwoActivity> sActivityRef;
    @BindView(R.id.eOne)
    ImageView eOne;
    @BindView(R.id.eT)
    TextView eT;
    @BindView(R.id.eNameEd)
    EditText eNameEd;
    @BindView(R.id.ePhoneEd)
    EditText ePhoneEd;
    @BindView(R.id.eCompanyName)
    TextView eCompanyName;
    @BindView(R.id.eCompanyEd)
    TextView eCompanyEd;
    @BindView(R.id.eSubject)
    TextView eSubject;
    @BindView(R.id.eGrade)
    TextView eGrade;
    @BindView(R.id.eGradeTe)
    TextView eGradeTe;
    @BindView(R.id.eButton)
    Button eButton;
    @BindView(R.id.eSubjectLin)
    LinearLayout eSubjectLin;
    @BindView(R.id.eCategory)
    TextView eCategory;
    @BindView(R.id.eCategoryLin)
    LinearLayout eCategoryLin;
    @BindView(R.id.eMajor)
    TextView eMajor;
    @BindView(R.id.eMajorLin)
    LinearLayout eMajorLin;
    @BindView(R.id.eGradeLin)
    RelativeLayout eGradeLin;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    /**
     * Read once when the instance is created, so a later reassignment of Constants.ARTSIGNBEAN
     * does not reach this screen; it must be non-null by then because loadData and every submit
     * path dereference it.
     */
    ArtSignBean signBean = Constants.ARTSIGNBEAN;
    /**
     * Server level of the picked option, sent as examLevel; it stays 0 until the picker is used.
     */
    private int levelId;
    /**
     * Needed because loadData can prefill eGradeTe from the bean without a pick, and the text
     * alone must not pass validation.
     */
    private boolean levelPicked;
    /**
     * Organization id from SearchCompanyActivity; it is sent as orgId only while eCompanyEd shows
     * text.
     */
    private String friendsID;
    private String nameAndMoney;
    /**
     * Price of the picked level, copied into the order amount of the bean passed to the next step.
     */
    private double amount;
    private String name;
    private PopupWindow eNationPopupWindow;
    private NumberPickerView valuepicker;


    /**
     * The identity id travels as an extra and is only passed on after a successful submit.
     */
    public static void newIntent(Context context, String identityId) {
        Intent intent = new Intent(context, EnrollTwoActivity.class);
        intent.putExtra(IDENTITYID, identityId);
        context.startActivity(intent);
    }

    /**
     * Does nothing if no instance has been laid out yet or the last one has been collected.
     */
    public static void finishActivity() {
        if (sActivityRef != null&&sActivityRef.get()!=null) {
            EnrollTwoActivity.sActivityRef.get().finish();
        }
    }


    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.activity_enroll_two);
        setHead_title(View.GONE);
        // Recorded here so finishActivity can reach whichever instance laid itself out last.
        sActivityRef = new WeakReference<>(this);
    }

    /**
     * Uses the bound views, so it must run only after ButterKnife.bind. With evaluateTypeId 1 the
     * category and major rows are hidden and only the course is shown. With any other value they
     * are shown and prefilled, and the level text is prefilled too.
     */
    @Override
    protected void loadData() {
        ivRight.setVisibility(View.GONE);
        if (signBean.getEvaluateTypeId()==1) {
            tvTitle.setText("测评报名");
            eCategoryLin.setVisibility(View.GONE);
            eMajorLin.setVisibility(View.GONE);
            eSubject.setText(signBean.getCourseStr());
        } else {
            tvTitle.setText("青少年测评");
            eCategoryLin.setVisibility(View.VISIBLE);
            eMajorLin.setVisibility(View.VISIBLE);
            eCategory.setText(signBean.getCategory());
            eMajor.setText(signBean.getMajor());
            eSubject.setText(signBean.getCourseStr());
            eGradeTe.setText(signBean.getExamLevel());
        }
    }

    @OnClick({R.id.iv_left, R.id.eCompanyEd, R.id.eGradeTe, R.id.eButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.eCompanyEd:
                Intent intent = new Intent(this, SearchCompanyActivity.class);
                // Request code 1 is the only code onActivityResult handles.
                startActivityForResult(intent, 1);
                break;
            case R.id.eGradeTe:
                // The keyboard is hidden first so it does not cover the wheel picker.
                KeyboardUtils.hideKeyBoard(this, view);
                // kaoshengTypeId 1 requests leftId "1"; any other value requests "2".
                if (signBean.getKaoshengTypeId()==1){
                    getGrade("1");
                }else {
                    getGrade("2");
                }
                break;

            case R.id.eButton:
                addTaskRelease();
                break;
            default:
                break;
        }
    }


    /**
     * 获取考级信息
     */
    void getGrade(String leftId) {

        // Posts leftId and the evaluation type. On success a single-column wheel is shown over the
        // returned list, and a selection writes that entry's level, amount and label back to this
        // activity.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leftId", leftId);
        jsonObject.put("evaluateType", signBean.getEvaluateTypeId());
        HttpClient.request(loading, Api.getApiService().getMoneyAndLevel(jsonObject), new MyCallBack<List<MoneyAndLevelBean>>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(List<MoneyAndLevelBean> response) {
                SinglePickerViewUtil.showWheelView(EnrollTwoActivity.this, response, new SinglePickerViewUtil.OnWheeledListener() {
                    @Override
                    public void onWheeled(int postion) {
                        // postion is an index into response, the list the wheel was built from.
                        levelId = response.get(postion).getLevel();
                        levelPicked = true;
                        amount = response.get(postion).getAmount();
                        eGradeTe.setText(response.get(postion).getTiKuLable());
                    }
                });

            }
        });

    }

    /**
     * 创建考生信息
     */
    public void addTaskRelease() {

        // Checks run in order and the first failure shows a toast and returns, so at most one
        // message appears per tap.
        if (TextUtils.isEmpty(eNameEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入家长姓名");
            return;
        }
        if (TextUtils.isEmpty(ePhoneEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入手机号码");
            return;
        }
        // Like the emptiness check, this tests the trimmed text, which is the same value sent as
        // parentPhone.
        if (!RegexUtils.isMobileExact(ePhoneEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(eSubject.getText().toString().trim())) {
            UItils.showToastSafe("测评科目不可为空");
            return;
        }
        // Both a non-empty label and an actual pick are required; for example, a label prefilled
        // by loadData with levelPicked still false is rejected.
        if (TextUtils.isEmpty(eGradeTe.getText().toString().trim()) || !levelPicked) {
            UItils.showToastSafe("请选择测评等级");
            return;
        }
        // Category and major are required only when evaluateTypeId and kaoshengTypeId are both 2.
        if (signBean.getEvaluateTypeId()==2&&signBean.getKaoshengTypeId()==2) {
            if (TextUtils.isEmpty(eCategory.getText().toString().trim())) {
                UItils.showToastSafe("类别不可为空");
                return;
            }
            if (TextUtils.isEmpty(eMajor.getText().toString().trim())) {
                UItils.showToastSafe("专业不可为空");
                return;
            }
        }
        // Examinee identity fields come from the shared bean filled by earlier steps; only the
        // parent's details, organization and level come from this screen.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("address", signBean.getAddress());
        jsonObject.put("userId", SPUtil.getString("userId"));
        jsonObject.put("name", signBean.getName());
        jsonObject.put("city", signBean.getCity());
        jsonObject.put("district", signBean.getDistrict());
        jsonObject.put("provience", signBean.getProvience());
        jsonObject.put("gender", signBean.getGender());
        jsonObject.put("nation", signBean.getNation());
        jsonObject.put("idCard", signBean.getIdCard());
        jsonObject.put("telephone", signBean.getTelephone());
        jsonObject.put("school", signBean.getSchool());
        jsonObject.put("examineePic", signBean.getExamineePic());
        // The name is sent as typed, while the check above tested the trimmed text.
        jsonObject.put("parentName", eNameEd.getText().toString());
        jsonObject.put("parentPhone", ePhoneEd.getText().toString().trim());

        // An empty organization field sends an empty orgId, whatever friendsID holds.
        if (TextUtils.isEmpty(eCompanyEd.getText().toString().trim())) {
            jsonObject.put("orgId", "");
        } else {
            jsonObject.put("orgId", friendsID);
        }

        jsonObject.put("evaluateid", signBean.getEvaluateId());

        // kaoShengType is sent only when evaluateTypeId is not 1.
        if (signBean.getEvaluateTypeId()!=1) jsonObject.put("kaoShengType", signBean.getKaoshengTypeId());
        jsonObject.put("examLevel", levelId);
        jsonObject.put("evaluateLeiBie",signBean.getEvaluateSubjectCategoryId());
        jsonObject.put("evaluateSubject", signBean.getEvaluateSubjectId());
        jsonObject.put("evaluatePro", signBean.getEvaluateMajorId());
        jsonObject.put("evaluateType", signBean.getEvaluateTypeId());
        jsonObject.put("evaluateChannel", signBean.getEvaluateChannel());
        // On success a new SignUpCreateBean is built from the response plus local values,
        // published through Constants.SIGNUPCREATEBEAN, and the next step is started; this screen
        // stays open.
        HttpClient.request(loading, Api.getApiService().examineeCreate(jsonObject), new MyCallBack<SignUpCreateBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(SignUpCreateBean response) {
                SignUpCreateBean artSignBean = new SignUpCreateBean();
                artSignBean.setExamineeId(response.getGuId());
                artSignBean.setName(response.getName());
                artSignBean.setTelephone(response.getTelephone());
                artSignBean.setAddress(response.getAddress());
                artSignBean.setExamCourse(response.getExamCourse());
                artSignBean.setCourseStr(response.getCourseStr());
                artSignBean.setExamLevel(response.getExamLevel());
                // The amount comes from the picked level, not from the server response.
                artSignBean.setOrderAmount(amount);
                artSignBean.setEvaluateLeiBie(response.getLeiBie());
                artSignBean.setEvaluatePro(response.getProName());
                artSignBean.setEvaluateSubject(response.getSubjectName());
                artSignBean.setLevelName(response.getLevelName());
                artSignBean.setEvaluateTypeId(signBean.getEvaluateTypeId());
                artSignBean.setKaoshengTypeId(signBean.getKaoshengTypeId());
                Constants.SIGNUPCREATEBEAN = artSignBean;
                EnrollThreeActivity.newIntent(EnrollTwoActivity.this, EnrollTwoActivity.this.getIntent().getStringExtra(IDENTITYID));
            }
        });

    }


    /**
     * Only RESULT_OK with request code 1 is handled. Each extra is applied only when non-empty, so
     * a result without a name or id keeps the earlier value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        if (data.getStringExtra("friendsBean") != null && data.getStringExtra("friendsBean").length() != 0) {
                            eCompanyEd.setText(data.getStringExtra("friendsBean"));
                        }
                        if (data.getStringExtra("friendsID") != null && data.getStringExtra("friendsID").length() != 0) {
                            friendsID = data.getStringExtra("friendsID");
                        }

                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Present only because the listener interfaces require it; both callbacks do nothing.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the layout must already be set by then; otherwise
        // the required-view lookups fail.
        ButterKnife.bind(this);
    }

   }
