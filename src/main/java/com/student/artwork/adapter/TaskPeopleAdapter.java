/*
 * Shows one circular avatar per map in the list by loading the URL stored under the "img" key into
 * item_list_pop rows.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class TaskPeopleAdapter extends RecyclerView.Adapter<TaskPeopleAdapter.Myholder> {



    private Context mContext;
    private List<Map<String, Object>> mDatas;

    public TaskPeopleAdapter(Context context, List<Map<String, Object>> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_pop, null);
        Myholder myholder = new Myholder(view);
        return myholder;
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {


        // The image loads only when the value is non-null and its string form is non-empty;
        // otherwise the view is left as the reused row had it.
        if (mDatas.get(position).get("img") != null && mDatas.get(position).get("img").toString().length() != 0) {
            ImageUtil.setImage(holder.cv_img, mDatas.get(position).get("img").toString());
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        CircleImageView cv_img;

        public Myholder(View itemView) {
            super(itemView);
            cv_img = itemView.findViewById(R.id.cv_img);

        }
    }
}
