/*
 * Lists wallet entries held as maps: each map's "str" value is the title, and its "num" value
 * followed by " >" fills the second text. Taps on a row's container are reported to the Click
 * callback with the row position. The adapter keeps the list reference it was given, so callers
 * change that list and notify the adapter to refresh rows.
 */
package com.student.artwork.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;

import java.util.List;
import java.util.Map;

public class MyWalletListAdapter extends RecyclerView.Adapter<MyWalletListAdapter.Myholder> {
    private Activity mContext;
    private List<Map<String, Object>> mDatas;
    private Click mClick;

    public interface Click {
        void onClick(View view, int position);
    }

    public MyWalletListAdapter(Activity activity, List<Map<String, Object>> mDatas, Click mClick) {
        this.mContext = activity;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the item root are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_walletlist, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        // A null or empty value leaves the text view empty.
        holder.tvWallet.setText("");
        // Both the null check and the length check must pass. A value of 12 becomes "12 >", while
        // an empty string keeps the blank set just above, which also clears text left over from a
        // recycled row.
        if (mDatas.get(position).get("num") != null) {
            if (mDatas.get(position).get("num").toString().length() != 0) {
                holder.tvWallet.setText(mDatas.get(position).get("num").toString() + " >");
            }
        }

        holder.tvWalletTitle.setText("");
        if (mDatas.get(position).get("str") != null) {
            if (mDatas.get(position).get("str").toString().length() != 0) {
                holder.tvWalletTitle.setText(mDatas.get(position).get("str").toString());
            }
        }


        holder.linWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, so it matches the row's index
                // only as long as the row has been rebound since the list last changed.
                mClick.onClick(view, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        TextView tvWalletTitle;
        TextView tvWallet;
        LinearLayout linWallet;


        public Myholder(View itemView) {
            super(itemView);
            tvWalletTitle = itemView.findViewById(R.id.tv_wallet_title);
            tvWallet = itemView.findViewById(R.id.tv_wallet);
            linWallet = itemView.findViewById(R.id.lin_wallet);

        }
    }

}
