/*
 * Collects an applicant's personal details for an evaluation sign-up, validates them and sends the
 * applicant to the next enrollment step. The HomeEvaluateDetailBean passed in through newIntent
 * decides which fields are shown and which path submission takes: applicants whose kaoshengTypeId
 * is 1 must also supply a certificate photo and a level, and their data is posted straight to
 * examineeCreate before EnrollThreeActivity opens. Other applicants have their data stored in
 * Constants.ARTSIGNBEAN and go on to EnrollTwoActivity. Photos come back through onActivityResult,
 * are uploaded, and their remote paths land in fields that addTaskRelease checks later. Pop-up
 * pickers fill in the ethnicity, region and level fields.
 */
package com.student.artwork.ui.evaluation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.fancy.androidutils.utils.RegexUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.student.artwork.R;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.ArtSignBean;
import com.student.artwork.bean.HomeEvaluateDetailBean;
import com.student.artwork.bean.MoneyAndLevelBean;
import com.student.artwork.bean.SignUpCreateBean;
import com.student.artwork.constants.Constants;
import com.student.artwork.http.QnUploadHelper;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.FileUtil;
import com.student.artwork.utils.ImgVideoPickerUtils;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.SinglePickerViewUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.utils.datepicker.NumberPickerView;
import com.student.x_retrofit.HttpClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 测评报名第一个界面
 */
public class EnrollOneActivity extends BaseActivity implements NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener {

    /**
     * Holds the latest instance weakly, so the static finishActivity can close it from another
     * screen without the reference itself keeping a destroyed activity in memory.
     */
    private static WeakReference<EnrollOneActivity> sActivityRef;

    @BindView(R.id.rl_head_layout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.eOne)
    ImageView eOne;
    @BindView(R.id.e2Photo)
    ImageView e2Photo;
    @BindView(R.id.e2PhotoRe)
    RecyclerView e2PhotoRe;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.eT)
    TextView eT;
    /**
     * Shared by the ethnicity and level pop-ups; each show call builds a new window and overwrites
     * this field, so the dismiss handlers always act on the most recent pop-up.
     */
    private PopupWindow eNationPopupWindow;
    @BindView(R.id.eNationNameEd)
    TextView eNationNameEd;
    /**
     * Filled only by the region picker's onSelected and sent as the separate province, city and
     * district values; they stay null until a region is chosen.
     */
    private String province, city, district;
    @BindView(R.id.eNameEd)
    EditText eNameEd;
    @BindView(R.id.eGirlLin)
    LinearLayout eGirlLin;
    @BindView(R.id.eGirlAge)
    ImageView eGirlAge;
    @BindView(R.id.eMaleLin)
    LinearLayout eMaleLin;
    @BindView(R.id.eMaleAge)
    ImageView eMaleAge;
    @BindView(R.id.eNationName)
    TextView eNationName;
    @BindView(R.id.eIDCardEd)
    EditText eIDCardEd;
    @BindView(R.id.ePhoneEd)
    EditText ePhoneEd;
    @BindView(R.id.eSchoolNameEd)
    EditText eSchoolNameEd;
    @BindView(R.id.eRegionName)
    TextView eRegionName;
    @BindView(R.id.eRegionNameEd)
    TextView eRegionNameEd;
    @BindView(R.id.eAddressEd)
    EditText eAddressEd;
    @BindView(R.id.eButton)
    Button eButton;
    @BindView(R.id.eSchoolNameLin)
    LinearLayout eSchoolNameLin;
    @BindView(R.id.eGraduatePhotoLin)
    RelativeLayout eGraduatePhotoLin;
    @BindView(R.id.eGradeTe)
    TextView eGradeTe;
    @BindView(R.id.eGraduateLin)
    LinearLayout eGraduateLin;
    @BindView(R.id.eGraduatePhoto)
    ImageView eGraduatePhoto;
    @BindView(R.id.eGradeLin)
    RelativeLayout eGradeLin;
    @BindView(R.id.eGrade)
    TextView eGrade;
    private HomeEvaluateDetailBean homeEvaluateDetailBean;
    /**
     * mImage is the slot flag read when a photo result arrives ("0" for the 2-inch photo, "1" for
     * the certificate). inchesPath and graduationPath hold the uploaded remote paths that
     * submission requires.
     */
    private String mImage, mPath, inchesPath, graduationPath;
    private String mGenderType = "0";//1女生 0男生
    /**
     * Price and level of the grade last picked in getGrade; both stay 0 until a grade is chosen,
     * and both are sent by the kaoshengTypeId 1 submission.
     */
    private double amount;
    private int levelId;

    /**
     * The Serializable bean is put under the same key that loadData reads, and the identity id is
     * passed on unchanged to whichever next screen addTaskRelease opens.
     */
    public static void newIntent(Context context, String identityId, HomeEvaluateDetailBean homeEvaluateDetailBean) {
        Intent intent = new Intent(context, EnrollOneActivity.class);
        intent.putExtra(IDENTITYID, identityId);
        intent.putExtra("homeEvaluateDetailBean", homeEvaluateDetailBean);
        context.startActivity(intent);

    }

    /**
     * Does nothing if no instance was ever created or the referenced one has already been
     * collected.
     */
    public static void finishActivity() {
        if (sActivityRef != null && sActivityRef.get() != null) {
            sActivityRef.get().finish();
        }
    }

    public static final String IDENTITYID = "identityId";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_enroll_one);
        setHead_title(View.GONE);
        // Each new instance replaces the reference, so finishActivity only ever reaches the most
        // recently created screen.
        sActivityRef = new WeakReference<>(this);
    }

    @Override
    protected void loadData() {
        ivRight.setVisibility(View.GONE);
        // Starts with the male option marked, matching the default mGenderType of "0".
        eMaleAge.setBackgroundResource(R.mipmap.icon_select_16);
        eGirlAge.setBackgroundResource(R.mipmap.icon_disable_16);
        // The screen must be started with this extra (as newIntent does), because the bean is
        // dereferenced below without a null check.
        homeEvaluateDetailBean = (HomeEvaluateDetailBean) getIntent().getSerializableExtra("homeEvaluateDetailBean");
        // evaluateTypeId 1 always gets the student layout. Otherwise kaoshengTypeId 1 switches to
        // the teacher layout, which hides the school field and shows the certificate and level
        // rows.
        if (homeEvaluateDetailBean.getEvaluateTypeId() == 1) {
            tvTitle.setText("测评报名");
            eOne.setVisibility(View.VISIBLE);
            eSchoolNameLin.setVisibility(View.VISIBLE);//学校
            eGraduateLin.setVisibility(View.GONE);//学历
            eGradeLin.setVisibility(View.GONE);//等级
        } else {
            if (homeEvaluateDetailBean.getKaoshengTypeId() == 1) {//老师
                tvTitle.setText("老师教学技能测评");
                eOne.setVisibility(View.GONE);
                eSchoolNameLin.setVisibility(View.GONE);//学校
                eGraduateLin.setVisibility(View.VISIBLE);//学历
                eGradeLin.setVisibility(View.VISIBLE);//等级
            } else {
                tvTitle.setText("青少年测评");
                eOne.setVisibility(View.VISIBLE);//青少年
                eSchoolNameLin.setVisibility(View.VISIBLE);//学校
                eGraduateLin.setVisibility(View.GONE);//学历
                eGradeLin.setVisibility(View.GONE);//等级
            }
        }
    }

    @OnClick({R.id.eGraduatePhotoLin, R.id.eGradeTe, R.id.e2Photo, R.id.eButton, R.id.eMaleLin, R.id.eGirlLin, R.id.eRegionNameEd, R.id.eNationNameEd, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.e2Photo:
                ImgVideoPickerUtils.openSinglePhoto(this);
                // The flag is set just after the picker is launched, but the result only arrives
                // later in onActivityResult, so it is already in place when that method reads it.
                mImage = "0";
                break;
            case R.id.eButton:
                addTaskRelease();
                break;
            case R.id.eMaleLin:
                mGenderType = "0";//1女生 0男生
                eMaleAge.setBackgroundResource(R.mipmap.icon_select_16);
                eGirlAge.setBackgroundResource(R.mipmap.icon_disable_16);
                break;
            case R.id.eGirlLin:
                mGenderType = "1";
                eMaleAge.setBackgroundResource(R.mipmap.icon_disable_16);
                eGirlAge.setBackgroundResource(R.mipmap.icon_select_16);
                break;
            case R.id.eRegionNameEd:
                // The keyboard is hidden before a picker opens so it does not cover the pop-up.
                KeyboardUtils.hideKeyBoard(this, view);
                showPickerView();
                break;
            case R.id.eNationNameEd:
                KeyboardUtils.hideKeyBoard(this, view);
                showPWindowNation();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.eGraduatePhotoLin:
                ImgVideoPickerUtils.openSinglePhoto(this);
                mImage = "1";
                break;
            case R.id.eGradeTe:
                KeyboardUtils.hideKeyBoard(this, view);
                // The level list depends on the applicant kind: leftId "1" for kaoshengTypeId 1
                // and "2" for everyone else.
                if (homeEvaluateDetailBean.getKaoshengTypeId() == 1) {//教师
                    getGrade("1");
                } else {//青少年
                    getGrade("2");
                }
                break;
        }
    }

    /**
     * Requests the available levels and prices for the given leftId and the current evaluation
     * type, then shows them in a wheel. The wheel callback stores the chosen row's level and
     * amount for submission and shows its label in eGradeTe.
     */
    void getGrade(String leftId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("leftId", leftId);
        jsonObject.put("evaluateType", homeEvaluateDetailBean.getEvaluateTypeId());

        HttpClient.request(loading, Api.getApiService().getMoneyAndLevel(jsonObject), new MyCallBack<List<MoneyAndLevelBean>>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(List<MoneyAndLevelBean> response) {
                SinglePickerViewUtil.showWheelView(EnrollOneActivity.this, response, new SinglePickerViewUtil.OnWheeledListener() {

                    @Override
                    public void onWheeled(int postion) {
                        // postion indexes the same response list that fed the wheel, so the level,
                        // amount and label all come from one row.
                        levelId = response.get(postion).getLevel();
                        amount = response.get(postion).getAmount();
                        eGradeTe.setText(response.get(postion).getTiKuLable());
                    }
                });

            }
        });
    }

    /**
     * Checks fields in screen order and stops at the first failure with a toast, so only one
     * message appears per tap. It then builds the shared sign-up bean and branches on the
     * applicant kind.
     */
    public void addTaskRelease() {
        //规则 为空判断和输入规则判断
        if (TextUtils.isEmpty(eNameEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(eNationNameEd.getText().toString().trim())) {
            UItils.showToastSafe("请选择民族");
            return;
        }
        if (TextUtils.isEmpty(eIDCardEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入身份证号码");
            return;
        } else {
            // The format check runs on the trimmed text, like the empty check.
            if (!RegexUtils.isIDCard18(eIDCardEd.getText().toString().trim())) {
                UItils.showToastSafe("请输入正确的身份证号码");
                return;
            }
        }
        if (TextUtils.isEmpty(ePhoneEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入手机号码");
            return;
        } else {
            if (!RegexUtils.isMobileExact(ePhoneEd.getText().toString().trim())) {
                UItils.showToastSafe("请输入正确的手机号码");
                return;
            }
        }
        // The school is required only when kaoshengTypeId is not 1, matching the hidden school row
        // in the teacher layout.
        if (homeEvaluateDetailBean.getKaoshengTypeId() == 1) {//老师
        } else {//其他
            if (TextUtils.isEmpty(eSchoolNameEd.getText().toString().trim())) {
                UItils.showToastSafe("请输入学校名称");
                return;
            }
        }
        if (TextUtils.isEmpty(eRegionNameEd.getText().toString().trim())) {
            UItils.showToastSafe("请选择所在地区");
            return;
        }

        if (TextUtils.isEmpty(eAddressEd.getText().toString().trim())) {
            UItils.showToastSafe("请输入详情地址");
            return;
        }

        // The 2-inch photo is required for every applicant; inchesPath is set only after a
        // successful upload.
        if (TextUtils.isEmpty(inchesPath)) {
            UItils.showToastSafe("请上传2寸图片");
            return;
        }

        ArtSignBean artSignBean = new ArtSignBean();
        // Name, nation, school and address go in as typed, while the ID card and phone are
        // trimmed, the same form in which they passed validation.
        artSignBean.setName(eNameEd.getText().toString());
        artSignBean.setGender(mGenderType);
        artSignBean.setNation(eNationNameEd.getText().toString());
        artSignBean.setIdCard(eIDCardEd.getText().toString().trim());
        artSignBean.setTelephone(ePhoneEd.getText().toString().trim());
        artSignBean.setSchool(eSchoolNameEd.getText().toString());
        artSignBean.setProvience(province);
        artSignBean.setCity(city);
        artSignBean.setDistrict(district);
        artSignBean.setAddress(eAddressEd.getText().toString());
        artSignBean.setExamineePic(inchesPath);
        artSignBean.setMajor(homeEvaluateDetailBean.getEvaluateMajor());
        artSignBean.setCategory(homeEvaluateDetailBean.getEvaluateSubjectCategory());
        artSignBean.setCourseStr(homeEvaluateDetailBean.getEvaluateSubject());
        artSignBean.setEvaluateSubjectCategoryId(homeEvaluateDetailBean.getEvaluateSubjectCategoryId());
        artSignBean.setEvaluateSubjectId(homeEvaluateDetailBean.getEvaluateSubjectId());
        artSignBean.setEvaluateMajorId(homeEvaluateDetailBean.getEvaluateMajorId());
        artSignBean.setEvaluateChannel(homeEvaluateDetailBean.getEvaluateChannel());
        artSignBean.setEvaluateId(homeEvaluateDetailBean.getEvaluateId());
        artSignBean.setKaoshengTypeId(homeEvaluateDetailBean.getKaoshengTypeId());
        artSignBean.setEvaluateTypeId(homeEvaluateDetailBean.getEvaluateTypeId());

        // The static bean is replaced here, before the certificate and level checks below, so it
        // is updated even when one of those checks then returns.
        Constants.ARTSIGNBEAN = artSignBean;
        if (homeEvaluateDetailBean.getKaoshengTypeId() == 1) {//老师
            // These checks are specific to kaoshengTypeId 1; the certificate path is present only
            // after a successful upload into slot "1".
            if (TextUtils.isEmpty(graduationPath)) {
                UItils.showToastSafe("请上传学历证书");
                return;
            }
            if (TextUtils.isEmpty(eGradeTe.getText().toString().trim())) {
                UItils.showToastSafe("请选择测评等级");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("provience", province);
            jsonObject.put("city", city);
            jsonObject.put("district", district);
            jsonObject.put("address", eAddressEd.getText().toString());//详情地址
            jsonObject.put("userId", SPUtil.getString("userId"));
            jsonObject.put("name", eNameEd.getText().toString());
            jsonObject.put("gender", mGenderType);
            jsonObject.put("idCard", eIDCardEd.getText().toString().trim());
            jsonObject.put("nation", eNationNameEd.getText().toString());
            jsonObject.put("telephone", ePhoneEd.getText().toString().trim());
            jsonObject.put("examineePic", inchesPath);//2寸照
            jsonObject.put("diploma", graduationPath);//文凭
            jsonObject.put("evaluateid", homeEvaluateDetailBean.getEvaluateId());
            jsonObject.put("kaoShengType", homeEvaluateDetailBean.getKaoshengTypeId());
            // levelId is the value stored by the getGrade wheel callback; the non-empty eGradeTe
            // check above is the only guard that a level was picked.
            jsonObject.put("examLevel", levelId);
            jsonObject.put("evaluateLeiBie", homeEvaluateDetailBean.getEvaluateSubjectCategoryId());
            jsonObject.put("evaluateSubject", homeEvaluateDetailBean.getEvaluateSubjectId());
            jsonObject.put("evaluatePro", homeEvaluateDetailBean.getEvaluateMajorId());
            jsonObject.put("evaluateType", homeEvaluateDetailBean.getEvaluateTypeId());
            jsonObject.put("evaluateChannel", homeEvaluateDetailBean.getEvaluateChannel());

            HttpClient.request(loading, Api.getApiService().examineeCreate(jsonObject), new MyCallBack<SignUpCreateBean>(Objects.requireNonNull(this)) {
                @Override
                public void onSuccess(SignUpCreateBean response) {
                    // Copies the server's response into a new bean for the next screen, with the
                    // examinee id taken from the response's guId.
                    SignUpCreateBean artSignBean = new SignUpCreateBean();
                    artSignBean.setExamineeId(response.getGuId());
                    artSignBean.setName(response.getName());
                    artSignBean.setTelephone(response.getTelephone());
                    artSignBean.setAddress(response.getAddress());

                    artSignBean.setExamCourse(response.getExamCourse());
                    artSignBean.setCourseStr(response.getCourseStr());
                    artSignBean.setExamLevel(response.getExamLevel());
                    artSignBean.setOrderAmount(response.getOrderAmount());

                    artSignBean.setEvaluateLeiBie(response.getLeiBie());
                    artSignBean.setEvaluatePro(response.getProName());
                    artSignBean.setEvaluateSubject(response.getSubjectName());
                    artSignBean.setLevelName(response.getLevelName());
                    // Replaces the order amount set from the response a few lines above with the
                    // price of the level picked in getGrade.
                    artSignBean.setOrderAmount(amount);
                    artSignBean.setEvaluateTypeId(homeEvaluateDetailBean.getEvaluateTypeId());
                    artSignBean.setKaoshengTypeId(homeEvaluateDetailBean.getKaoshengTypeId());
                    Constants.SIGNUPCREATEBEAN = artSignBean;
                    EnrollThreeActivity.newIntent(EnrollOneActivity.this, getIntent().getStringExtra(IDENTITYID));
                }
            });
        } else {//其他
            // Applicants other than kaoshengTypeId 1 send nothing to the server here; the next
            // screen reads the bean stored in Constants.ARTSIGNBEAN.
            EnrollTwoActivity.newIntent(EnrollOneActivity.this, getIntent().getStringExtra(IDENTITYID));
        }

    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyBoard(this, mView);
        super.onDestroy();
    }

    /**
     * Shared by both pop-ups; the confirm handlers read this field, so they use the picker in the
     * most recently built pop-up.
     */
    private NumberPickerView valuepicker;

    public void showPWindowNation() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_nation, null);
        // The final true makes the window focusable, so it takes touches and back presses until
        // dismissed.
        eNationPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置主布局
        eNationPopupWindow.setContentView(contentView);

        valuepicker = contentView.findViewById(R.id.valuepicker);
        String[] strings = {"汉族", "蒙古族", "回族", "藏族", "维吾尔族", "苗族", "彝族", "壮族", "布依族", "朝鲜族", "满族",
                "侗族", "瑶族", "白族", "土家族", "哈尼族", "哈萨克族", "傣族", "黎族", "傈僳族", "佤族", "畲族",
                "高山族", "拉祜族", "水族", "东乡族", "纳西族", "景颇族", "柯尔克孜族", "土族", "达斡尔族",
                "仫佬族", "羌族", "布朗族", "撒拉族", "毛南族", "仡佬族", "锡伯族", "阿昌族", "普米族",
                "塔吉克族", "怒族", "乌孜别克族", "俄罗斯族", "鄂温克族", "德昂族", "保安族", "裕固族",
                "京族", "塔塔尔族", "独龙族", "鄂伦春族", "赫哲族", "门巴族", "珞巴族", "基诺族"};
        valuepicker.refreshByNewDisplayedValues(strings);
        valuepicker.setOnScrollListener(this);
        // This activity is registered as both listener types, but its callbacks below are empty,
        // so a value counts only when confirm is tapped.
        valuepicker.setOnValueChangedListener(this);

        TextView tv_selectWeek = contentView.findViewById(R.id.tv_selectWeek);
        tv_selectWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] content = valuepicker.getDisplayedValues();
                if (content != null) {
                    // The picker value is offset by its minimum to get an array index. For
                    // example, with a minimum of 0 and a value of 3, index 3 gives the fourth
                    // name, 藏族.
                    String s = content[valuepicker.getValue() - valuepicker.getMinValue()];
                    eNationNameEd.setText(s);
                    eNationPopupWindow.dismiss();
                }
            }
        });
        TextView tv_cancleWeek = contentView.findViewById(R.id.tv_cancleWeek);
        tv_cancleWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eNationPopupWindow.dismiss();
            }
        });

        strings.clone();
        View rootview1 = LayoutInflater.from(this).inflate(R.layout.activity_enroll_one, null);
        // The pop-up is anchored at the bottom of the screen; its content fills the window because
        // both dimensions are MATCH_PARENT.
        eNationPopupWindow.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    /**
     * Opens a three-level region wheel that starts at the preset province, city and district.
     * Confirming writes all three fields and the joined text.
     */
    private void showPickerView() {// 弹出选择器
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#5b95f8")
                .cancelTextColor("#999999")
                .textColor(Color.parseColor("#999999"))
                .province("湖北省")
                .city("武汉市")
                .district("洪山区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .visibleItemsCount(7)
                .itemPadding(20)
                .onlyShowProvinceAndCity(false)
                .build();

        // The listener is attached right after show; a selection can only come from a later user
        // tap, so none is missed.
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city = citySelected[1];
                //区县
                district = citySelected[2];
                // Joins the trimmed parts with dashes. Picking the preset values gives
                // 湖北省-武汉市-洪山区, which is the text the non-empty region check looks at.
                eRegionNameEd.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to the layout set through setContentView;
        // the views can only be used once this has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every successful result is treated as a picker result, whatever the request code, and
        // only the first selected item is used.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> mMediaList = PictureSelector.obtainMultipleResult(data);
            mPath = mMediaList.get(0).getCompressPath();
            // The thumbnail is decoded from the compressed local file before the upload, but it is
            // shown only in the success callback, so a failed upload leaves the old image in
            // place.
            final Bitmap bitmap = FileUtil.getSmallBitmap(mPath);
            // Copies the slot flag into a final local so the upload callback can use it; a later
            // picker tap that changes mImage does not affect an upload already in progress.
            final String slot = mImage;
            QnUploadHelper.uploadPic(this, mPath, new QnUploadHelper.UploadCallBack() {
                @Override
                public void success(String path, ArrayList<String> paths) {
                    // Any flag other than "0" is treated as the certificate slot. The flag is read
                    // when the result arrives, so it reflects the picker that produced this photo.
                    if (slot.equals("0")) {
                        inchesPath = path;//2寸照
                        e2Photo.setImageBitmap(bitmap);
                    } else {//证书
                        graduationPath = path;//证书
                        // Hides the certificate placeholder and shows the uploaded image in its
                        // place.
                        eGraduatePhotoLin.setVisibility(View.GONE);
                        eGraduatePhoto.setVisibility(View.VISIBLE);
                        eGraduatePhoto.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void fail(String key, ResponseInfo info) {
                    // A failed upload is logged and the user is told. The stored path keeps its
                    // previous value, so the matching required-photo check may still fail.
                    Log.i("key", key + info.error);
                    UItils.showToastSafe("图片上传失败，请重试");
                }
            });
        }
    }

    /**
     * Same pop-up as showPWindowNation, but it takes the level entries as a parameter and writes
     * the choice to eGradeTe instead of the ethnicity field.
     */
    public void showPWindowGrade(String[] strings, String[] strings1) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_nation, null);
        eNationPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置主布局
        eNationPopupWindow.setContentView(contentView);

        valuepicker = contentView.findViewById(R.id.valuepicker);
        valuepicker.setNormalTextColor(R.color.blue);
        valuepicker.refreshByNewDisplayedValues(strings);
        valuepicker.setOnScrollListener(this);
        valuepicker.setOnValueChangedListener(this);

        TextView tv_selectWeek = contentView.findViewById(R.id.tv_selectWeek);
        tv_selectWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] content = valuepicker.getDisplayedValues();
                if (content != null) {
                    String s = content[valuepicker.getValue() - valuepicker.getMinValue()];
                    // Keeps the text up to and including the first ")". For example, "一级(初级)100"
                    // becomes "一级(初级)". If the entry has no ")", indexOf gives -1, so substring(0,
                    // 0) produces an empty label.
                    eGradeTe.setText(s.substring(0, s.indexOf(")") + 1));
                    eNationPopupWindow.dismiss();
                }
            }
        });
        TextView tv_cancleWeek = contentView.findViewById(R.id.tv_cancleWeek);
        tv_cancleWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eNationPopupWindow.dismiss();
            }
        });

        strings.clone();
        View rootview1 = LayoutInflater.from(this).inflate(R.layout.activity_enroll_one, null);
        eNationPopupWindow.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }
}
