/*
 * Renders gift records through CommonRecyclerAdapter, each with its name, its price followed by
 * 光币, and its picture, and can highlight one row. While defItem stays -1, onUpdate leaves the ll
 * background untouched. After setDefSelect, the row at that position gets shape_gift_bg2 and every
 * other row gets shape_gift_bg.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.GiftListBean;
import com.student.artwork.utils.ImageUtil;

public class GiftAdapter extends CommonRecyclerAdapter<GiftListBean.RecordsBean> {

    private ImageView view;
    private Context context;
    private int defItem=-1;

    public GiftAdapter(Context context) {
        super(context, R.layout.item_list_gift);
        this.context = context;
    }

    public void setDefSelect(int position){
        this.defItem = position;
        // Every row is redrawn, so the previously selected row gets its plain background back.
        notifyDataSetChanged();
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, GiftListBean.RecordsBean item,int position) {
        // Until a selection exists, the background from the layout is kept.
        if(defItem!=-1){
            if(defItem==position){
                helper.setBackgroundRes(R.id.ll,R.drawable.shape_gift_bg2);
            }else{
                helper.setBackgroundRes(R.id.ll,R.drawable.shape_gift_bg);
            }
        }
        helper.setText(R.id.tv_gift_name,item.getGiftName());
        helper.setText(R.id.tv_giftPrice,item.getGiftPrice()+"光币");
        ImageUtil.setImage(helper.getView(R.id.iv_giftPic),item.getGiftPicPath());
    }
}
