/*
 * Binds organizations to rows of item_org and shows each organization's name. A tap on that text
 * passes the view, the row position, the name and the guid to the Click callback given in the
 * constructor.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.OrgListBean;

public class OrgListAdpter extends CommonRecyclerAdapter<OrgListBean.DatasBean> {
    private Context context;
    private Click mClick;

    public OrgListAdpter(Context context, Click click) {
        super(context, R.layout.item_org);
        this.context = context;
        this.mClick = click;
    }

    public interface Click {
        void onClick(View view, int position, String orgname, String guid);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, OrgListBean.DatasBean item, int position) {
        // The name and guid are read from the entry's nested organization object when the tap
        // happens, not when the row is bound.
        helper.setText(R.id.tv, item.getSysorganziation().getOrgName())
                .setOnClickListener(R.id.tv, view -> mClick.onClick(view, position, item.getSysorganziation().getOrgName(), item.getSysorganziation().getGuid()));
    }
}
