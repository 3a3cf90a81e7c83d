/*
 * Shows a mixed list of file rows and image rows, each row backed by one map in the caller's list.
 * getItemViewType reads each map's "type" entry ("1" is a file, "0" is an image).
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills file rows from the
 * map's "name", "suffix" and "size" entries. Taps on a file row's delete area go to the Click
 * callback with that row's position. The last computed type is kept in a field shared by all
 * calls, so a "type" value other than "0" or "1" returns whatever the previous call computed.
 */
package com.student.artwork.adapter;

import android.content.Context;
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

public class RecyclerViewTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<String> educationAchievements;
    private Context mContext;
    private List<Map<String, Object>> mDatas;
    private Click click;
    /**
     * Starts at 0, which matches neither TYPE_1 nor TYPE_2, until the first "0" or "1" entry is
     * read.
     */
    private int type = 0;//最近一次计算出的item类型

    public void setEducationAchievements(List<String> educationAchievements) {
        this.educationAchievements = educationAchievements;
    }

    //RecyclerView有两种类型的Item，一种是文件 一种是图片。所以定义两个常量
    private static final int TYPE_1 = 1;//文件
    private static final int TYPE_2 = 2;//图片

    //获取每个item要创建的View的类型。根据数据集判断资源的类型，然后返回type.
    @Override
    public int getItemViewType(int position) {
        //获取数据集
        String o = mDatas.get(position).get("type").toString();
        //判断item的类型
        if (o.equals("0")) {
            type = TYPE_2;
        } else if (o.equals("1")) {
            type = TYPE_1;
        }
        //返回type
        return type;
    }

    /*
     * 传入数据集
     */
    public RecyclerViewTestAdapter(FragmentActivity mContext, List<Map<String, Object>> datas, Click click) {
        this.mContext = mContext;
        this.mDatas = datas;
        this.click = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyholderType1 myViewHolder1 ;
        MyholderType2 myViewHolder2 ;
        // 创建item布局，并且绑定ViewHolder
        RecyclerView.ViewHolder holder = null;
        //这里依据不同type绑定不同布局ViewHolder并返回 type类型是在getItemViewType（）中计算的。
        switch (viewType) {
            case TYPE_1:
                // attachToRoot is false because RecyclerView adds the row view itself; the parent
                // is passed only so the layout params resolve.
                myViewHolder1 = new MyholderType1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list, parent, false));
                holder = myViewHolder1;
                break;
            case TYPE_2:
                myViewHolder2 = new MyholderType2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_list, parent, false));
                holder = myViewHolder2;
                break;
        }

        //返回holder
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //得到viewtype的值，依据此值分别添加数据源
        int viewType = getItemViewType(position);
        //根据不同的viewtype和 position 绑定数据
        switch (viewType) {
            case TYPE_1:
                MyholderType1 myholder1 = (MyholderType1) holder;
                // The title is shown only for a non-empty name and is built as name + "." +
                // suffix, e.g. "report" and "pdf" give "report.pdf"; "suffix" must be non-null
                // here and on the lines below.
                if (mDatas.get(position).get("name") != null && mDatas.get(position).get("name").toString().length() != 0) {
                    myholder1.mTitle.setText(mDatas.get(position).get("name").toString() + "." + mDatas.get(position).get("suffix").toString());
                }
                // A missing or empty size leaves the text view as it was, so a recycled row keeps
                // its earlier text.
                if (mDatas.get(position).get("size") != null && mDatas.get(position).get("size").toString().length() != 0) {
                    myholder1.mFileSize.setText("文件大小：" + mDatas.get(position).get("size").toString());
                }
                // The icon is picked by exact, case-sensitive suffix match; any other suffix
                // leaves the icon the view already had.
                if (mDatas.get(position).get("suffix").toString().equals("pdf")) {
                    myholder1.cv_user.setImageResource(R.mipmap.icon_pdf);
                } else if (mDatas.get(position).get("suffix").toString().equals("docx")) {
                    myholder1.cv_user.setImageResource(R.mipmap.icon_word);
                } else if (mDatas.get(position).get("suffix").toString().equals("mp4")) {
                    myholder1.cv_user.setImageResource(R.mipmap.icon_mp4);
                } else if (mDatas.get(position).get("suffix").toString().equals("jpg") || mDatas.get(position).get("suffix").toString().equals("png")) {
                    myholder1.cv_user.setImageResource(R.mipmap.icon_png);
                }
                // A fresh listener replaces the old one on each bind, so the position passed on is
                // the one from the latest bind of this holder.
                myholder1.mDetele.setOnClickListener(view -> {
                    click.onClick(view,position);
                });
                break;
            case TYPE_2:
                // Image rows get no data bound here.
                MyholderType2 myholder2 = (MyholderType2) holder;
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Views of one file row: icon, title, size text and the tappable delete area.
     */
    static class MyholderType1 extends RecyclerView.ViewHolder {

        CircleImageView cv_user;
        TextView mTitle, mFileSize;
        LinearLayout mDetele;


        public MyholderType1(@NonNull View itemView) {
            super(itemView);
            cv_user = itemView.findViewById(R.id.cv_user);
            mTitle = itemView.findViewById(R.id.mTitle);
            mFileSize = itemView.findViewById(R.id.mFileSize);
            mDetele = itemView.findViewById(R.id.mDetele);
        }
    }

    /**
     * Views of one image row; its nested list is only looked up here, not filled.
     */
    static class MyholderType2 extends RecyclerView.ViewHolder {
        RecyclerView rv_comment_list;

        public MyholderType2(@NonNull View itemView) {
            super(itemView);
            rv_comment_list = itemView.findViewById(R.id.rv_comment_list);
        }
    }

    /**
     * Receives the tapped view and the adapter position of the file row whose delete area was
     * tapped.
     */
    public interface Click {
        void onClick(View view, int position);
    }
}
