/*
 * Gives subclasses a full-screen image viewer. onCreate builds one ImageWatcherHelper, and
 * ImageWatch opens it on a list of image URL strings, starting from the tapped view. Long-pressing
 * a picture opens a FunctionDialog, and choosing item type 1 downloads that picture by its URI
 * string.
 */
package com.student.artwork.ui.my;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ImageView;

import byc.imagewatcher.ImageWatcherHelper;

import com.student.artwork.base.BaseActivity;
import com.student.artwork.utils.DownloadSaveImgUtil;
import com.student.artwork.utils.MyImageWatcher;
import com.student.artwork.view.FunctionDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageWatchActivity extends BaseActivity {

    private ImageWatcherHelper iwHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built here in onCreate, so ImageWatch can only be used after onCreate has
        // run.
        iwHelper = ImageWatcherHelper.with(this, new MyImageWatcher())
                .setOnPictureLongPressListener((imageView, uri, pos) -> {
                    FunctionDialog functionDialog = new FunctionDialog(BaseImageWatchActivity.this);
                    functionDialog.show();
                    functionDialog.setOnItemOnclickListener(type -> {
                        if (type == 1) {
                            DownloadSaveImgUtil.donwloadImg(BaseImageWatchActivity.this, uri.toString());
                        }
                    });
                });
    }

    protected void ImageWatch(ImageView imageView, List<String> imgs,int pos) {
        // A null or empty list shows nothing.
        if (imgs == null || imgs.isEmpty()) return;
        SparseArray<ImageView> mapping = new SparseArray<>();
        // Only the tapped position is mapped to a view. The strings are parsed into Uris by
        // convert in the same order, so pos indexes both.
        mapping.put(pos, imageView);
        iwHelper.show(imageView, mapping, convert(imgs));
    }

    private List<Uri> convert(List<String> data) {
        List<Uri> list = new ArrayList<>();
        for (String d : data) {
            list.add(Uri.parse(d));
        }
        return list;
    }

}
