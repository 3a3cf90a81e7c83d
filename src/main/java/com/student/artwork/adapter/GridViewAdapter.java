/*
 * Shows one page of a shared gift list in a grid. Each in-page position maps to the global index
 * mIndex*mPageSize+position. A page holds twice the HomePageHeaderColumn integer resource, which
 * is two rows of cells. Tapping a cell highlights it through setDefSelect and stores that gift's
 * id, icon path, name and price via SPUtil under fixed keys. defItem holds an in-page position, so
 * each page adapter keeps its own selection.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.student.artwork.R;
import com.student.artwork.bean.GiftListBean;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private List<GiftListBean.RecordsBean> mDatas;
    private LayoutInflater mLayoutInflater;
    private int mIndex; //第几页
    private int mPageSize;// 每页显示多少个
    private int defItem=-1;

    public GridViewAdapter(Context context, List<GiftListBean.RecordsBean> mDatas, int index) {
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(context);
        mIndex = index;
        // For example, a column resource of 4 gives 8 cells per page.
        mPageSize = context.getResources().getInteger(R.integer.HomePageHeaderColumn) * 2;
    }


    /**
     * 设置默认被选中item
     */
    public void setDefSelect(int position){
        this.defItem = position;
        notifyDataSetChanged();
    }

    /**
     * 每一页中最大的数据量
     **/
    @Override
    public int getCount() {
        // With 19 gifts and 8 per page, page 0 gets 8 because 19 > 8, and page 2 gets 19 - 16 = 3
        // because 19 > 24 is false.
        return mDatas.size() > (mIndex + 1) * mPageSize ? mPageSize : mDatas.size() - mIndex * mPageSize;
    }

    @Override
    public Object getItem(int position) {
        // The page offset turns the in-page position into a global list index.
        return mDatas.get(mIndex * mPageSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the global list index, so it is unique across pages.
        return mIndex * mPageSize + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        Log.i("TAG", "position:" + position);
        // A new cell is inflated and its holder saved in the view's tag; a recycled cell reuses
        // the holder from its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_list_gift, parent, false);
            vh = new ViewHolder();
            vh.tv = convertView.findViewById(R.id.tv_gift_name);
            vh.tvPrice = convertView.findViewById(R.id.tv_giftPrice);
            vh.iv = convertView.findViewById(R.id.iv_giftPic);
            vh.iv2 = convertView.findViewById(R.id.iv_giftPic2);
            vh.ll= convertView.findViewById(R.id.ll);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Global index of this cell, captured by the click listener below.
        final int pos = mIndex * mPageSize + position;
        vh.tv.setText(mDatas.get(pos).getGiftName());
        vh.tvPrice.setText(mDatas.get(pos).getGiftPrice()+"光币");
        // Both image views receive the static picture path; the click handler saves getGiftPicPath
        // as the icon instead.
        ImageUtil.setImage(vh.iv,mDatas.get(pos).giftStaticPicPath);
        ImageUtil.setImage(vh.iv2,mDatas.get(pos).giftStaticPicPath);

        vh.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the in-page position and redraws the page so only this cell is
                // highlighted.
                setDefSelect(position);

                 String giftId=mDatas.get(pos).getGiftId();
                String giftIcon=mDatas.get(pos).getGiftPicPath();
                String giftName=mDatas.get(pos).getGiftName();
                double giftPrice=mDatas.get(pos).getGiftPrice();

                SPUtil.put("giftId",giftId);
                SPUtil.put("giftIcon",giftIcon);
                SPUtil.put("giftName",giftName);
                // The price is saved as a string; for example, 9.9 becomes "9.9".
                SPUtil.put("giftPrice",giftPrice+"");
            }
        });

        // Until a cell is tapped or setDefSelect is called, backgrounds stay as inflated.
        if(defItem!=-1){
            if(defItem==position){
                vh.ll.setBackgroundResource(R.drawable.shape_gift_bg2);
            }else{
                vh.ll.setBackgroundResource(R.drawable.shape_gift_bg);
            }
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv,tvPrice;
        public ImageView iv,iv2;
        public LinearLayout ll;
    }
}
