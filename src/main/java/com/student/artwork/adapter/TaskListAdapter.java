/*
 * Binds TaskBean release items to item_list_task rows through CommonRecyclerAdapter's onUpdate.
 * The action label comes from the item's acceptance status, a type badge from taskType, and a
 * finished marker from task status. Tapping the label does one of two things, depending on
 * acceptance status. It either posts an accept request to the task service and reports the row
 * through Click once the request succeeds, or it saves the task id with SPUtil and opens
 * AddTaskActivity.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.bean.TaskBean;
import com.student.artwork.http.CallBack;
import com.student.artwork.http.HttpClient;
import com.student.artwork.net.UrlConfig;
import com.student.artwork.ui.my.AddTaskActivity;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

public class TaskListAdapter extends CommonRecyclerAdapter<TaskBean.TaskReleaseDtoBean> {
    private Context context;
    private ImageView view;
    /**
     * Called only after an accept request succeeds.
     */
    Click mClick;


    public TaskListAdapter(Context context, Click click) {
        super(context, R.layout.item_list_task);

        this.context = context;
        mClick = click;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TaskBean.TaskReleaseDtoBean item, final int position) {

        helper.setText(R.id.tv_name, item.getTaskTheme());
        // Status "0" shows the reward with a plus sign, so a reward of 5 reads "+5"; statuses "1"
        // and "3" replace it with a text label and hide the jifen view.
        if (item.getAcceptStatus().equals("0")) {
            helper.setText(R.id.tv_jifen, "+" + item.getTaskReward());
            helper.setVisible(R.id.jifen, true);
        } else if (item.getAcceptStatus().equals("1")) {
            helper.setText(R.id.tv_jifen, "去完成");
            helper.setVisible(R.id.jifen, false);
        } else if (item.getAcceptStatus().equals("3")) {
            helper.setText(R.id.tv_jifen, "已完成");
            helper.setVisible(R.id.jifen, false);
            // Only status "3" changes the text color and background.
            helper.setTextColor(R.id.tv_jifen, context.getResources().getColor(R.color.im_font_color_text_hint));
            helper.setBackground(R.id.lin_bu, context.getResources().getDrawable(R.drawable.shape_grey_bg));
        }
        ImageUtil.setImage(helper.getView(R.id.cv_user), item.taskIcon);
        // taskType 1 to 4 each choose a label, color and outline; other values leave the badge as
        // the reused row had it.
        if (item.taskType == 1) {
            helper.setText(R.id.tv_contribute, "新手任务");
            helper.setTextColor(R.id.tv_contribute, context.getResources().getColor(R.color.color_orange));
            helper.setBackground(R.id.tv_contribute, context.getResources().getDrawable(R.drawable.shape_yellow_line_bg));

        } else if (item.taskType == 2) {
            helper.setText(R.id.tv_contribute, "日常任务");
            helper.setTextColor(R.id.tv_contribute, context.getResources().getColor(R.color.color_pink));
            helper.setBackground(R.id.tv_contribute, context.getResources().getDrawable(R.drawable.shape_pink_line_bg));

        } else if (item.taskType == 3) {
            helper.setText(R.id.tv_contribute, "成长任务");
            helper.setTextColor(R.id.tv_contribute, context.getResources().getColor(R.color.color_orange));
            helper.setBackground(R.id.tv_contribute, context.getResources().getDrawable(R.drawable.shape_yellow_line_bg));

        } else if (item.taskType == 4) {
            helper.setText(R.id.tv_contribute, "平台活动任务");
            helper.setTextColor(R.id.tv_contribute, context.getResources().getColor(R.color.color_pink));
            helper.setBackground(R.id.tv_contribute, context.getResources().getDrawable(R.drawable.shape_pink_line_bg));

        }
        // Reset before the check so a reused row starts with the marker hidden and the label
        // shown.
        helper.setVisible(R.id.tv_over, View.GONE);
        helper.setVisible(R.id.tv_jifen, View.VISIBLE);
        if (item.getTaskStatus() != null) {
            // Task status "3" hides the action label even when the acceptance branch above filled
            // it.
            if (item.getTaskStatus().equals("3")) {
                helper.setVisible(R.id.tv_over, View.VISIBLE);
                helper.setText(R.id.tv_over, "已完成");
                helper.setVisible(R.id.tv_jifen, View.GONE);
            } else if (item.getTaskStatus().equals("1")) {

            }
        }

        // The branch is chosen at click time from the item's current acceptance status, not the
        // status at bind time.
        helper.setOnClickListener(R.id.tv_jifen, (View.OnClickListener) view -> {
            if (item.getAcceptStatus().equals("0")) {

                // The request body carries the task id, status 1 and the stored user id.
                Map<String, Object> params = new HashMap<>();
                params.put("taskId", item.getTaskId());
                params.put("taskAcceptUserStatus", 1);
                params.put("taskAcceptUserId", SPUtil.getString("userId"));

                HttpClient.post(context, UrlConfig.BASE_URL + "task-service/tTaskSystem/acceptSystemTask", params, new CallBack<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean result) {
                        ToastUtils.showShort("任务已接受");
                        // Only the local item's task status changes here, and the row is not
                        // redrawn; mClick is the only signal the caller gets.
                        item.setTaskStatus("1");
                        mClick.onClick(view, position);

                    }
                });


            } else if (item.getAcceptStatus().equals("1")) {
                // The id is written under "taskId" before the activity starts.
                SPUtil.put("taskId", item.getTaskId());

                AddTaskActivity.newIntent(context, SPUtil.getString("userId"), "0");
            }
        });


    }

    public interface Click {
        void onClick(View view, int position);
    }
}
