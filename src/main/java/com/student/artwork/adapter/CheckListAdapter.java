/*
 * Shows complaint reasons as rows with a checkbox and reports row taps to a CheckItemListener.
 * Data arrives through setmDatas, and which checkbox appears checked is driven by defItem: after
 * setDefSelect(n) only row n is checked. The checkbox itself is not clickable, so the whole row
 * handles taps, and each tap refreshes every row.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.base.ComPlaintBean;

import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder> {
    private List<ComPlaintBean> mDatas;
    /**
     * Fixed at 100 slots and indexed by position, so binding a position of 100 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] flag = new boolean[100];
    private CheckItemListener mCheckListener;
    private Context mContext;
    /**
     * -1 means no selection, and then binding leaves each checkbox in whatever state it already
     * had.
     */
    private int defItem = -1;

    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    public CheckListAdapter(Context context, CheckItemListener checklistener) {
        this.mContext = context;
        this.mCheckListener = checklistener;
    }

    public interface CheckItemListener {
        public void itemChecked(ComPlaintBean myResultBean, boolean isCheck, int position);
    }

    /**
     * Does not notify the adapter; the caller must refresh after replacing the list.
     */
    public void setmDatas(List<ComPlaintBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * 加载布局
     */
    @Override
    public CheckListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_complaint, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 设置组件的各个属性值
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ComPlaintBean bean = mDatas.get(position);
        holder.tv.setText(bean.getReportName());
        // Listeners are cleared before the checkbox is touched so a recycled holder cannot fire an
        // old callback, and clicks are disabled so taps reach the row.
        holder.item_cb.setOnCheckedChangeListener(null);
        holder.item_cb.setClickable(false);
        holder.item_content_ll.setOnClickListener(null);
        holder.item_cb.setTag(position);
        // Records the bean's checked state for this position.
        flag[position] = bean.isChecked();
        // Example: with defItem 2, row 2 is checked and every other row is unchecked.
        if (defItem != -1) {
            if (defItem == position) {
                holder.item_cb.setChecked(true);
            } else {
                holder.item_cb.setChecked(false);
            }
        }

        holder.item_content_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckListener != null) {
                    // Passes the bean's current isChecked without toggling it; any change of state
                    // is up to the listener, for example by calling setDefSelect.
                    mCheckListener.itemChecked(mDatas.get(position), mDatas.get(position).isChecked(), position);
                }

                //刷新列表，更新各项复选框的选中状态
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setmDatas is called.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * 自定义viewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private CheckBox item_cb;
        private LinearLayout item_content_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            item_cb = itemView.findViewById(R.id.contact);
            item_content_ll = itemView.findViewById(R.id.lin);
        }
    }

}
