/*
 * Connects MyAllFabuFragment's list and refresh fields to views in its layout and clears them when
 * unbinding. The fields are filled in the constructor.
 */
package com.student.artwork.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.student.artwork.R;

public class MyAllFabuFragment_ViewBinding implements Unbinder {

    private MyAllFabuFragment target;

    public MyAllFabuFragment_ViewBinding(MyAllFabuFragment target, View source) {
        this.target = target;

        // Each required view is found by id and cast to the field's type; the quoted field name
        // labels the failure if the lookup fails.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rvList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyAllFabuFragment target = this.target;
        // Clearing target first means a repeated unbind throws instead of clearing the fields a
        // second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.refresh = null;
    }
}
