/*
 * Renders a list of maps as a single-choice set of check boxes, each labelled with its "content"
 * value. Checked state lives in the adapter, not in the views. The check-change listener records
 * the one chosen position in map, and each bind restyles the row from that map: blue background
 * and colour when chosen, grey otherwise. Every click on a box is also reported through Click with
 * the position and the label text.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailedTypeAdapter extends RecyclerView.Adapter<DetailedTypeAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * True only while onBindViewHolder sets the box's state, so the change that setChecked causes
     * updates map without starting a refresh from inside the bind.
     */
    private boolean onBind;
    /**
     * -1 means nothing is chosen; it is set on each check and reset to -1 once an uncheck leaves
     * map empty.
     */
    private int checkedPosition = -1; //选中位置
    /**
     * Holds at most one entry, because a check clears it before adding; a position present here is
     * the chosen row.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
    private Click mClick;
    public DetailedTypeAdapter(FragmentActivity mContext, List<Map<String, Object>> mDatas,Click mClick) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    public interface Click{
        void onClick(View view, int position,String content);
    }
    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_detailed_type, null);
        Myholder holder = new Myholder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        // The listener is replaced before setChecked below, so on a recycled holder the change
        // fires against this position rather than the one it was bound to before, which could
        // otherwise remove another row's selection.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    map.clear(); //先清空
                    map.put(position, true);
                    checkedPosition = position;
                }else {
                    map.remove(position);
                    if(map.size() == 0) { //如果没有一个是选中则
                        checkedPosition = -1;
                    }
                }
                // Outside a bind, a user toggle redraws all rows so the previously chosen row
                // turns grey.
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        onBind = true;
        if (map != null && map.containsKey(position)) {
            //  如果有选中 则记录
            holder.check.setChecked(true);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.fl_detailed.setBackgroundResource(R.drawable.shape_blue5_bg);
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClick(v,position,holder.tv.getText().toString());
                }
            });
        } else {
            holder.check.setChecked(false);
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.line_333333));
            holder.fl_detailed.setBackgroundResource(R.drawable.shape_grey5_bg);
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClick(v,position,holder.tv.getText().toString());
                }
            });
        }
        onBind = false;
        // A missing or empty "content" clears the TextView's text.
        if(mDatas.get(position).get("content") !=null && mDatas.get(position).get("content").toString().length() !=0){
            holder.tv.setText(mDatas.get(position).get("content").toString());
        } else {
            holder.tv.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        TextView tv;
        CheckBox check;
        FrameLayout fl_detailed;

        public Myholder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            check = itemView.findViewById(R.id.check);
            fl_detailed = itemView.findViewById(R.id.fl_detailed);
        }
    }
}
