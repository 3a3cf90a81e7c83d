/*
 * Shows each scene label as a tag row, using the same item_lable layout as the work labels, with
 * its name prefixed by a hash sign. The adapter also stores a reply listener and the last bound
 * position.
 */
package com.student.artwork.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.cy.cyflowlayoutlibrary.FlowLayoutAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.DynaminBean;
import com.student.artwork.bean.SceneBean;
import com.student.artwork.view.DynamicInputTextMsgDialog;

import java.util.ArrayList;
import java.util.List;

public class LableSceneAdapter extends CommonRecyclerAdapter<SceneBean.LabelListBean> {


    private DynamicInputTextMsgDialog dynamicInputTextMsgDialog;

    private List<Boolean> alreadyLikeList = new ArrayList<>();
    private FlowLayoutAdapter flowLayoutAdapter;
    private Context context;
    private int pos;
    private int pos1;
    private List<String > lists = new ArrayList<>();


    public LableSceneAdapter(Context context) {
        super(context, R.layout.item_lable);
        this.context = context;
    }


    /**
     * Set through setReplyListener; a later call replaces the earlier listener.
     */
    private ReplyListener mReplyListener;

    public void setReplyListener(LableSceneAdapter.ReplyListener replyListener) {
        mReplyListener = replyListener;
    }


    /**
     * Callback carrying the id and name of the user being replied to, the comment bean and a row
     * position.
     */
    public interface ReplyListener {
        void commentReplyUser(String replyUserId, String replyUserName, DynaminBean.ForumListBean.CommentBean mCommentBean, int position);

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SceneBean.LabelListBean item, final int position) {

        // Holds only the most recently bound position, since every bind overwrites it.
        pos1 = position;

        // A label "oil" is shown as "#oil". With a null name the text is cleared, so a
        // recycled row does not keep its previous label.
        if (item.getLabelName() != null){
            helper.setText(R.id.label,"#"+item.getLabelName());
        } else {
            helper.setText(R.id.label,"");


        }


    }

}
