/*
 * Connects ChatSearchActivity's eight view fields to their layout ids and routes clicks on ib_back
 * and tv_cancel to onViewClicked. When built from the activity alone, lookups start at the
 * window's decor view. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind then nulls every bound field and throws IllegalStateException if called a
 * second time.
 */
package com.student.artwork.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;
import com.student.artwork.adapter.conversation.ConversationLayout;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  private View ibBackView;

  private View tvCancelView;

  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSearchActivity_ViewBinding(ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once, with a message naming the field, when the id is
    // missing or the view has another type.
    target.messageSearch = Utils.findRequiredViewAsType(source, R.id.message_search, "field 'messageSearch'", EditText.class);
    target.rvConversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // DebouncingOnClickListener ignores a second click that comes in right after the first, so a
    // quick double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSearch = null;
    target.rvConversation = null;
    target.rvGroup = null;
    target.rvChat = null;
    target.tvCon = null;
    target.tvGroup = null;
    target.tvChat = null;
    target.conversationLayout = null;

    // Clearing the listeners drops the references to target held by the anonymous click handlers.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
