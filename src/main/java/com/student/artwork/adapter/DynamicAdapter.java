/*
 * Binds forum posts into rows showing the author's head image, name and text, a delete icon on the
 * signed-in user's own posts, liker names, nested comments and an image grid. The comment icon and
 * a reply reported from the nested CommentAdapter both reuse one lazily created input dialog,
 * swapping in a send listener that posts the comment to AppApi/PostAddForumComment. On success the
 * new comment is appended to the item's own list and the whole adapter is refreshed, so the
 * comment shows without reloading from the server. Callers may register a ReplyListener to hear
 * about reply targets as well.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.DynaminBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.DynamicInputTextMsgDialog;
import com.student.artwork.view.MyGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicAdapter extends CommonRecyclerAdapter<DynaminBean.ForumListBean> {
    private Context context;
    private ImageView view;
    /**
     * Shared by every row: each bind of a post with likes clears it and refills it with that
     * post's liker nicknames.
     */
    private List<String> lists = new ArrayList<>();
    private FlowLayoutAdapter flowLayoutAdapter;
    private ReplyListener mReplyListener;
    /**
     * Created on first use and then reused by all rows; each use replaces its send listener, so
     * only the most recent target receives the typed text.
     */
    private DynamicInputTextMsgDialog dynamicInputTextMsgDialog;
    private int pos;
    private int pos1;
    private List<Boolean> alreadyLikeList = new ArrayList<>();


    public DynamicAdapter(Context context) {
        super(context, R.layout.item_list_dynamic);
        this.context = context;

    }

    public void setReplyListener(ReplyListener mReplyListener) {
        this.mReplyListener = mReplyListener;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DynaminBean.ForumListBean item, int position) {
        pos1 = position;
        ImageUtil.setImage(helper.getView(R.id.civ_personal_head_image), item.getForum().getUserInfo_HeadImg());
        helper.setText(R.id.tv_name, item.getForum().getUserInfo_NickName());
        helper.setText(R.id.tv_dynamic_detail, item.getForum().getForum_Content());
        TextView textView = helper.getView(R.id.tv_like);

        // The delete icon is shown only when the post's user id equals the id stored under
        // "userId".
        if (item.getForum().getUserInfo_ID().equals(SPUtil.getString("userId"))) {
            helper.setVisible(R.id.iv_del, View.VISIBLE);
        } else {
            helper.setVisible(R.id.iv_del, View.GONE);
        }

        // A FlowLayoutAdapter is rebuilt over the shared lists, inflating item_list_like2 for each
        // name; a post with no likes leaves both fields as the last such post set them.
        if (item.getLikes().size() != 0) {
            lists.clear();
            for (int i = 0; i < item.getLikes().size(); i++) {
                lists.add(item.getLikes().get(i).UserInfo_NickName);

            }
            flowLayoutAdapter = new FlowLayoutAdapter<String>(lists) {
                @Override
                public int getItemLayoutID(int position, String bean) {
                    return R.layout.item_list_like2;
                }

                @Override
                public void bindDataToView(FlowLayoutAdapter.ViewHolder viewHolder, int index, String bean) {
                    pos1 = position;
                    viewHolder.setText(R.id.tv_name, bean);
                }

                @Override
                public void onItemClick(int position, String bean) {

                }
            };
        }
        RecyclerView rl_comment = helper.getView(R.id.rl_comment);
        // A new CommentAdapter is made on each bind and filled with this post's comments; with
        // none, the list is only hidden.
        if (item.getComment().size() == 0) {
            rl_comment.setVisibility(View.GONE);
        } else {
            rl_comment.setVisibility(View.VISIBLE);
            rl_comment.setLayoutManager(new LinearLayoutManager(context));
            rl_comment.setItemAnimator(new DefaultItemAnimator());
            CommentAdapter commentAdapter = new CommentAdapter(context);
            rl_comment.setAdapter(commentAdapter);
            commentAdapter.addAll(item.getComment());


            commentAdapter.setReplyListener(new ReplyListener() {
                @Override
                public void commentReplyUser(String forumId, String forumComentId, DynaminBean.ForumListBean.CommentBean commentBean, int position) {

                    // The external listener, if any, is told first; the dialog set-up below runs
                    // either way.
                    if (mReplyListener != null) {
                        mReplyListener.commentReplyUser(forumId, forumComentId, commentBean, position);
                    }
                    if (dynamicInputTextMsgDialog == null) {
                        dynamicInputTextMsgDialog = new DynamicInputTextMsgDialog(context);
                    }
                    dynamicInputTextMsgDialog.setShowType();
                    dynamicInputTextMsgDialog.setOnSendClickListener(new DynamicInputTextMsgDialog.OnSendClickListener() {
                        @Override
                        public void onSendClick(String text) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("UserID", SPUtil.getString("userId"));
                            // forumId and forumComentId come from the CommentAdapter callback, so
                            // the reply is attached to that comment within that post.
                            map.put("ForumID", forumId);
                            map.put("ForumCommentID", forumComentId);
                            map.put("Content", text);
                            HttpClient.post(context, UrlConfig.BASE_URL + "AppApi/PostAddForumComment", map,
                                    new CallBack<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            // The local copy names the poster "自己" and stores the
                                            // replied-to user's nickname in ForumComment_NikeName;
                                            // notifyDataSetChanged then rebinds every row,
                                            // rebuilding this post's CommentAdapter from the grown
                                            // list.
                                            DynaminBean.ForumListBean.CommentBean commentBean1 = new DynaminBean.ForumListBean.CommentBean();
                                            commentBean1.UserInfo_NickName = "自己";
                                            commentBean1.ForumComment_NikeName = commentBean.UserInfo_NickName;
                                            commentBean1.ForumComment_Content = text;
                                            item.getComment().add(commentBean1);
                                            notifyDataSetChanged();

                                        }
                                    });
                        }
                    });
                }
            });

        }
        // The ll container for likes and comments is hidden only when the post has neither.
        if (item.getLikes().size() == 0 && item.getComment().size() == 0) {
            helper.setVisible(R.id.ll, View.GONE);
        } else {
            helper.setVisible(R.id.ll, View.VISIBLE);
        }
        // A comment on the post itself: the same request as a reply but with an empty
        // ForumCommentID, and the local copy has an empty replied-to name.
        helper.getView(R.id.iv_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dynamicInputTextMsgDialog == null) {
                    dynamicInputTextMsgDialog = new DynamicInputTextMsgDialog(context);
                }
                dynamicInputTextMsgDialog.setShowType();
                dynamicInputTextMsgDialog.setOnSendClickListener(new DynamicInputTextMsgDialog.OnSendClickListener() {
                    @Override
                    public void onSendClick(String text) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("UserID", SPUtil.getString("userId"));
                        map.put("ForumID", item.getForum().getForum_ID());
                        map.put("ForumCommentID", "");
                        map.put("Content", text);
                        HttpClient.post(context, UrlConfig.BASE_URL + "AppApi/PostAddForumComment", map,
                                new CallBack<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        DynaminBean.ForumListBean.CommentBean commentBean = new DynaminBean.ForumListBean.CommentBean();
                                        commentBean.UserInfo_NickName = "自己";
                                        commentBean.ForumComment_NikeName = "";
                                        commentBean.ForumComment_Content = text;
                                        item.getComment().add(commentBean);
                                        notifyDataSetChanged();

                                    }
                                });
                    }
                });
            }
        });
        // Forum_Imgs is a comma-separated list: "a.jpg,b.jpg" gives two images, "a.jpg" one, and
        // an empty or null value none. String.split drops trailing empty parts, so "a.jpg," also
        // gives one. The grid adapter is given ll first and notified once ll is filled.
        List<String> ll = new ArrayList<>();
        FansImagesAdpter adapter = new FansImagesAdpter(context, ll);
        MyGridView gridView = helper.getView(R.id.myGridView);
        gridView.setAdapter(adapter);

        if (!TextUtils.isEmpty(item.getForum().getForum_Imgs()) && item.getForum().getForum_Imgs().contains(",")) {
            String[] split = item.getForum().getForum_Imgs().split(",");
            ll.addAll(Arrays.asList(split));
            adapter.notifyDataSetChanged();
        } else if (TextUtils.isEmpty(item.getForum().getForum_Imgs())) {
            ll.clear();
            adapter.notifyDataSetChanged();
        } else {
            ll.add(item.getForum().getForum_Imgs());
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Passed through from a post's CommentAdapter callback to the listener set with
     * setReplyListener; the adapter forwards the arguments unchanged.
     */
    public interface ReplyListener {
        void commentReplyUser(String forumId, String forumComentId, DynaminBean.ForumListBean.CommentBean commentBean, int position);
    }

}
