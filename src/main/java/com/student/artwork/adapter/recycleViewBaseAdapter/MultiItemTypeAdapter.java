/*
 * Turns one list of items into RecyclerView rows. Each item is handed to the registered delegates
 * in the order they were added, and the index of the first delegate that accepts it becomes the
 * row's view type. onCreateViewHolder uses that index to choose the layout to inflate, and
 * onBindViewHolder uses it to choose which convert call fills the row. Click and long-click
 * listeners are attached once per holder, when it is created, and they look up the row's position
 * at the moment of the click. All delegates must be registered before rows are laid out, because
 * an item that no delegate accepts throws.
 */
package com.student.artwork.adapter.recycleViewBaseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows come from several ItemViewDelegates: the first delegate whose
 * isForViewType accepts an item draws it. The data list is kept by reference (setDataArray), so
 * callers change that list and call notifyDataSetChanged.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * Starts as an empty list, so getItemCount reports 0 until setDataArray is called.
     */
    protected List<T> mDatas = new ArrayList<>();
    /**
     * The order of this list matters. A delegate's index is the view type, and when two delegates
     * accept the same item, the one added earlier wins.
     */
    private final List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context) {
        mContext = context;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }

    public void setDataArray(List<T> datas) {
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                // Example: with delegates [A, B], where only B accepts an item, that item's type
                // is 1. If A also accepted it, the type would be 0 and B would never see it.
                return i;
            }
        }
        // There is no fallback delegate. An unmatched item fails here, while the rows are being
        // laid out.
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
        holder.getConvertView().setOnClickListener(v -> {
            // The position is read when the click happens, not when the holder is created, because
            // a recycled holder shows different positions over time. A NO_POSITION value during a
            // pending layout change is ignored.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.getConvertView().setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Returns false when there is no listener or no position, so the long press is left
            // unconsumed rather than swallowed.
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Uses the holder's own view type, so the same delegate that chose the layout also fills
        // it.
        mDelegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
