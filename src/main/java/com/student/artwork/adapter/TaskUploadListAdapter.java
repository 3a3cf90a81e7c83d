/*
 * Binds each upload list row to a grid of images built from Constants.imageUrls. The row's own
 * String item is not read, so every row shows the same images.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadListAdapter extends CommonRecyclerAdapter<String> {

    private Context context;
    private ImageView view;

    public TaskUploadListAdapter(Context context) {
        super(context, R.layout.item_list_task_upload);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {

        GridView view = helper.getView(R.id.gv_shang);
        // A new list is filled from the shared URLs on each bind, and that list, not
        // Constants.imageUrls, is handed to the grid adapter.
        List<String> list = new ArrayList<>();
        for (String imageUrl : Constants.imageUrls) {
            list.add(imageUrl);
        }
        FansImagesAdpter fansImagesAdpter = new FansImagesAdpter(context, list);
        view.setAdapter(fansImagesAdpter);

    }
}
