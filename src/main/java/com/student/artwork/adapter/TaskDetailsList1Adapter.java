/*
 * Builds one list row per task acceptance record, but only while the stored "t" string is "duo";
 * otherwise a bound row is left as it was. Each row shows the acceptor's avatar and nickname and
 * sets the labels and visibility of two buttons from the task status, the acceptor status and
 * either the stored "s" flag or whether the row belongs to the logged-in user. Each row also nests
 * a TaskDListAdapter over its submissions. A button tap recomputes ids from the row's submissions,
 * then picks the Click callback by matching the button's current label, so the labels set during
 * binding also select the action. The id fields are shared by all rows and hold whatever the last
 * bind or tap wrote.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.bean.TaskDetailsBean;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TaskDetailsList1Adapter extends RecyclerView.Adapter<TaskDetailsList1Adapter.Myholder> {
    private FragmentActivity mContext;
    /**
     * Replaced on every bind, so it refers only to the nested adapter of the most recently bound
     * row.
     */
    private TaskDListAdapter dListAdapter;
    /**
     * Shared by all rows; each bind and each bu1 tap overwrite it from that row's acceptance
     * record before it is passed to onClickAccept or onClickSubmit.
     */
    private int taskAcceptUserId;
    private String taskTheme;
    private Click mClick;
    /**
     * Written only inside the button listeners. If the tapped row has no submissions, it keeps the
     * value from an earlier tap, or null if no tap has set it.
     */
    private String taskSubmitId;
    /**
     * Starts empty and falls back to "10" when a record has no status. This keeps the equals calls
     * below from seeing null.
     */
    private String taskAcceptUserStatus = "";
    /**
     * Taken from the first release record; "10" is used when that record has no status.
     */
    private String taskStatus = "";
    private String userNickName;
    private List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> mSubmitDtosBeans;
    private List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans;
    private List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans;
    private String taskId;
    private int commentId;
    /**
     * Filled from a submission's review record and handed to onClickReply.
     */
    private int taskCommentId;

    /**
     * Only swaps the reference. Rows are redrawn only after the caller notifies the adapter.
     */
    public void setReleaseDtoBeans(List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans) {
        this.releaseDtoBeans = releaseDtoBeans;
    }

    /**
     * Also changes getItemCount, so the caller must notify the adapter after calling this.
     */
    public void setAcceptanceDtoBeans(List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans) {
        this.acceptanceDtoBeans = acceptanceDtoBeans;
    }

    /**
     * Each callback is reached by tapping bu1 or bu2 while it shows a specific label. position is
     * the adapter position that was captured when the row was bound.
     */
    public interface Click {

        /**
         * Fired by bu1 labelled "评价", with the submission id and nickname recomputed at tap time.
         */
        public void onClickEvaluation(View view, int position, String taskSubmitId, String userNickName);

        public void onClickModify(View view, int position);

        /**
         * Fired by bu1 labelled "接受任务", with the row's parsed acceptor id.
         */
        public void onClickAccept(View view, int position,int taskAcceptUserId);

        public void onClickSubmit(View view, int position, int taskAcceptUserId);

        /**
         * Fired by bu1 labelled "验收任务", with the submission id chosen from the row's submissions.
         */
        public void onClickAcceptance(View view, int position, String taskSubmitId);

        public void onClickReply(View view, int position,int taskCommentId);

        public void onClickReject(View view, int position);//拒绝

        /**
         * Fired by bu2 labelled "驳回". The submission id is passed in as the review id.
         */
        public void onClickRejectB(View view, int position, String taskReviewId);//打回

        public void onClickClose(View view, int position);//关闭

    }

    /**
     * Stores the lists by reference, so later changes to them show up in getItemCount and binding.
     */
    public TaskDetailsList1Adapter(FragmentActivity context, List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans, List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans, Click click) {
        this.mContext = context;
        this.releaseDtoBeans = releaseDtoBeans;
        this.acceptanceDtoBeans = acceptanceDtoBeans;
        this.mClick = click;
    }

    @Override
    public TaskDetailsList1Adapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is given without attaching, so the root's layout_* attributes are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_list1, parent, false);
        final TaskDetailsList1Adapter.Myholder myholder = new TaskDetailsList1Adapter.Myholder(view);
        return myholder;
    }


    @Override
    public void onBindViewHolder(final TaskDetailsList1Adapter.Myholder holder, final int position) {
        // Everything in this method depends on this check. If it fails, a recycled holder keeps
        // the texts, images and listeners of whatever row it showed before.
        if (SPUtil.getString("t").equals("duo")) {
            // get(0) needs at least one release record; an empty list throws
            // IndexOutOfBoundsException.
            if (releaseDtoBeans.get(0).getTaskStatus() != null) {
                taskStatus = releaseDtoBeans.get(0).getTaskStatus();
            } else {
                taskStatus = "10";
            }
            if (acceptanceDtoBeans != null && acceptanceDtoBeans.size() != 0) {
                userNickName = acceptanceDtoBeans.get(position).getUserInfoDto().getUserNickName();
                // parseInt requires a numeric acceptor id and throws NumberFormatException for
                // null or non-digit text.
                taskAcceptUserId = Integer.parseInt(acceptanceDtoBeans.get(position).getTaskAcceptUserId());
                if (acceptanceDtoBeans.get(position).getUserInfoDto().getUserAvatar() != null) {
                    ImageUtil.setImage(holder.cv_user, acceptanceDtoBeans.get(position).getUserInfoDto().getUserAvatar());
                }
                if (acceptanceDtoBeans.get(position).getUserInfoDto().getUserNickName() != null) {
                    holder.tv.setText(acceptanceDtoBeans.get(position).getUserInfoDto().getUserNickName());
                }
                // A missing status becomes "10". In the per-user branch, "10" yields the
                // accept/decline button pair.
                if (acceptanceDtoBeans.get(position).getTaskAcceptUserStatus() != null) {
                    taskAcceptUserStatus = acceptanceDtoBeans.get(position).getTaskAcceptUserStatus();
                } else {
                    taskAcceptUserStatus = "10";
                }
            }

            // Holders are recycled and an earlier branch may have hidden a button, so both are
            // made visible again before any branch hides them.
            holder.bu1.setVisibility(View.VISIBLE);
            holder.bu2.setVisibility(View.VISIBLE);
            // When "s" is "0", the buttons follow the review flow for every row. Otherwise only
            // the logged-in user's own row gets buttons.
            if (SPUtil.getString("s").equals("0")) {
                // Task status "0" hides both buttons regardless of the acceptor status.
                if (taskStatus.equals("0")) {
                    holder.bu1.setVisibility(View.GONE);
                    holder.bu2.setVisibility(View.GONE);
                } else if (taskAcceptUserStatus.equals("2")) {
                    holder.bu1.setText("验收任务");
                    holder.bu2.setText("驳回");
                } else if (taskAcceptUserStatus.equals("3")) {
                    holder.bu1.setText("评价");
                    holder.bu2.setVisibility(View.GONE);
                } else if (taskStatus.equals("1") && taskAcceptUserStatus.equals("1")) {
                    holder.lin.setVisibility(View.GONE);
                    holder.bu1.setVisibility(View.GONE);
                    holder.bu1.setText("提交任务");
                    holder.bu2.setVisibility(View.GONE);
                } else {
                    holder.bu1.setVisibility(View.GONE);
                    holder.bu2.setVisibility(View.GONE);
                }


            } else {
                // Compares the user id as text with the stored "userId". A numeric id of 42
                // becomes "42" here.
                String userId = String.valueOf(acceptanceDtoBeans.get(position).getUserInfoDto().getUserId());
                if (userId.equals(SPUtil.getString("userId"))) {

                    if (taskAcceptUserStatus.equals("10")) {
                        holder.bu1.setText("接受任务");
                        holder.bu2.setText("拒接任务");
                    } else if (taskAcceptUserStatus.equals("0")) {
                        holder.bu1.setText("已拒绝");
                        holder.bu2.setVisibility(View.GONE);
                    } else if (taskAcceptUserStatus.equals("1") || taskAcceptUserStatus.equals("5")) {
                        holder.bu1.setText("提交任务");
                        holder.bu2.setVisibility(View.GONE);


                    } else if (taskAcceptUserStatus.equals("4")) {
                        holder.bu1.setText("回复");
                        holder.bu2.setVisibility(View.GONE);
                    } else if (taskAcceptUserStatus.equals("6")) {
                        holder.bu1.setVisibility(View.GONE);
                        holder.bu2.setText("已超时");
                    } else {
                        holder.bu1.setVisibility(View.GONE);
                        holder.bu2.setVisibility(View.GONE);
                    }

                } else {
                    holder.bu1.setVisibility(View.GONE);
                    holder.bu2.setVisibility(View.GONE);
                }


            }
            // Reads the submissions again at tap time, so it uses the current list rather than a
            // snapshot taken during binding.
            holder.bu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取taskSubmitId 和 taskCommentId

                    if (acceptanceDtoBeans.get(position).getSubmitDtos() != null && acceptanceDtoBeans.get(position).getSubmitDtos().size() != 0) {
                        holder.lin.setVisibility(View.VISIBLE);
                        List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> dtosBeans = acceptanceDtoBeans.get(position).getSubmitDtos();
                        // With two or more submissions, the second one (index 1) is used even if
                        // there are more. With three submissions, index 1 is chosen, not index 2.
                        if (dtosBeans.size() > 1) {
                            if (dtosBeans.get(1).getTaskReviewDto() != null) {
                                taskCommentId = dtosBeans.get(1).getTaskReviewDto().getTaskCommentId();
                            }
                            // getTaskSubmitDto is not null-checked, so every chosen submission
                            // needs a submit record.
                            taskSubmitId = dtosBeans.get(1).getTaskSubmitDto().getTaskSubmitId();
                        } else {

                            if (dtosBeans.get(0).getTaskReviewDto() != null) {
                                taskCommentId = dtosBeans.get(0).getTaskReviewDto().getTaskCommentId();
                            }
                            taskSubmitId = dtosBeans.get(0).getTaskSubmitDto().getTaskSubmitId();
                        }


                    }

                    // The label set during binding selects the callback. Changing a label string
                    // here or above without changing the other breaks the dispatch.
                    if (holder.bu2.getText().equals("拒接任务")) {
                        mClick.onClickReject(v, position);
                    }

                    if (holder.bu2.getText().equals("关闭任务")) {
                        mClick.onClickClose(v, position);
                    }
                    if (holder.bu2.getText().equals("驳回")) {
                        mClick.onClickRejectB(v, position,taskSubmitId);
                    }

                }
            });
            // Recomputes the nickname and acceptor id from this row at tap time, because binding
            // other rows overwrites the shared fields.
            holder.bu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
// 接受任务 评价 提交任务  验收任务 回复 修改任务
                    userNickName = acceptanceDtoBeans.get(position).getUserInfoDto().getUserNickName();
                    taskAcceptUserId = Integer.parseInt(acceptanceDtoBeans.get(position).getTaskAcceptUserId());

                    if (acceptanceDtoBeans.get(position).getSubmitDtos() != null && acceptanceDtoBeans.get(position).getSubmitDtos().size() != 0) {
                        holder.lin.setVisibility(View.VISIBLE);
                        List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> dtosBeans = acceptanceDtoBeans.get(position).getSubmitDtos();
                        // When the first submission already has a reply, both buttons are hidden
                        // and its comment id is stored. The label check below still runs for this
                        // tap.
                        if (dtosBeans.get(0).getTaskCommentReplyDto() != null) {
                            holder.bu1.setVisibility(View.GONE);
                            holder.bu2.setVisibility(View.GONE);
                            commentId = dtosBeans.get(0).getTaskCommentReplyDto().getCommentId();
                        }
                        // With two or more submissions, this value is overwritten by the review on
                        // index 1 if there is one. Example: index 0 review 7 and index 1 review 9
                        // give 9. If index 1 has no review, 7 stays.
                        if (dtosBeans.get(0).getTaskReviewDto() != null) {
                            taskCommentId = dtosBeans.get(0).getTaskReviewDto().getTaskCommentId();
                        }
                        if (dtosBeans.size() > 1) {
                            if (dtosBeans.get(1).getTaskReviewDto() != null) {
                                taskCommentId = dtosBeans.get(1).getTaskReviewDto().getTaskCommentId();
                            }

                            taskSubmitId = dtosBeans.get(1).getTaskSubmitDto().getTaskSubmitId();
                        } else {

                            if (dtosBeans.get(0).getTaskReviewDto() != null) {
                                taskCommentId = dtosBeans.get(0).getTaskReviewDto().getTaskCommentId();
                            }


                            taskSubmitId = dtosBeans.get(0).getTaskSubmitDto().getTaskSubmitId();
                        }

                    }
                    // taskSubmitId and taskCommentId were just recomputed from this row's
                    // submissions. taskAcceptUserId and userNickName were reset from this row at
                    // the start of the click.
                    if (holder.bu1.getText().equals("评价")) {
                        mClick.onClickEvaluation(v, position, taskSubmitId, userNickName);
                    }
                    // Fires only if bu1 shows "修改任务".
                    if (holder.bu1.getText().equals("修改任务")) {
                        mClick.onClickModify(v, position);
                    }
                    if (holder.bu1.getText().equals("接受任务")) {
                        mClick.onClickAccept(v, position, taskAcceptUserId);
                    }
                    // Fires for "提交任务", which binding sets for acceptor status "1" or "5".
                    if (holder.bu1.getText().equals("提交任务")) {
                        mClick.onClickSubmit(v, position, taskAcceptUserId);
                    }
                    if (holder.bu1.getText().equals("验收任务")) {
                        mClick.onClickAcceptance(v, position, taskSubmitId);
                    }
                    //回复
                    if (holder.bu1.getText().equals("回复")) {
                        // Passes the review comment id, which may be left over from an earlier tap
                        // if this row has no submissions.
                        mClick.onClickReply(v, position, taskCommentId);
                    }


                }
            });

            // Gives each row its own nested list of that acceptor's submissions.
            TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean acceptanceDtoBean = acceptanceDtoBeans.get(position);
            mSubmitDtosBeans = acceptanceDtoBean.getSubmitDtos();

            // A new layout manager and animator are created on every bind, so a recycled holder
            // never shares them with another row.
            holder.tv_taskResult.setLayoutManager(new LinearLayoutManager(mContext));
            holder.tv_taskResult.setItemAnimator(new DefaultItemAnimator());//设置动画
            // The list is passed to the constructor and then again through the setter; both hand
            // over the same reference.
            dListAdapter = new TaskDListAdapter(mContext, mSubmitDtosBeans);
            dListAdapter.setmSubmitDtosBeans(mSubmitDtosBeans);
            holder.tv_taskResult.setAdapter(dListAdapter);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return acceptanceDtoBeans != null ? acceptanceDtoBeans.size() : 0;
    }

    /**
     * Looks up the item's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    static class Myholder extends RecyclerView.ViewHolder {

        LinearLayout lin;
        LinearLayout v2;
        TextView tvComment;
        TextView tv_Commenttime;
        LinearLayout vl;
        Button bu1;
        Button bu2;
        TextView tvReview;
        TextView tv_reviewContent;
        MyGridView tv_reviewGV;

        LinearLayout v0;
        MyGridView rv_picture;
        CircleImageView cv_user;
        RecyclerView tv_taskResult;

        TextView tv;
        TextView tv_content;


        /**
         * Each field is null if the inflated layout lacks that id. Binding uses lin, bu1, bu2,
         * cv_user, tv and tv_taskResult.
         */
        public Myholder(View itemView) {
            super(itemView);
            lin = itemView.findViewById(R.id.lin);
            v2 = itemView.findViewById(R.id.v2);
            tvComment = itemView.findViewById(R.id.tvComment);
            tv_Commenttime = itemView.findViewById(R.id.tv_Commenttime);
            vl = itemView.findViewById(R.id.vl);
            bu1 = itemView.findViewById(R.id.bu1);
            bu2 = itemView.findViewById(R.id.bu2);
            tvReview = itemView.findViewById(R.id.tvReview);
            tv_reviewContent = itemView.findViewById(R.id.tv_reviewContent);
            tv_reviewGV = itemView.findViewById(R.id.tv_reviewGV);
            v0 = itemView.findViewById(R.id.v0);

            rv_picture = itemView.findViewById(R.id.rv_picture);
            cv_user = itemView.findViewById(R.id.cv_user);
            tv_taskResult = itemView.findViewById(R.id.tv_taskResult);


            tv = itemView.findViewById(R.id.tv);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

}
