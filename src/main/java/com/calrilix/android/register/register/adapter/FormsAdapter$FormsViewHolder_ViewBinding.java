/*
 * Wires the card, the add-form container and the name text of an unfilled-form row into a
 * FormsViewHolder, and clears them on unbind. Each view is found by id in source and stored in the
 * matching holder field.
 */
package com.calrilix.android.register.register.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class FormsAdapter$FormsViewHolder_ViewBinding implements Unbinder {
  private FormsAdapter.FormsViewHolder target;

  @UiThread
  public FormsAdapter$FormsViewHolder_ViewBinding(FormsAdapter.FormsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the field named if the id is absent or holds another view type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.container_form_not_filled, "field 'cardView'", CardView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.add_form_container, "field 'relativeLayout'", RelativeLayout.class);
    target.mNameFormTextView = Utils.findRequiredViewAsType(source, R.id.name_form, "field 'mNameFormTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormsAdapter.FormsViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.relativeLayout = null;
    target.mNameFormTextView = null;
  }
}
