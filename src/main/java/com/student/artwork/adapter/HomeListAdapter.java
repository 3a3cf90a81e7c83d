/*
 * Binds each record row only by giving its nested rv_list a two-column grid layout; no field of
 * the record is shown.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.HomeListBean;

public class HomeListAdapter extends CommonRecyclerAdapter<HomeListBean.RecordsBean> {
    private Context context;
    private ImageView view;
    public HomeListAdapter(Context context){
        super(context, R.layout.item_list_circle);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, HomeListBean.RecordsBean item, int position) {
        RecyclerView rv_list = helper.getView(R.id.rv_list);
        // A new manager is made on each bind, so a recycled row replaces whatever manager it had
        // before.
        GridLayoutManager layoutManage = new GridLayoutManager(context,2);
        rv_list.setLayoutManager(layoutManage);
    }
}
