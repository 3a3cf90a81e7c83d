// Stand-in for fancy androidutils' LinearDividerItemDecoration
// (com.fancy.androidutils.recyclerviewhelper), which no registry serves: a divider of the given
// colour resource and height in dp under each row of a vertical list.
package com.fancy.androidutils.recyclerviewhelper.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reserves heightPx pixels under every row and fills that strip with the colour, across the list's
 * width inside its padding, for each child currently laid out.
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int heightPx;

    public LinearDividerItemDecoration(Context context, int colorRes, float heightDp) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        heightPx = Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, heightPx);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + heightPx, paint);
        }
    }
}
