/*
 * Shows the avatars of a task's acceptors, one circular image per entry of the acceptance list
 * passed in. The list can be swapped later through setAcceptanceDto, and each row takes its
 * picture from the entry's user info when that is present.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.bean.TaskDetailsBean;
import com.student.artwork.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TaskPeopleDetailsListAdapter extends RecyclerView.Adapter<TaskPeopleDetailsListAdapter.Myholder> {

    private FragmentActivity mContext;
    List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDto;

    public TaskPeopleDetailsListAdapter(FragmentActivity mContext, List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> dtos) {
        this.mContext = mContext;
        this.acceptanceDto = dtos;
    }
    /**
     * Only the reference changes here, so callers must notify the adapter themselves before the
     * new list appears.
     */
    public void setAcceptanceDto(List<TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean> acceptanceDto) {
        this.acceptanceDto = acceptanceDto;
    }
    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row's layout params come from the RecyclerView's
        // defaults, not the XML root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_pop, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder( Myholder holder, int position) {
        TaskDetailsBean.TaskReleaseDtoBean.TaskAcceptanceDtoBean dtoBean = acceptanceDto.get(position);
        // Entries without user info are skipped, so no avatar is loaded for them.
        if (dtoBean.getUserInfoDto() != null) {
            ImageUtil.setImage(holder.cv_img, dtoBean.getUserInfoDto().getUserAvatar());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows instead of a NullPointerException.
        return acceptanceDto != null ? acceptanceDto.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
         CircleImageView cv_img;
        public Myholder(View itemView) {
            super(itemView);
            cv_img = itemView.findViewById(R.id.cv_img);
        }
    }
}
