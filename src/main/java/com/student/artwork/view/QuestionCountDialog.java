/*
 * Shows a bottom panel with a six-column grid of question labels, a position counter and one
 * action button. The caller fills it with setData, and optionally setSimulation, before show(),
 * which refreshes the grid and texts from that state. Tapping a label reports its position and
 * closes the dialog. The action button reports -1 and leaves closing to the listener.
 */
package com.student.artwork.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.widget.BaseDialog;
import com.student.artwork.R;
import com.student.artwork.adapter.QuestionLabelAdapter;
import com.student.artwork.bean.SubjectEntity;
import com.student.artwork.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionCountDialog extends BaseDialog {
    private int currentPage = 0;
    private boolean isSimulation = false;
    /**
     * The adapter holds this same list, so setData clears and refills it instead of replacing it.
     */
    private List<SubjectEntity> mData = new ArrayList<>();
    private QuestionLabelAdapter adapter;
    private OnDialogItemOnclickListener mOnDialogItemOnclickListener;
    private String subjectName;
    private TextView tvQuestionCount;
    private TextView tvOk;

    public QuestionCountDialog(Context context, String subjectName) {
        super(context);
        this.subjectName = subjectName;
        setContentView();
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the grid; the new
     * content appears only when show() calls setLayout.
     */
    public void setData(List<SubjectEntity> data, int currentPage) {
        mData.clear();
        mData.addAll(data);
        this.currentPage = currentPage;
    }

    private void setContentView() {
        View content = LayoutInflater.from(mContext).inflate(R.layout.dialog_question_count, null);
        RecyclerView recyclerView = content.findViewById(R.id.recycler_view);
        tvQuestionCount = content.findViewById(R.id.tv_question_count);
        tvOk = content.findViewById(R.id.tv_ok);
        TextView tvSubjectName = content.findViewById(R.id.tv_subject_name);
        tvSubjectName.setText(subjectName);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnDialogItemOnclickListener.onDialogItemOnclick(-1);
            }
        });
        // The column count is fixed at six, so 20 labels fill three full rows and put two on a
        // fourth.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        recyclerView.setAdapter(adapter = new QuestionLabelAdapter(mData));
        contentView(content);
        Window dialogWindow = getWindow();
        // Without a window the method returns here, before the item click listener below is
        // attached.
        if (dialogWindow == null) return;
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (mOnDialogItemOnclickListener != null) {
                mOnDialogItemOnclickListener.onDialogItemOnclick(position);
            }
            dismiss();
        });
    }

    @Override
    public void show() {
        // Refreshing before super.show() means the grid and counter reflect the latest setData
        // call.
        setLayout();
        try {
            super.show();
            animType(4);
            gravity(Gravity.BOTTOM);
            Window dialogWindow = getWindow();
            if (dialogWindow == null) return;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }
    }

    private void setLayout() {
        adapter.notifyDataSetChanged();
        // Addition runs before concatenation, so currentPage 0 with 20 entries reads 1/20, not
        // 01/20.
        tvQuestionCount.setText(currentPage + 1 + "/" + mData.size());
        // The button label switches with simulation mode, but the callback value stays -1 either
        // way.
        if (isSimulation) {
            tvOk.setText("退出");
        } else {
            tvOk.setText("交卷");
        }
    }

    public void setOnDialogItemOnclickListener(OnDialogItemOnclickListener onDialogItemOnclickListener) {
        this.mOnDialogItemOnclickListener = onDialogItemOnclickListener;
    }

    public void setSimulation(boolean simulation) {
        isSimulation = simulation;
    }

    public interface OnDialogItemOnclickListener {
        /**
         * 点击之后的回调
         *
         * @param which : -1：点击确定按钮；其他：点击的题目位置
         */
        void onDialogItemOnclick(int which);
    }
}
