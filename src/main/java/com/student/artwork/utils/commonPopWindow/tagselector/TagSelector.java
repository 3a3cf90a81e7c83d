/*
 * Builds a vertical picker with a row of tab views on top and a ListView of the current tab's
 * entries below; mCurrentTab and mSelected are shared by the tabs, the list and the adapter.
 * setTabAmount builds the tabs and resets every pick, and setCities fills the list of whichever
 * tab is current. A row tap runs pick, which records the row and name on the current tab, clears
 * the later tabs, moves to the next tab with an empty list and then calls the OnItemClickListener,
 * so the caller loads that level with setCities. Tapping an earlier visible tab makes it current
 * and calls OnTabSelectedListener.
 */
package com.student.artwork.utils.commonPopWindow.tagselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Step-by-step picker: a row of tabs (one per level, up to setTabAmount) over the list of the
 * current level. Picking an entry names its tab after it, tells the OnItemClickListener and opens the
 * next tab, whose list the caller then fills with setCities. Tapping an earlier tab goes back to it
 * (OnTabSelectedListener, where the caller puts that level's list back).
 */
public class TagSelector extends LinearLayout {
    private static final String EMPTY_TEXT = "请选择";
    private final LinearLayout mTabLayout;
    private final ListView mListView;
    private final List<Tab> mTabs = new ArrayList<>();
    /**
     * Own copy of the entries on screen; pick indexes into it by ListView position, so it must
     * match what the adapter last reported.
     */
    private final List<TagInterface> mCities = new ArrayList<>();
    private final TagAdapter mAdapter = new TagAdapter();
    private int mCurrentTab;
    /** The entry picked on each tab, or -1. */
    private int[] mSelected = new int[0];
    private int mLineColor = Color.parseColor("#5B95F8");
    private int mTextEmptyColor = Color.BLACK;
    private int mTextSelectedColor = Color.parseColor("#5B95F8");
    private int mListTextSelectedColor = Color.parseColor("#5B95F8");
    private int mListTextNormalColor = Color.parseColor("#333333");
    private OnItemClickListener mOnItemClickListener;
    private OnTabSelectedListener mOnTabSelectedListener;

    public TagSelector(Context context) {
        this(context, null);
    }

    public TagSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        // The tab row is a fixed 44dp high; the list gets height 0 with weight 1, so it fills the
        // rest.
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        mListView = new ListView(context);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        addView(mListView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setTabAmount(1);
    }

    /**
     * Replaces all tabs with amount new ones, every pick reset to -1 and tab 0 current, while
     * mCities is left as it is. Example: amount 3 gives tabs 0 to 2, of which only tab 0 shows,
     * with the placeholder, until something is picked.
     */
    public void setTabAmount(int amount) {
        mTabLayout.removeAllViews();
        mTabs.clear();
        mSelected = new int[amount];
        for (int i = 0; i < amount; i++) {
            mSelected[i] = -1;
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setSingleLine(true);
            textView.setPadding(dp(8), 0, dp(8), 0);
            View line = new View(getContext());
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(VERTICAL);
            tabView.addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
            tabView.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2)));
            Tab tab = new Tab(i, textView, line);
            tabView.setOnClickListener(v -> selectTab(tab));
            mTabs.add(tab);
            mTabLayout.addView(tabView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mCurrentTab = 0;
        refreshTabs();
    }

    /** The entries of the current tab. */
    public void setCities(List<? extends TagInterface> cities) {
        // Copies the entries, so later changes to the caller's list do not reach the adapter; null
        // just empties the list.
        mCities.clear();
        if (cities != null) {
            mCities.addAll(cities);
        }
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(0);
    }

    /**
     * Example with three tabs: picking row 2 on tab 0 stores 2 in mSelected[0], names tab 0 after
     * the entry, clears tabs 1 and 2, makes tab 1 current with an empty list, and calls the
     * listener with tab 0 and row 2. On the last tab nothing advances, so the list stays and the
     * picked row turns to the selected colour.
     */
    private void pick(int position) {
        TagInterface tag = mCities.get(position);
        // Kept before mCurrentTab moves on, so the listener hears the tab the pick was made on.
        int tabPosition = mCurrentTab;
        mSelected[tabPosition] = position;
        mTabs.get(tabPosition).name = tag.getName();
        // The levels after this one depend on it: they are cleared
        for (int i = tabPosition + 1; i < mTabs.size(); i++) {
            mSelected[i] = -1;
            mTabs.get(i).name = null;
        }
        if (tabPosition + 1 < mTabs.size()) {
            mCurrentTab = tabPosition + 1;
            // Emptied so the old level's rows are not shown as entries of the new tab before
            // setCities fills it.
            mCities.clear();
        }
        mAdapter.notifyDataSetChanged();
        refreshTabs();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(this, tag, tabPosition, position);
        }
    }

    /**
     * Tapping the current tab changes nothing and only calls onTabReselected. Any other tab
     * becomes current; later tabs keep their names and picks until a new pick clears them, and the
     * list keeps its rows until the listener calls setCities.
     */
    private void selectTab(Tab tab) {
        if (tab.index == mCurrentTab) {
            if (mOnTabSelectedListener != null) {
                mOnTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        mCurrentTab = tab.index;
        refreshTabs();
        if (mOnTabSelectedListener != null) {
            mOnTabSelectedListener.onTabSelected(this, tab);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Tabs up to the first unnamed one show; the current one is underlined in the line colour. */
    private void refreshTabs() {
        // Example: names A, null, null show tabs 0 and 1 (tab 1 with the placeholder) and hide tab
        // 2; shown turns false after the first unnamed tab, not on it.
        boolean shown = true;
        for (Tab tab : mTabs) {
            TextView textView = tab.textView;
            ((View) textView.getParent()).setVisibility(shown ? VISIBLE : GONE);
            boolean empty = tab.name == null;
            textView.setText(empty ? EMPTY_TEXT : tab.name);
            // The current tab uses the selected colour; others use the empty colour while unnamed
            // and the list's normal colour once named.
            textView.setTextColor(tab.index == mCurrentTab ? mTextSelectedColor : (empty ? mTextEmptyColor : mListTextNormalColor));
            tab.line.setBackgroundColor(tab.index == mCurrentTab ? mLineColor : Color.TRANSPARENT);
            if (empty) {
                shown = false;
            }
        }
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        refreshTabs();
    }

    public void setTextEmptyColor(int textEmptyColor) {
        mTextEmptyColor = textEmptyColor;
        refreshTabs();
    }

    public void setTextSelectedColor(int textSelectedColor) {
        mTextSelectedColor = textSelectedColor;
        refreshTabs();
    }

    public void setListTextSelectedColor(int listTextSelectedColor) {
        mListTextSelectedColor = listTextSelectedColor;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static class Tab {
        private final int index;
        private final TextView textView;
        private final View line;
        private String name;

        Tab(int index, TextView textView, View line) {
            this.index = index;
            this.textView = textView;
            this.line = line;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TagSelector tagSelector, Tab tab);

        void onTabReselected(TagSelector tagSelector, Tab tab);
    }

    private class TagAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCities.size();
        }

        @Override
        public TagInterface getItem(int position) {
            return mCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            textView.setPadding(dp(16), dp(12), dp(16), dp(12));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setText(getItem(position).getName());
            // The length check keeps a current tab past the end of mSelected from throwing; only
            // the row stored for the current tab is highlighted.
            boolean picked = mSelected.length > mCurrentTab && mSelected[mCurrentTab] == position;
            textView.setTextColor(picked ? mListTextSelectedColor : mListTextNormalColor);
            return textView;
        }
    }
}
