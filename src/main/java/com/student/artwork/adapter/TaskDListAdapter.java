/*
 * Renders a task's submission records in a RecyclerView, one row per record. Each bind fills three
 * blocks of the row: the submission text and images, the review text and images, and the comment
 * reply with its time. Each block is shown only when its DTO is present and hidden otherwise.
 * Comma-separated image URL strings are turned into lists and passed to a new FansImagesAdpter for
 * the block's grid. The list can be swapped through the setter, and getItemCount reads the current
 * list on each call.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.bean.TaskDetailsBean;
import com.student.artwork.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class TaskDListAdapter extends RecyclerView.Adapter<TaskDListAdapter.Myholder> {
    private List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> mSubmitDtosBeans;
    private FragmentActivity mContext;
    /**
     * Overwritten on every onBindViewHolder call, so it holds the comment id of whichever row was
     * bound last, not of any chosen row; it is 10 when that row had no reply DTO.
     */
    private int commentId;
    /**
     * Also rewritten on each bind with the last bound row's submission id, or an empty string when
     * that row had no submission DTO.
     */
    private String taskSubmitId;

    public TaskDListAdapter(FragmentActivity activity,List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> mSubmitDtosBeans) {
        this.mContext = activity;
        this.mSubmitDtosBeans = mSubmitDtosBeans;
    }

    /**
     * Replaces only the list reference and does not notify the adapter, so the caller must request
     * a refresh, such as notifyDataSetChanged, before the RecyclerView shows the new rows.
     */
    public void setmSubmitDtosBeans(List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> mSubmitDtosBeans) {
        this.mSubmitDtosBeans = mSubmitDtosBeans;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout_ attributes on the XML root view are not
        // applied against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_d_list, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }


    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        // The guard makes a null or empty list bind nothing; getItemCount returns 0 in both cases,
        // so binding is not normally reached then.
        if (mSubmitDtosBeans != null && mSubmitDtosBeans.size() != 0) {
            TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean dtosBean = mSubmitDtosBeans.get(position);
            //获取评论id
            if (mSubmitDtosBeans.get(position).getTaskCommentReplyDto()!=null){
                commentId = mSubmitDtosBeans.get(position).getTaskCommentReplyDto().getCommentId();
            }else {
                commentId = 10;
            }
            //获取提交id
            if (mSubmitDtosBeans.get(position).getTaskSubmitDto()!=null){
                taskSubmitId = mSubmitDtosBeans.get(position).getTaskSubmitDto().getTaskSubmitId();
            }else {
                taskSubmitId = "";
            }


            //提交（文字 图片）
            if (dtosBean.getTaskSubmitDto() != null) {
                // Visibility is set in both branches because holders are recycled and may still
                // show a block from an earlier row.
                holder.v0.setVisibility(View.VISIBLE);
                TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean.TaskSubmitDtoBean taskSubmitDtoBean = dtosBean.getTaskSubmitDto();
                if (taskSubmitDtoBean.getText() != null) {
                    holder.tv_content.setText("提交内容：\r\n" + taskSubmitDtoBean.getText());
                } else {
                    holder.tv_content.setText("");
                }
                if (taskSubmitDtoBean.getImageUrls() != null) {
                    // An empty string hides the grid instead of building an adapter, since
                    // splitting "" on commas yields one empty entry.
                    if (taskSubmitDtoBean.getImageUrls().equals("")) {
                        holder.rv_picture.setVisibility(View.GONE);
                    } else {
                        holder.rv_picture.setVisibility(View.VISIBLE);
                        // Spaces are removed before splitting on commas, so "a.jpg, b.jpg" becomes
                        // the two entries a.jpg and b.jpg; Arrays.asList returns a fixed-size list
                        // backed by the split array.
                        String imgurl = taskSubmitDtoBean.getImageUrls().replace(" ", "");
                        List<String> listSubmit = Arrays.asList(imgurl.split(","));
                        FansImagesAdpter imagesAdpter = new FansImagesAdpter(mContext, listSubmit);
                        holder.rv_picture.setAdapter(imagesAdpter);
                    }
                }

            } else {
                holder.v0.setVisibility(View.GONE);
            }
            //评价（文字 图片）
            if (dtosBean.getTaskReviewDto() != null) {
                holder.vl.setVisibility(View.VISIBLE);
                TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean.TaskReviewDtoBean taskReviewDtoBean = dtosBean.getTaskReviewDto();
                if (taskReviewDtoBean.getCommentContent() != null) {
                    // A commentState of 0 selects the rebuttal label; every other state gets the
                    // review label.
                    if (taskReviewDtoBean.getCommentState() == 0) {
                        holder.tv_reviewContent.setText("反驳内容：\r\n" + taskReviewDtoBean.getCommentContent());
                    } else {
                        holder.tv_reviewContent.setText("评价内容：\r\n" + taskReviewDtoBean.getCommentContent());
                    }
                }
                if (taskReviewDtoBean.getCommentImage() != null) {
                    if (taskReviewDtoBean.getCommentImage().equals("")) {
                        holder.tv_reviewGV.setVisibility(View.GONE);
                    } else {
                        holder.tv_reviewGV.setVisibility(View.VISIBLE);
                        // Same parsing as for the submission images: spaces are removed, then the
                        // string is split on commas to build the review grid's list.
                        String imgurl = taskReviewDtoBean.getCommentImage().replace(" ", "");
                        List<String> listReview = Arrays.asList(imgurl.split(","));
                        FansImagesAdpter imagesAdpter = new FansImagesAdpter(mContext, listReview);
                        holder.tv_reviewGV.setAdapter(imagesAdpter);

                    }
                }

            } else {
                holder.vl.setVisibility(View.GONE);
            }

            //评论回复
            if (dtosBean.getTaskCommentReplyDto() != null) {
                // The reply block is shown whenever a reply DTO exists, and each of its two text
                // views is filled only when its value is non-null.
                holder.v2.setVisibility(View.VISIBLE);
                TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean.TaskCommentReplyDtoBean taskCommentReplyDtoBean = dtosBean.getTaskCommentReplyDto();
                if (taskCommentReplyDtoBean.getReplyText() != null) {
                    holder.tvComment.setText("回复内容：\r\n" + taskCommentReplyDtoBean.getReplyText());
                }
                if (taskCommentReplyDtoBean.getReplyTime() != null) {
                    holder.tv_Commenttime.setText("回复时间：\r\n" + taskCommentReplyDtoBean.getReplyTime());
                }
            } else {
                holder.v2.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Treats a missing list as empty, so the RecyclerView shows no rows instead of failing.
        return mSubmitDtosBeans != null ? mSubmitDtosBeans.size() : 0;
    }

    /**
     * Finds every child view of item_task_d_list once per holder, so binding reuses these
     * references instead of searching the layout again.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        LinearLayout lin;
        LinearLayout v2;
        TextView tvComment;
        TextView tv_Commenttime;
        LinearLayout vl;
        Button bu1, bu2;
        TextView tvReview;
        TextView tv_reviewContent;
        MyGridView tv_reviewGV;
        LinearLayout v0;
        MyGridView rv_picture;
        CircleImageView cv_user;
        RecyclerView tv_taskResult;
        TextView tv;
        TextView tv_content;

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
