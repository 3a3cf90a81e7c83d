/*
 * Runs the search screen. Saved search history is stored as a JSON string list in SPUtil under
 * "search" and shown as tags. Hot search terms are fetched from the server into a two-column grid.
 * Tapping a tag or a hot term only fills the search box; the query runs when the keyboard's search
 * action fires. That action fetches matching evaluations, replaces the grid with a single-column
 * result list, and merges the term into saved history. The `lists` field is shared by the tag
 * adapter, the tag click listener and the clear-history handler, so all three see the same
 * entries.
 */
package com.student.artwork.ui.evaluation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fancy.androidutils.recyclerviewhelper.decoration.LinearDividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.student.artwork.R;
import com.student.artwork.adapter.HotSearchListAdapter;
import com.student.artwork.adapter.HotSearchListAdapter2;
import com.student.artwork.base.BaseActivity;
import com.student.artwork.bean.HomeEvaluateBean;
import com.student.artwork.net.Api;
import com.student.artwork.net.MyCallBack;
import com.student.artwork.utils.SPUtil;
import com.student.artwork.utils.UItils;
import com.student.x_retrofit.HttpClient;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.message_search)
    EditText messageSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Terms searched since this screen opened. Each search appends its term, and the whole
     * de-duplicated list is merged into stored history, so earlier terms from this visit are
     * written again each time.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * History entries shown as tags, at most ten. The tag click listener reads it by position, and
     * the clear-history handler empties it in place.
     */
    private List<String>lists;
    private List<String>list;
    /**
     * Created in loadData. The editor listener set in initView reads it when a search is
     * submitted.
     */
    private Gson gson;
    private String trim;

    @Override
    protected void loadViewLayout() {
        // initView attaches its listener to messageSearch, which belongs to this layout, so the
        // layout is set first.
        setContentView(R.layout.activity_search);
        setHead_title(View.GONE);

        initView();
    }

    @Override
    protected void loadData() {
        // Each data load starts with an empty set of this visit's terms.
        mList.clear();
        gson = new Gson();
        String search = SPUtil.getString("search");
        // A missing or empty stored value hides the clear-history label and builds no tags.
        if (TextUtils.isEmpty(search)) {
            tvHistory.setVisibility(View.GONE);
        } else {
            tvHistory.setVisibility(View.VISIBLE);
            // The stored value is the JSON array of strings written by the editor listener in
            // initView.
            lists = gson.fromJson(search, new TypeToken<List<String>>() {}.getType());
            if (lists.size() > 10) {
                // Keeps ten entries from a longer list. With 15 saved, this is subList(5, 15),
                // which holds indices 5 through 14. The result is a view over the parsed list, not
                // a copy.
                lists = lists.subList(lists.size() - 10, lists.size());
            }
            getHistory();
            // Tapping a tag copies its text into the search box without running a search.
            tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
                trim = lists.get(position);
                messageSearch.setText(trim);
                return true;
            });
        }

        // The hot terms use a two-column grid whose divider is given a size of 0.
        HotSearchListAdapter adapter = new HotSearchListAdapter(this);
        GridLayoutManager mLayoutManage = new GridLayoutManager(this, 2);
        rvList.addItemDecoration(new LinearDividerItemDecoration(this, R.color.divide_c6c6c6, 0));
        rvList.setLayoutManager(mLayoutManage);
        rvList.setAdapter(adapter);

        /**
         * 热门搜索列表
         */
        HttpClient.request(loading,Api.getApiService().hotSearchList(),new MyCallBack<List<String>>(this) {
            @Override
            public void onSuccess(List<String> strings) {
                // Each successful response replaces the whole grid contents.
                adapter.replaceAll(strings);
            }
        });
        // Tapping a hot term fills the search box with it, the same way as a history tag.
        adapter.setOnItemClickListener((viewHolder, view, i) -> messageSearch.setText(adapter.getItem(i)));
    }

    private void getHistory() {
        // Builds a new TagAdapter over the current `lists` on each call. Calling it after `lists`
        // is cleared redraws the flow layout with no tags.
        TagAdapter<String> mAdapter = new TagAdapter<String>(lists) {

            @Override
            public View getView(FlowLayout parent, int position, String person) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag, parent, false);
                tv.setText(person);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mAdapter);
    }

    private void initView() {
        // Only IME_ACTION_SEARCH is handled and consumed. Other actions return false, so the
        // default editor behaviour still applies.
        messageSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Input that is blank after trimming is ignored, but the action is still consumed.
                if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                    search(textView.getText().toString().trim());
                    mList.add(textView.getText().toString().trim());
                    List<String> list = UItils.removeDuplicate(mList);
                    String search = SPUtil.getString("search");
                    if (!TextUtils.isEmpty(search)) {
                        // Stored terms come first and this visit's terms are appended, then
                        // duplicates are removed. For example, stored ["a","b"] plus session
                        // ["b","c"] gives ["a","b","b","c"] before de-duplication. The tags on
                        // screen are not rebuilt here; they change on the next loadData.
                        List<String> lists = gson.fromJson(search, new TypeToken<List<String>>() {}.getType());
                        lists.addAll(list);
                        String s = gson.toJson(UItils.removeDuplicate(lists));
                        SPUtil.put("search", s);
                    } else {
                        String s = gson.toJson(list);
                        SPUtil.put("search", s);
                    }
                }
                return true;
            }
            return false;
        });
    }

    private void search(String trim) {
        // Each search gets a new adapter. It is attached to the list only when the response has
        // results.
        HotSearchListAdapter2 adapter = new HotSearchListAdapter2(this);
        HttpClient.request(loading,Api.getApiService().searchByKeyWord(trim),new MyCallBack<List<HomeEvaluateBean>>(this) {
            @Override
            public void onSuccess(List<HomeEvaluateBean> homeEvaluateBeans) {
                // With results, the history and hot sections are hidden and the list switches to a
                // vertical layout. Every decoration is removed first, so the grid's divider and
                // any earlier search's divider do not pile up; one fresh 0.5 divider is then
                // added.
                if (homeEvaluateBeans.size() > 0) {
                    tvHistory.setVisibility(View.GONE);
                    tvHot.setVisibility(View.GONE);
                    tagFlowLayout.setVisibility(View.GONE);
                    rvList.setAdapter(adapter);
                    rvList.setLayoutManager(new LinearLayoutManager(HomeSearchActivity.this));
                    while (rvList.getItemDecorationCount() > 0) {
                        rvList.removeItemDecorationAt(0);
                    }
                    rvList.addItemDecoration(new LinearDividerItemDecoration(HomeSearchActivity.this, R.color.divide_c6c6c6, 0.5f));
                    adapter.replaceAll(homeEvaluateBeans);
                } else {
                    // With no results, the current list stays as it is and a toast reports that
                    // nothing was found.
                    UItils.showToastSafe("暂无搜索结果");
                }
            }
        });
        adapter.setOnItemClickListener((viewHolder, view, i) -> {
            // Opens the detail screen for the tapped result, passing its evaluateId.
            Intent intent=new Intent(this,AppraiselDetailsActivity.class);
            intent.putExtra("evaluateId",adapter.getItem(i).getEvaluateId());
            startActivity(intent);
        });
    }

    @OnClick({R.id.tv_cancel,R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_history:
                // Writes an empty string, which loadData treats as no history. The in-memory tags
                // are then cleared and redrawn empty, but the label itself stays visible.
                SPUtil.put("search","");
                lists.clear();
                getHistory();
                break;
        }
    }
}
