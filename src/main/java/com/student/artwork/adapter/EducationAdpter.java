/*
 * Lists attached files, one per item, where an item's first string is a file path that may carry
 * its size after a "+". Each bind splits that string, shows the file name with its extension and
 * the size, and picks an icon by extension. With type "0" each row shows a delete icon whose click
 * reports the row position through Click; any other type hides the delete icon and the size.
 */
package com.student.artwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.utils.FileUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EducationAdpter extends RecyclerView.Adapter<EducationAdpter.Myholder> {
    private FragmentActivity mContext;
    private List<ArrayList<String>> mDatas;
    private String type;
    /**
     * Scratch values overwritten on every bind; they only carry data from the split to the views
     * within one onBindViewHolder call.
     */
    private String url,name,suffix,mFilesSize;
    private Click mClick;

    public EducationAdpter(FragmentActivity mContext, String type, List<ArrayList<String>> mDatas, Click mClick) {
        this.mContext = mContext;
        this.type = type;
        this.mDatas = mDatas;
        this.mClick = mClick;
    }

    public interface Click{
        void OnclickListener(View view,int pos);
    }
    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_file_list, null);
        Myholder holder = new Myholder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        // A null item returns early, leaving the holder's views as its last bind set them.
        if(null == mDatas.get(position) ){
            return;
        }
            if(type.equals("0")){
                holder.mDetele.setVisibility(View.VISIBLE);
                holder.mDetele.setOnClickListener(v -> mClick.OnclickListener(v,position));
            }else {
                holder.mDetele.setVisibility(View.GONE);
                holder.mFileSize.setVisibility(View.INVISIBLE);
            }
            String filePath = mDatas.get(position).get(0);
            // Only the first "+" splits the string: "docs/a.pdf+12KB" gives url "docs/a.pdf" and
            // size "12KB"; without a "+" the whole string is the url and the size reads "0KB".
            if (filePath.contains("+")) {
                url = filePath.substring(0,filePath.indexOf("+"));
                mFilesSize = filePath.substring(filePath.indexOf("+")+1);
            }else{
                url = filePath;
                mFilesSize = "0KB";
            }

            // The title joins the name and extension that FileUtil derives from url with a ".".
            name = FileUtil.getFileName(url);
            suffix = FileUtil.getExtensionName(url);
            holder.mTitle.setText(name+"."+suffix);
            holder.mFileSize.setText("文件大小："+mFilesSize);
            // Extension matches are exact and case-sensitive. Other extensions, such as "PDF" or
            // "doc", clear the icon.
            if(suffix.equals("pdf")){
                holder.cv_user.setImageResource(R.mipmap.icon_pdf);
            }else if(suffix.equals("docx")){
                holder.cv_user.setImageResource(R.mipmap.icon_word);
            }else if(suffix.equals("mp4")){
                holder.cv_user.setImageResource(R.mipmap.icon_mp4);
            }else if(suffix.equals("jpg") || suffix.equals("png") ){
                holder.cv_user.setImageResource(R.mipmap.icon_png);
            }else {
                holder.cv_user.setImageDrawable(null);
            }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class Myholder extends RecyclerView.ViewHolder {
        CircleImageView cv_user;
        TextView mTitle,mFileSize;
        ImageView mDetele;
        public Myholder(View itemView) {
            super(itemView);
            cv_user = itemView.findViewById(R.id.cv_user);
            mTitle = itemView.findViewById(R.id.mTitle);
            mFileSize = itemView.findViewById(R.id.mFileSize);
            mDetele = itemView.findViewById(R.id.mDetele);
        }
    }

}
