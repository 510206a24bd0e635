/*
 * Wires the four views of a filled-form row into a FilledFormsViewHolder and releases them again.
 * The constructor looks each view up by id in source and assigns it to the holder's field; unbind
 * nulls those fields and refuses a second call.
 */
package com.calrilix.android.register.register.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class FormsAdapter$FilledFormsViewHolder_ViewBinding implements Unbinder {
  private FormsAdapter.FilledFormsViewHolder target;

  @UiThread
  public FormsAdapter$FilledFormsViewHolder_ViewBinding(FormsAdapter.FilledFormsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, naming the field in the message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.container_form, "field 'cardView'", CardView.class);
    target.mNameFormTextView = Utils.findRequiredViewAsType(source, R.id.name_form, "field 'mNameFormTextView'", TextView.class);
    target.mReadFormBtn = Utils.findRequiredViewAsType(source, R.id.read_form, "field 'mReadFormBtn'", LinearLayout.class);
    target.mDeleteFormBtn = Utils.findRequiredViewAsType(source, R.id.delete_form, "field 'mDeleteFormBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormsAdapter.FilledFormsViewHolder target = this.target;
    // target is cleared before the fields, so any second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.mNameFormTextView = null;
    target.mReadFormBtn = null;
    target.mDeleteFormBtn = null;
  }
}
