/*
 * Shows each HomeEvaluateBean as one item_list_hot_search row.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.HomeEvaluateBean;

public class HotSearchListAdapter2 extends CommonRecyclerAdapter<HomeEvaluateBean> {
    private Context context;
    private ImageView view;
    public HotSearchListAdapter2(Context context){
        super(context, R.layout.item_list_hot_search);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, HomeEvaluateBean homeEvaluateBean, int position) {
        // Only the evaluate name is bound, into the tv view; the position and any other fields of
        // the bean are not used.
        helper.setText(R.id.tv,homeEvaluateBean.getEvaluateName());
    }
}
