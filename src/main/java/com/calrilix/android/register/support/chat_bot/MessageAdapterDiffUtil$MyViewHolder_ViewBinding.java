/*
 * Assigns MyViewHolder's message TextView from the item view passed in, and sets it back to null
 * on unbind.
 */
package com.calrilix.android.register.support.chat_bot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class MessageAdapterDiffUtil$MyViewHolder_ViewBinding implements Unbinder {
  private MessageAdapterDiffUtil.MyViewHolder target;

  @UiThread
  public MessageAdapterDiffUtil$MyViewHolder_ViewBinding(MessageAdapterDiffUtil.MyViewHolder target,
      View source) {
    this.target = target;

    target.chatTextView = Utils.findRequiredViewAsType(source, R.id.chatMsg, "field 'chatTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapterDiffUtil.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.chatTextView = null;
  }
}
