/*
 * Shows recharge options from maps as a single-choice list of check boxes, with a "chargeRuleName"
 * label and a "price" shown after ¥. Selection lives in map, which holds at most one position set
 * to true, together with checkedPosition. Each bind restyles the row from map, as highlighted or
 * plain, and the check box listener updates map and refreshes the whole list. When checkedPosition
 * is -1, the next bind puts position 0 into map, so a fresh list, or one whose only choice was
 * cleared, comes back with the first option chosen. Check box taps are also forwarded to the Click
 * callback with the row position.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayMoneyAdapter extends RecyclerView.Adapter<PayMoneyAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    /**
     * True only while onBindViewHolder sets the check box state itself, so state changes made by
     * binding don't start another full refresh.
     */
    private boolean onBind;
    private Click mClick;
    /**
     * -1 means nothing is selected; otherwise it holds the last position checked.
     */
    private int checkedPosition = -1;
    /**
     * Selected positions; checking clears it before adding, so it holds at most one key.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private int defItem = -1;

    public interface Click {
        void onClick(View view, int position);
    }

    public PayMoneyAdapter(FragmentActivity activity, List<Map<String, Object>> mDatas, Click mClick) {
        this.mContext = activity;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_money, null);
        Myholder myholder = new Myholder(view);

        return myholder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        // Removed first so that setChecked below does not fire the listener left on a recycled
        // holder, which still refers to the position it was last bound to.
        holder.check.setOnCheckedChangeListener(null);
        if (checkedPosition == -1) {
            // Runs when no selection exists: position 0 goes into map and this holder is styled as
            // chosen. The map check further down restyles the holder if it is not row 0.
            checkedPosition = 0;
            map.put(0, true);
            holder.check.setChecked(true);
            holder.tvBBMoney.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.tv_bb.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.fl_pay.setBackgroundResource(R.drawable.shape_blue10_bg);

        }
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking replaces any earlier choice, since map is cleared first. Unchecking
                // removes this position; when nothing is left, checkedPosition returns to -1, so
                // the next bind reselects row 0.
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                } else {
                    map.remove(position);
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                if (!onBind) {//此变量就是为了解决初始化加载选中项目，会回调OnCheckChangeListener的问题
                    notifyDataSetChanged();
                }


            }
        });

        onBind = true;
        // With map {2=true}, for example, row 2 gets the blue background and highlight color,
        // while rows 0, 1 and 3 get the gray line style and dark text.
        if (map != null && map.containsKey(position)) {
            holder.check.setChecked(true);
            holder.tvBBMoney.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.tv_bb.setTextColor(mContext.getResources().getColor(R.color.colorActivityBackground));
            holder.fl_pay.setBackgroundResource(R.drawable.shape_blue10_bg);

            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClick.onClick(view, position);
                }
            });

        } else {
            holder.check.setChecked(false);
            holder.tvBBMoney.setTextColor(mContext.getResources().getColor(R.color.line_333333));
            holder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.line_333333));
            holder.tv_bb.setTextColor(mContext.getResources().getColor(R.color.line_333333));
            holder.fl_pay.setBackgroundResource(R.drawable.shape_e_line_bg);

            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mClick.onClick(view, position);
                }
            });

        }
        onBind = false;

        // A price of 30 shows as "¥30". A null or empty value leaves whatever text the view
        // already had.
        if (mDatas.get(position).get("chargeRuleName") != null) {
            if (mDatas.get(position).get("chargeRuleName").toString().length() != 0) {
                holder.tvBBMoney.setText(mDatas.get(position).get("chargeRuleName").toString());
            }
        }
        if (mDatas.get(position).get("price") != null) {
            if (mDatas.get(position).get("price").toString().length() != 0) {
                holder.tvMoney.setText("¥" + mDatas.get(position).get("price").toString());
            }
        }


    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        TextView tv_bb;
        CheckBox check;
        TextView tvBBMoney;
        TextView tvMoney;
        LinearLayout linMoney;
        FrameLayout fl_pay;


        public Myholder(View itemView) {
            super(itemView);

            tv_bb = itemView.findViewById(R.id.tv_bb);
            check = itemView.findViewById(R.id.check);
            tvBBMoney = itemView.findViewById(R.id.tv_BB_money);
            tvMoney = itemView.findViewById(R.id.tv_money);
            linMoney = itemView.findViewById(R.id.lin_money);
            fl_pay = itemView.findViewById(R.id.fl_pay);

        }
    }

}
