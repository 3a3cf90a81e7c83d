// Stand-in for ImageWatcher's ImageWatcherHelper (byc.imagewatcher), which no registry serves: a
// full-screen black viewer laid over the activity's content, paging through the given pictures
// (androidx ViewPager) from the one tapped, each loaded by the app's Loader. A tap or the back key
// closes it; a long press tells the listener which picture was pressed.
package byc.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ImageWatcherHelper {

    /** Loads the picture at uri into the view. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView target);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView view, Uri uri, int pos);
    }

    private final Activity activity;
    private final Loader loader;
    private OnPictureLongPressListener longPressListener;
    private ViewPager pager;

    private ImageWatcherHelper(Activity activity, Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    /**
     * Shows the pictures, starting at the one whose thumbnail was tapped (the key of that view in
     * mapping, or the first).
     */
    public void show(ImageView clicked, SparseArray<ImageView> mapping, final List<Uri> urls) {
        close();
        int index = mapping.indexOfValue(clicked);
        int start = index >= 0 ? mapping.keyAt(index) : 0;
        pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                final ImageView page = new ImageView(activity);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loader.load(activity, urls.get(position), page);
                page.setOnClickListener(v -> close());
                page.setOnLongClickListener(v -> {
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(page, urls.get(position), position);
                    }
                    return true;
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.min(start, Math.max(0, urls.size() - 1)));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Closes the viewer if it is open; true when it was (the back key is then used up). */
    public boolean handleBackPressed() {
        return close();
    }

    private boolean close() {
        if (pager == null) {
            return false;
        }
        ((ViewGroup) pager.getParent()).removeView(pager);
        pager = null;
        return true;
    }
}
