/*
 * Binds one row per submission record into item_task_list rows. Each row combines a single shared
 * user profile, the release list and the acceptance list, all passed in through the constructor or
 * the setters. Each bind first picks the two action buttons from preference values read through
 * SPUtil, the first release's task status and the row's acceptance status. It then fills the
 * submission, review and reply sections from the submission at that position. Clicks reach the
 * Click callbacks by comparing each button's current label, so the labels set while binding and
 * the labels tested in the listeners must match exactly. The row count comes only from the
 * submission list.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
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
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.view.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class TaskDetailsListAdapter extends RecyclerView.Adapter<TaskDetailsListAdapter.Myholder> {


    /**
     * Used both to inflate rows and to build the image grid adapters for each row.
     */
    private FragmentActivity mContext;
    /**
     * Only element 0 is read, and its task status applies to every row.
     */
    private List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans;
    /**
     * Indexed by adapter position alongside the submission list, but it may be shorter than that
     * list, so each read is guarded by a size check.
     */
    private List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans;
    /**
     * One profile shared by all rows, so every row shows the same avatar and nickname.
     */
    private TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.UserInfoDtoBeanX mTaskBean;
    /**
     * Drives getItemCount, and each bind reads the element at its position.
     */
    private List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> mSubmitDtosBeans;
    private Click mClick;
    /**
     * Kept as a field rather than a local, so the value assigned for one row stays until a later
     * bind reassigns it; it starts empty.
     */
    String taskAcceptUserStatus = "";
    /**
     * Overwritten on every bind in the "duo" mode from release 0.
     */
    String taskStatus = "";


    /**
     * Stores the references as given, with no copies and no null checks.
     */
    public TaskDetailsListAdapter(FragmentActivity context, TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.UserInfoDtoBeanX taskBean, List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> submitDtosBeans, List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans, List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans, Click click) {
        mContext = context;
        this.mTaskBean = taskBean;
        this.mSubmitDtosBeans = submitDtosBeans;
        this.releaseDtoBeans = releaseDtoBeans;
        this.acceptanceDtoBeans = acceptanceDtoBeans;
        mClick = click;
    }

    /**
     * The setters only swap references and do not notify the RecyclerView, so the caller must
     * trigger a refresh for the rows to redraw.
     */
    public void setReleaseDtoBeans(List<TaskDetailsBean.TaskReleaseDtoBean> releaseDtoBeans) {
        this.releaseDtoBeans = releaseDtoBeans;
    }

    public void setAcceptanceDtoBeans(List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDtoBeans) {
        this.acceptanceDtoBeans = acceptanceDtoBeans;
    }

    public void setmTaskBean(TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.UserInfoDtoBeanX mTaskBean) {
        this.mTaskBean = mTaskBean;
    }

    public void setmSubmitDtosBeans(List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean> mSubmitDtosBeans) {
        this.mSubmitDtosBeans = mSubmitDtosBeans;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task_list, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {

        // Buttons exist only when the "t" preference equals "duo"; in every other case the else
        // branch hides both.
        if (SPUtil.getString("t").equals("duo")) {
            // Both buttons are reset to visible first because the branches below hide them and
            // holders are reused, so a row hidden earlier would otherwise stay hidden.
            holder.bu1.setVisibility(View.VISIBLE);
            holder.bu2.setVisibility(View.VISIBLE);

            // When position is past the acceptance list, the status from the previous bind is
            // used.
            if (position < acceptanceDtoBeans.size()) {
                taskAcceptUserStatus = acceptanceDtoBeans.get(position).getTaskAcceptUserStatus();
            }
            // Needs at least one release entry whenever this mode is active.
            taskStatus = releaseDtoBeans.get(0).getTaskStatus();

            // When "s" is "0", task status decides first: status "0" gives the modify and close
            // pair whatever the acceptance status. Otherwise acceptance status "2" gives the
            // acceptance and reject pair, "3" gives evaluation only, and any other value hides
            // both buttons.
            if (SPUtil.getString("s").equals("0")) {
                if (taskStatus.equals("0")) {
                    holder.bu1.setText("修改任务");
                    holder.bu2.setText("关闭任务");
                } else {
                    if (taskAcceptUserStatus.equals("2")) {
                        holder.bu1.setText("验收任务");
                        holder.bu2.setText("驳回");
                    } else if (taskAcceptUserStatus.equals("3")) {
                        holder.bu1.setText("评价");
                        holder.bu2.setVisibility(View.GONE);
                    } else {
                        holder.bu1.setVisibility(View.GONE);
                        holder.bu2.setVisibility(View.GONE);
                    }
                }
            } else {
                // Only the row whose acceptance user id matches the stored userId gets buttons.
                // For example, with a stored "42", user 42 and status "10", that row shows the
                // accept and refuse pair. Rows past the acceptance list get null and hide both
                // buttons.
                String userId = position < acceptanceDtoBeans.size() ? String.valueOf(acceptanceDtoBeans.get(position).getUserInfoDto().getUserId()) : null;
                if (userId != null && userId.equals(SPUtil.getString("userId"))) {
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
                        // Status "6" leaves only bu2 showing, with a label that no listener branch
                        // matches, so tapping it calls nothing.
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

            // A new listener is set on every bind. It reads the label at click time and reports
            // the position captured in this bind.
            holder.bu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.bu2.getText().equals("拒接任务")) {
                        mClick.onClickReject(view, position);
                    }
                    if (holder.bu2.getText().equals("关闭任务")) {
                        mClick.onClickClose(view, position);
                    }
                    if (holder.bu2.getText().equals("驳回")) {

                        mClick.onClickRejectB(view, position);


                    }
                }
            });


            // Labels set during binding that have no branch here, such as the one for acceptance
            // status "0", trigger no callback.
            holder.bu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.bu1.getText().equals("评价")) {

                        mClick.onClickEvaluation(view, position);
                    }
                    if (holder.bu1.getText().equals("修改任务")) {
                        mClick.onClickModify(view, position);
                    }
                    if (holder.bu1.getText().equals("接受任务")) {
                        mClick.onClickAccept(view, position);
                    }
                    if (holder.bu1.getText().equals("提交任务")) {
                        mClick.onClickSubmit(view, position);
                    }
                    if (holder.bu1.getText().equals("验收任务")) {
                        mClick.onClickAcceptance(view, position);
                    }
                    if (holder.bu1.getText().equals("回复")) {
                        mClick.onClickReply(view, position);
                    }
                }
            });

        } else {
            holder.bu1.setVisibility(View.GONE);
            holder.bu2.setVisibility(View.GONE);
        }

        if (mTaskBean != null) {
            // Null avatar or nickname leaves whatever the reused view showed before.
            if (mTaskBean.getUserAvatar() != null) {
                ImageUtil.setImage(holder.cv_user, mTaskBean.getUserAvatar());
            }
            if (mTaskBean.getUserNickName() != null) {
                holder.tv.setText(mTaskBean.getUserNickName());
            }
        }

        if (mSubmitDtosBeans.size() != 0) {
            // The position indexes the submission list directly, which matches the range
            // getItemCount reports.
            TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean dtosBean = mSubmitDtosBeans.get(position);
            if (dtosBean.getTaskSubmitDto() != null) {
                // Each of the three sections is explicitly shown or hidden on every bind, so a
                // recycled row does not carry over a section from another record.
                holder.v0.setVisibility(View.VISIBLE);
                TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean.TaskSubmitDtoBean submitDtoBean = dtosBean.getTaskSubmitDto();
                if (submitDtoBean.getText() != null) {
                    holder.tv_content.setText("提交内容：" + "\r\n" + submitDtoBean.getText());
                } else {
                    holder.tv_content.setText("");
                }
                if (submitDtoBean.getImageUrls() != null) {
                    if (submitDtoBean.getImageUrls().equals("")) {
                        holder.rv_picture.setVisibility(View.GONE);
                    } else {
                        holder.rv_picture.setVisibility(View.VISIBLE);
                        // Spaces are stripped and the string is split on commas, so "a.jpg, b.jpg"
                        // becomes ["a.jpg", "b.jpg"], one grid cell per URL.
                        String str = submitDtoBean.getImageUrls().replace(" ", "");
                        List<String> imageSubmitlist = Arrays.asList(str.split(","));
                        FansImagesAdpter fansImagesAdpter = new FansImagesAdpter(mContext, imageSubmitlist);
                        holder.rv_picture.setAdapter(fansImagesAdpter);
                    }
                }
            } else {
                holder.v0.setVisibility(View.GONE);
            }
            if (dtosBean.getTaskReviewDto() != null) {
                holder.vl.setVisibility(View.VISIBLE);
                TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean.TaskReviewDtoBean reviewDtoBean = dtosBean.getTaskReviewDto();
                if (reviewDtoBean.getCommentContent() != null) {
                    // A comment state of 0 selects the first prefix; any other value selects the
                    // second.
                    if (reviewDtoBean.getCommentState() == 0) {
                        holder.tv_reviewContent.setText("反驳内容：" + "\r\n" + reviewDtoBean.getCommentContent());
                    } else {
                        holder.tv_reviewContent.setText("评价内容：" + "\r\n" + reviewDtoBean.getCommentContent());
                    }
                }
                if (!TextUtils.isEmpty(reviewDtoBean.getCommentImage())) {
                    if (reviewDtoBean.getCommentImage().equals("")) {
                        holder.tv_reviewGV.setVisibility(View.GONE);
                    } else {
                        holder.tv_reviewGV.setVisibility(View.VISIBLE);
                        String str = reviewDtoBean.getCommentImage().replace(" ", "");
                        List<String> imageReviewlist = Arrays.asList(str.split(","));
                        FansImagesAdpter fansImagesAdpter = new FansImagesAdpter(mContext, imageReviewlist);
                        holder.tv_reviewGV.setAdapter(fansImagesAdpter);
                    }
                }
            } else {
                holder.vl.setVisibility(View.GONE);
            }
            if (dtosBean.getTaskCommentReplyDto() != null) {
                // Reply text and time are set separately, and a null value leaves the earlier text
                // in place.
                holder.v2.setVisibility(View.VISIBLE);
                TaskBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean.SubmitDtosBean.TaskCommentReplyDtoBean commentReplyDto = dtosBean.getTaskCommentReplyDto();
                if (commentReplyDto.getReplyText() != null) {
                    holder.tvComment.setText("回复内容：" + "\r\n" + commentReplyDto.getReplyText());
                }
                if (commentReplyDto.getReplyTime() != null) {
                    holder.tv_Commenttime.setText("回复时间：" + "\r\n" + commentReplyDto.getReplyTime());
                }
            } else {
                holder.v2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null submission list yields zero rows, so onBindViewHolder is never reached with it.
        return mSubmitDtosBeans != null ? mSubmitDtosBeans.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row so binds only assign content.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        LinearLayout v0, v2, vl;
        TextView tv, tv_content, tv_reviewContent, tvReview, tvComment, tv_Commenttime;
        RecyclerView tv_taskResult;
        CircleImageView cv_user;
        MyGridView rv_picture, tv_reviewGV;
        Button bu1, bu2;

        public Myholder(View itemView) {
            super(itemView);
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

    /**
     * Each method receives the tapped button and the row position. Which method fires is decided
     * only by the button's label at the moment of the click.
     */
    public interface Click {

        void onClickEvaluation(View view, int position);

        void onClickModify(View view, int position);

        void onClickAccept(View view, int position);

        void onClickSubmit(View view, int position);

        void onClickAcceptance(View view, int position);

        void onClickReply(View view, int position);

        void onClickReject(View view, int position);

        void onClickClose(View view, int position);

        void onClickRejectB(View view, int position);


    }
}
