/*
 * Shows a user's examiner-qualification records in a RecyclerView, one card per record. The string
 * type chosen at construction decides how every card looks: "0" approved with a grade row, "1"
 * under review, anything else rejected. An empty list becomes a single placeholder row through the
 * view-type methods, and a tap on a card is forwarded to the Click callback with that card's
 * adapter position.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.bean.AdoptListBean;

import java.util.List;

public class AAListAdapter extends RecyclerView.Adapter<AAListAdapter.Myholder> {
    /**
     * Returned by getItemViewType and tested in onCreateViewHolder to pick the placeholder or the
     * record layout.
     */
    public static final int VIEW_TYPE_EMPTY = 0x00;
    public static final int VIEW_TYPE_ITEM = 0x01;
    private FragmentActivity mContext;


    /**
     * The caller's list is kept by reference, so changes to it only show after the caller notifies
     * the adapter.
     */
    private List<AdoptListBean.DatasBean> datasBeans;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it.
     */
    private String mType;
    private Click mClick;

    public interface Click{
        void onClick(View view, int position);
    }

    public AAListAdapter(FragmentActivity context, List<AdoptListBean.DatasBean> datasBeans, String type,Click click){
        this.mContext = context;
        this.datasBeans = datasBeans;
        this.mType=type;
        this.mClick = click;
    }

    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY){
            // The placeholder is inflated with the parent's context, while record cards use
            // mContext.
            View notDataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_empty, parent, false);
            return new Myholder(notDataView);
        }
        View  view = LayoutInflater.from(mContext).inflate(R.layout.item_authentication_list,parent,false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder helper, int position) {
        // With an empty list the only row is the placeholder at position 0, which has no bean, so
        // nothing is bound and the holder's view fields go unused.
        if (datasBeans.size() != 0){
            AdoptListBean.DatasBean item = datasBeans.get(position);

            // Example: "0" gives the approved background, the congratulation texts and the visible
            // grade from getLevel; "2" falls to the last branch and shows the rejection texts.
            if (mType.equals("0")){
                helper.itemAuthentication.setBackgroundResource(R.mipmap.icon_authentication1);
                helper.tvAuthenticationResults.setText("恭喜！");
                helper.tvAuthenticationDetails.setText("您的考官资质认证已通过");
                // Each branch sets gradeLin's visibility explicitly, because a recycled holder
                // keeps whatever visibility an earlier bind gave it.
                helper.gradeLin.setVisibility(View.VISIBLE);
                helper.tvGrade.setText(item.getLevel());
            }else if(mType.equals("1")){
                helper.itemAuthentication.setBackgroundResource(R.mipmap.icon_authentication2);
                helper.tvAuthenticationResults.setText("请耐心等候！");
                helper.tvAuthenticationDetails.setText("您的考官资质认证正在审核中");
                helper.gradeLin.setVisibility(View.GONE);
            }else {
                helper.itemAuthentication.setBackgroundResource(R.mipmap.icon_authentication3);
                helper.tvAuthenticationResults.setText("很遗憾！");
                helper.tvAuthenticationDetails.setText("您的考官资质认证未通过");
                helper.gradeLin.setVisibility(View.GONE);

            }
            helper.tvSubject.setText(item.getMajor());
            helper.tvTime.setText(item.getCreateTime());
            // The lambda captures the position given at bind time and is replaced on every rebind.
            helper.itemAuthentication.setOnClickListener(view -> {
                mClick.onClick(view,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 0 beans give 1 row, the placeholder; 3 beans give 3 rows.
        if (datasBeans.size() == 0){
            return 1;
        }else {
            return datasBeans.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-empty list makes every position a record row.
        if (datasBeans.size() == 0){
            return VIEW_TYPE_EMPTY;
        }



        return VIEW_TYPE_ITEM;
    }

    /**
     * One holder class serves both layouts; the views are looked up once when the holder is
     * created.
     */
    static class Myholder extends RecyclerView.ViewHolder {
            TextView tvAuthenticationResults;
            TextView  tvAuthenticationDetails;
            TextView  tvSubject;
            TextView  tvGrade;
            TextView  tvTime;
            LinearLayout gradeLin;
            LinearLayout  itemAuthentication ;

        public Myholder(View itemView) {
            super(itemView);
            tvAuthenticationResults = itemView.findViewById(R.id.tvAuthenticationResults);
            tvAuthenticationDetails = itemView.findViewById(R.id.tvAuthenticationDetails);

            tvSubject = itemView.findViewById(R.id.tvSubject);

            tvGrade = itemView.findViewById(R.id.tvGrade);

            tvTime = itemView.findViewById(R.id.tvTime);

            gradeLin = itemView.findViewById(R.id.gradeLin);
            itemAuthentication = itemView.findViewById(R.id.itemAuthentication);

        }
    }
}
