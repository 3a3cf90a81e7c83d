/*
 * Shows the signed-in IM user's friends or groups as rows in a vertical RecyclerView built in
 * code. loadDataSource asks the IM SDK for one of the two lists. A Loaded callback then turns each
 * returned item into a ContactItemBean and replaces the adapter's rows, or shows a toast with the
 * error code. Each row's name falls back from remark to nickname to id, and its picture is the URL
 * avatar or a built-in one. Taps go to the select listener when one is set, else to the click
 * listener.
 */
package com.student.artwork.adapter.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.student.artwork.R;
import com.student.artwork.utils.ImageUtil;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the user's friends or groups from the IM SDK. A tap is reported to the item click
 * listener; once a select listener is set, the rows have check boxes and a tap toggles the
 * selection and reports it instead.
 */
public class ContactListView extends LinearLayout {
    /**
     * Values passed to loadDataSource; any other value loads nothing.
     */
    public static final int DATA_TYPE_FRIEND = 1;
    public static final int DATA_TYPE_GROUP = 3;

    /**
     * Created with the view, so listeners can be set before any data arrives.
     */
    private final ContactAdapter mAdapter = new ContactAdapter();

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(mAdapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ContactAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setOnSelectChangeListener(OnSelectChangedListener listener) {
        // Setting a select listener turns every row into a check-box row, and the full refresh
        // rebinds the shown rows so their check boxes appear at once. Passing null hides them
        // again, and taps go back to the click listener.
        mAdapter.mSelectListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    /** Loads the friends (DATA_TYPE_FRIEND) or the groups (DATA_TYPE_GROUP) of the user. */
    public void loadDataSource(int dataSource) {
        if (dataSource == DATA_TYPE_GROUP) {
            TIMGroupManager.getInstance().getGroupList(new Loaded<TIMGroupBaseInfo>() {
                @Override
                ContactItemBean convert(TIMGroupBaseInfo info) {
                    return new ContactItemBean().covertTIMGroupBaseInfo(info);
                }
            });
        } else if (dataSource == DATA_TYPE_FRIEND) {
            TIMFriendshipManager.getInstance().getFriendList(new Loaded<TIMFriend>() {
                @Override
                ContactItemBean convert(TIMFriend friend) {
                    return new ContactItemBean().covertTIMFriend(friend);
                }
            });
        }
    }

    /**
     * Shared callback of both SDK lists; each subclass gives only the conversion of one SDK item
     * into a ContactItemBean.
     */
    private abstract class Loaded<T> implements TIMValueCallBack<List<T>> {
        abstract ContactItemBean convert(T item);

        @Override
        public void onError(int code, String desc) {
            ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
        }

        @Override
        public void onSuccess(List<T> items) {
            List<ContactItemBean> data = new ArrayList<>();
            for (T item : items) {
                data.add(convert(item));
            }
            // setData copies the rows into the adapter's own list, so the list built here is not
            // kept.
            mAdapter.setData(data);
        }
    }

    public static class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.Holder> {
        /**
         * Owned by the adapter and only replaced whole, through setData.
         */
        private final List<ContactItemBean> mData = new ArrayList<>();
        private OnItemClickListener mClickListener;
        private OnSelectChangedListener mSelectListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mClickListener = listener;
        }

        void setData(List<ContactItemBean> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, int position) {
            final ContactItemBean contact = mData.get(position);
            // A group's name is stored as its remark, so groups show their name here and never
            // reach the nickname step.
            if (!TextUtils.isEmpty(contact.getRemark())) {
                holder.name.setText(contact.getRemark());
            } else if (!TextUtils.isEmpty(contact.getNickname())) {
                holder.name.setText(contact.getNickname());
            } else {
                holder.name.setText(contact.getId());
            }
            // Without an avatar URL, groups and friends get different built-in pictures.
            if (TextUtils.isEmpty(contact.getAvatarurl())) {
                holder.avatar.setImageResource(contact.isGroup() ? R.drawable.conversation_group : R.drawable.conversation_c2c);
            } else {
                ImageUtil.setImage(holder.avatar, contact.getAvatarurl());
            }
            // A recycled holder may have shown another contact, so both the visibility and the
            // checked state are reset on every bind.
            holder.check.setVisibility(mSelectListener == null ? View.GONE : View.VISIBLE);
            holder.check.setChecked(contact.isSelect());
            holder.itemView.setOnClickListener(v -> {
                // Read at tap time, since the row may have moved after it was bound.
                int pos = holder.getAdapterPosition();
                if (mSelectListener != null) {
                    // The selection lives in the bean, not the view, so it survives scrolling and
                    // rebinding.
                    contact.setSelect(!contact.isSelect());
                    holder.check.setChecked(contact.isSelect());
                    mSelectListener.onSelectChanged(contact, contact.isSelect());
                } else if (mClickListener != null) {
                    mClickListener.onItemClick(pos, contact);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final CheckBox check;
            final ImageView avatar;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                check = itemView.findViewById(R.id.contact_check_box);
                avatar = itemView.findViewById(R.id.contact_avatar);
                name = itemView.findViewById(R.id.contact_name);
                // The box is only a display; clicks fall through to the row, whose listener
                // toggles the selection.
                check.setClickable(false);
            }
        }
    }
}
