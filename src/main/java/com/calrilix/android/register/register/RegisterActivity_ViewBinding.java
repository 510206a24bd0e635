/*
 * Binds nine views of the RegisterActivity layout to the activity's fields and clears them on
 * unbind: back and next buttons, the navigation strip and its container, a scroll view, three
 * fragment containers and a floating add button. Every lookup goes through ButterKnife's Utils,
 * which throws when a required id is absent or the view has another class.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrilix.android.register.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the whole activity window is searched and the
    // content view must already be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mNavBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'mNavBack'", Button.class);
    target.mNavStrip = Utils.findRequiredViewAsType(source, R.id.nav_strip, "field 'mNavStrip'", LinearLayout.class);
    target.mNavNext = Utils.findRequiredViewAsType(source, R.id.nav_next, "field 'mNavNext'", Button.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mFragmentContainerFull = Utils.findRequiredViewAsType(source, R.id.fragment_container_full, "field 'mFragmentContainerFull'", FrameLayout.class);
    target.mFragmentContainerFullTwo = Utils.findRequiredViewAsType(source, R.id.fragment_container_full_two, "field 'mFragmentContainerFullTwo'", FrameLayout.class);
    target.mNavContainer = Utils.findRequiredViewAsType(source, R.id.nav_container, "field 'mNavContainer'", RelativeLayout.class);
    target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // The target reference is cleared before the fields are nulled, so a repeated unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBack = null;
    target.mNavStrip = null;
    target.mNavNext = null;
    target.mFragmentContainer = null;
    target.mScrollView = null;
    target.mFragmentContainerFull = null;
    target.mFragmentContainerFullTwo = null;
    target.mNavContainer = null;
    target.mFabAdd = null;
  }
}
