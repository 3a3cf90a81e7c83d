/*
 * Draws one row per sign-in day, numbered from 1, and switches its icon and connector images on
 * whether that day has a sign date.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.QianDaoBean;

public class TaskSignListAdapter extends CommonRecyclerAdapter<QianDaoBean> {
    private Context context;
    private ImageView view;

    public TaskSignListAdapter(Context context) {
        super(context, R.layout.item_list_sign);
        this.context = context;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper,  QianDaoBean item, int position) {
        // Days are labelled from the zero-based position, so position 0 reads "1天" and position 6
        // reads "7天".
        helper.setText(R.id.tv, (position + 1) + "天");
        // An empty or null date string counts as not signed: the row shows the unselected icon, a
        // visible tv_lin and the grey line. Any non-empty string shows the signed icon and the
        // yellow line, and hides tv_lin.
        if (TextUtils.isEmpty((String) item.getSignDateStr())) {
            helper.setImageResource(R.id.iv,R.mipmap.icon_task_unsel);
            helper.setVisible(R.id.tv_lin, View.VISIBLE);
            helper.setImageResource(R.id.iv_line,R.mipmap.grey_bg);
        }else{
            helper.setImageResource(R.id.iv,R.mipmap.icon_task_sign);
            helper.setVisible(R.id.tv_lin, View.INVISIBLE);
            helper.setImageResource(R.id.iv_line,R.mipmap.yelly_bg);
        }
    }
}
