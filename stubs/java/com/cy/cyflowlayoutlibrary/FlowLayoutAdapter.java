// Stand-in for AnJiaoDe's MultiFlowLayout FlowLayoutAdapter (com.cy.cyflowlayoutlibrary), which no
// registry serves: the items of a flow layout, with the subclass choosing each item's layout,
// binding it through a ViewHolder and handling its tap. The app makes these adapters but attaches
// none to a view, so this holds only what its subclasses override and use.
package com.cy.cyflowlayoutlibrary;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class FlowLayoutAdapter<T> {

    /** One item's view, with setters for the views inside it. */
    public static class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
            return this;
        }
    }

    protected final List<T> list;

    public FlowLayoutAdapter(List<T> list) {
        this.list = list;
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder viewHolder, int position, T bean);

    public abstract void onItemClick(int position, T bean);
}
