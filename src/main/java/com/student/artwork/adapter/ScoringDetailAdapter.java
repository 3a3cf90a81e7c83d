/*
 * Lists the answers to be graded, one row per SubjectEntity, choosing the layout by the item's
 * type. Type 4 shows an image answer, type 2 shows a text answer, and types 6 to 9 show a video
 * cover with a look-video button. Rows other than 6 to 9 also get a nested grid of score cells
 * from 0 to the question's score, built by buildDataRes and drawn by ScoreAdapter. Tapping a cell
 * checks only that cell and writes its value into the item's audit score. It then reports the
 * score and row position to the optional OnAutoNextPageListener. Each row's hint shows the maximum
 * score as the cell count minus one.
 */
package com.student.artwork.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseMultiItemQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.CoreValueEntity;
import com.student.artwork.bean.SubjectEntity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.view.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class ScoringDetailAdapter extends BaseMultiItemQuickAdapter<SubjectEntity, BaseViewHolder> {

    /**
     * Optional; while null, a score tap only updates the item.
     */
    private OnAutoNextPageListener mOnAutoNextPageListener;

    /**
     * The raw list is handed to the base adapter, which picks each row's layout from the types
     * registered below; types 6 to 9 share one video layout.
     */
    public ScoringDetailAdapter(List data) {
        super(data);
        addItemType(4, R.layout.item_scoring_short_answer);//简答题
        addItemType(2, R.layout.item_fill_in_the_blanks);//填空题
        addItemType(6, R.layout.item_scoring_video);//实践题
        addItemType(7, R.layout.item_scoring_video);
        addItemType(8, R.layout.item_scoring_video);
        addItemType(9, R.layout.item_scoring_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {
        TagTextView tagTextView = helper.getView(R.id.tv_tag_name);
        TextView tvTypeHint = helper.getView(R.id.tv_type_hint);
        // ll_speak taps go to the base adapter's child-click listener with this row's position.
        helper.addOnClickListener(R.id.ll_speak);
        List<String> tags = new ArrayList<>();
        List<CoreValueEntity> scoreList = new ArrayList<>();
        // 视频类题型没有打分列表
        if (helper.getItemViewType() != 6 && helper.getItemViewType() != 8 &&
                helper.getItemViewType() != 7 && helper.getItemViewType() != 9) {
            // Example: a score of "3" gives 4 columns (0 to 3), "10" is capped at 5, and an empty
            // score gives 5; non-numeric text makes parseInt throw.
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            int column = 5;
            if (!TextUtils.isEmpty(item.getTimuScore())) {
                column = Math.min(Integer.parseInt(item.getTimuScore()) + 1, 5);
            }
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, column));
            // scoreList is created per bind and captured by the click listener, so each row's
            // cells and listener stay paired.
            buildDataRes(item, scoreList);
            ScoreAdapter scoreAdapter = new ScoreAdapter(scoreList);
            recyclerView.setAdapter(scoreAdapter);
            // Cell i holds score i, so the tapped position is itself the score.
            scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
                for (int i = 0; i < scoreList.size(); i++) {
                    if (position == i) {
                        scoreList.get(i).setCheck(true);
                    } else {
                        scoreList.get(i).setCheck(false);
                    }
                }
                scoreAdapter.notifyDataSetChanged();
                // Storing the score as text lets buildDataRes check the same cell again when the
                // row is rebound.
                item.setAuditScore(String.valueOf(position));
                if (mOnAutoNextPageListener != null) {
                    // Passes the chosen score and this row's current position in the outer list.
                    mOnAutoNextPageListener.onAutoNextPage(position, helper.getLayoutPosition());
                }
            });
        }

        switch (helper.getItemViewType()) {
            case 6:
            case 7:
            case 8:
            case 9:
                helper.addOnClickListener(R.id.ll_look_video);
                ImageView ivVideoImg = helper.getView(R.id.iv_video_img);
                GlideUtil.loadImage(mContext, item.getAnswer(), ivVideoImg);
                // For video types the grid block above was skipped, so scoreList is still empty
                // here and is filled only so its size can give the maximum score in the hint.
                buildDataRes(item, scoreList);
                tvTypeHint.setText("本题为实践题，每题" + (scoreList.size() - 1) + "分请酌情打分");
                tags.add("实践");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                break;
            case 4:
                ImageView ivShortAnswer = helper.getView(R.id.iv_short_answer);
                GlideUtil.loadImage(mContext, item.getAnswer(), ivShortAnswer);
                // scoreList was already filled by the grid block, so size minus one is the maximum
                // score, e.g. a score of "5" gives 6 cells and "每题5分".
                tvTypeHint.setText("本题为简答题，每题" + (scoreList.size() - 1) + "分请酌情打分");
                tags.add("简答");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                break;
            case 2:
                TextView tvTimuAnswer = helper.getView(R.id.tv_timu_answer);
                tvTimuAnswer.setText(item.getAnswer());
                tvTypeHint.setText("本题为填空题，每题" + (scoreList.size() - 1) + "分请酌情打分");
                tags.add("填空");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                break;
            // Other types get only the ll_speak click and no content.
            default:
        }


    }

    /**
     * Appends one cell per score from 0 to the item's score, or 5 cells (0 to 4) when the score is
     * empty; it does not clear the list, so each caller passes a new one.
     */
    private void buildDataRes(SubjectEntity item, List<CoreValueEntity> coreValueList) {
        int timuScore = 5;
        if (!TextUtils.isEmpty(item.getTimuScore())) {
            timuScore = Integer.parseInt(item.getTimuScore()) + 1;
        }
        for (int i = 0; i < timuScore; i++) {
            CoreValueEntity coreValueEntity = new CoreValueEntity();
            coreValueEntity.setCore(i);
            // Example: a score of "3" with an audit score of "2" gives cells 0 to 3 with only cell
            // 2 checked; an empty audit score leaves every cell unchecked.
            if (!TextUtils.isEmpty(item.getAuditScore()) && item.getAuditScore().equals(String.valueOf(i))) {
                coreValueEntity.setCheck(true);
            } else {
                coreValueEntity.setCheck(false);
            }
            coreValueList.add(coreValueEntity);
        }
    }

    /**
     * Can be set or replaced at any time; it is read at tap time, not at bind time.
     */
    public void setOnAutoNextPageListener(OnAutoNextPageListener onAutoNextPageListener) {
        mOnAutoNextPageListener = onAutoNextPageListener;
    }

    public interface OnAutoNextPageListener {
        /**
         * score is the tapped cell's value, and layoutPosition is the graded row's position in
         * this adapter.
         */
        void onAutoNextPage(int score, int layoutPosition);
    }

    /**
     * The score cell click (the body of the score listener in convert) as a method, for
     * ScoringDetailItemClickListener: checks only the tapped cell, stores it as the score and asks
     * the host to move on.
     */
    final void _lambda$convert$0$ScoringDetailAdapter(List<CoreValueEntity> scoreList, ScoreAdapter scoreAdapter, SubjectEntity item, BaseViewHolder helper,
                                                      com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter adapter, android.view.View view, int position) {
        // setCheck(position == i) leaves only the tapped cell checked, or none when the position
        // is outside the list.
        for (int i = 0; i < scoreList.size(); i++) {
            scoreList.get(i).setCheck(position == i);
        }
        scoreAdapter.notifyDataSetChanged();
        item.setAuditScore(String.valueOf(position));
        if (mOnAutoNextPageListener != null) {
            mOnAutoNextPageListener.onAutoNextPage(position, helper.getLayoutPosition());
        }
    }
}
