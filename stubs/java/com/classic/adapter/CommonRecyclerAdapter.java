// Stand-in for the CommonAdapter library's CommonRecyclerAdapter (com.classic.adapter), which no
// registry serves: a RecyclerView adapter over its own list of items, one layout per row,
// handing each row to the subclass's onUpdate and each row tap to the item click listener.
package com.classic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position);
    }

    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerAdapter(Context context, int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new BaseAdapterHelper(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        helper.itemView.setOnClickListener(v -> {
            int pos = helper.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(helper, v, pos);
            }
        });
        onUpdate(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /** Adds the items after those shown. */
    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Shows exactly the given items (copied first, so the caller's list may be this one's). */
    public void replaceAll(List<T> items) {
        replaceAll(items, true);
    }

    /** As replaceAll(items), telling the list to redraw only when notify is true. */
    public void replaceAll(List<T> items, boolean notify) {
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        data.clear();
        data.addAll(copy);
        if (notify) {
            notifyDataSetChanged();
        }
    }
}
