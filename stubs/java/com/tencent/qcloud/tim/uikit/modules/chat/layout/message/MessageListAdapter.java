/*
 * Every message is drawn as one line of text, with a coloured circle holding the sender's first
 * letter where a picture would go, unlike TUIKit's adapter, which gives image, voice, video and
 * file messages their own kinds of row and loads real avatar images.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.IMCloud;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TUIKit MessageListAdapter (the IM UI kit, not served): the chat's messages,
 * after a header row (position 0) that loads earlier ones. Rows are built in code: a round
 * avatar with the sender's initial, the name and the text; one's own on the right, tips centred.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<MessageInfo> data = new ArrayList<>();
    private MessageLayout.OnItemClickListener listener;
    private View.OnClickListener loadMoreListener;

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreListener(View.OnClickListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public List<MessageInfo> getDataSource() {
        return data;
    }

    /** Adds messages (oldest first) before or after the shown ones. */
    public void addMessages(List<MessageInfo> messages, boolean front) {
        data.addAll(front ? 0 : data.size(), messages);
        notifyDataSetChanged();
    }

    public void removeMessage(int index) {
        if (index >= 0 && index < data.size()) {
            data.remove(index);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        if (viewType == 0) {
            TextView header = new TextView(context);
            header.setText("查看更早的消息");
            header.setGravity(Gravity.CENTER);
            header.setTextColor(Color.GRAY);
            header.setPadding(pad, pad, pad, pad);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new Row(context, pad);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            holder.itemView.setOnClickListener(loadMoreListener);
            return;
        }
        final MessageInfo info = data.get(position - 1);
        Row row = (Row) holder;
        row.content.setText(String.valueOf(info.getExtra()));
        row.removeAllViews();
        if (info.isTips()) {
            row.root.setGravity(Gravity.CENTER);
            row.content.setTextColor(Color.GRAY);
            row.content.setBackground(null);
            row.root.addView(row.content);
            return;
        }
        String nick;
        synchronized (IMCloud.class) {
            nick = IMCloud.nick(info.getFromUser());
        }
        String name = TextUtils.isEmpty(nick) ? String.valueOf(info.getFromUser()) : nick;
        row.name.setText(name);
        row.avatar.setText(name.isEmpty() ? "?" : name.substring(0, 1));
        ((GradientDrawable) row.avatar.getBackground()).setColor(info.isSelf() ? Color.rgb(0x5B, 0x95, 0xF8) : Color.rgb(0x4C, 0xAF, 0x50));
        row.content.setTextColor(Color.BLACK);
        row.content.setBackgroundColor(info.isSelf() ? Color.rgb(0xD6, 0xE6, 0xFF) : Color.rgb(0xEE, 0xEE, 0xEE));
        row.column.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        row.column.addView(row.name);
        row.column.addView(row.content);
        row.root.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
        if (info.isSelf()) {
            row.root.addView(row.column);
            row.root.addView(row.avatar);
        } else {
            row.root.addView(row.avatar);
            row.root.addView(row.column);
        }
        row.avatar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserIconClick(v, holder.getAdapterPosition(), info);
            }
        });
        row.content.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onMessageLongClick(v, holder.getAdapterPosition(), info);
            }
            return true;
        });
    }

    private static final class Row extends RecyclerView.ViewHolder {
        final LinearLayout root;
        final LinearLayout column;
        final TextView avatar;
        final TextView name;
        final TextView content;

        Row(Context context, int pad) {
            super(new LinearLayout(context));
            root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setPadding(pad, pad, pad, pad);
            avatar = new TextView(context);
            avatar.setGravity(Gravity.CENTER);
            avatar.setTextColor(Color.WHITE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.GRAY);
            avatar.setBackground(circle);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(pad * 5, pad * 5));
            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextColor(Color.GRAY);
            name.setTextSize(12);
            content = new TextView(context);
            content.setPadding(pad, pad, pad, pad);
        }

        void removeAllViews() {
            root.removeAllViews();
            column.removeAllViews();
        }
    }
}
