/*
 * Links the three @BindView fields of ApplicationSearchActivity to views in its layout and clears
 * them again later. ButterKnife.bind in onCreate creates one of these for the activity's window,
 * and unbind sets the fields to null so the views can be released.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class ApplicationSearchActivity_ViewBinding implements Unbinder {
  private ApplicationSearchActivity target;

  public ApplicationSearchActivity_ViewBinding(ApplicationSearchActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationSearchActivity_ViewBinding(ApplicationSearchActivity target, View source) {
    this.target = target;

    // Throws if a view id is missing or has another type; the quoted text names the field in that
    // error.
    target.mApplicationDocumentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.application_documents_recyclerview, "field 'mApplicationDocumentsRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_search_activity, "field 'mProgressBar'", ProgressBar.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_application_filter, "field 'mSearchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    ApplicationSearchActivity target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplicationDocumentsRecyclerView = null;
    target.mProgressBar = null;
    target.mSearchView = null;
  }
}
