/*
 * Keeps at most one VideoView alive across the whole list. startPlay creates it inside a row,
 * releaseVideoView tears it down, and mPlayingPosition records which row owns it. The scroll and
 * detach listeners set up in onViewCreated drive those two calls, and pause, resume and
 * onDestroyView pass the fragment's lifecycle on to the same player. Subclasses must keep mDatas
 * in step with baseAdapter's rows, because the layout manager's positions index mDatas directly.
 */
package com.student.artwork.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcherHelper;

import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videoplayer.player.VideoView;
import com.fancy.androidutils.recyclerviewhelper.base.BaseQuickAdapter;
import com.student.artwork.R;
import com.student.artwork.base.BaseFragment;
import com.student.artwork.bean.BasePlayerEntity;
import com.student.artwork.utils.DownloadSaveImgUtil;
import com.student.artwork.utils.MyImageWatcher;
import com.student.artwork.view.FunctionDialog;
import com.student.artwork.view.MyBaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page whose rows may hold a video: subclasses give the layout and the RecyclerView's id,
 * fill mDatas and set baseAdapter. initPlay plays the video of the first visible row that has one in
 * that row's player frame (the parent of its prepare_view), and the list plays the next one each time
 * it stops scrolling. ImageWatch shows pictures full screen (a long press offers to save one).
 */
public abstract class BaseListPlayerFragment<E extends BasePlayerEntity, A extends BaseQuickAdapter<E, ?>> extends BaseFragment {
    protected A baseAdapter;
    protected List<E> mDatas = new ArrayList<>();
    protected RecyclerView recyclerView;
    private VideoView mVideoView;
    /**
     * -1 means no row is playing; only startPlay sets a real position, and only releaseVideoView
     * resets it.
     */
    private int mPlayingPosition = -1;
    /**
     * Built in onViewCreated, so it is null before then and ImageWatch returns early.
     */
    private ImageWatcherHelper iwHelper;

    protected abstract int getRecyclerViewId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(getRecyclerViewId());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    initPlay();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                // Releases the player only when the detached row contains the player's frame.
                // Otherwise a recycled row would carry a live video into another position.
                if (mVideoView != null && mVideoView.getParent() != null && isAncestor(child, (View) mVideoView.getParent())) {
                    releaseVideoView();
                }
            }
        });
        iwHelper = ImageWatcherHelper.with(getActivity(), new MyImageWatcher())
                .setOnPictureLongPressListener((imageView, uri, pos) -> {
                    FunctionDialog functionDialog = new FunctionDialog(getActivity());
                    functionDialog.show();
                    functionDialog.setOnItemOnclickListener(type -> {
                        // Only choice 1 of the dialog saves the picture, by handing the image's
                        // URI string to the downloader.
                        if (type == 1) {
                            DownloadSaveImgUtil.donwloadImg(getActivity(), uri.toString());
                        }
                    });
                });
    }

    /**
     * Plays the video of the first visible row that has one; nothing changes when that row is
     * already playing.
     */
    protected void initPlay() {
        // Returns early when the list has no LinearLayoutManager, since the visible-range calls
        // below come from it, or when the fragment has no Activity, which startPlay needs.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager) || getActivity() == null) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition gives -1 when no row is shown, as with an empty list.
        if (first < 0) {
            return;
        }
        for (int position = first; position <= last; position++) {
            // Skips positions past the end of mDatas and rows without a video. For example, if
            // rows 3 to 6 are visible and row 3 has no video but row 4 does, row 4 is chosen and
            // the loop stops there.
            if (position >= mDatas.size() || TextUtils.isEmpty(mDatas.get(position).getVideo())) {
                continue;
            }
            View itemView = manager.findViewByPosition(position);
            PrepareView prepareView = itemView == null ? null : itemView.findViewById(R.id.prepare_view);
            // The player is added to the prepare view's parent, so that parent must be a
            // ViewGroup.
            if (prepareView == null || !(prepareView.getParent() instanceof ViewGroup)) {
                continue;
            }
            // When the chosen row is already playing, the loop still returns, so a later video row
            // never takes over.
            if (position != mPlayingPosition) {
                startPlay((ViewGroup) prepareView.getParent(), prepareView, mDatas.get(position).getVideo(), position);
            }
            return;
        }
    }

    private void startPlay(ViewGroup container, PrepareView prepareView, String url, int position) {
        // Releasing first keeps the single-player rule: the old video stops and leaves its row
        // before the new one is built.
        releaseVideoView();
        mVideoView = new VideoView(getActivity(), null);
        MyBaseVideoController controller = new MyBaseVideoController(getActivity());
        controller.addControlComponent(prepareView, true);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(url);
        // Index 0 places the player beneath the frame's other children, such as the prepare view.
        container.addView(mVideoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Recorded so that a repeated initPlay on the same row sees it as already playing.
        mPlayingPosition = position;
        mVideoView.start();
    }

    private void releaseVideoView() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
        if (mVideoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
        mVideoView = null;
        mPlayingPosition = -1;
    }

    private static boolean isAncestor(View ancestor, View view) {
        // Walks up from view through its parents and returns true if it meets ancestor; the walk
        // stops at the first parent that is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Shows imgs full screen, from the one at pos (shown in imageView). */
    protected void ImageWatch(ImageView imageView, List<String> imgs, int pos) {
        if (imgs == null || imgs.isEmpty() || iwHelper == null) {
            return;
        }
        SparseArray<ImageView> mapping = new SparseArray<>();
        // Only the tapped index is mapped to a thumbnail view; the other pictures have none.
        mapping.put(pos, imageView);
        List<Uri> uris = new ArrayList<>();
        for (String img : imgs) {
            uris.add(Uri.parse(img));
        }
        iwHelper.show(imageView, mapping, uris);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // Released before super so the player leaves its row while the view hierarchy still
        // exists.
        releaseVideoView();
        super.onDestroyView();
    }
}
