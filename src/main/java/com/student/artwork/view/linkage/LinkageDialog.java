/*
 * A dialog pinned to the bottom of the screen that lets the user pick a path through up to five
 * nested levels of entries, with one RecyclerView page per level in a pager with tabs. Clicking an
 * item at one level marks it and asks the RequestListTask to load the next level. The reply
 * arrives in callback, which fills the next list, labels the tab with the chosen name and moves to
 * that page. An empty reply, or a new row on level five, sends the picked items to the
 * OnResultListener and closes the dialog. The click handlers and callback share the lists,
 * adapters and selected indexes, and callback reads the index that the matching click set.
 */
package com.student.artwork.view.linkage;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fancy.androidutils.widget.BaseDialog;
import com.google.android.material.tabs.TabLayout;
import com.student.artwork.R;
import com.student.artwork.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkageDialog<T extends LinkageEntity> extends BaseDialog implements LinkageDataCallback {
    private TabLayout tabLayout;
    private CanScrollViewPager viewPager;
    private ImageView ivClose;
    /**
     * Loads the next level's entries, and its reply comes back through this dialog's callback.
     */
    private final RequestListTask<T> requestListTask;
    /**
     * One backing list per level; each is given to its adapter once and later only cleared and
     * refilled in place.
     */
    List<T> mOneList;
    List<T> mTwoList;
    List<T> mThreeList;
    List<T> mFourList;
    List<T> mFiveList;
    LinkageListAdapter mOneListAdapter;
    LinkageListAdapter mTwoListAdapter;
    LinkageListAdapter mThreeListAdapter;
    LinkageListAdapter mFourListAdapter;
    LinkageListAdapter mFiveListAdapter;

    /**
     * Index of the selected row at each level, or -1 while none is picked; callback and the result
     * step read the chosen items through these.
     */
    int mCurrentOneSelect = -1;
    int mCurrentTwoSelect = -1;
    int mCurrentThreeSelect = -1;
    int mCurrentFourSelect = -1;
    int mCurrentFiveSelect = -1;

    private String regionid = "0";
    /**
     * May be null, in which case picking only closes the dialog.
     */
    private OnResultListener mOnResultListener;

    public LinkageDialog(Context context, RequestListTask<T> requestListTask) {
        super(context);
        this.requestListTask = requestListTask;
        // Builds the views during construction, so the lists and adapters exist before show or any
        // callback.
        setContentView();
    }

    private void setContentView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_linkage, null);
        tabLayout = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.view_pager);
        ivClose = view.findViewById(R.id.iv_close);
        // initData needs tabLayout and viewPager found first, because it attaches the pager
        // adapter and the tabs.
        initData();
        contentView(view);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

    }


    /**
     * 初始化各级列表和分页
     */
    private void initData() {
        mOneList = new ArrayList<>();
        mTwoList = new ArrayList<>();
        mThreeList = new ArrayList<>();
        mFourList = new ArrayList<>();
        mFiveList = new ArrayList<>();


        //初始化列表数据
        RecyclerView oneView = new RecyclerView(mContext);
        RecyclerView twoView = new RecyclerView(mContext);
        RecyclerView threeView = new RecyclerView(mContext);
        RecyclerView fourView = new RecyclerView(mContext);
        RecyclerView fiveView = new RecyclerView(mContext);

        // Page order is level order: page k shows level k+1, which the setCurrentItem calls rely
        // on.
        List<RecyclerView> recyclerViewList = new ArrayList<>();
        recyclerViewList.add(oneView);
        recyclerViewList.add(twoView);
        recyclerViewList.add(threeView);
        recyclerViewList.add(fourView);
        recyclerViewList.add(fiveView);

        //初始化Tablayout
        PagerViewAdapter<RecyclerView> pagerViewAdapter = new PagerViewAdapter(recyclerViewList);
        viewPager.setAdapter(pagerViewAdapter);
        // setupWithViewPager makes one tab per page; only the first tab gets a fixed prompt here,
        // and later tabs are named by callback as each level loads.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("请选择");
        oneView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is stored in its field as it is set, so the click handlers and callback can
        // notify it later.
        oneView.setAdapter(mOneListAdapter = new LinkageListAdapter(mOneList));
        twoView.setLayoutManager(new LinearLayoutManager(mContext));
        twoView.setAdapter(mTwoListAdapter = new LinkageListAdapter(mTwoList));
        threeView.setLayoutManager(new LinearLayoutManager(mContext));
        threeView.setAdapter(mThreeListAdapter = new LinkageListAdapter(mThreeList));
        fourView.setLayoutManager(new LinearLayoutManager(mContext));
        fourView.setAdapter(mFourListAdapter = new LinkageListAdapter(mFourList));
        fiveView.setLayoutManager(new LinearLayoutManager(mContext));
        fiveView.setAdapter(mFiveListAdapter = new LinkageListAdapter(mFiveList));

        // Listeners are attached only after every adapter field is assigned.
        initListen();
    }

    /**
     * 设置关闭监听和Recyclerview监听
     */
    private void initListen() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Clicking the row that is already selected only slides to the next page and sends no new
        // request.
        mOneListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCurrentOneSelect == position) {
                viewPager.setCurrentItem(1, true);
                return;
            }
            // Skipped on the first pick, when there is no earlier row to unmark.
            if (mCurrentOneSelect != -1) {
                ((LinkageEntity) mOneList.get(mCurrentOneSelect)).setSelect(false);
                mOneListAdapter.notifyItemChanged(mCurrentOneSelect);
            }
            mCurrentOneSelect = position;
            ((LinkageEntity) mOneList.get(position)).setSelect(true);
            mOneListAdapter.notifyItemChanged(mCurrentOneSelect);
            // Passing this routes the reply to callback with level 1; for example, a click on row
            // 3 gives doExecute(1, 3, this).
            requestListTask.doExecute(1, position, this);
        });

        // Same steps for level two: a repeat click moves to page 2, and a new one requests level
        // 2.
        mTwoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCurrentTwoSelect == position) {
                viewPager.setCurrentItem(2, true);
                return;
            }
            if (mCurrentTwoSelect != -1) {
                ((LinkageEntity) mTwoList.get(mCurrentTwoSelect)).setSelect(false);
                mTwoListAdapter.notifyItemChanged(mCurrentTwoSelect);
            }
            mCurrentTwoSelect = position;
            ((LinkageEntity) mTwoList.get(position)).setSelect(true);
            mTwoListAdapter.notifyItemChanged(mCurrentTwoSelect);
            requestListTask.doExecute(2, position, this);
        });

        // Same steps for level three, requesting level 3.
        mThreeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCurrentThreeSelect == position) {
                viewPager.setCurrentItem(3, true);
                return;
            }
            if (mCurrentThreeSelect != -1) {
                ((LinkageEntity) mThreeList.get(mCurrentThreeSelect)).setSelect(false);
                mThreeListAdapter.notifyItemChanged(mCurrentThreeSelect);
            }
            mCurrentThreeSelect = position;
            ((LinkageEntity) mThreeList.get(position)).setSelect(true);
            mThreeListAdapter.notifyItemChanged(mCurrentThreeSelect);
            requestListTask.doExecute(3, position, this);
        });

        // Same steps for level four, requesting level 4.
        mFourListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCurrentFourSelect == position) {
                viewPager.setCurrentItem(4, true);
                return;
            }
            if (mCurrentFourSelect != -1) {
                ((LinkageEntity) mFourList.get(mCurrentFourSelect)).setSelect(false);
                mFourListAdapter.notifyItemChanged(mCurrentFourSelect);
            }
            mCurrentFourSelect = position;
            ((LinkageEntity) mFourList.get(position)).setSelect(true);
            mFourListAdapter.notifyItemChanged(mCurrentFourSelect);
            requestListTask.doExecute(4, position, this);
        });

        // Level five sends no request: a row other than the stored one ends the choice with the
        // four earlier selections plus the clicked row.
        mFiveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //点中第五级直接返回
            if (mCurrentFiveSelect == position) {
                viewPager.setCurrentItem(5, true);
                return;
            }

            // Relies on each earlier index having been set by its click, since get(-1) would
            // throw.
            setResultFinish(mOneList.get(mCurrentOneSelect), mTwoList.get(mCurrentTwoSelect)
                    , mThreeList.get(mCurrentThreeSelect), mFourList.get(mCurrentFourSelect), mFiveList.get(position));
        });
    }

    // 返回选择结果并关闭弹框
    private void setResultFinish(T one, T two, T three, T four, T five) {
        // The first item is added without a check, and the others are added only when non-null, so
        // the list runs from level one down; a leaf at level two gives [one, two].
        List<T> cityArrayList = new ArrayList<>();
        cityArrayList.add(one);
        if (two != null)
            cityArrayList.add(two);
        if (three != null)
            cityArrayList.add(three);
        if (four != null)
            cityArrayList.add(four);
        if (five != null)
            cityArrayList.add(five);
        if (mOnResultListener != null) {
            mOnResultListener.onResult(cityArrayList);
        }
        // Closes after notifying, so the listener runs while the dialog is still showing.
        dismiss();
    }

    @Override
    public void show() {
        setLayout();
        // Errors raised while showing are logged here and not passed to the caller.
        try {
            super.show();
            animType(4);
            // 80 is the value of Gravity.BOTTOM.
            gravity(80);
            Window window = getWindow();
            if (window == null) {
                return;
            }

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e.getMessage());
        }

    }

    private void setLayout() {

    }

    public void setOnResultListener(OnResultListener callback) {
        this.mOnResultListener = callback;
    }

    /**
     * 下一级数据请求完成后的回调
     */
    @Override
    public void callback(List mDatas, int level, int position) {
        // level is the level whose item was clicked, and mDatas fills the level below it; for
        // example, callback(list, 1, 3) fills level two under row 3 of level one.
        if (level == 1) {
            // The selected item is read before the next list is replaced, using the index that the
            // click handler set.
            T one = mOneList.get(mCurrentOneSelect);
            mTwoList.clear();
            mTwoList.addAll(mDatas);
            //判断没有数据直接返回
            if (mTwoList == null || mTwoList.size() == 0) {
                setResultFinish(one, null, null, null, null);
                return;
            }
            // The list object stays the same, so the adapter only needs notifying.
            mTwoListAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(1).setText(one.getName());
            viewPager.setCurrentItem(1, true);
            // Clearing the tab and list two levels down drops stale entries left from an earlier,
            // different pick.
            tabLayout.getTabAt(2).setText(null);
            mThreeList.clear();
            // Resetting the next level's index makes its first click count as a new selection.
            mCurrentTwoSelect = -1;
        } else if (level == 2) {
            // Same steps one level deeper: fill level three, or finish with levels one and two.
            T two = mTwoList.get(mCurrentTwoSelect);
            mThreeList.clear();
            mThreeList.addAll(mDatas);
            if (mThreeList == null || mThreeList.size() == 0) {
                setResultFinish(mOneList.get(mCurrentOneSelect), two, null, null, null);
                return;
            }
            mThreeListAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(2).setText(two.getName());
            viewPager.setCurrentItem(2, true);
            tabLayout.getTabAt(3).setText(null);
            mFourList.clear();
            mCurrentThreeSelect = -1;
        } else if (level == 3) {
            // Fill level four, or finish with levels one to three.
            T three = mThreeList.get(mCurrentThreeSelect);
            mFourList.clear();
            mFourList.addAll(mDatas);
            if (mFourList == null || mFourList.size() == 0) {
                setResultFinish(mOneList.get(mCurrentOneSelect), mTwoList.get(mCurrentTwoSelect), three, null, null);
                return;
            }
            mFourListAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(3).setText(three.getName());
            viewPager.setCurrentItem(3, true);
            tabLayout.getTabAt(4).setText(null);
            mFiveList.clear();
            mCurrentFourSelect = -1;
        } else if (level == 4) {
            // Same steps again; a leaf here returns levels one to four.
            T four = mFourList.get(mCurrentFourSelect);
            mFiveList.clear();
            mFiveList.addAll(mDatas);
            if (mFiveList == null || mFiveList.size() == 0) {
                setResultFinish(mOneList.get(mCurrentOneSelect), mTwoList.get(mCurrentTwoSelect),
                        mThreeList.get(mCurrentThreeSelect), four, null);
                return;
            }
            mFiveListAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(4).setText(four.getName());
            viewPager.setCurrentItem(4, true);
            // No deeper tab or list exists to clear after level five.
            mCurrentFiveSelect = -1;
        }

    }

    /**
     * Receives the picked items as an untyped List of the dialog's element type.
     */
    public interface OnResultListener {
        void onResult(List result);
    }
}
