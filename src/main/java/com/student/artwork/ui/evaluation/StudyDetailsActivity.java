/*
 * Plays a course's chapter videos and lists its chapters. Each chapter's detail is fetched by
 * queryInfo, which fills the header texts, the cover and the player, and also remembers the
 * chapter's attachment URL. Chapter ids arrive in three ways: from the "zhangjieId" extra, from
 * the first entry of the chapter list query, and from tapping a list item. Locked chapters open a
 * centred popup whose pay button sends an unlock request. The player follows the activity
 * lifecycle: it pauses, resumes and is released with the activity. The download button saves the
 * current attachment to public Downloads, showing circular progress, and opens it when done.
 */
package com.student.artwork.ui.evaluation;

import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.VideoView;
import com.student.artwork.R;
import com.student.artwork.adapter.VideoStudyListAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.base.TableBean;
import com.student.artwork.bean.ZhengjieBean;
import com.student.artwork.bean.ZhengjieInfoBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.CirclePgBar;
import com.student.artwork.view.CustomPopWindow;
import com.student.artwork.view.MyBaseVideoController;
import com.student.x_retrofit.HttpClient;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class StudyDetailsActivity extends BaseActivity {
    @BindView(R.id.recylerview)
    RecyclerView rv;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.prepare_view_)
    PrepareView prepareView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_first_title)
    TextView tvFirstTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_catalogue)
    TextView tvCatalogue;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.progress)
    CirclePgBar mProgress;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.rll)
    RelativeLayout rll;
    /**
     * Title bar inside the player; queryInfo sets it to the current chapter name.
     */
    private TitleView mTitleView;
    /**
     * Latest unlock popup; each unlock callback builds a new one and overwrites this field.
     */
    private CustomPopWindow mPopWindow;
    /**
     * Attachment URL of the chapter loaded most recently; it stays null until a queryInfo
     * succeeds, and the download button does nothing until then.
     */
    private String zhangjieDataUrl;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_study_details);
    }


    @Override
    protected void loadData() {
        String s = getIntent().getStringExtra("ketchengName");
        setTitle(s);
        String kechengId=getIntent().getStringExtra("kechengId");
        String zhangjieId=getIntent().getStringExtra("zhangjieId");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        VideoStudyListAdapter videoStudyListAdapter = new VideoStudyListAdapter(this);
        rv.setAdapter(videoStudyListAdapter);

        // When an initial chapter id is given, its detail is requested at once. The list query
        // below may also call queryInfo for the first chapter, and whichever response arrives last
        // sets the playing URL.
        if (!TextUtils.isEmpty(zhangjieId)){
            queryInfo(zhangjieId);
        }

        //准备播放界面
        MyBaseVideoController controller = new MyBaseVideoController(this);
        controller.addControlComponent(prepareView, true);
        //VodControlView
        VodControlView vodControlView = new VodControlView(this);
        vodControlView.showBottomProgress(true);//底部显示进度条
        controller.addControlComponent(vodControlView);
        //错误界面
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        //标题代码
        mTitleView = new TitleView(this);
        controller.addControlComponent(mTitleView);
        //手势控制
        GestureView gestureControlView = new GestureView(this);
        controller.addControlComponent(gestureControlView);
        controller.setCanChangePosition(true);
        videoView.setVideoController(controller);
        videoView.setLooping(true);

        HttpClient.request(loading, Api.getApiService().zhangJieQuery(kechengId,10,1,SPUtil.getString("userId")), new MyCallBack<ZhengjieBean>(this) {
            @Override
            public void onSuccess(ZhengjieBean response) {
                // A non-empty list loads chapter 1's detail and shows the chapter count; an empty
                // list only clears the adapter.
                if (response.getPage().getList().size()>0){
                    queryInfo(response.getPage().getList().get(0).getZhangjieId());
                    tvSize.setText("共"+response.getPage().getList().size()+"节课");
                }

                videoStudyListAdapter.replaceAll(response.getPage().getList());
            }
        });
        // Switching chapter releases the current playback first and hides the prepare cover.
        // queryInfo then sets the new URL and starts playing when its response arrives.
        videoStudyListAdapter.setOnItemClickListener((viewHolder, view, i) -> {
            if (videoView!=null){
                videoView.release();
            }
            prepareView.setVisibility(View.INVISIBLE);
            queryInfo(videoStudyListAdapter.getItem(i).getZhangjieId());
        });

        videoStudyListAdapter.setListener(new VideoStudyListAdapter.onListener() {
            @Override
            public void OnListener(String kechengId,String zhangjieId,String zhangjiePrice,String zhangjieName) {
                View contentView = LayoutInflater.from(StudyDetailsActivity.this).inflate(R.layout.popwindow_lock,null);
                // The popup spans the full screen width in pixels.
                int popWindowWidth = UItils.getDeviceDensity(StudyDetailsActivity.this).widthPixels;
                TextView tv = contentView.findViewById(R.id.tv);
                TextView tv2 = contentView.findViewById(R.id.tv2);
                tv.setText(zhangjieName);
                tv2.setText("解锁费用 ¥"+zhangjiePrice);
                contentView.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HttpClient.request(loading, Api.getApiService().unlock(kechengId,SPUtil.getString("userId"),zhangjieId,zhangjiePrice), new MyCallBack<List<TableBean>>(StudyDetailsActivity.this) {
                            @Override
                            public void onSuccess(List<TableBean> tableBeans) {

                            }
                        });
                    }
                });
                 // The lambda reads mPopWindow only when it is clicked; by then the field has been
                 // set just below to the popup being shown.
                 contentView.findViewById(R.id.close).setOnClickListener(view -> mPopWindow.dissmiss());
                 mPopWindow = new CustomPopWindow.PopupWindowBuilder(StudyDetailsActivity.this)
                         .setView(contentView)
                         .size(popWindowWidth,ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小
                         .setFocusable(false)//是否获取焦点
                         .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                         .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                         .setBgDarkAlpha(0.4f) //控制亮度
                         .create();
                 mPopWindow.showAtLocation(rll, Gravity.CENTER,0,0);

            }
        });


    }


    /**
     * Requests a chapter's detail for the stored userId. No loading dialog is passed, unlike the
     * other requests here. On success it updates the header, sets the chapter's movie URL as both
     * the cover image source and the video source, and starts playback.
     */
    private void queryInfo(String zhangjieId) {
        HttpClient.request(Api.getApiService().queryInfo(zhangjieId,SPUtil.getString("userId")), new MyCallBack<ZhengjieInfoBean>(this) {
            @Override
            public void onSuccess(ZhengjieInfoBean response) {
                zhangjieDataUrl=response.getZhangjieDataUrl();
                setTitle(response.getKetchengName());
                tvFirstTitle.setText(response.getZhangjieLevel()+" "+response.getZhangjieName());
                tvNum.setText(response.getKechengWatchNum()+"人学过");
                ImageUtil.setImage(iv,response.getZhangjieMovieUrl() );
                mTitleView.setTitle(response.getZhangjieName());
                // Because start() is called right after setUrl, each successful detail response
                // plays at once, replacing anything already playing.
                videoView.setUrl(response.getZhangjieMovieUrl()); //设置视频地址
                videoView.start(); //开始播放，不调用则不自动播放
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (videoView!=null){
            videoView.pause();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView!=null){
            videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView!=null){
            videoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (videoView.onBackPressed()) return;
        super.onBackPressed();
    }

    @OnClick(R.id.tv_updata)
    public void onViewClicked() {
        if (TextUtils.isEmpty(zhangjieDataUrl)) return;
        // Downloads go to the shared public Downloads folder.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        long l = System.currentTimeMillis();
        // The name is the current time in milliseconds plus the text after the URL's last dot. For
        // example, time 12345 and a URL ending "notes.pdf" give "12345.pdf". With no dot,
        // lastIndexOf is -1, so the whole URL becomes the extension.
        String fileName= l+"."+zhangjieDataUrl.substring(zhangjieDataUrl.lastIndexOf(".") + 1);
        OkHttpUtils .get ().url(zhangjieDataUrl).build().execute(new FileCallBack(filePath,fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UItils.showToastSafe("下载错误");
            }

            @Override
            public void onResponse(File response, int id) {
                // The finished file is opened right away through the chat UI kit's file helper.
                FileUtil.openFile(new File(response.getPath()));
            }
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                mProgress.setVisibility(View.VISIBLE);
                tvUpdata.setVisibility(View.INVISIBLE);
                // Progress arrives as a fraction and is scaled to a percentage, so 0.37 shows as
                // 37. The first callback also swaps the download text for the progress circle.
                mProgress.setProgress((int) (progress*100));
            }
        });
    }



}
