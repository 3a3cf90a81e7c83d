/*
 * Lists charge rules as selectable tiles that show each rule's amount and price. setDefSelect
 * records one position and redraws every row. onUpdate then sets each row's background by whether
 * a tile is chosen and whether this row is the chosen one.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.TchargerulBean;

public class LiveBalanceAdapter extends CommonRecyclerAdapter<TchargerulBean.RecordsBean> {
    private Context context;
    private ImageView view;
    /**
     * -1 means nothing is chosen; any other value is the adapter position of the chosen tile.
     */
    private int defItem = -1;
    public LiveBalanceAdapter(Context context){
        super(context, R.layout.item_list_balance);
        this.context = context;
    }

    public void setDefSelect(int position){
        defItem = position;
        notifyDataSetChanged();
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, TchargerulBean.RecordsBean item, int position) {
        // Once a row is chosen, every other row gets shape_gift_bg2. The chosen row, like every row
        // when nothing is chosen, gets back its layout background.
        View rl = helper.getView(R.id.rl);
        // The layout background is saved only on a view's first bind, inside an array, so the tag
        // is non-null even when that background is null. Later binds restore it from there.
        if (rl.getTag(R.id.rl) == null) {
            rl.setTag(R.id.rl, new Object[]{rl.getBackground()});
        }
        if (defItem != -1  && defItem != position){
            helper.setBackgroundRes(R.id.rl,R.drawable.shape_gift_bg2);
        } else {
            rl.setBackground((Drawable) ((Object[]) rl.getTag(R.id.rl))[0]);
        }

        // Only the text before the first occurrence of the marker is shown; a name without the
        // marker is shown whole.
        if(item.getChargeRuleName().contains("光币")){
            String[] arr = item.getChargeRuleName().split("光币");
            helper.setText(R.id.tv_money,arr[0]);
        }else {
            helper.setText(R.id.tv_money,item.getChargeRuleName());
        }

        // The price is shown with a fixed suffix appended.
        helper.setText(R.id.tv_2,item.getPrice() + "元");
    }
}
