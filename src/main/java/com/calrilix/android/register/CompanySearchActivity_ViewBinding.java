/*
 * Looks up four views by id in the given root and stores them in the activity's fields; unbind
 * sets those same fields back to null, and a binding can be cleared only once.
 */
package com.calrilix.android.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CompanySearchActivity's toolbar, search field, list and progress bar; unbind clears the
 * same set.
 */
public class CompanySearchActivity_ViewBinding implements Unbinder {
  private CompanySearchActivity target;

  /**
   * With no root given, the activity window's decor view is searched, so the activity's content
   * view must already be set when this runs or the required lookups throw.
   */
  public CompanySearchActivity_ViewBinding(CompanySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanySearchActivity_ViewBinding(CompanySearchActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", EditText.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CompanySearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCompanyName = null;
    target.mListview = null;
    target.mProgress = null;
  }
}
