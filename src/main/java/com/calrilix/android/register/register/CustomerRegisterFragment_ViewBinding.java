/*
 * Wires CustomerRegisterFragment's view fields to the views of an inflated layout in Butterknife's
 * style. The constructor looks up each id under source and assigns the match to the fragment, and
 * unbind sets every one of those fields back to null. Utils.findRequiredViewAsType throws if an id
 * is missing or the view is of another class, and its message uses the field description passed
 * with each call. Bind once per inflated view hierarchy and unbind once afterward; a second unbind
 * throws IllegalStateException.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calrilix.android.register.R;

@SuppressWarnings("ALL")
public class CustomerRegisterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterward marks the bindings as already cleared.
   */
  private CustomerRegisterFragment target;

  public CustomerRegisterFragment_ViewBinding(CustomerRegisterFragment target, View source) {
    this.target = target;

    // Each lookup searches only inside source, so every id must exist in the layout that source
    // was inflated from, or binding fails on the first missing one.
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerName'", TextInputEditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextInputEditText.class);
    target.mPostalCode = Utils.findRequiredViewAsType(source, R.id.postal_code, "field 'mPostalCode'", TextInputEditText.class);
    target.mCustomerCity = Utils.findRequiredViewAsType(source, R.id.customer_city, "field 'mCustomerCity'", TextInputEditText.class);
    target.mCustomerState = Utils.findRequiredViewAsType(source, R.id.customer_state, "field 'mCustomerState'", TextInputEditText.class);
    // Country is the only AutoCompleteTextView here, while the other text inputs are
    // TextInputEditText. Changing the widget for this id in the layout means changing this class
    // and the field type together.
    target.mCustomerCountry = Utils.findRequiredViewAsType(source, R.id.customer_country, "field 'mCustomerCountry'", AutoCompleteTextView.class);
    target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'mCustomerPhone'", TextInputEditText.class);
    target.mCustomerEmail = Utils.findRequiredViewAsType(source, R.id.customer_email, "field 'mCustomerEmail'", TextInputEditText.class);
    // The gender RadioGroup, its label, and its two RadioButtons further down are bound as
    // separate fields, so the fragment can reach the group and each button directly.
    target.mCustomerGender = Utils.findRequiredViewAsType(source, R.id.customer_gender, "field 'mCustomerGender'", RadioGroup.class);
    target.mCustomerAge = Utils.findRequiredViewAsType(source, R.id.customer_age, "field 'mCustomerAge'", TextInputEditText.class);
    target.mCustomerJob = Utils.findRequiredViewAsType(source, R.id.customer_job, "field 'mCustomerJob'", TextInputEditText.class);
    target.mCustomerContainer = Utils.findRequiredViewAsType(source, R.id.customer_container, "field 'mCustomerContainer'", LinearLayout.class);
    target.mCustomerGenderLabel = Utils.findRequiredViewAsType(source, R.id.customer_gender_label, "field 'mCustomerGenderLabel'", TextView.class);
    target.mMailCertificateCheckbox = Utils.findRequiredViewAsType(source, R.id.mail_certificate_checkbox, "field 'mMailCertificateCheckbox'", CheckBox.class);
    target.mPrivacyStatement = Utils.findRequiredViewAsType(source, R.id.privacy_statement, "field 'mPrivacyStatement'", TextView.class);
    // The four icon bindings expect ImageView; a layout that uses another view class for these ids
    // makes the lookup throw when binding.
    target.mNameIcon = Utils.findRequiredViewAsType(source, R.id.name_icon, "field 'mNameIcon'", ImageView.class);
    target.mAddressIcon = Utils.findRequiredViewAsType(source, R.id.address_icon, "field 'mAddressIcon'", ImageView.class);
    target.mPhoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'mPhoneIcon'", ImageView.class);
    target.mEmailIcon = Utils.findRequiredViewAsType(source, R.id.email_icon, "field 'mEmailIcon'", ImageView.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.male, "field 'mMale'", RadioButton.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.female, "field 'mFemale'", RadioButton.class);
    // From here down, every binding expects a LinearLayout. Switching any of these containers to
    // another layout class in XML breaks binding at runtime, not at compile time.
    target.mNameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'mNameContainer'", LinearLayout.class);
    target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", LinearLayout.class);
    target.mPostalContainer = Utils.findRequiredViewAsType(source, R.id.postal_container, "field 'mPostalContainer'", LinearLayout.class);
    target.mCityContainer = Utils.findRequiredViewAsType(source, R.id.city_container, "field 'mCityContainer'", LinearLayout.class);
    target.mStateContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mStateContainer'", LinearLayout.class);
    target.mCountryContainer = Utils.findRequiredViewAsType(source, R.id.country_container, "field 'mCountryContainer'", LinearLayout.class);
    target.mPhoneContainer = Utils.findRequiredViewAsType(source, R.id.phone_container, "field 'mPhoneContainer'", LinearLayout.class);
    target.mEmailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'mEmailContainer'", LinearLayout.class);
    target.mMailContainer = Utils.findRequiredViewAsType(source, R.id.mail_container, "field 'mMailContainer'", LinearLayout.class);
    target.mGenderContainer = Utils.findRequiredViewAsType(source, R.id.gender_container, "field 'mGenderContainer'", LinearLayout.class);
    target.mAgeContainer = Utils.findRequiredViewAsType(source, R.id.age_container, "field 'mAgeContainer'", LinearLayout.class);
    target.mJobContainer = Utils.findRequiredViewAsType(source, R.id.job_container, "field 'mJobContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing anything makes a repeated unbind
    // throw instead of running twice.
    CustomerRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view hierarchy. The fragment
    // must not use them after unbind until a new binding assigns them again.
    target.mCustomerName = null;
    target.mAddress = null;
    target.mPostalCode = null;
    target.mCustomerCity = null;
    target.mCustomerState = null;
    target.mCustomerCountry = null;
    target.mCustomerPhone = null;
    target.mCustomerEmail = null;
    target.mCustomerGender = null;
    target.mCustomerAge = null;
    target.mCustomerJob = null;
    target.mCustomerContainer = null;
    target.mCustomerGenderLabel = null;
    target.mMailCertificateCheckbox = null;
    target.mPrivacyStatement = null;
    target.mNameIcon = null;
    target.mAddressIcon = null;
    target.mPhoneIcon = null;
    target.mEmailIcon = null;
    target.mMale = null;
    target.mFemale = null;
    target.mNameContainer = null;
    target.mAddressContainer = null;
    target.mPostalContainer = null;
    target.mCityContainer = null;
    target.mStateContainer = null;
    target.mCountryContainer = null;
    target.mPhoneContainer = null;
    target.mEmailContainer = null;
    target.mMailContainer = null;
    target.mGenderContainer = null;
    target.mAgeContainer = null;
    // Every field assigned in the constructor is cleared here, one for one. A field added to or
    // removed from one list has to be changed in the other as well, or a stale view reference
    // stays on the fragment.
    target.mJobContainer = null;
  }
}
