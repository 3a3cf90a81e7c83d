/*
 * Renders exam questions of several kinds and records the learner's answer into each
 * SubjectEntity's authAnswer. The constructor maps each item view type to a layout. convert then
 * builds the tagged title and the options, wires taps, and, when type is 1, shows the correct
 * answer and analysis for answered items. Choice and judge answers are saved by processAnswerData
 * as space-separated option positions after a 120 ms delay, then reported to
 * OnAutoNextPageListener, while fill-in text is saved directly on confirm. Image and video answers
 * are requested through OnUpdateImageListener with the row's position.
 */
package com.student.artwork.adapter;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.recyclerviewhelper.base.BaseMultiItemQuickAdapter;
import com.fancy.androidutils.recyclerviewhelper.base.BaseViewHolder;
import com.student.artwork.R;
import com.student.artwork.bean.AnswerEntity;
import com.student.artwork.bean.SubjectEntity;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.view.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<SubjectEntity, BaseViewHolder> {

    /**
     * Receives the saved answer and the row position after a choice, judge or fill-in answer is
     * saved; calls are skipped while it is null.
     */
    private OnAutoNextPageListener mOnAutoNextPageListener;
    /**
     * Receives the row position when the add-image button on a short-answer row or the upload area
     * on a technique row is tapped.
     */
    private OnUpdateImageListener mOnUpdateImageListener;
    private int type = 0;

    /**
     * 为 1 时，已作答的题目显示答案解析
     */
    public void setSubJectType(int type) {
        this.type = type;
    }

    public QuestionAdapter(List<SubjectEntity> data) {
        super(data);

        // The numbers here are the same view types that convert switches on; types 1, 5 and 3
        // share one layout, and 6 to 9 share item_practice.
        addItemType(1, R.layout.viewpager_item);
        addItemType(5, R.layout.viewpager_item);
        addItemType(3, R.layout.viewpager_item);
        addItemType(4, R.layout.item_question_jianda);
        addItemType(2, R.layout.item_question_tiankong);
        addItemType(6, R.layout.item_practice);
        addItemType(7, R.layout.item_practice);
        addItemType(8, R.layout.item_practice);
        addItemType(9, R.layout.item_practice);//4种技法题目类型
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectEntity item) {

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        TagTextView tagTextView = helper.getView(R.id.tv_tag_name);
        TextView tvSure = helper.getView(R.id.tv_sure);

        // ll_speak taps are only reported through the adapter's item-child click listener; nothing
        // in this class handles them.
        helper.addOnClickListener(R.id.ll_speak);

        // Both lists are new on each bind and are captured by the click lambdas below, so a bound
        // row's listeners act only on that row's options.
        List<String> tags = new ArrayList<>();
        List<AnswerEntity> timuList = new ArrayList<>();
        LinearLayout llAnalysis = helper.getView(R.id.ll_analysis);
        TextView tvAnalysis = helper.getView(R.id.tv_analysis);
        if (type == 1) {
            // Only the single-choice, multiple-choice, fill-in, judge and short-answer types get
            // the analysis block; technique types 6 to 9 leave llAnalysis untouched.
            if (helper.getItemViewType() == 1 || helper.getItemViewType() == 5 || helper.getItemViewType() == 2 || helper.getItemViewType() == 3 || helper.getItemViewType() == 4) {
                String timuDaan = "";
                // For judge questions a stored key of "1" is shown as 正确 and any other non-empty
                // key as 错误; every other type shows the key as stored.
                if (helper.getItemViewType() == 3) {  //判断
                    if (!TextUtils.isEmpty(item.getTimuDaan())) {
                        if (TextUtils.equals(item.getTimuDaan(), "1")) {
                            timuDaan = "正确";
                        } else {
                            timuDaan = "错误";
                        }
                    } else timuDaan = "";
                } else {
                    timuDaan = item.getTimuDaan();
                }
                // The analysis appears only once the learner has answered. Example: key "B" with
                // analysis "x" gives a blue "正确答案：B" followed by "x"; an empty key or an empty
                // analysis drops that part.
                if (!TextUtils.isEmpty(item.getAuthAnswer())) {
                    llAnalysis.setVisibility(View.VISIBLE);
                    String htmlStr = (TextUtils.isEmpty(timuDaan) ? "" : "<font color='#5b95f8'>正确答案：" + timuDaan + "</font>") + (TextUtils.isEmpty(item.getTimuAnalysis()) ? "" : item.getTimuAnalysis());
                    tvAnalysis.setText(Html.fromHtml(htmlStr));
                } else {
                    llAnalysis.setVisibility(View.GONE);
                }
            }
        } else {
            if (llAnalysis != null)
                llAnalysis.setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 1://单选
                tags.add("单选");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                tvSure.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Builds up to four options and pre-checks those whose list position appears in
                // authAnswer.
                buildDataRes(item, timuList);

                OptionsAdapter danxunAdapter = new OptionsAdapter(timuList, 1);
                recyclerView.setAdapter(danxunAdapter);
                // Single choice: a tap checks only the tapped option, redraws, then saves that
                // position, and the save also triggers the advance through the listener.
                danxunAdapter.setOnItemClickListener((adapter, view, position) -> {
                    for (int i = 0; i < timuList.size(); i++) {
                        if (position == i) {
                            timuList.get(i).setCheck(true);
                        } else {
                            timuList.get(i).setCheck(false);
                        }
                    }
                    danxunAdapter.notifyDataSetChanged();

                    processAnswerData(helper, item, timuList);
                });
                break;

            case 2://填空
                EditText etContent = helper.getView(R.id.et_content);
                tags.add("填空");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                // A null or empty saved answer clears the field, so text left from a previously
                // bound recycled row does not remain.
                if (!TextUtils.isEmpty(item.getAuthAnswer())) {
                    etContent.setText(item.getAuthAnswer());
                } else {
                    etContent.setText("");
                }
                // Blank or whitespace-only input is ignored: the previous authAnswer stays and no
                // advance is reported.
                tvSure.setOnClickListener(view -> {
                    String etStr = etContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(etStr)) {
                        item.setAuthAnswer(etStr);
                        if (mOnAutoNextPageListener != null) {
                            mOnAutoNextPageListener.onAutoNextPage(etStr, helper.getLayoutPosition());
                        }
                    }
                });
                break;
            case 3: //判断
                tags.add("判断");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                tvSure.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Builds the two fixed options, position 0 as 正确 and position 1 as 错误; each is
                // pre-checked when authAnswer contains its position digit.
                for (int i = 0; i < 2; i++) {
                    AnswerEntity answerEntity = new AnswerEntity();
                    if (!TextUtils.isEmpty(item.getAuthAnswer()) && item.getAuthAnswer().contains(String.valueOf(i))) {
                        answerEntity.setCheck(true);
                    } else {
                        answerEntity.setCheck(false);
                    }
                    switch (i) {
                        case 0:
                            answerEntity.setOptionName("正确");
                            break;
                        case 1:
                            answerEntity.setOptionName("错误");
                            break;
                    }
                    timuList.add(answerEntity);
                }

                OptionsAdapter panduanAdapter = new OptionsAdapter(timuList, 1);
                recyclerView.setAdapter(panduanAdapter);
                // A tap checks only the tapped option, redraws, and saves that position, in the
                // same way as single choice.
                panduanAdapter.setOnItemClickListener((adapter, view, position) -> {
                    for (int i = 0; i < timuList.size(); i++) {
                        if (position == i) {
                            timuList.get(i).setCheck(true);
                        } else {
                            timuList.get(i).setCheck(false);
                        }
                    }
                    panduanAdapter.notifyDataSetChanged();
                    processAnswerData(helper, item, timuList);
                });
                break;
            case 4://简答
                tags.add("简答");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                tvSure.setVisibility(View.GONE);
                ImageView ivClose = helper.getView(R.id.iv_close);
                ImageView ivAnswerImg = helper.getView(R.id.iv_answer_img);
                ImageView ivAddImg = helper.getView(R.id.iv_add_img);
                // Here authAnswer holds the answer image location. It is loaded into ivAnswerImg,
                // and the close icon is shown.
                if (!TextUtils.isEmpty(item.getAuthAnswer())) {
                    ivAnswerImg.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mContext, item.getAuthAnswer(), ivAnswerImg);
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivAnswerImg.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                }
                ivAddImg.setOnClickListener(view -> {
                    mOnUpdateImageListener.onUpdateImage(helper.getLayoutPosition());
                });
                // Hides the image and the close icon only; item's authAnswer is not changed.
                ivClose.setOnClickListener(view -> {
                    ivClose.setVisibility(View.GONE);
                    ivAnswerImg.setVisibility(View.GONE);
                });
                break;
            case 5://多选
                tags.add("多选");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                tvSure.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                buildDataRes(item, timuList);

                OptionsAdapter duoxuanAdapter = new OptionsAdapter(timuList, 5);
                recyclerView.setAdapter(duoxuanAdapter);
                // Multiple choice: a tap only flips that option's check, and nothing is saved
                // until tvSure is tapped.
                duoxuanAdapter.setOnItemClickListener((adapter, view, position) -> {
                    for (int i = 0; i < timuList.size(); i++) {
                        if (position == i) {
                            timuList.get(i).setCheck(!timuList.get(i).isCheck());
                        }
                    }
                    duoxuanAdapter.notifyDataSetChanged();
                });
                // Saves every checked position, so options 0 and 2 give "0 2 ". With none checked
                // the answer is cleared and no advance is reported.
                tvSure.setOnClickListener(view -> {
                    processAnswerData(helper, item, timuList);
                });
                break;
            case 6:
            case 7:
            case 8:
            case 9: //技法
                tags.add("技法");
                tagTextView.setContentAndTag(item.getTimuName(), tags);
                RelativeLayout rlPlayer = helper.getView(R.id.rl_player);
                LinearLayout llUpdateLayout = helper.getView(R.id.ll_update_layout);
                ImageView ivVedio = helper.getView(R.id.iv_video);
                ImageView view = helper.getView(R.id.iv_play);
                // Taps on the example view and the play icon go to the adapter's item-child click
                // listener.
                helper.addOnClickListener(R.id.ll_example);
                helper.addOnClickListener(R.id.iv_play);
                // Without an answer the upload area is shown. With one, the player is shown, and
                // its thumbnail comes from item.getAnswer(), not from authAnswer.
                if (TextUtils.isEmpty(item.getAuthAnswer())) {
                    llUpdateLayout.setVisibility(View.VISIBLE);
                    rlPlayer.setVisibility(View.GONE);
                } else {
                    llUpdateLayout.setVisibility(View.GONE);
                    rlPlayer.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(mContext, item.getAnswer(), ivVedio);
                }
                llUpdateLayout.setOnClickListener(view1 -> {
                    mOnUpdateImageListener.onUpdateImage(helper.getLayoutPosition());
                });
                break;
            default:
                tvSure.setVisibility(View.GONE);
                break;
        }
    }

    /***
     * 构建选项数据
     */

    private void buildDataRes(SubjectEntity item, List<AnswerEntity> timuList) {

        //已作答的选项默认选中，空选项跳过
        for (int i = 0; i < 4; i++) {
            // Skipped empty options shift later ones down: with A, C and D set and B empty, the
            // list holds A, C, D at positions 0, 1, 2. Saved answers record list positions, and
            // this check matches the position the option will take in the list.
            AnswerEntity answerEntity = new AnswerEntity();
            // This check runs before the empty-option test, so a skipped option's entity is
            // discarded and timuList.size() does not grow. contains is a substring test; because
            // positions 0 to 3 are single digits, a saved "0 2 " checks positions 0 and 2.
            if (!TextUtils.isEmpty(item.getAuthAnswer()) && item.getAuthAnswer().contains(String.valueOf(timuList.size()))) {
                answerEntity.setCheck(true);
            } else {
                answerEntity.setCheck(false);
            }

            switch (i) {
                case 0:
                    if (TextUtils.isEmpty(item.getTimuA())) {
                        // continue skips the add at the end of the loop, so an option with empty
                        // text never reaches timuList.
                        continue;
                    }
                    answerEntity.setOptionName(item.getTimuA());
                    break;
                case 1:
                    if (TextUtils.isEmpty(item.getTimuB())) {
                        continue;
                    }
                    answerEntity.setOptionName(item.getTimuB());
                    break;
                case 2:
                    if (TextUtils.isEmpty(item.getTimuC())) {
                        continue;
                    }
                    answerEntity.setOptionName(item.getTimuC());
                    break;
                case 3:
                    if (TextUtils.isEmpty(item.getTimuD())) {
                        continue;
                    }
                    answerEntity.setOptionName(item.getTimuD());
                    break;
            }
            timuList.add(answerEntity);
        }
    }

    private void processAnswerData(BaseViewHolder helper, SubjectEntity item, List<AnswerEntity> timuList) {
        // The Handler is bound to the calling thread's Looper. The 120 ms delay runs the save
        // after the tap's redraw has been requested, and the layout position is read when the
        // delay ends.
        new Handler().postDelayed(() -> {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < timuList.size(); i++) {
                if (timuList.get(i).isCheck()) {
                    // Each checked list position is followed by a space, so checked options 1 and
                    // 3 give "1 3 ".
                    stringBuilder.append(i).append(" ");
                }
            }
            // This is set even when the string is empty, which clears any earlier answer; only a
            // non-empty answer is reported to the listener.
            item.setAuthAnswer(stringBuilder.toString());
            if (!TextUtils.isEmpty(stringBuilder.toString())) {
                if (mOnAutoNextPageListener != null) {
                    mOnAutoNextPageListener.onAutoNextPage(stringBuilder.toString(), helper.getLayoutPosition());
                }
            }
        }, 120);
    }

    public interface OnAutoNextPageListener {
        /**
         * str is the answer string just saved into the item, and layoutPosition is the row it
         * belongs to.
         */
        void onAutoNextPage(String str, int layoutPosition);
    }

    public interface OnUpdateImageListener {
        /**
         * layoutPosition is the row whose short-answer image or technique upload was tapped.
         */
        void onUpdateImage(int layoutPosition);
    }

    public void setOnAutoNextPageListener(OnAutoNextPageListener onAutoNextPageListener) {
        // Replaces any earlier listener; passing null stops the advance calls.
        this.mOnAutoNextPageListener = onAutoNextPageListener;
    }

    public void setOnUpdateImageListener(OnUpdateImageListener onUpdateImageListener) {
        this.mOnUpdateImageListener = onUpdateImageListener;
    }

    /**
     * The single-choice option click (the body of the option listeners in convert) as a method, for
     * QuestionItemClickListener: checks only the tapped option, then saves and advances.
     */
    final void _lambda$convert$3$QuestionAdapter(List<AnswerEntity> timuList, OptionsAdapter optionsAdapter, BaseViewHolder helper, SubjectEntity item,
                                                 com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < timuList.size(); i++) {
            // Because of position == i, exactly one option is checked when position lies inside
            // the list, and none otherwise.
            timuList.get(i).setCheck(position == i);
        }
        optionsAdapter.notifyDataSetChanged();
        processAnswerData(helper, item, timuList);
    }
}
