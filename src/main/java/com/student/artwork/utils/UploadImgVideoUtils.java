/*
 * Keeps a grid of picked local media for an upload form, backed by one list that ends in a
 * placeholder "add" tile whose mime type is "-2". init stores the activity and a new instance in
 * static fields. initRv adds the placeholder, sets up a 3-column MultiItemTypeAdapter with a
 * thumbnail delegate and a placeholder delegate, and handles taps. Tapping the placeholder sets
 * Constants.TYPE to 4 and opens ImgVideoPickerUtils for the slots still free under mMaxImg. Call
 * setMaxImg before initRv, because the placeholder delegate copies the limit at that moment.
 * cleanResource clears the static references and the media map.
 */
package com.student.artwork.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.student.artwork.adapter.publish.PublishImgArrayAdapter;
import com.student.artwork.adapter.publish.PublishImgPlaceAdapter;
import com.student.artwork.adapter.recycleViewBaseAdapter.MultiItemTypeAdapter;
import com.student.artwork.bean.MediaBean;
import com.student.artwork.constants.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImgVideoUtils {

    /**
     * Maps each picked LocalMedia to its MediaBean. Entries are added by callers, and after
     * cleanResource this returns null.
     */
    public Map<LocalMedia, MediaBean> getMediaMap() {
        return mediaMap;
    }

    public List<String> getUploadImgUrl() {
        return mUploadImgUrl;
    }

    public void setUploadImgUrl(List<String> mUploadImgUrl) {
        this.mUploadImgUrl = mUploadImgUrl;
    }

    /**
     * The adapter is given this same list, so calling code that adds picked media here and calls
     * notifyDataSetChanged updates the grid.
     */
    private List<LocalMedia> localMediaDatas = new ArrayList<>();
    private MultiItemTypeAdapter<LocalMedia> localMediaMultiItemTypeAdapter;    //图片选取时
    /**
     * Sentinel tile that marks the "add" slot. Tap handling and counting recognise it by its "-2"
     * mime type.
     */
    private LocalMedia placeObject;
    /**
     * Static fields shared by every instance. Each init overwrites both, so every instance's grid
     * code uses the most recently passed activity.
     */
    private static UploadImgVideoUtils mUploadImgVideoUtils;    //单例
    private static Activity mActivity;      //activity

    private Map<LocalMedia, MediaBean> mediaMap = new HashMap<>();    //服务器图片，视频路径Map
    private List<String> mUploadImgUrl = new ArrayList<>();

    /**
     * Default limit of 9 items, which the placeholder delegate and the picker count both use.
     */
    private int mMaxImg = 9;     //最大图片

    public int getMaxImg() {
        return mMaxImg;
    }

    public void setMaxImg(int maxImg) {
        mMaxImg = maxImg;
    }

    public LocalMedia getPlaceObject() {
        return placeObject;
    }

    public List<LocalMedia> getLocalMediaDatas() {
        return localMediaDatas;
    }

    public MultiItemTypeAdapter<LocalMedia> getLocalMediaMultiItemTypeAdapter() {
        return localMediaMultiItemTypeAdapter;
    }

    //初始化
    public static UploadImgVideoUtils init(Activity activity) {
        mActivity = activity;
        mUploadImgVideoUtils = new UploadImgVideoUtils();
        return mUploadImgVideoUtils;
    }

    private int mTempPosition;//暂存position
    private boolean isSign=false;

    public int getTempPosition() {
        return mTempPosition;
    }

    /**
     * Stores the position both in mTempPosition and as the RecyclerView tag. The click handler
     * casts that tag back to int for TempPositionListener, so several grids on one screen can be
     * told apart.
     */
    public void initRv(RecyclerView recyclerView, int position) {
        mTempPosition = position;
        recyclerView.setTag(position);
        initRv(recyclerView);
    }



    public void setSign(boolean sign) {
        isSign = sign;
    }

    //初始化recyclerview
    public void initRv(RecyclerView recyclerView) {

        // Each call appends a new placeholder to the shared list, so the list holds one
        // placeholder for each initRv call on this instance.
        placeObject = new LocalMedia();
        placeObject.setMimeType("-2");
        localMediaDatas.add(placeObject);

        //滑动键盘被隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the soft keyboard.
                KeyboardUtils.hideSoftInput(recyclerView);
            }
        });

        //加入adapter
        RecyclerView rv = recyclerView;
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        localMediaMultiItemTypeAdapter = new MultiItemTypeAdapter<>(mActivity);
        // On delete the item is removed, then the placeholder is removed and appended again so it
        // stays last. For example, [A, B, place] with position 0 removed gives [B, place], then
        // [B], then [B, place].
        localMediaMultiItemTypeAdapter.addItemViewDelegate(new PublishImgArrayAdapter((view, position) -> {
            localMediaDatas.remove(position);
            // 所有删除后重新添加占位图
            try {
                localMediaDatas.remove(placeObject);
                localMediaDatas.add(placeObject);
            } catch (Exception e) {
                localMediaDatas.add(placeObject);
            }
            localMediaMultiItemTypeAdapter.notifyDataSetChanged();
        }));
        PublishImgPlaceAdapter localMediaPlaceObject = new PublishImgPlaceAdapter();
        // The limit is copied here, so a later setMaxImg changes the picker's remaining count but
        // not this delegate.
        localMediaPlaceObject.setCount(mMaxImg);
        localMediaMultiItemTypeAdapter.addItemViewDelegate(localMediaPlaceObject);

        localMediaMultiItemTypeAdapter.setDataArray(localMediaDatas);
        rv.setAdapter(localMediaMultiItemTypeAdapter);

        localMediaMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The listener fires for every tile tap, before the tile type is checked.
                if (mTempPositionListener != null) {
                    mTempPositionListener.currentPosition((int) recyclerView.getTag());
                }
                // Only the placeholder tile reacts. Tapping a thumbnail does nothing beyond the
                // listener call.
                if (localMediaDatas.get(position).getMimeType().equals("-2")) {
                    // This tests the first item's type. Both branches end in the same picker call
                    // with the remaining count, for example 9 − 3 picked = openPhoto(activity, 6).
                    if (PictureMimeType.getMimeType(localMediaDatas.get(0).getMimeType()) == 1) {
                        int number = 0;
                        for (LocalMedia mediaDatum : localMediaDatas) {
                            if (!mediaDatum.getMimeType().equals("-2")) {
                                number++;
                            }
                        }
                        // Marks the pick as one for this grid (AuthorityActivity's licence grid reads 4), as showSelectedImg does.
                        Constants.TYPE = 4;
                        ImgVideoPickerUtils.openPhoto(mActivity, mMaxImg - number);
                    } else {
                        //选择图片
                        showSelectedImg();
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void showSelectedImgOrVideo() {
    }

    //选择图片
    private void showSelectedImg() {
        // Counts the real items by skipping every "-2" placeholder, so the picker never offers
        // more than the slots left.
        int number = 0;
        for (LocalMedia mediaDatum : localMediaDatas) {
            if (!mediaDatum.getMimeType().equals("-2")) {
                number++;
            }
        }
        Constants.TYPE = 4;
        ImgVideoPickerUtils.openPhoto(mActivity, mMaxImg-number);
    }

    private TempPositionListener mTempPositionListener;

    public void setTempPositionListener(TempPositionListener tempPositionListener) {
        mTempPositionListener = tempPositionListener;
    }

    public interface TempPositionListener {
        void currentPosition(int position);
    }

    //释放资源
    public void cleanResource() {
        // Only the map, listener and static references are cleared. The list and adapter stay on
        // the instance, and getMediaMap returns null from now on.
        mediaMap = null;
        mTempPositionListener = null;
        mActivity = null;
        mUploadImgVideoUtils = null;
    }

}
