/*
 * Binds each VideoCoursesBean to item_study_list: ImageUtil loads the cover, and the text fields
 * show the course name, its first label, the learner count and the video count.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.VideoCoursesBean;
import com.student.artwork.utils.ImageUtil;

import java.util.List;

public class StudyListAdapter extends BaseQuickAdapter<VideoCoursesBean,BaseViewHolder> {

    public StudyListAdapter(List<VideoCoursesBean> data) {
        super(R.layout.item_study_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCoursesBean videoCoursesBean) {

        ImageUtil.setImage((ImageView) helper.getView(R.id.rv_img),videoCoursesBean.getKechengPicture());
        // setText returns the holder, which lets the four calls chain. The two counts are put into
        // fixed templates, so a learner count of 12 shows as "共12人学过".
        helper.setText(R.id.tv_appraise,videoCoursesBean.getKetchengName())
                .setText(R.id.tv_appraise_name,videoCoursesBean.getLabelZero())
                .setText(R.id.tv_study_pep_num,"共"+videoCoursesBean.getKechengLearnNum()+"人学过")
                .setText(R.id.tv_study_num,"共"+videoCoursesBean.getKechengMovieNum()+"个视频");

    }
}
