/*
 * Lists reward options whose labels come from the row position, not from the item strings. Rows 1,
 * 2 and 3 get fixed labels, the last being the custom-amount choice; other rows keep the layout's
 * own text.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;

public class AwardAdapter extends CommonRecyclerAdapter<String> {
    private int defItem = -1;
    private Context context;
    private ImageView view;

    public AwardAdapter(Context context) {
        super(context,R.layout.item_list_award);
        this.context = context;

    }

    /**
     * Stores the selected position and redraws every row.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
        // The item string is ignored; for example position 2 shows "6666光币".
        if (position == 1){
            helper.setText(R.id.tv,"666光币");
        }else if(position == 2){
            helper.setText(R.id.tv,"6666光币");
        } else if(position == 3){
            helper.setText(R.id.tv,"自定义");
        }
    }
}
