/*
 * Inner grid adapter for ClassifyAdapter: each SixBean shows its getTikuLable text in
 * item_list_classify2's tv. Entries are supplied through the base class's replaceAll, and taps are
 * handled by the base class's item click listener.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.ClassifyBean;

public class ClassifyListAdapter extends CommonRecyclerAdapter<ClassifyBean.DatasBean.SixBean> {
    private ImageView view;
    private Context context;

    public ClassifyListAdapter (Context context) {
        super(context,R.layout.item_list_classify2);
        this.context = context;

    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ClassifyBean.DatasBean.SixBean item, int position) {
        // Only the label is bound, and it is set on every update, so recycled cells show the
        // current entry.
        helper.setText(R.id.tv,item.getTikuLable());
    }
}
