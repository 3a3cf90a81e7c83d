/*
 * Shows the detail page of one evaluation. loadData requests it by the evaluateId intent extra
 * and, on success, fills the header, schedule, address, HTML intro and picture banner. It also
 * keeps the bean and the share title, text and avatar in fields. onViewClicked handles the enroll
 * button and the share icon: enrolling needs that stored bean, and sharing reads the fields, so
 * both depend on the request having returned. Images inside the intro HTML arrive later through
 * URLImageParser, which hands back an empty URLDrawable and refreshes the TextView once Glide
 * delivers each bitmap.
 */
package com.student.artwork.ui.evaluation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.student.artwork.R;
import com.student.artwork.adapter.ImageAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.HomeEvaluateDetailBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.photoviewer.PhotoViewerActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.ShareUtils;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.RoundImageView;
import com.student.x_retrofit.HttpClient;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 测评详情
 */
public class AppraiselDetailsActivity extends BaseActivity {
    @BindView(R.id.cv_introPic)
    RoundImageView cv_introPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sumCount)
    TextView tvSumCount;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_appraise_time)
    TextView tvAppraiseTime;
    @BindView(R.id.tv_appraise_info)
    TextView tvAppraiseInfo;
    @BindView(R.id.tv_appraise_content)
    TextView tvAppraiseContent;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.set_comments)
    TextView setComments;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_evaluateChannel)
    TextView tvEvaluateChannel;
    /**
     * Set from the response and read by the banner click listener, which casts it to ArrayList to
     * put it in an intent.
     */
    private List<String> evalutePics;
    private String evaluateId;
    /**
     * Stays null until onSuccess runs, and onViewClicked returns early on enroll while it is null.
     */
    private HomeEvaluateDetailBean mHomeEvaluateDetailBean;
    /**
     * Holds the identity code derived from kaoshengTypeId just before launching EnrollOneActivity.
     */
    private int type;
    /**
     * This and the next two fields are filled only in onSuccess and are the title, text and image
     * arguments given to ShareUtils.
     */
    private String title;
    private String content;
    private String avater;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_appraise_details);

        setHead_title(8);
    }

    @Override
    protected void loadData() {
        List<String> list = new ArrayList<>();
        // A missing or empty extra falls back to the id "1", so a request is always made.
        evaluateId = getIntent().getStringExtra("evaluateId");
        if (TextUtils.isEmpty(evaluateId)) {
            evaluateId = "1";
        }
        // All view and field updates happen inside onSuccess; if it never runs, the page stays
        // unfilled and the bean field stays null.
        HttpClient.request(loading, Api.getApiService().detail(evaluateId), new MyCallBack<HomeEvaluateDetailBean>(this) {
            @Override
            public void onSuccess(HomeEvaluateDetailBean homeEvaluateDetailBean) {
                mHomeEvaluateDetailBean = homeEvaluateDetailBean;
                title = mHomeEvaluateDetailBean.sysorganziationName;
                content = mHomeEvaluateDetailBean.getEvaluateName();
                avater = mHomeEvaluateDetailBean.sysorganziationAvatar;
                ImageUtil.setImage(cvImg, homeEvaluateDetailBean.sysorganziationAvatar);
                tvTitle.setText(homeEvaluateDetailBean.getEvaluateName());
                tvName.setText(homeEvaluateDetailBean.sysorganziationName);
                tvSumCount.setText(homeEvaluateDetailBean.getSumCount() + "人已测");
                tvApplyTime.setText("报名截止时间: " + homeEvaluateDetailBean.getSignupEndtime());
                tvAppraiseTime.setText("测评时间: " + homeEvaluateDetailBean.getEvaluateStarttime() + "—" + homeEvaluateDetailBean.getEvaluateEndtime());
                // Channel 0 is labelled offline and any other value online. With channel 1 the two
                // time rows and the address are hidden; with channel 0 the times and address are
                // shown.
                tvEvaluateChannel.setText(homeEvaluateDetailBean.getEvaluateChannel() == 0 ? "线下测评" : "线上测评");
                if (homeEvaluateDetailBean.getEvaluateChannel() == 1) {//线上测评
                    tvApplyTime.setVisibility(View.GONE);
                    tvAppraiseTime.setVisibility(View.GONE);
                } else {
                    tvApplyTime.setText("报名截止时间: " + homeEvaluateDetailBean.getSignupEndtime());
                    tvAppraiseTime.setText("测评时间: " + homeEvaluateDetailBean.getEvaluateStarttime() + "—" + homeEvaluateDetailBean.getEvaluateEndtime());
                }
                // Html.fromHtml calls getDrawable once per img tag while building the Spanned, and
                // each call gets a placeholder that fills in later.
                URLImageParser imageGetter = new URLImageParser(tvAppraiseInfo);
                Spanned sp = Html.fromHtml(homeEvaluateDetailBean.getEvaluateIntro(), imageGetter, null);
                tvAppraiseInfo.setText(sp);
                tvAppraiseContent.setText(homeEvaluateDetailBean.getEvaluateNotice());
                if (homeEvaluateDetailBean.getEvaluateChannel() == 0) {//线下测评
                    tvAddress.setVisibility(View.VISIBLE);
                    tvAddress.setText("测评地点: " + homeEvaluateDetailBean.getEvaluateAddress());
                } else {
                    tvAddress.setVisibility(View.GONE);
                }
                evalutePics = homeEvaluateDetailBean.getEvalutePics();
                // The banner auto-loops and follows this activity's lifecycle. On a click with no
                // evaluteVideo, the photo viewer opens at the clicked position; otherwise
                // VideoActivity gets the whole picture list plus that position.
                banner.setAdapter(new ImageAdapter2(evalutePics)).isAutoLoop(true).
                        addBannerLifecycleObserver(AppraiselDetailsActivity.this).setOnBannerListener((data, position) -> {
                    if (TextUtils.isEmpty(homeEvaluateDetailBean.evaluteVideo)) {
                        PhotoViewerActivity.startPhotoViewerActivity(AppraiselDetailsActivity.this, (ArrayList<String>) evalutePics, position);
                    } else {
                        startActivity(new Intent(AppraiselDetailsActivity.this, VideoActivity.class).putStringArrayListExtra("evalutePics", (ArrayList<String>) evalutePics).putExtra("position", position));
                    }
                });
            }
        });

    }

    @OnClick({R.id.set_comments, R.id.iv_share})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.set_comments) {
            if (mHomeEvaluateDetailBean == null) {
                return;
            }
            // kaoshengTypeId 1 maps to "0", 2 maps to "1", and any other value to "2". The result
            // is sent as the identityId string along with the whole bean.
            if (mHomeEvaluateDetailBean.kaoshengTypeId == 1) {
                type = 0;
            } else if (mHomeEvaluateDetailBean.kaoshengTypeId == 2) {
                type = 1;
            } else {
                type = 2;
            }
            startActivity(new Intent(this, EnrollOneActivity.class).putExtra("identityId", "" + type).putExtra("homeEvaluateDetailBean", mHomeEvaluateDetailBean));
        } else {
            // Only two ids are bound, so this branch is the share icon.
            showShare();
        }

    }

    /**
     * 弹出分享
     */
    private void showShare() {
        // The link carries the current evaluateId. Each platform handler below stores it under
        // "webUrl" in SPUtil before calling ShareUtils.
        String url = "http://www.share-host.example:9001/app/#/appraisal?evaluateId=" + evaluateId;
        Dialog dialogHead = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        // These four options of the shared dialog layout are hidden, which leaves the four
        // platform buttons wired below.
        view.findViewById(R.id.ll_fuzhi).setVisibility(View.GONE);
        view.findViewById(R.id.ll_complaint).setVisibility(View.GONE);
        view.findViewById(R.id.ll_1).setVisibility(View.GONE);
        view.findViewById(R.id.ll_2).setVisibility(View.GONE);
        view.findViewById(R.id.ll_friends).setOnClickListener(v -> {
            //微信朋友圈
            SPUtil.put("webUrl", url);
            ShareUtils.shareWechatMoments(title, content, avater);
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(v -> {
            //QQ
            SPUtil.put("webUrl", url);
            ShareUtils.shareQq(title, content, avater);
        });
        view.findViewById(R.id.ll_wb).setOnClickListener(v -> {
            //微博
            SPUtil.put("webUrl", url);
            // Weibo receives the link itself as its second argument, where the other platforms
            // receive the evaluation name.
            ShareUtils.shareWb(title, url, avater);
        });
        view.findViewById(R.id.ll_wei).setOnClickListener(v -> {
            //微信好友
            SPUtil.put("webUrl", url);
            ShareUtils.shareWechat(title, content, avater);
        });
        dialogHead.setContentView(view);
        Window window = dialogHead.getWindow();
        // Without a window the dialog is never shown.
        if (window == null) {
            return;
        }
        // Full width with content height, anchored to the bottom, so the dialog appears as a
        // bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogHead.setCanceledOnTouchOutside(true);
        dialogHead.show();
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
    }

    /**
     * Supplies drawables for img tags in the intro HTML, loading each source asynchronously and
     * redrawing the given TextView when it arrives.
     */
    private class URLImageParser implements Html.ImageGetter {
        TextView textView;

        public URLImageParser(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();
            // Glide is asked for a bitmap sized to the screen width by half of it; a
            // 1080-pixel-wide screen requests 1080 by 540.
            int w = UItils.getDeviceDensity(AppraiselDetailsActivity.this).widthPixels;
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(AppraiselDetailsActivity.this).asBitmap().load(source).apply(options).into(new SimpleTarget<Bitmap>(w, w / 2) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The placeholder starts with empty bounds and takes no space. Its bounds are
                    // set to the bitmap's real size, and the text is set again so the TextView
                    // lays out the spans with that new size, which invalidate alone would not do.
                    urlDrawable.bitmap = resource;
                    urlDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            });

            return urlDrawable;
        }
    }

    /**
     * Draws nothing until a bitmap is assigned, then paints it at the origin of the canvas with
     * this drawable's paint.
     */
    private class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
