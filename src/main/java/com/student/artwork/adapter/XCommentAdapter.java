/*
 * Binds CommentBean rows to the item_list_dynamic layout. convert looks up the reply, more,
 * container and nested comment views, but writes no data into them.
 */
package com.student.artwork.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.CommentBean;

import java.util.List;

@Deprecated
public class XCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public XCommentAdapter(List<CommentBean> data) {
        super(R.layout.item_list_dynamic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        TextView reply = helper.getView(R.id.reply);
        TextView more = helper.getView(R.id.more);
        LinearLayout ll = helper.getView(R.id.ll);
        RecyclerView rlComment = helper.getView(R.id.rl_comment);

    }
}
