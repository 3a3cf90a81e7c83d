/*
 * Binds each level row of item_rank: the level name, logo and background, the LV range from
 * levelId to levelId + 1, and the stored user experience against the level's expMax. The
 * experience is read from SPUtil under "userExp", defaulting to 0, on every bind.
 */
package com.student.artwork.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.RankBean;
import com.student.artwork.utils.ImageUtil;
import com.student.artwork.utils.SPUtil;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {


    public RankAdapter(List<RankBean> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean item) {

        helper.setText(R.id.tv_levelName, item.getLevelName());

        // This is read for each row, so every row compares the same stored value with its own
        // expMax.
        int userExp = SPUtil.getInt("userExp", 0);
        int levelId = item.getLevelId();
        // Example: expMax 500 and userExp 320 give "还需180经验值升级至LV" followed by levelId + 1.
        helper.setText(R.id.tv3, "还需" + (item.getExpMax() - userExp) + "经验值升级至LV" + (levelId + 1));
        // The denominator is the level's expMax, taken from item.
        helper.setText(R.id.tv_exp, "当前经验值" + userExp + "/" + item.getExpMax());
        helper.setText(R.id.tv1, "LV" + levelId);
        helper.setText(R.id.tv2, "LV" + (levelId + 1));

        ImageUtil.setImage((ImageView) helper.getView(R.id.iv_levelLogoL), item.levelIcon);
        ImageUtil.setImage((ImageView) helper.getView(R.id.iv_levelBackgroundImg), item.getLevelBackgroundImg());
        // Only isMe equal to 1 shows the marker; any other value hides it, which also resets a
        // recycled row.
        if (item.getIsMe() == 1) {
            helper.setVisible(R.id.tv_isMe, true);
        } else {
            helper.setVisible(R.id.tv_isMe, false);
        }

        ProgressBar view = helper.getView(R.id.timeline);


    }


}
