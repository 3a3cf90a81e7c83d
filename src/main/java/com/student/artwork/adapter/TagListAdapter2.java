package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.LableBean;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.view.MaskImageView;

public class TagListAdapter2 extends CommonRecyclerAdapter<LableBean> {
    private ImageView view;
    private int defItem = -1;
    private Context context;

    public TagListAdapter2(Context context) {
        super(context, R.layout.item_list_skill2);
        this.context = context;
    }

    /**
     * Stores the position and forces a full rebind of every row.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    /**
     * Shares item_list_skill2 with SkillListAdapter2 but binds only the icon, the label name and
     * the mask of the chosen label; the lock is never set here.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, LableBean item, int position) {
        MaskImageView mImg = helper.getView(R.id.rv_img);
        ImageUtil.setImage(mImg,item.getLabelIcon());
        if (position == defItem) mImg.showMask(); else mImg.dismissMask();
        helper.setText(R.id.tv_labelName,item.getLabelName());

    }


}
