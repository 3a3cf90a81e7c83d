/*
 * Shows one posted dynamic and lets the viewer react to it. On load it records a view, fetches the
 * work's details into the header, media area and label row, and pages through top-level comments,
 * which can be pulled to refresh or extended by loading more. Each comment can expand its replies
 * or open a popup input to reply, while the header offers like, collect, follow, share and
 * complaint actions. The work id from the launch intent is the dynamic id for every request. The
 * reply target fields and commentType are set just before the input popup opens and are read again
 * when a post succeeds, to choose which list to reload.
 */
package com.student.artwork.ui.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.CommentListAdapter;
import com.student.artwork.adapter.CommentReplySceneAdapter;
import com.student.artwork.adapter.ImageAdapter2;
import com.student.artwork.adapter.LableSceneAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.CommentSceneListBean;
import com.student.artwork.bean.ConllectionBean;
import com.student.artwork.bean.Review1Bean;
import com.student.artwork.bean.SaveFansBean;
import com.student.artwork.bean.SceneBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.ui.home.photoviewer.PhotoViewerActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.situation.SituationActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.HttpURLConnectionUtils;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.ShareUtils;
import com.student.artwork.utils.SoftKeyBoardListener;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.MyBaseVideoController;
import com.student.x_retrofit.HttpClient;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * All server calls are asynchronous callbacks that write straight into the bound views, so the
 * result that arrives last decides what the screen shows.
 */
public class DetailPageSceneActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.label_recy)
    RecyclerView labelRecy;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.itemNUM)
    TextView itemNUM;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.cl_edit)
    TextView clEdit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_appraise)
    RecyclerView rvAppraise;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.prepare_view_)
    PrepareView prepareView;
    @BindView(R.id.v_face)
    View v_face;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.liner)
    LinearLayout liner;
    @BindView(R.id.tv_info)
    ImageView tvInfo;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.rl_ping)
    RelativeLayout rlPing;
    @BindView(R.id.tv_zuzhi)
    TextView tvZuzhi;
    @BindView(R.id.set_comments)
    TextView setComments;

    /**
     * Holds the comment input popup so that a keyboard-hide event and the confirm button can
     * dismiss the same instance; it is replaced each time showPopupWindow runs.
     */
    private PopupWindow mPopWindow1;
    private StandardVideoController mController;

    /**
     * These three views belong to the popup's content and are looked up again each time the popup
     * is inflated.
     */
    private TextView confirm_area;
    private EditText et_input_message;
    private LinearLayout rl_inputdlg_view;

    private LableSceneAdapter lableAdapter;
    private CommentListAdapter commentListAdapter;
    /**
     * Backing list of the top-level comment adapter; each entry is a map filled in put() with the
     * keys the adapter reads, such as name, id, logo, context, time, likeNum and responseNum.
     */
    private List<Map<String, Object>> mDatas;
    private List<Map<String, Object>> mDataList;

    /**
     * Dynamic id and comment id of the comment being replied to; onClickReply sets them, and a
     * successful reply post uses them to reload that comment's replies.
     */
    private String workid;
    private String id;

    private String mUserId;
    /**
     * title and avater are captured from the work info and passed to the share helpers; they stay
     * empty strings if the server sends no theme or avatar.
     */
    private String title = "";
    private String content = "";
    /**
     * Stays 0 until the work info reports a situation, and the tv_goto handler ignores clicks
     * while it is 0.
     */
    private int situationId;
    private String avater = "";
    /**
     * "0" means the next post is a top-level comment and "1" means a reply; it is set before every
     * popup, so a successful post knows which list to refresh.
     */
    private String commentType = "";
    /**
     * Next comment page to request; Rows is the page size sent as "size" for both comments and
     * replies.
     */
    private int page = 1;
    private int Rows = 10;

    /**
     * Intent extra keys shared by newIntent and every getIntent() read in this activity.
     */
    private static final String WORKID = "workId";
    private static final String USERID = "userid";
    private static final String URL = "url";
    private static final String TYPE = "type";
    /**
     * Views of the comment row whose reply box is open, kept so a successful reply can refill that
     * row's reply list.
     */
    private RecyclerView replyRecycler;
    private LinearLayout linearLayout;
    private TextView textView;
    private String url;

    /**
     * Starts this screen with the author's user id, the work id, the share URL and a type string
     * as extras; the work id later serves as the dynamicId in each request.
     */
    public static void newIntent(Context context, String userid, String workId, String url, String type) {
        Intent intent = new Intent(context, DetailPageSceneActivity.class);
        intent.putExtra(WORKID, workId);
        intent.putExtra(URL, url);
        intent.putExtra(USERID, userid);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Keeps the soft keyboard closed on entry; it only appears when the comment popup explicitly
     * requests it.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_detail_page_scene);
        // Passes GONE to the base class's head-title setter, since this layout draws its own top
        // bar.
        setHead_title(View.GONE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


    }

    /**
     * Wires refresh and load-more to getForumList, sets up the horizontal label row and the
     * default video controller, then fires the watch-count, work-info and first-page comment
     * requests.
     */
    @Override
    protected void loadData() {
        setSoftKeyBoardListener();
        // A pull-down resets paging to page 1, while a pull-up appends the next page.
        refreshLayout.setOnRefreshListener(refreshlayout -> getForumList(true));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> getForumList(false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecy.setLayoutManager(linearLayoutManager);
        // With no item animator, replacing the labels through replaceAll runs no change
        // animations.
        labelRecy.setItemAnimator(null);
        lableAdapter = new LableSceneAdapter(this);
        labelRecy.setAdapter(lableAdapter);
        //创建controller
        mController = new StandardVideoController(this);
        // This controller is only a default; setPic swaps in a MyBaseVideoController when the work
        // has a video.
        videoView.setVideoController(mController); //设置控制器
        setAddWatchNum();
        setTWorkinfo();

        getForumList(true);

        mDatas = new ArrayList<>();
        commentListAdapter = new CommentListAdapter(this, mDatas, new CommentListAdapter.Click() {
            @Override
            public void onClickLogo(View view, int position) {

            }

            @Override
            public void onClickLink(View view, int position, TextView giveNum) {
                // Toggles the like of one comment on the server and updates its counter locally
                // from the returned status rather than reloading the list.
                HttpClient.request(Api.getApiService().like(SPUtil.getString("userId"), mDatas.get(position).get("id").toString()),
                        new MyCallBack<Review1Bean>(Objects.requireNonNull(DetailPageSceneActivity.this)) {
                            @Override
                            public void onSuccess(Review1Bean reviewBean) {
                                // "Y" means the comment is now liked, so the count goes up by one
                                // (for example "12" becomes "13"); any other status lowers it by
                                // one. Integer.parseInt requires the counter text to be a plain
                                // integer.
                                if (reviewBean.getLikeStatus().equals("Y")) {
                                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_like_sel);
                                    giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    giveNum.setCompoundDrawablePadding(6);
                                    giveNum.setText("" + (Integer.parseInt(giveNum.getText().toString()) + 1));
                                } else {
                                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_like);
                                    giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                                    giveNum.setCompoundDrawablePadding(6);
                                    giveNum.setText("" + (Integer.parseInt(giveNum.getText().toString()) - 1));
                                }
                            }
                        });
            }

            @Override
            public void onClickReply(View view, int position, RecyclerView rlComment, LinearLayout ll, TextView tvMore) {
                // Marks the next post as a reply and remembers this row's reply views, so
                // getPostComments can reload only this comment's replies after posting.
                commentType = "1";
                replyRecycler = rlComment;
                linearLayout = ll;
                textView = tvMore;
                workid = mDatas.get(position).get("workId").toString();
                id = mDatas.get(position).get("id").toString();
                KeyboardUtils.showKeyBoard(DetailPageSceneActivity.this, view);
                // The comment's own id is passed as the parent id, which makes the posted text a
                // reply under it.
                showPopupWindow(mDatas.get(position).get("reviewUserId").toString(), mDatas.get(position).get("workId").toString(), mDatas.get(position).get("id").toString());
            }

            @Override
            public void onClickMore(View view, int position, RecyclerView rlComment, LinearLayout ll, TextView tvMore) {
                // The button text doubles as the expanded/collapsed state: expanding shows the
                // container and fetches the replies again each time, while collapsing only hides
                // them.
                if (tvMore.getText().toString().equals("展开更多回复▼")) {
                    ll.setVisibility(View.VISIBLE);
                    tvMore.setText("收起更多回复▲");
                    getForumList1(mDatas.get(position).get("id").toString(), mDatas.get(position).get("workId").toString(), rlComment, ll, tvMore);
                } else {
                    ll.setVisibility(View.GONE);
                    tvMore.setText("展开更多回复▼");

                }
            }

        });
        rvAppraise.setLayoutManager(new LinearLayoutManager(this));
        rvAppraise.setAdapter(commentListAdapter);

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The comment list is enabled only while the scroll view sits at the very top
                // (scrollY 0) and is disabled after any scroll.
                rvAppraise.setEnabled(nestedScrollView.getScrollY() == 0);
            }
        });


    }

    /**
     * Fetches the first page of replies (size Rows, current 1) under the parent comment pid and
     * binds them to the given row's RecyclerView. A new CommentReplySceneAdapter and layout
     * manager are attached on every call, so a repeat call replaces rather than appends. A null
     * response leaves the row unchanged.
     */
    private void getForumList1(String pid, String dynamicId, RecyclerView rlComment, LinearLayout ll, TextView tvMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", Rows);
        // replies are always loaded from their first page
        params.put("current", 1);
        params.put("userId", SPUtil.getString("userId"));
        params.put("dynamicId", dynamicId);
        params.put("parentCommentId", pid);

        com.student.artwork.http.HttpClient.post(this, "http://203.0.113.1:8001/situation-service/situation/dynamic/comment/queries", params,
                new CallBack<CommentSceneListBean>() {
                    @Override
                    public void onSuccess(CommentSceneListBean commentListBean) {

                        mDataList = new ArrayList<>();
                        if (commentListBean != null) {

                            // mDataList is recreated for each load and handed to the reply
                            // adapter, whose rows then come from setRecordsBeans.
                            CommentReplySceneAdapter commentReplyAdapter = new CommentReplySceneAdapter(DetailPageSceneActivity.this, mDataList, new CommentReplySceneAdapter.Click() {
                                @Override
                                public void onClick(View view, int position) {

                                }

                            });
                            rlComment.setLayoutManager(new LinearLayoutManager(DetailPageSceneActivity.this));
                            rlComment.setAdapter(commentReplyAdapter);
                            commentReplyAdapter.setRecordsBeans(commentListBean.getRecords());
                        }
                    }
                });
    }


    /**
     * Loads one page of top-level comments for this dynamic. A refresh resets to page 1, clears
     * the list, and ends the refresh animation. A load-more appends non-empty pages, or marks the
     * footer as having no more data when a page is empty. page goes up after every successful
     * response, so the first refresh requests page 1 and leaves page at 2, and the next load-more
     * requests 2 and leaves 3.
     */
    private void getForumList(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("size", Rows);
        params.put("current", page);
        params.put("userId", SPUtil.getString("userId"));
        params.put("dynamicId", getIntent().getStringExtra(WORKID));
        // Parent id "0" selects top-level comments; replies use a real comment id here instead, as
        // in getForumList1.
        params.put("parentCommentId", "0");

        com.student.artwork.http.HttpClient.post(this, "http://203.0.113.1:8001/situation-service/situation/dynamic/comment/queries", params,
                new CallBack<CommentSceneListBean>() {
                    @Override
                    public void onSuccess(CommentSceneListBean commentListBean) {

                        if (isRefresh) {
                            // Clearing happens only on a successful response, so a failed refresh
                            // keeps the old list on screen.
                            mDatas.clear();
                            refreshLayout.finishRefresh(true);
                            put(commentListBean);
                        } else {
                            if (commentListBean.getRecords().size() > 0) {
                                put(commentListBean);
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }

                        }
                        page++;

                    }
                });
    }

    /**
     * Converts each record of a response into a map row and appends it to mDatas, then redraws the
     * whole adapter. itemNUM shows the size of this batch, not a running total: a page of 10
     * records shows "10条回复". A null or empty response hides that label instead. After a refresh
     * has cleared mDatas, an empty response leaves the list blank.
     */
    private void put(CommentSceneListBean commentListBean) {
        if (commentListBean != null&&commentListBean.getRecords().size()!=0) {
            itemNUM.setVisibility(View.VISIBLE);
            itemNUM.setText(commentListBean.getRecords().size() + "条回复");
            for (int i = 0; i < commentListBean.getRecords().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", commentListBean.getRecords().get(i).getUserNickName());
                map.put("id", commentListBean.getRecords().get(i).getCommentId());
                map.put("logo", commentListBean.getRecords().get(i).getUserAvatar());
                map.put("context", commentListBean.getRecords().get(i).getCommentDescribe());
                map.put("time", commentListBean.getRecords().get(i).getCreateTime());
                map.put("likeNum", commentListBean.getRecords().get(i).getCommentLike());
                map.put("likeType", commentListBean.getRecords().get(i).getLikeStatus());
                // Every row carries the work id from the intent, which onClickReply reads back to
                // address the reply.
                map.put("workId", getIntent().getStringExtra(WORKID));
                map.put("reviewUserId", commentListBean.getRecords().get(i).getUserId());
                map.put("responseNum", commentListBean.getRecords().get(i).getResponseNum());
                map.put("type", "0");
                mDatas.add(map);
            }
        }else {
            itemNUM.setVisibility(View.GONE);
        }

        commentListAdapter.notifyDataSetChanged();
    }


    /**
     * Reports one more view of this work to the server; the response is ignored.
     */
    public void setAddWatchNum() {


        HttpClient.request(Api.getApiService().watch(getIntent().getStringExtra(WORKID)),
                new MyCallBack<String>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(String result) {

                    }
                });
    }


    /**
     * Loads the work's details and fills the header, media and label views. Each optional field
     * either fills its view or hides it. It also stores mUserId, avater, title, content and
     * situationId for the click handlers and sharing. The stored userId must parse as an int for
     * Integer.parseInt to succeed.
     */
    public void setTWorkinfo() {


        HttpClient.request(loading, Api.getApiService().dynamic(Integer.parseInt(SPUtil.getString("userId")), getIntent().getStringExtra(WORKID)),
                new MyCallBack<SceneBean>(Objects.requireNonNull(this)) {
                    @Override
                    public void onSuccess(SceneBean result) {

                        mUserId = result.getUserId() + "";
                        if (result.getAvatar() != null) {
                            avater = result.getAvatar();
                            ImageUtil.setImage(cvImg, result.getAvatar());
                        }
                        if (result.getLevelLogo() != null) {
                            ImageUtil.setImage(tvInfo, result.getLevelLogo());

                        }
                        if (result.getNickName() != null) {
                            tvName.setText(result.getNickName());
                        } else {
                            // Without a nickname, the name view shows a fixed fallback string
                            // instead of staying blank.
                            tvName.setText("光阶");
                        }
                        if (result.getWorkTheme() != null) {
                            title = result.getWorkTheme();
                            tv_title.setText(result.getWorkTheme());
                        } else {
                            tv_title.setVisibility(View.GONE);
                        }

                        if (result.getWorkDescribe() != null) {
                            content = result.getWorkDescribe();
                            tvContent.setText(result.getWorkDescribe());
                        } else {
                            tvContent.setVisibility(View.GONE);
                        }
                        if (result.getCreateTime() != null) {
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText(result.getCreateTime());
                        } else {
                            tvTime.setVisibility(View.GONE);
                        }
                        // The view count is shown as returned, followed by the "浏览" suffix.
                        tvBrowse.setText(result.getWatchNum() + "浏览");
                        if (result.getLabelList() != null && result.getLabelList().size() != 0) {
                            labelRecy.setVisibility(View.VISIBLE);
                            // Labels are shown only when the list is non-empty; otherwise the
                            // whole row is hidden.
                            lableAdapter.replaceAll(result.getLabelList());
                        } else {
                            labelRecy.setVisibility(View.GONE);
                        }

                        if (result.getPictureList() != null) {
                            // The media area is touched only when a picture list is present, so a
                            // null list leaves both the banner and video frame in their layout
                            // state.
                            setPic(result.getPictureList());
                        }
                        if (result.getTsituation() != null) {
                            if (result.getTsituation().getSituationName() != null) {
                                tvNickName.setText(result.getTsituation().getSituationName());
                            }
                            if (result.getTsituation().getPictureUrl() != null) {
                                ImageUtil.setImage(ivHead, result.getTsituation().getPictureUrl());
                            }
                            // Setting situationId here is what enables the tv_goto jump to the
                            // situation page.
                            situationId = result.getTsituation().getSituationId();


                            tvGuanzhu.setText("关注" + result.getSituationLikeNme() + "人");
                        }


                        // The count is shown as returned; the icon chosen below reflects only the
                        // like status, not the count.
                        tvLike.setText(result.getWorkLikeNum() + "");
                        // 点赞  1 未点赞   0已点赞
                        if (result.getIsLike().equals("0")) {
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iocn_like_sel), null, null, null);//设置左图标
                            tvLike.setCompoundDrawablePadding(5); //设置图片和text之间的间距
                        } else {
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_details_like), null, null, null);//设置左图标
                            tvLike.setCompoundDrawablePadding(5); //设置图片和text之间的间距
                        }
                    }
                });
    }


    //轮播添加数据
    void setPic(List<SceneBean.PictureListBean> pictureList) {
        // Only the first entry decides the mode. If it has a workVideo, the video player replaces
        // the banner. Otherwise every non-null workPicture goes into the banner. An empty list
        // changes nothing.
        if (pictureList.size() != 0) {
            if (pictureList.get(0).getWorkVideo() != null) {


                banner.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);
                final String videoUrl = pictureList.get(0).getWorkVideo();
                ImageView mThumb = prepareView.findViewById(R.id.thumb);
                // The thumbnail is loaded from the video URL itself into the prepare view's thumb
                // image.
                com.student.artwork.utils.GlideUtil.loadImage(mContext, videoUrl, mThumb);
                videoView.setUrl(videoUrl);
                // Replaces the default controller from loadData with one that includes the prepare
                // view, so the thumbnail shows until playback starts.
                MyBaseVideoController controller = new MyBaseVideoController(this);
                controller.addControlComponent(prepareView, true);
                videoView.setVideoController(controller);
                // Playback starts as soon as the work info arrives; onPause, onResume and
                // onDestroy keep the player in step with the activity.
                videoView.start(); //开始播放，不调用则不自动播放
                v_face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoUrl != null) {
                            // Tapping the overlay view opens the full-screen player with the same
                            // URL.
                            Intent intent = new Intent(mContext, VideoViewActivity.class);
                            intent.putExtra("url", videoUrl);
                            startActivity(intent);
                        } else {
                            UItils.showToastSafe("视频暂时无法预览");
                        }
                    }
                });
            } else {
                banner.setVisibility(View.VISIBLE);
                frame.setVisibility(View.GONE);
                // Null picture URLs are skipped, so banner positions index into iamgelist and not
                // into pictureList.
                List<String> iamgelist = new ArrayList<>();
                for (int i = 0; i < pictureList.size(); i++) {
                    SceneBean.PictureListBean pictureListBean = pictureList.get(i);
                    if (pictureListBean.getWorkPicture() != null) {

                        iamgelist.add(pictureListBean.getWorkPicture());
                    }
                }

                // The click listener passes iamgelist and the tapped position to the photo viewer;
                // the cast is valid because iamgelist was built as an ArrayList.
                banner.setAdapter(new ImageAdapter2(iamgelist))
                        .addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setIndicator(new CircleIndicator(this))
                        .setOnBannerListener((data, position) -> PhotoViewerActivity.startPhotoViewerActivity(DetailPageSceneActivity.this, (ArrayList<String>) iamgelist, position));


            }
        }

    }


    //评论
    private void getPostComments(String context, String reviewUserId, String workId, String pid) {
        // Blank input only shows a prompt toast and sends nothing.
        if (TextUtils.isEmpty(context)) {
            UItils.showToastSafe("请输入内容");
            return;
        }

        // Posts the text with the current user id, the dynamic id and the parent id, where "0"
        // means a top-level comment and a comment id means a reply.
        Map<String, Object> params = new HashMap<>();
        params.put("commentDescribe", context);
        params.put("userId", SPUtil.getString("userId"));
        params.put("dynamicId", workId);
        params.put("parentCommentId", pid);


        com.student.artwork.http.HttpClient.post(this, "http://203.0.113.1:8001/situation-service/situation/dynamic/comment", params,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // commentType is set to "0" or "1" before any popup opens, so this picks
                        // the list the new text belongs to: the full comment list from page 1, or
                        // just the stored row's replies.
                        if (commentType.equals("0")) {
                            getForumList(true);
                        } else {
                            getForumList1(id, workid, replyRecycler, linearLayout, textView);

                        }
                        // After a successful post the keyboard is hidden and the bottom edit
                        // prompt is cleared and refocused; on failure none of this runs.
                        KeyboardUtils.hideKeyBoard(DetailPageSceneActivity.this, mView);
                        clEdit.setText("");
                        clEdit.requestFocusFromTouch();
                    }
                });
    }


    /**
     * ButterKnife routes clicks from the listed view ids to this one handler, which dispatches on
     * the view's R.id value.
     */
    @OnClick({2131296604, 2131297916, 2131296549, 2131297602, 2131296910, 2131297828, 2131297494, 2131297957,
            2131297867, 2131296913})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_share:
                showShare();
                break;

            case R.id.cv_img:
                // mUserId stays null until the work info has loaded, so an early tap opens the
                // profile with a null userId extra.
                Intent intent = new Intent(this, PersonCenterActivity.class);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;

            case R.id.tv_collect:
                setSeveConllection();
                break;

            case R.id.cl_edit:
                // A top-level comment replies to the work's author from the intent and uses parent
                // id "0".
                commentType = "0";
                KeyboardUtils.showKeyBoard(this, view);
                showPopupWindow(getIntent().getStringExtra(USERID), getIntent().getStringExtra(WORKID), "0");
                break;
            case R.id.tv_goto:

                // The jump happens only after setTWorkinfo has stored a non-zero situation id;
                // before that, taps do nothing.
                if (situationId != 0) {
                    Intent intent1 = new Intent(this, SituationActivity.class);
                    intent1.putExtra("situationId", situationId);
                    startActivity(intent1);
                }

                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_like:
                setlike();
                break;
            case R.id.tv_attention:
                setSeveFans();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates a fresh full-screen, focusable input popup and shows it at the bottom. Confirm
     * posts the current text with the given ids, dismisses the popup and hides the keyboard. The
     * keyboard-hide listener also dismisses it, so closing the keyboard cancels the input.
     * reviewUserId is passed through to getPostComments, which does not include it in the request.
     */
    private void showPopupWindow(String reviewUserId, String workId, String pid) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_input_text_msg, null);

        //设置contentView
        mPopWindow1 = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        confirm_area = contentView.findViewById(R.id.confirm_area);
        et_input_message = contentView.findViewById(R.id.et_input_message);
        et_input_message.setFocusable(true);
        et_input_message.setFocusableInTouchMode(true);
        // Requesting focus on the input lets the keyboard opened by the caller type straight into
        // it.
        et_input_message.requestFocus();


        rl_inputdlg_view = contentView.findViewById(R.id.rl_inputdlg_view);
        confirm_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPostComments(et_input_message.getText().toString(), reviewUserId, workId, pid);
                mPopWindow1.dismiss();
                KeyboardUtils.hideKeyBoard(DetailPageSceneActivity.this, view);
            }
        });

        mPopWindow1.setContentView(contentView);
        // A background drawable together with outside-touchable lets a touch outside the input
        // area close the popup.
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow1.setFocusable(true);
        mPopWindow1.setOutsideTouchable(true);
        mPopWindow1.update();
        View rootview1 = LayoutInflater.from(this).inflate(R.layout.activity_detail_page, null);
        mPopWindow1.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);


    }


    /**
     * Sends a collect toggle for this work and the current user. A returned type of "1" shows the
     * selected collect icon and anything else the default one. The initial collect state is never
     * loaded, so the icon only changes after the first tap.
     */
    void setSeveConllection() {
        Map<String, Object> params2 = new HashMap<>();

        params2.put("conllectionUserId", SPUtil.getString("userId"));
        params2.put("conllectionWorkId", getIntent().getStringExtra(WORKID));
        com.student.artwork.http.HttpClient.post(this, "http://203.0.113.1:8001/myspace-service/tWorkInfoCollection/seveConllection", params2, new CallBack<ConllectionBean>() {
            @Override
            public void onSuccess(ConllectionBean t) {
                if (t.getConllectionType().equals("1")) {
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_collect_sel);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tvCollect.setCompoundDrawablePadding(6);
                } else {
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_collect);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tvCollect.setCompoundDrawablePadding(6);
                }
            }

        });
    }

    /**
     * Builds a form-encoded body with the user id and dynamic id and hands it, together with
     * tvLike, to HttpURLConnectionUtils; no like state is changed in this class.
     */
    void setlike() {
        String url = "userId=" + SPUtil.getString("userId") + "&dynamicId=" + getIntent().getStringExtra(WORKID);
        String littleUrl = "http://203.0.113.1:8001/tSituationDynamic/updateSituationDynamicLikeById";
        HttpURLConnectionUtils.setHttpURLConnection(this, littleUrl, url, "0", null, tvLike);
    }


    /**
     * Sends a follow toggle for the work's author (mUserId). A focusType of "1" restyles the
     * button as "+ 关注" with white text; any other value restyles it as "已关注". A null focusType
     * leaves the button as it was.
     */
    void setSeveFans() {
        Map<String, Object> params2 = new HashMap<>();

        params2.put("userId", SPUtil.getString("userId"));
        params2.put("focusUserId", mUserId);
        com.student.artwork.http.HttpClient.post(this, "http://203.0.113.1:8001/myspace-service/tFocusFans/saveFans", params2, new CallBack<SaveFansBean>() {
            @Override
            public void onSuccess(SaveFansBean fansBean) {
                if (fansBean.getFocusType() != null) {
                    if (fansBean.getFocusType().equals("1")) {

                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.shape_blue_bg2);
                        tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        tvAttention.setCompoundDrawablePadding(1);
                        tvAttention.setText("+ 关注");
                        tvAttention.setTextColor(getResources().getColor(R.color.white));
                    } else {

                        Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.shape_e_line_bg);
                        tvAttention.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        tvAttention.setCompoundDrawablePadding(1);
                        tvAttention.setText("已关注");
                        tvAttention.setTextColor(getResources().getColor(R.color.line_333333));

                    }
                }

            }

        });
    }


    /**
     * Builds a bottom-sheet dialog of share actions. Each share target first stores the share URL
     * under "webUrl" in SPUtil, then passes the title, URL and author avatar to ShareUtils; the
     * microblog option passes the URL as its title too. The copy option puts the URL on the
     * clipboard, and the complaint option opens ComplaintActivity and closes the dialog.
     */
    private void showShare() {
        final Dialog dialogHead = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

        //复制链接
        view.findViewById(R.id.ll_fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getIntent().getStringExtra(URL));
                ToastUtil.toastShortMessage("复制成功");
            }
        });
        //朋友圈
        view.findViewById(R.id.ll_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareWechatMoments(title, getIntent().getStringExtra(URL), avater);
            }
        });
        //QQ空间
        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareQq(title, getIntent().getStringExtra(URL), avater);
            }
        });
        //微博
        view.findViewById(R.id.ll_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareWb(getIntent().getStringExtra(URL), getIntent().getStringExtra(URL), avater);
            }
        });
        //微信
        view.findViewById(R.id.ll_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareWechat(title, getIntent().getStringExtra(URL), avater);
            }
        });
//        投诉
        view.findViewById(R.id.ll_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complaint screen gets the work id, share URL, displayed author name and
                // author id, plus the constant 3.
                ComplaintActivity.newIntent(DetailPageSceneActivity.this,getIntent().getStringExtra(WORKID),getIntent().getStringExtra(URL),tvName.getText().toString(),mUserId,3);
                dialogHead.dismiss();
            }
        });
        dialogHead.setContentView(view);
        Window window = dialogHead.getWindow();
        // Without a window the dialog cannot be laid out, so it is not shown at all.
        if (window == null) {
            return;
        }
        // Full width with wrap-content height makes the dialog a bottom sheet once the gravity
        // below is applied.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogHead.setCanceledOnTouchOutside(true); // 外部点击取消
        dialogHead.show();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        // The attributes are read and written back unchanged, which pushes the gravity set above
        // into the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this bind call returns.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the base teardown runs, and the player is released after
        // it.
        KeyboardUtils.hideKeyBoard(this, mView);
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity, so a video does not keep playing in the
        // background.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first and returns true when it consumed the press; only
        // otherwise does the activity close.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Watches the soft keyboard; when it hides, any open comment popup is dismissed, so the popup
     * never outlives its keyboard.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                if (mPopWindow1 != null) {
                    mPopWindow1.dismiss();
                }

            }
        });
    }
}
