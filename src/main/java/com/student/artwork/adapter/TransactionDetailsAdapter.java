/*
 * Renders transaction history rows from a list of string-keyed maps: coin amount, cash amount,
 * date, a type label and icon, and a title. The label and icon come from detailedType, plus
 * consumption_type when detailedType is 2. The title joins a short form of that label with
 * detailedDescription. Row taps go to the Click callback with the bound position. The fields type
 * and str carry the label from the type step to the title step within one bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapter.Myholder> {
    private FragmentActivity mContext;
    private List<Map<String, Object>> mDatas;
    private Click mClick;
    /**
     * Label of the row being bound. It is cleared before the type step and read again by the title
     * step.
     */
    private String type;
    /**
     * Title prefix derived from type. It is assigned only when detailedDescription is present.
     */
    private String str;

    public TransactionDetailsAdapter(FragmentActivity context, List<Map<String, Object>> message, Click click) {
        this.mContext = context;
        this.mDatas = message;
        this.mClick = click;
    }


    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view. The holder is built from that view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_transaction_details, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder holder, int position) {

        // Each text field is set only when its value is non-null and non-empty. Otherwise the view
        // is cleared.
        if (mDatas.get(position).get("coinNum") != null && mDatas.get(position).get("coinNum").toString().length() != 0) {
            // Each value is shown via toString with a unit suffix. For example, a coinNum of 50
            // shows as 50光币.
            holder.tvBBMoney.setText(mDatas.get(position).get("coinNum").toString() + "光币");
        } else {
            holder.tvBBMoney.setText("");
        }
        if (mDatas.get(position).get("money") != null && mDatas.get(position).get("money").toString().length() != 0) {
            holder.tvMoney.setText(mDatas.get(position).get("money").toString() + "元");
        } else {
            holder.tvMoney.setText("");
        }
        if (mDatas.get(position).get("transactionDate") != null && mDatas.get(position).get("transactionDate").toString().length() != 0) {
            holder.tvTime.setText(mDatas.get(position).get("transactionDate").toString());
        } else {
            holder.tvTime.setText("");
        }

         /*detailedType	交易明细类型 1:提现
                                        2:消费(消费分类:
                                        consumption_type  1:任务消费
                                                          2:红包消费
                                                          3:礼物消费
                                                          4:测评消费
                                        3:直播收入
                                        4:任务收入
                                        5:红包收入
                                        6:充值记录
                                        7:红包退款
                                        8:任务退款
                                        9:考官收益*/
        type = "";
        // type is cleared first so that a row without detailedType does not reuse the previous
        // row's label in its title.
        if (mDatas.get(position).get("detailedType") != null && mDatas.get(position).get("detailedType").toString().length() != 0) {
            // type and str are fields. A detailedType outside 1 to 9 sets no new label, so tvType
            // gets an empty label.
            String s = mDatas.get(position).get("detailedType").toString();
            if (s.equals("1")) {
                type = "提现";
                holder.cvUser.setImageResource(R.drawable.icon_withdrawal);
            } else if (s.equals("2")) {
                //2:消费(消费分类:consumption_type  1:任务消费 2:红包消费 3:礼物消费 4:测评消费)
                if (mDatas.get(position).get("consumption_type").toString().equals("1")) {
                    type = "任务消费";
                } else if (mDatas.get(position).get("consumption_type").toString().equals("2")) {
                    type = "红包消费";
                } else if (mDatas.get(position).get("consumption_type").toString().equals("3")) {
                    type = "礼物消费";
                } else if (mDatas.get(position).get("consumption_type").toString().equals("4")) {
                    type = "测评消费";
                } else {
                    type = "消费";
                }
                holder.cvUser.setImageResource(R.drawable.icon_consumption);
            } else if (s.equals("3")) {
                type = "直播收入";
                holder.cvUser.setImageResource(R.drawable.icon_live);
            } else if (s.equals("4")) {
                // Types 4, 8 and 9 share the task icon, and types 5 and 7 share the red packet
                // icon.
                type = "任务收入";
                holder.cvUser.setImageResource(R.drawable.icon_task);
            } else if (s.equals("5")) {
                type = "红包收入";
                holder.cvUser.setImageResource(R.drawable.icon_redpacket);
            } else if (s.equals("6")) {
                type = "充值记录";
                holder.cvUser.setImageResource(R.drawable.icon_phone);
            } else if (s.equals("7")) {
                type = "红包退款";
                holder.cvUser.setImageResource(R.drawable.icon_redpacket);
            } else if (s.equals("8")) {
                type = "任务退款";
                holder.cvUser.setImageResource(R.drawable.icon_task);
            } else if (s.equals("9")) {
                type = "考官收益";
                holder.cvUser.setImageResource(R.drawable.icon_task);
            }
            // tvType is written only when detailedType is present. Otherwise it keeps what the
            // holder last showed.
            holder.tvType.setText(type);
        }
        if (mDatas.get(position).get("detailedDescription") != null && mDatas.get(position).get("detailedDescription").toString().length() != 0) {

            // Labels containing 收入 or 记录 are cut to their first two characters, so 直播收入 becomes 直播
            // and 充值记录 becomes 充值. Other labels are used whole, and an empty one gives a title
            // that starts with '-'.
            if (type.contains("收入") || type.contains("记录")) {
                str = type.substring(0, 2);
            } else if (type.equals("提现")) {
                // This rewrites type as well, but tvType was already set above, so the change
                // shows only in the title.
                type = "余额提现";
                str = type;
            } else {
                str = type;
            }
            // For example, detailedType 5 with description X gives type 红包收入, str 红包 and title
            // 红包-X.
            holder.tvTitle.setText(str + "-" + mDatas.get(position).get("detailedDescription").toString());
        }
        // The position captured at bind time is passed to Click unchanged.
        holder.lindetails.setOnClickListener(v -> mClick.onClick(v, position));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind writes to them
     * directly.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        CircleImageView cvUser;
        TextView tvTitle, tvType, tvTime, tvMoney, tvBBMoney;
        LinearLayout lindetails;

        public Myholder(View itemView) {
            super(itemView);
            cvUser = itemView.findViewById(R.id.cv_user);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvBBMoney = itemView.findViewById(R.id.tv_BB_money);
            lindetails = itemView.findViewById(R.id.lindetails);

        }
    }

    /**
     * Receives the tapped row view and its bound position.
     */
    public interface Click {
        void onClick(View v, int position);
    }
}
