/*
 * Connects the five view fields of UserProfileActivity to views found by id under a source view,
 * and clears them again in unbind. A binding can be unbound once only.
 */
package com.calrilix.android.register.userprofile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrilix.android.register.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.nameUser = Utils.findRequiredViewAsType(source, R.id.name_user_profile, "field 'nameUser'", TextView.class);
    target.emailUser = Utils.findRequiredViewAsType(source, R.id.email_user_profile, "field 'emailUser'", TextView.class);
    target.companyNameUser = Utils.findRequiredViewAsType(source, R.id.company_name_user_profile, "field 'companyNameUser'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    target.logOutUser = Utils.findRequiredViewAsType(source, R.id.logout_user_profile, "field 'logOutUser'", Button.class);
  }

  @Override
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.nameUser = null;
    target.emailUser = null;
    target.companyNameUser = null;
    target.versionNumber = null;
    target.logOutUser = null;
  }
}
