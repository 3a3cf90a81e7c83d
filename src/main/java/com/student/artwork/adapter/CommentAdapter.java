/*
 * Renders each comment as one styled line in which the author's nickname is bold and coloured, and
 * for a reply the replied-to nickname is bold and coloured too. ForumComment_NikeName picks the
 * form: when empty the line is "author：content", otherwise "author回复target：content". Tapping the
 * author, or for replies the whole line, asks the host to reply through the
 * DynamicAdapter.ReplyListener given to setReplyListener. When the author id matches the stored
 * user id, only a toast is shown. The stored id is read once per bind, so each click compares
 * against the value from bind time.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.DynaminBean;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends CommonRecyclerAdapter<DynaminBean.ForumListBean.CommentBean> {
    /**
     * Set by the host. When it is null, taps that pass the self check do nothing.
     */
    private DynamicAdapter.ReplyListener mReplyListener;
    private ImageView view;
    private List<Boolean> alreadyLikeList = new ArrayList<>();
    private Context context;

    public void setReplyListener(DynamicAdapter.ReplyListener mReplyListener) {
        this.mReplyListener = mReplyListener;
    }

    public CommentAdapter(Context context) {
        super(context, R.layout.item_list_like);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, DynaminBean.ForumListBean.CommentBean item, int position) {
        TextView tv = helper.getView(R.id.tv_name);
        // Read once per bind and captured by the click handlers below.
        String userId = SPUtil.getString("userId");
        if (TextUtils.isEmpty(item.ForumComment_NikeName)) {
            SpannableString ss = new SpannableString(item.UserInfo_NickName + "：" + item.ForumComment_Content);
            // Clicking the author's nickname starts a reply to this comment. If the author is the
            // current user, a toast is shown and the listener is not called.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (item.UserInfo_ID.equals(userId)) {
                        UItils.showToastSafe("自己不能评论自己");
                        return;
                    }
                    if (mReplyListener != null) {
                        mReplyListener.commentReplyUser(item.Forum_ID, item.ForumComment_ID, item, position);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the default link underline, so the nickname looks like styled text
                    // rather than a link.
                    ds.setUnderlineText(false);
                }
            };
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The spans cover only the nickname, [0, nickname length). If the nickname is empty,
            // tv shows only the content.
            if (!TextUtils.isEmpty(item.UserInfo_NickName)) {
                // Each span covers exactly the nickname. For example, nickname "Ann" gets the
                // range [0, 3), and the full-width colon at index 3 is left plain.
                ss.setSpan(clickableSpan, 0, item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5b95f8"));
                ss.setSpan(foregroundColorSpan, 0, item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(styleSpan, 0, item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv.setText(ss);
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv.setText(item.ForumComment_Content);
                // Clears any click listener that a recycled reply row may have set on this
                // TextView.
                tv.setOnClickListener(null);
            }
        } else {
            SpannableStringBuilder ss = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(item.UserInfo_NickName)) {
                // With no author nickname nothing is appended, so the else branch below shows
                // empty text.
                ss.append(item.UserInfo_NickName + "回复" + item.ForumComment_NikeName + "：" + item.ForumComment_Content);
            }
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#5b95f8"));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (TextUtils.isEmpty(item.UserInfo_ID)) return;

                    if (item.UserInfo_ID.equals(userId)) {
                        UItils.showToastSafe("自己不能评论自己");
                        return;
                    }
                    if (mReplyListener != null) {
                        mReplyListener.commentReplyUser(item.Forum_ID, item.ForumComment_ID, item, position);
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // Covers the replied-to nickname. Its click does nothing, but it still drops the
            // underline, so that name is styled without acting as a link.
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            if (!TextUtils.isEmpty(item.UserInfo_NickName) && !TextUtils.isEmpty(item.ForumComment_NikeName)) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                ss.setSpan(styleSpan, 0, item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // The target nickname starts after the author nickname plus the two characters of
                // 回复. For author "Ann" (3) and target "Bo" (2), the text "Ann回复Bo：…" gives the
                // author span [0, 3) and the target span [5, 7).
                ss.setSpan(new StyleSpan(Typeface.BOLD), item.UserInfo_NickName.length() + 2, item.ForumComment_NikeName.length() + 2 + item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                ss.setSpan(clickableSpan, 0, item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(clickableSpan2, item.UserInfo_NickName.length() + 2, item.ForumComment_NikeName.length() + 2 + item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ss.setSpan(foregroundColorSpan, 0, item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#5b95f8"));
                ss.setSpan(foregroundColorSpan2, item.UserInfo_NickName.length() + 2, item.ForumComment_NikeName.length() + 2 + item.UserInfo_NickName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                tv.setText(ss);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // Tapping anywhere on a reply line also starts a reply. It applies the same
                // empty-id and self checks as the author span.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item.UserInfo_ID)) return;

                        if (item.UserInfo_ID.equals(userId)) {
                            UItils.showToastSafe("自己不能评论自己");
                            return;
                        }
                        if (mReplyListener != null) {
                            mReplyListener.commentReplyUser(item.Forum_ID, item.ForumComment_ID, item, position);
                        }

                    }
                });
            } else {
                // Reached when either nickname is empty. No spans are applied and the row click is
                // cleared.
                tv.setText(ss);
                tv.setOnClickListener(null);
            }
        }
    }

    /**
     * Declares a reply callback that takes the whole post and its position. It is a separate type
     * from DynamicAdapter.ReplyListener, which is the type setReplyListener accepts and the rows
     * call.
     */
    public interface ReplyListener {
        /**
         * 回复用户
         */
        void commentReplyUser(DynaminBean.ForumListBean forumListBean, int pos);
    }
}
