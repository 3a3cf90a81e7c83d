/*
 * Gives fragments a shared view lifecycle. onCreateView inflates the subclass layout once and
 * caches it in rootView, binds ButterKnife views to it and wraps the host activity in a Gloading
 * holder the first time. onDestroyView reverses this: it cancels HTTP requests passed this
 * fragment, unbinds, detaches the cached view and unregisters from EventBus. The one abstract
 * method, getLayoutResource, supplies the layout id.
 */
package com.student.artwork.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.student.artwork.http.HttpClient;
import com.student.x_retrofit.utils.Gloading;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Inflated on the first onCreateView and never cleared, so later onCreateView calls return the
     * same View instead of inflating again.
     */
    protected View rootView;
    private Unbinder bind;
    /**
     * Created at most once per fragment instance by showLoading; holders from initLoading are
     * separate and are not stored here.
     */
    protected Gloading.Holder loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        //缺省页
        showLoading();
        //缓存的rootView需要判断是否已经被加过parent, 如果有parent需要从parent删除, 要不然会发生这个rootView已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // Clears every child of the old parent, not only rootView, so the view can be attached to
        // the new container.
        if (parent != null) {
            parent.removeAllViews();
        }
        // Binding runs on each onCreateView, including when rootView is reused, and the new
        // Unbinder replaces the previous one; onDestroyView releases it.
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 初始化页面缺省页
     */
    private void showLoading() {
        if (loading == null) {
            loading = Gloading.getDefault().wrap(getActivity());

        }
    }

    /**
     * Each call wraps the activity in a new holder and returns it without touching the loading
     * field.
     */
    protected Gloading.Holder initLoading() {
        Gloading.Holder loading = Gloading.getDefault().wrap(getActivity());
        return loading;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setSystemUiVisibility replaces the whole flag set, so any other system UI flags on the
        // decor view are cleared here.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected abstract int getLayoutResource();

    /**
     * Uses BaseFragment.class rather than getClass(), so every subclass returns the same name
     * unless it overrides this.
     */
    public String getName() {
        return BaseFragment.class.getName();
    }

    /**
     * fragment 跳转
     *
     * @param obj
     */
    protected void changeFragment(Fragment obj, Bundle bundle) {

        // With a null bundle, obj keeps whatever arguments it already had.
        if (bundle != null) {
            obj.setArguments(bundle);
        }

    }

    /**
     * 显示提示页
     *
     * @param isShowEmpty
     */
    public void showEmpty(boolean isShowEmpty, ViewStub mVsEmpty, int emptyType) {
        // Only the hide case is handled: with isShowEmpty true this method changes nothing.
        if (!isShowEmpty) {
            if (mVsEmpty != null) {
                mVsEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpClient.cancelRequest(this);
        if (bind != null) {
            bind.unbind();
        }
        // Detaching here lets the next onCreateView attach the cached rootView to a fresh
        // container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {

                parent.removeView(rootView);
            }
        }
        // Subclasses register in onActivityCreated, which runs again with the next view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
