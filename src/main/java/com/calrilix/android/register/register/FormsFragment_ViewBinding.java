/*
 * Assigns the fragment's RecyclerView from the inflated view by id and sets it back to null on
 * unbind.
 */
package com.calrilix.android.register.register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class FormsFragment_ViewBinding implements Unbinder {
  private FormsFragment target;

  public FormsFragment_ViewBinding(FormsFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or the view is not a
    // RecyclerView.
    target.mFormsRecyclerView = Utils.findRequiredViewAsType(source, R.id.forms_recyclerview, "field 'mFormsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FormsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormsRecyclerView = null;
  }
}
