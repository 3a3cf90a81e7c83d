/*
 * Each string item packs its fields separated by "&". The number of parts picks between a labeled
 * square image and an unlabeled circular avatar.
 */
package com.student.artwork.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.student.artwork.R;
import com.student.artwork.utils.GlideUtil;
import com.student.artwork.utils.ImageUtil;

public class TagListAdapter5 extends CommonRecyclerAdapter<String> {
    private ImageView view;
    private int defItem = -1;
    private Context context;

    public TagListAdapter5(Context context) {
        super(context, R.layout.item_list_tag2);
        this.context = context;
    }

    /**
     * Stores the position in defItem, which starts at -1, and rebinds every row through
     * notifyDataSetChanged.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    /**
     * Shared across rows and overwritten on each bind, so it holds only the parts of the row bound
     * most recently.
     */
    private String[] split;

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
        ImageView imageView = helper.getView(R.id.cv_tag);
         split = item.split("&");
        // With three or more parts, for example "a&b&c", part 2 "c" becomes the text and part 0
        // "a" goes to ImageUtil.setImage2. With fewer, for example "a&b", the text is cleared and
        // "a" is loaded as a circle through GlideUtil.
        if (split.length > 2) {
            helper.setText(R.id.tv_1, split[2]);
            ImageUtil.setImage2(imageView, split[0]);
        } else {
            helper.setText(R.id.tv_1, "");
            GlideUtil.loadCircleImage(context,split[0],imageView);
        }

    }


}
