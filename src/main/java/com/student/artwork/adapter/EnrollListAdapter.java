/*
 * Feeds a RecyclerView with enrollment order records, and shows a single empty-state row when the
 * list has no records. getItemCount and getItemViewType both test the list size, so an empty list
 * yields one VIEW_TYPE_EMPTY row, and onCreateViewHolder inflates the empty layout for it. Filling
 * a row is split in two. onBindViewHolder only stores the record in the holder and starts its
 * countdown from the record's expire value. onViewAttachedToWindow writes every text, color,
 * visibility and click listener each time the row is attached. Both click callbacks hand the Click
 * listener from the constructor the adapter position read at attach time.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.student.artwork.R;
import com.student.artwork.bean.OrderListBean;

import java.util.List;

/**
 * 自定义adapter
 */
public class EnrollListAdapter extends RecyclerView.Adapter<EnrollListAdapter.MyViewHolder> {
    //声明上下文
    private Context mContext;
    //声明监听器
    private Click mClick;
    /**
     * 创建一个集合存储数据，用于填充控件值
     * */
    private List<OrderListBean.RecordsBean> mDatas;
    /**
     * View type for the single placeholder row returned while mDatas is empty; onCreateViewHolder
     * inflates view_custom_empty for it.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    /**
     * View type for every real record row, used whenever mDatas holds at least one element.
     */
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * 回调监听
     */
    public interface Click {
        /**
         * Fired by the whole row container itemEnroll, with the position captured when the row was
         * last attached.
         */
        void onClick(View view, int pos);
        /**
         * Fired by the row's action button tvEnrollButton, whose label is chosen from the record's
         * exam status.
         */
        void onButtonClick(View view,int pos);
    }

    /**
     * 构造函数
     * 将上下文与接口监听传递作为参数
     * @param context 上下文
     * @param datas 传递的数据
     * @param click 监听器
     * */
    public EnrollListAdapter(Context context,List<OrderListBean.RecordsBean> datas, Click click) {
        // The stored context is used to inflate record rows and to resolve the grade text colors.
        mContext = context;
        mClick = click;
        // mDatas must not be null, because getItemCount, getItemViewType and both binding methods
        // call size() on it.
        mDatas=datas;
    }

    /**
     * 创建ViewHolder
     * */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder;
        // 获取布局
        View view=null;
        // 创建一个View，简单粗暴点理解为设置布局文件
        if (viewType == VIEW_TYPE_EMPTY) {
            // The placeholder holder never receives data, since onBindViewHolder and
            // onViewAttachedToWindow both return early while the list is empty.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_empty, parent, false);
            // 返回一个Holder
            holder = new MyViewHolder(view);
            return holder;
        } else {
            // attachToRoot is false because RecyclerView adds the returned view to the parent
            // itself.
            view  = LayoutInflater.from(mContext).inflate(R.layout.item_enroll_list, parent, false);
            // 返回一个Holder
            holder = new MyViewHolder(view);
            return holder;
        }
    }

    /**
     * 绑定ViewHolder
     * */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The placeholder sits at position 0 with no record behind it, so returning here avoids
        // calling mDatas.get(0) on an empty list.
        if (mDatas.size() == 0) {
            return;
        }
        // When the list is non-empty, getItemCount equals its size, so position stays within 0 to
        // size-1.
        OrderListBean.RecordsBean curItemInfo = mDatas.get(position);
        // bindData only remembers the record and starts its countdown; the visible fields are
        // filled in onViewAttachedToWindow.
        holder.bindData(curItemInfo);
    }

    /**
     * 获得数量，无数据时显示一个空布局
     * */
    @Override
    public int getItemCount() {
        // Zero records gives a count of 1 for the placeholder; three records give 3.
        if (mDatas.size() == 0) {
            return 1;
        }
        return mDatas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: for an empty list, the only position reported is the
        // placeholder.
        if (mDatas.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        // The two click lambdas at the end of this method capture this value, not the position at
        // click time.
        int pos = holder.getAdapterPosition();
        // The placeholder row has no record fields to fill.
        if (mDatas.size() == 0) {
            return;
        }
        OrderListBean.RecordsBean itemInfo = mDatas.get(pos);
        holder.tvEnrollType.setText(itemInfo.getEvaluateLeibieName() + "-" + itemInfo.getEvaluateSubjectName());
        // The amount is shown after a yuan sign by string concatenation.
        holder.tvEnrollMoney.setText("¥" + itemInfo.getOrderAmount());

        // Appending an empty string makes the argument a String, so setText takes it as text and
        // never as a resource id.
        holder.tvEnrollGrade.setText(itemInfo.getExamLevelName()+"");
        //1级考生是红色字，其他是绿色字
        if (itemInfo.getKaoShengType().equals("1")) {
            holder.tvEnrollGrade.setTextColor(mContext.getResources().getColor(R.color.color_fb3d55));
        } else {
            holder.tvEnrollGrade.setTextColor(mContext.getResources().getColor(R.color.color_18b580));
        }
        //判断考试名称
        if(itemInfo.getEvaluateType()!=null){
            // Evaluate types other than 1 to 4, and a null type, leave tvEnrollName as it was.
            if (itemInfo.getEvaluateType().equals("1")) {
                //艺术特长
                holder.tvEnrollName.setText("艺术特长测评");
            } else if (itemInfo.getEvaluateType().equals("2")) {
                //综合素质
                holder.tvEnrollName.setText("综合素质测评");
            } else if (itemInfo.getEvaluateType().equals("3")) {
                //教师技能
                holder.tvEnrollName.setText("教师技能测评");
            } else if (itemInfo.getEvaluateType().equals("4")) {
                //趣味测评
                holder.tvEnrollName.setText("趣味测评");
            }
        }

        //线上线下评测
        if (itemInfo.getEvaluateChannel().equals("1")) {
            // Any channel value other than "1" is shown as offline, with the offline icon.
            holder.tvEnrollForm.setText("线上测评");
            holder.tvImg1.setBackgroundResource(R.mipmap.icon_on_line_black);
        } else {
            holder.tvEnrollForm.setText("线下测评");
            holder.tvImg1.setBackgroundResource(R.mipmap.icon_offline_black);
        }
        //设置报名成功状态
        if (itemInfo.getExamStatus().equals("1")) {
            // Status 1 means waiting for evaluation: both info rows are hidden. Exam statuses
            // other than 1 to 4 leave the status views untouched.
            holder.tvEnrollResult.setText("待测评");
            holder.lin1.setVisibility(View.GONE);
            holder.lin2.setVisibility(View.GONE);
            holder.tvEnrollButton.setText("去测评");
            if(itemInfo.getTiKuStatus()!=null){
                // TiKuStatus "1" switches the label to upload; every other non-null value keeps
                // the go-to-evaluation label.
                if (itemInfo.getTiKuStatus().equals("1")) {
                    holder.tvEnrollButton.setText("测评上传");
                } else if (itemInfo.getTiKuStatus().equals("0")) {
                    holder.tvEnrollButton.setText("去测评");
                } else {
                    holder.tvEnrollButton.setText("去测评");
                }
            }

        } else if (itemInfo.getExamStatus().equals("2")) {
            // Status 2 means waiting for payment, so the label beside the result is reworded as
            // the payment result.
            holder.tv.setText("缴费结果:");
            holder.tvEnrollResult.setText("待付款");
            // An expire of 0 is treated as a timed-out order: lin1 shows the timeout text and the
            // button opens details. Otherwise lin2 shows the running countdown.
            if (itemInfo.getExpire()==0) {
                holder.lin1.setVisibility(View.VISIBLE);
                holder.lin2.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.GONE);
                holder.tvEnrollPayResult.setText("订单已超时");
                holder.tvEnrollButton.setText("查看详情");
            } else {
                holder.lin1.setVisibility(View.GONE);
                holder.lin2.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.VISIBLE);
                // Scaled by 1000 because CountdownView counts in milliseconds; for example, an
                // expire of 90 starts a 90000 ms countdown.
                holder.refreshTime(itemInfo.getExpire()*1000);
                holder.tvEnrollButton.setText("去支付");
            }
        } else if (itemInfo.getExamStatus().equals("3")) {
            // Status 3 means waiting for review; only the artistic-specialty type (evaluate type
            // "1") lets the user keep uploading.
            holder.tvEnrollResult.setText("待评审");
            if ("1".equals(itemInfo.getEvaluateType())) {
                holder.tvEnrollButton.setText("继续上传");
            } else {
                holder.tvEnrollButton.setText("查看详情");
            }
            holder.lin1.setVisibility(View.GONE);
            holder.lin2.setVisibility(View.GONE);
        } else if (itemInfo.getExamStatus().equals("4")) {
            // Status 4 means completed; lin1 is shown so it can carry the evaluation result.
            holder.tvEnrollResult.setText("已完成");
            holder.tvEnrollButton.setText("查看详情");

            holder.lin1.setVisibility(View.VISIBLE);
            holder.lin2.setVisibility(View.GONE);

            // A result of "1" shows passed and "0" shows failed; a null result leaves lin1's texts
            // as they were.
            if(itemInfo.getResult()!=null){
                holder.tv.setText("测评结果:");
                if (itemInfo.getResult().equals("1")) {
                    holder.tvEnrollPayResult.setText("已通过");
                } else if (itemInfo.getResult().equals("0")) {
                    holder.tvEnrollPayResult.setText("未通过");
                }
            }

        }

        //去支付按钮监听
        holder.tvEnrollButton.setOnClickListener(view -> mClick.onButtonClick(view,pos));
        //查看详情监听
        holder.itemEnroll.setOnClickListener(view -> mClick.onClick(view,pos));
    }
    /**
     * Nothing is stopped here, so a running countdown is left as it is when its row leaves the
     * window.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
    }

    /**
     * 创建Holder，
     * 在里面初始化控件及布局
     * */
    class MyViewHolder extends RecyclerView.ViewHolder  {
        /**
         * The record last passed to bindData, returned by getBean.
         */
        private OrderListBean.RecordsBean mItemInfo;

        //声明控件
        private TextView tv,tvEnrollPayResult,tvEnrollType,tvEnrollName,tvEnrollForm,
                tvEnrollResult,tvTime,tvEnrollGrade,tvEnrollMoney;
        private ImageView tvImg1;
        private Button tvEnrollButton;
        private LinearLayout lin1,lin2,itemEnroll;
        /**
         * Started or zeroed only through refreshTime.
         */
        private CountdownView mCvCountdownView;

        /**
         * Each view is looked up once per holder, so binding does no repeated findViewById calls.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            //初始化控件
            tvImg1= itemView.findViewById(R.id.tvImg1);
            tv= itemView.findViewById(R.id.tv);
            tvEnrollButton= itemView.findViewById(R.id.tvEnrollButton);
            tvEnrollMoney= itemView.findViewById(R.id.tvEnrollMoney);
            tvEnrollGrade= itemView.findViewById(R.id.tvEnrollGrade);
            tvEnrollResult= itemView.findViewById(R.id.tvEnrollResult);
            tvEnrollForm= itemView.findViewById(R.id.tvEnrollForm);
            tvEnrollType= itemView.findViewById(R.id.tvEnrollType);
            tvEnrollName= itemView.findViewById(R.id.tvEnrollName);
            tvEnrollPayResult= itemView.findViewById(R.id.tvEnrollPayResult);
            tvTime= itemView.findViewById(R.id.tvTime);
            lin1= itemView.findViewById(R.id.lin1);
            lin2= itemView.findViewById(R.id.lin2);
            itemEnroll= itemView.findViewById(R.id.itemEnroll);
            mCvCountdownView = itemView.findViewById(R.id.countdown_view);
        }
        public void bindData(OrderListBean.RecordsBean itemInfo) {
            mItemInfo = itemInfo;
            // Runs for every record whatever its exam status; onViewAttachedToWindow sets the
            // countdown again for status 2 rows.
            refreshTime(itemInfo.getExpire() * 1000);
        }
        public void refreshTime(long leftTime) {

                // Zero or negative time stops the countdown and shows all zeros, which is what an
                // expire of 0 produces.
                if (leftTime > 0) {
                    mCvCountdownView.start(leftTime);
                } else {
                    mCvCountdownView.stop();
                    mCvCountdownView.allShowZero();
                }
        }
        public OrderListBean.RecordsBean getBean() {
            return mItemInfo;
        }
        /**
         * Exposes the countdown view to code holding the holder.
         */
        public CountdownView getCvCountdownView() {
            return mCvCountdownView;
        }
    }
}
