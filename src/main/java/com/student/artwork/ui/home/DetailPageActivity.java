/*
 * Shows the detail page of one work. It loads the work's author, labels, media, like, collect and
 * follow state and view count, plus a paged list of top-level comments whose replies can be
 * expanded. loadData wires the adapters, records a view, fetches the work info and requests the
 * first comment page, and setPic then chooses between a video player and an image banner. Comments
 * are typed into a full-screen input popup. replyFlag and the fields that onClickReply remembers
 * tell getPostComments which list to reload after posting, and the like, collect and follow
 * toggles restyle their views from the state each server reply reports.
 */
package com.student.artwork.ui.home;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;
import com.student.artwork.adapter.CommentListAdapter;
import com.student.artwork.adapter.CommentReplyAdapter;
import com.student.artwork.adapter.ImageAdapter2;
import com.student.artwork.adapter.LableAdapter;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.bean.CommentBean;
import com.student.artwork.bean.ConllectionBean;
import com.student.artwork.bean.LikeBean;
import com.student.artwork.bean.ReviewBean;
import com.student.artwork.bean.SaveFansBean;
import com.student.artwork.bean.WorkinfoBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.home.photoviewer.PhotoViewerActivity;
import com.student.artwork.ui.my.PersonCenterActivity;
import com.student.artwork.ui.situation.VideoViewActivity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.KeyboardUtils;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.ShareUtils;
import com.student.artwork.utils.SoftKeyBoardListener;
import com.student.artwork.utils.UItils;
import com.student.artwork.view.MyBaseVideoController;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DetailPageActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    @BindView(R.id.cv_img)
    CircleImageView cvImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.label_recy)
    RecyclerView labelRecy;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.prepare_view_)
    PrepareView prepareView;
    @BindView(R.id.v_face)
    View v_face;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_browse)
    TextView tvBrowse;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.rv_appraise)
    RecyclerView rvAppraise;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.lin1)
    LinearLayout lin1;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.rl_ping)
    RelativeLayout rlPing;
    @BindView(R.id.set_comments)
    TextView setComments;
    @BindView(R.id.itemNUM)
    TextView itemNUM;
    @BindView(R.id.liner)
    LinearLayout liner;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.cl_edit)
    TextView clEdit;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_info)
    ImageView tvInfo;

    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.ivchatImage)
    ImageView ivchatImage;
    @BindView(R.id.ivlikeImage)
    ImageView ivlikeImage;
    @BindView(R.id.ivdianzhanImage)
    ImageView ivdianzhanImage;
    /**
     * Keys for the intent extras. Elsewhere the code reads extras with the literal strings
     * "workId" and "userid", so those must stay equal to WORKID and USERID if either changes.
     */
    private static final String URL = "url";
    private static final String TYPE = "type";
    private static final String USERID = "userid";
    private static final String WORKID = "workId";

    /**
     * page is the next comment page to request: it is reset to 1 on refresh and advanced after
     * each successful response. Rows is the page size.
     */
    private int page = 1;
    private int Rows = 10;
    /**
     * Filled from the work info in setTWorkinfo and passed to the share calls in showShare.
     */
    private String title ="";
    private String content="";
    private String avater="";
    /**
     * Author nickname and id from the work info, used by the avatar click and the complaint entry.
     */
    private String mNickName;
    private String mUserId;
    private String url;


    /**
     * Packs the four values under the key constants. workId drives every request on this page,
     * userid is the author who is followed and addressed by top-level comments, and url is the
     * link that is copied and shared.
     */
    public static void newIntent(Context context, String userid, String workId, String url, String type) {
        Intent intent = new Intent(context, DetailPageActivity.class);
        intent.putExtra(WORKID, workId);
        intent.putExtra(URL, url);
        intent.putExtra(USERID, userid);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_detail_page);
        setHead_title(View.GONE);
        // The keyboard starts hidden so it appears only when the comment input popup asks for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void loadData() {
        // Hiding the keyboard dismisses the input popup, so the popup lives only while the
        // keyboard is up.
        setSoftKeyBoardListener();
        // Pull-to-refresh reloads from page 1, while load-more asks for the page held in the page
        // field.
        refreshLayout.setOnRefreshListener(refreshLayout -> getForumList(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getForumList(false));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        // Labels scroll horizontally with item animations turned off.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecy.setLayoutManager(linearLayoutManager1);
        labelRecy.setItemAnimator(null);
        lableAdapter = new LableAdapter(this);
        labelRecy.setAdapter(lableAdapter);
        // Default controller; setPic replaces it with one that holds prepareView when the work is
        // a video.
        mController = new StandardVideoController(this);
        videoView.setVideoController(mController); //设置控制器
        // Sends three independent requests: a view count bump, the work info and the first page of
        // top-level comments.
        setAddWatchNum();
        setTWorkinfo();
        getForumList(true);
        mDatas = new ArrayList<>();
        // Each callback receives a position in mDatas and reads the keys that put wrote into that
        // row's map.
        commentListAdapter = new CommentListAdapter(this, mDatas, new CommentListAdapter.Click() {
            @Override
            public void onClickLogo(View view, int position) {

            }

            @Override
            public void onClickLink(View view, int position, TextView giveNum) {
                // Toggles the current user's like on one comment and updates giveNum, the row's
                // count label, in place rather than reloading the list.
                Map<String, Object> params2 = new HashMap<>();
                params2.put("userId", SPUtil.getString("userId"));
                params2.put("workId", mDatas.get(position).get("workId").toString());
                params2.put("reviewId", mDatas.get(position).get("id").toString());
                HttpClient.post(DetailPageActivity.this, UrlConfig.BASE_URL + "myspace-service/tReviewLiked/CommentLike", params2, new CallBack<ReviewBean>() {
                    @Override
                    public void onSuccess(ReviewBean reviewBean) {
                        // Reply "0" means the comment is now liked, giving the selected icon and
                        // count + 1; anything else restores the plain icon and count - 1. For
                        // example, a label of "5" becomes "6" or "4". The label must hold only the
                        // number, because it is parsed with parseInt.
                        if (reviewBean.getReviewLikedType().equals("0")) {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_like_sel);
                            //此处将左侧drawable给text
                            giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                            //设置 text与drawable左边紧凑的间距
                            giveNum.setCompoundDrawablePadding(6);
                            giveNum.setText("" + (Integer.parseInt(giveNum.getText().toString()) + 1));
                        } else {
                            Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_like);
                            //此处将左侧drawable给text
                            giveNum.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                            //设置 text与drawable左边紧凑的间距
                            giveNum.setCompoundDrawablePadding(6);
                            giveNum.setText("" + (Integer.parseInt(giveNum.getText().toString()) - 1));
                        }
                    }
                });

            }

            @Override
            public void onClickReply(View view, int position, RecyclerView rlComment, LinearLayout ll, TextView more) {
                // Saves the reply target so that getPostComments can reload this comment's reply
                // list after posting. "1" selects that path.
                replyFlag = "1";
                replyRecy = rlComment;
                linearLayout = ll;
                textView = more;
                workid = mDatas.get(position).get("workId").toString();
                id = mDatas.get(position).get("id").toString();
                KeyboardUtils.showKeyBoard(DetailPageActivity.this, view);
                // The popup addresses the comment's author and uses the comment's own id as the
                // parent review id.
                showPopupWindow(mDatas.get(position).get("reviewUserId").toString(), mDatas.get(position).get("workId").toString(), mDatas.get(position).get("id").toString());
            }

            @Override
            public void onClickMore(View view, int position, RecyclerView rlComment, LinearLayout ll, TextView more) {
                // The state is read from the label text. Expanding fetches the replies again each
                // time, while collapsing only hides the container.
                if (more.getText().toString().equals("展开更多回复▼")) {
                    ll.setVisibility(View.VISIBLE);
                    more.setText("收起更多回复▲");
                    getForumList1(mDatas.get(position).get("id").toString(), mDatas.get(position).get("workId").toString(), rlComment, ll, more);
                } else {
                    ll.setVisibility(View.GONE);
                    more.setText("展开更多回复▼");
                }
            }
        });
        rvAppraise.setLayoutManager(new LinearLayoutManager(this));
        rvAppraise.setAdapter(commentListAdapter);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The comment list is enabled only while the scroll view sits at its top (scrollY
                // == 0).
                rvAppraise.setEnabled(nestedScrollView.getScrollY() == 0);
            }
        });

    }

    /**
     * Loads the first ten replies (size 10, current 1) of one comment by sending its id as
     * parentReviewId, then installs a fresh CommentReplyAdapter into that row's RecyclerView. When
     * there are no records, the row's list is left as it was.
     */
    private void getForumList1(String reviewId, String workId, RecyclerView rlComment, LinearLayout ll, TextView more) {
        Map<String, Object> params = new HashMap<>();
        params.put("size", 10);
        params.put("current", 1);
        params.put("userId", SPUtil.getString("userId"));
        params.put("workId", workId);
        params.put("parentReviewId", reviewId);
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/TWorkReviewDetail/getCommentList", params, new CallBack<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentListBean) {
                // A new list is made for each call, and the records reach the adapter through
                // setRecordsBeans.
                mDataList = new ArrayList<>();
                if (commentListBean.getRecords() != null && commentListBean.getRecords().size() != 0) {
                    CommentReplyAdapter replyAdapter = new CommentReplyAdapter(DetailPageActivity.this, mDataList, new CommentReplyAdapter.Click() {
                        @Override
                        public void onClick(View view, int position) {

                        }
                    });
                    rlComment.setLayoutManager(new LinearLayoutManager(DetailPageActivity.this));
                    rlComment.setAdapter(replyAdapter);
                    replyAdapter.setRecordsBeans(commentListBean.getRecords());
                }
            }
        });
    }


    /**
     * 获取列表
     *
     * @param isRefresh
     */
    private void getForumList(boolean isRefresh) {
        // Paging trace: a refresh sets page to 1 and success moves it to 2, so the next load-more
        // requests 2 and leaves 3. The increment runs after every successful response, including
        // an empty load-more.
        if (isRefresh) {
            page = 1;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("size", Rows);
        params.put("current", page);
        params.put("userId", SPUtil.getString("userId"));
        params.put("workId", getIntent().getStringExtra("workId"));
        // A parent review id of "0" selects top-level comments rather than replies.
        params.put("parentReviewId", "0");
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/TWorkReviewDetail/getCommentList", params, new CallBack<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentListBean) {
                // A refresh clears the rows before put so the list is replaced. Load-more appends
                // only a non-empty page, and an empty page ends paging in the refresh layout.
                if (isRefresh) {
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

    private CommentListAdapter commentListAdapter;
    private List<Map<String, Object>> mDatas;
    private List<Map<String, Object>> mDataList;

    /**
     * Flattens each record into a map whose keys (name, id, logo, context, time, likeNum and
     * others) the comment adapter and its click handlers read, then redraws the whole adapter.
     */
    private void put(CommentBean commentListBean) {
        if (commentListBean.getRecords() != null && commentListBean.getRecords().size() != 0) {
            itemNUM.setVisibility(View.VISIBLE);
            // The count comes from the server's total, not from the size of mDatas.
            itemNUM.setText(commentListBean.getTotal() + "条回复");
            for (int i = 0; i < commentListBean.getRecords().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("name", commentListBean.getRecords().get(i).getNickName());
                map.put("id", commentListBean.getRecords().get(i).getReviewId());
                map.put("logo", commentListBean.getRecords().get(i).getAvatar());
                map.put("context", commentListBean.getRecords().get(i).getReviewContent());
                map.put("time", commentListBean.getRecords().get(i).getReviewTime());
                map.put("likeNum", commentListBean.getRecords().get(i).getReviewLikeNum());
                map.put("likeType", commentListBean.getRecords().get(i).getReviewLikeType());
                map.put("workId", commentListBean.getRecords().get(i).getWorkId());
                map.put("reviewUserId", commentListBean.getRecords().get(i).getReviewUserId());
                map.put("responseNum", commentListBean.getRecords().get(i).getResponseNum());
                map.put("type", "1");
                mDatas.add(map);
            }
        } else {
            // An empty page hides the count. Empty load-more pages never reach here, because
            // getForumList skips put for them.
            itemNUM.setVisibility(View.GONE);
        }
        commentListAdapter.notifyDataSetChanged();
    }

    /**
     * 添加浏览量
     */
    public void setAddWatchNum() {
        // Bumps the work's view count; the response is not used.
        com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().addWatchNum(getIntent().getStringExtra("workId")), new MyCallBack<BaseBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(BaseBean response) {

            }
        });
    }

    private LableAdapter lableAdapter;
    private String replyFlag = "";


    /**
     * 获取作品信息
     */
    public void setTWorkinfo() {
        com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().sceneListInfo(getIntent().getStringExtra("workId"), SPUtil.getString("userId")), new MyCallBack<WorkinfoBean>(Objects.requireNonNull(this)) {
            @Override
            public void onSuccess(WorkinfoBean result) {
                mNickName = result.getNickName();
                // Concatenating with "" turns the id into a String for the avatar click and the
                // complaint.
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
                    tvName.setText("光阶");
                }
                // A focus type of 1 means the author is not followed yet, so the follow button is
                // shown. Any other value shows the followed style, matching the mapping in
                // setSeveFans.
                if (result.getFocusType() == 1) {
                    tvAttention.setBackgroundResource(R.drawable.shape_blue_bg2);
                    tvAttention.setText("+ 关注");
                    tvAttention.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvAttention.setBackgroundResource(R.drawable.shape_e_line_bg);
                    tvAttention.setText("已关注");
                    tvAttention.setTextColor(getResources().getColor(R.color.line_333333));
                }
                if (result.getLabelList() != null && result.getLabelList().size() != 0) {
                    labelRecy.setVisibility(View.VISIBLE);
                    lableAdapter.replaceAll(result.getLabelList());
                } else {
                    labelRecy.setVisibility(View.GONE);
                }
                // Media is set up only when the list is present; setPic also ignores an empty
                // list.
                if (result.getPictureList() != null) {
                    setPic(result.getPictureList());
                }
                tvLike.setText("" + result.getWorkLikeNum());
                // isLike "0" means liked and isConllection "1" means collected, the same values
                // the toggle replies use in setlike and setSeveConllection.
                if (result.getIsLike().equals("0")) {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iocn_like_sel), null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvLike.setCompoundDrawablePadding(1);
                } else {
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_details_like), null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvLike.setCompoundDrawablePadding(1);
                }
                if (result.getIsConllection().equals("1")) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.iocn_collect_sel), null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvCollect.setCompoundDrawablePadding(5);
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_details_collect), null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvCollect.setCompoundDrawablePadding(5);
                }
                // A missing title or description hides its view, and the stored share text keeps
                // its previous value.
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
                tvBrowse.setText(result.getWatchNum() + "浏览");


            }
        });
    }

    private StandardVideoController mController;


    void setPic(List<WorkinfoBean.PictureListBean> pic) {
        // Only the first entry decides the mode. If it carries a video, the rest of the list is
        // ignored and the banner is hidden.
        if (pic.size() != 0) {
            if (pic.get(0).getWorkVideo() != null) {
                banner.setVisibility(View.GONE);
                frame.setVisibility(View.VISIBLE);
                String videoUrl = pic.get(0).getWorkVideo();
                // The thumbnail inside prepareView is loaded from the video URL. A new controller
                // holding prepareView replaces the default one, and playback starts at once.
                ImageView mThumb = prepareView.findViewById(R.id.thumb);
                GlideUtil.loadImage(mContext, videoUrl, mThumb);
                videoView.setUrl(videoUrl);
                MyBaseVideoController controller = new MyBaseVideoController(this);
                controller.addControlComponent(prepareView, true);
                videoView.setVideoController(controller);
                videoView.start();
                // Tapping the overlay opens the full-screen player activity with the same URL.
                v_face.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoUrl != null) {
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
                // Entries without a picture are skipped, so banner positions index iamgelist,
                // which the photo viewer receives together with the tapped position.
                List<String> iamgelist = new ArrayList<>();
                for (int i = 0; i < pic.size(); i++) {
                    WorkinfoBean.PictureListBean bean = pic.get(i);
                    if (bean.getWorkPicture() != null) {
                        iamgelist.add(bean.getWorkPicture());
                    }
                }
                banner.setAdapter(new ImageAdapter2(iamgelist)).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this)).setOnBannerListener((data1, position) -> {
                    // 点击监听
                    PhotoViewerActivity.startPhotoViewerActivity(this, (ArrayList<String>) iamgelist, position);
                });
            }
        }
    }


    /**
     * Reply target that onClickReply saves. It is read when a posted reply succeeds and replyFlag
     * is not "0".
     */
    private String id;
    private String workid;
    private RecyclerView replyRecy;
    private LinearLayout linearLayout;
    private TextView textView;

    /**
     * Empty input shows a toast and sends nothing. The request names the current user as the
     * review author and uses parentReviewId to attach the text to the work ("0") or to a comment.
     */
    private void getPostComments(String title, String reviewUserId, String workId, String parentReviewId) {
        if (TextUtils.isEmpty(title)) {
            UItils.showToastSafe("请输入内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("reviewContent", title);
        params.put("reviewUserId", SPUtil.getString("userId"));
        params.put("workId", workId);
        params.put("parentReviewId", parentReviewId);
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/TWorkReviewDetail/postComments", params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // "0" came from the bottom edit bar and reloads the top-level list. Otherwise the
                // saved comment's reply list is fetched again.
                if (replyFlag.equals("0")) {
                    getForumList(true);
                } else {
                    getForumList1(id, workid, replyRecy, linearLayout, textView);
                }
                KeyboardUtils.hideKeyBoard(DetailPageActivity.this, mView);
                // Clears the bar and puts focus back on it after a successful post.
                clEdit.setText("");
                clEdit.requestFocusFromTouch();
            }
        });
    }


    @OnClick({2131296604, 2131296549, 2131297602, 2131296910, 2131297828, 2131297494, 2131297957, 2131297867, 2131296913})
    public void onViewClicked(View view) {
        // Each case handles one bound view; any other id does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_share:
                showShare();
                break;
            case R.id.tv_attention:
                setSeveFans();
                break;
            case R.id.tv_like:
                setlike();
                break;
            case R.id.tv_collect:
                setSeveConllection();
                break;

            case R.id.cl_edit:
                // Marks a top-level comment addressed to the work's author, then shows the
                // keyboard 100 ms after the popup is built.
                replyFlag = "0";
                showPopupWindow(getIntent().getStringExtra("userid"), getIntent().getStringExtra("workId"), "0");
                Handler handler = new Handler();
                handler.postDelayed(() -> KeyboardUtils.showKeyBoard(this, view), 100);
                break;
            case R.id.cv_img:
                Intent intent = new Intent(this, PersonCenterActivity.class);
                intent.putExtra("userId", mUserId);
                startActivity(intent);
                break;
        }
    }


    private PopupWindow mPopWindow1;
    private TextView confirm_area;
    private EditText et_input_message;
    private LinearLayout rl_inputdlg_view;

    /**
     * Builds a new popup on each call and overwrites mPopWindow1, so the keyboard listener always
     * dismisses the latest popup. The confirm button posts the typed text with the ids captured
     * here, then closes the popup and the keyboard.
     */
    private void showPopupWindow(String reviewUserId, String workId, String parentReviewId) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_input_text_msg, null);
        mPopWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        confirm_area = contentView.findViewById(R.id.confirm_area);
        et_input_message = contentView.findViewById(R.id.et_input_message);
        et_input_message.setFocusable(true);
        et_input_message.setFocusableInTouchMode(true);
        et_input_message.requestFocus();
        rl_inputdlg_view = contentView.findViewById(R.id.rl_inputdlg_view);
        confirm_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPostComments(et_input_message.getText().toString(), reviewUserId, workId, parentReviewId);
                mPopWindow1.dismiss();
                KeyboardUtils.hideKeyBoard(DetailPageActivity.this, v);
            }
        });
        mPopWindow1.setContentView(contentView);
        // A background drawable is set together with outside-touchable so that a tap outside the
        // content can close the popup.
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow1.setFocusable(true);
        mPopWindow1.setOutsideTouchable(true);
        mPopWindow1.update();
        // The popup is shown full-size with bottom gravity, using a newly inflated copy of the
        // page layout as the anchor view.
        View rootview1 = LayoutInflater.from(this).inflate(R.layout.activity_detail_page, null);
        mPopWindow1.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 收藏与取消
     */

    void setSeveConllection() {
        // Toggles the current user's collection of this work. A reply of "1" means it is now
        // collected and shows the selected icon; the count text is not changed.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("conllectionUserId", SPUtil.getString("userId"));
        params2.put("conllectionWorkId", getIntent().getStringExtra("workId"));
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/tWorkInfoCollection/seveConllection", params2, new CallBack<ConllectionBean>() {
            @Override
            public void onSuccess(ConllectionBean conllectionBean) {
                if (conllectionBean.getConllectionType().equals("1")) {
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_collect_sel);
                    //此处将左侧drawable给text
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvCollect.setCompoundDrawablePadding(6);
                } else {
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_collect);
                    //此处将左侧drawable给text
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvCollect.setCompoundDrawablePadding(6);
                }


            }
        });
    }

    /**
     * 点赞与取消
     */
    void setlike() {
        // Toggles the user's like on the work. "0" means liked and adds 1 to the number parsed
        // from tvLike, and any other value subtracts 1, as in the comment like handler.
        com.student.x_retrofit.HttpClient.request(loading, Api.getApiService().likeNum(getIntent().getStringExtra("workId"), SPUtil.getString("userId")), new MyCallBack<LikeBean>(Objects.requireNonNull(mContext)) {
            @Override
            public void onSuccess(LikeBean likeBean) {
                if (likeBean.getWorkLikedType().equals("0")) {
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.iocn_like_sel);
                    //此处将左侧drawable给text
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvLike.setCompoundDrawablePadding(1);
                    tvLike.setText("" + (Integer.parseInt(tvLike.getText().toString()) + 1));
                } else {
                    Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.icon_details_like);
                    //此处将左侧drawable给text
                    tvLike.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    //设置 text与drawable左边紧凑的间距
                    tvLike.setCompoundDrawablePadding(1);
                    tvLike.setText("" + (Integer.parseInt(tvLike.getText().toString()) - 1));
                }

            }
        });
    }

    /**
     * 关注与取消
     */

    void setSeveFans() {
        // Follows or unfollows the author passed in the "userid" extra. A null focus type from the
        // server leaves the button as it was.
        Map<String, Object> params2 = new HashMap<>();
        params2.put("userId", SPUtil.getString("userId"));
        params2.put("focusUserId", getIntent().getStringExtra("userid"));
        HttpClient.post(this, UrlConfig.BASE_URL + "myspace-service/tFocusFans/saveFans", params2, new CallBack<SaveFansBean>() {
            @Override
            public void onSuccess(SaveFansBean fansBean) {
                if (fansBean.getFocusType() != null) {
                    if (fansBean.getFocusType().equals("1")) {
                        tvAttention.setBackgroundResource(R.drawable.shape_blue_bg2);
                        tvAttention.setText("+ 关注");
                        tvAttention.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        tvAttention.setBackgroundResource(R.drawable.shape_e_line_bg);
                        tvAttention.setText("已关注");
                        tvAttention.setTextColor(getResources().getColor(R.color.line_333333));
                    }
                }
            }
        });
    }


    /**
     * 弹框 分享
     */
    private void showShare() {
        // Bottom share sheet. Copy puts the url extra on the clipboard, and each share entry
        // stores that url under "webUrl" before calling ShareUtils. Only the complaint entry
        // dismisses the dialog itself.
        Dialog dialogHead = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.ll_fuzhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getIntent().getStringExtra(URL));
                ToastUtil.toastShortMessage("复制成功");
            }
        });
        view.findViewById(R.id.ll_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareWechatMoments(title, content, avater);
            }
        });
        view.findViewById(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareQq(title, getIntent().getStringExtra(URL), avater);
            }
        });
        view.findViewById(R.id.ll_wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareWb(getIntent().getStringExtra(URL), getIntent().getStringExtra(URL), avater);
            }
        });
        view.findViewById(R.id.ll_wei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.put("webUrl", getIntent().getStringExtra(URL));
                ShareUtils.shareWechat(title, content, avater);
            }
        });
        view.findViewById(R.id.ll_complaint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComplaintActivity.newIntent(DetailPageActivity.this, getIntent().getStringExtra(WORKID), getIntent().getStringExtra(URL), mNickName, mUserId, 2);
                dialogHead.dismiss();

            }
        });
        dialogHead.setContentView(view);
        Window window = dialogHead.getWindow();
        // Without a window, the dialog is built but never shown.
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogHead.setCanceledOnTouchOutside(true);//外部点击取消
        dialogHead.show();
        window.setGravity(Gravity.BOTTOM);//将对话框置于屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

    }


    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the base teardown, and the player is released afterwards.
        KeyboardUtils.hideKeyBoard(this, mView);
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: it is paused here and resumed in onResume.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity handles it only when the player
        // returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    //设置监听
    private void setSoftKeyBoardListener() {
        //设置监听
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        // Only the hide event acts: it closes the input popup if one has been created.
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
