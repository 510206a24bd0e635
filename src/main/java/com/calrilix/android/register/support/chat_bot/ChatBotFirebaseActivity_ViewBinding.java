/*
 * Connects ChatBotFirebaseActivity's four view fields to the views with matching ids, and sets
 * them back to null on unbind.
 */
package com.calrilix.android.register.support.chat_bot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ChatBotFirebaseActivity_ViewBinding implements Unbinder {
  private ChatBotFirebaseActivity target;

  @UiThread
  public ChatBotFirebaseActivity_ViewBinding(ChatBotFirebaseActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBotFirebaseActivity_ViewBinding(ChatBotFirebaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // description is used in its message.
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recyclerview, "field 'mChatRecyclerView'", RecyclerView.class);
    target.mFabChat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'mFabChat'", ImageButton.class);
    target.layoutTypingIndicator = Utils.findRequiredViewAsType(source, R.id.layout_typing_indicator, "field 'layoutTypingIndicator'", LinearLayout.class);
    target.mQueryEditText = Utils.findRequiredViewAsType(source, R.id.queryEditText, "field 'mQueryEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBotFirebaseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatRecyclerView = null;
    target.mFabChat = null;
    target.layoutTypingIndicator = null;
    target.mQueryEditText = null;
  }
}
