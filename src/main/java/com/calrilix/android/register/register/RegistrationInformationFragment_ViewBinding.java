/*
 * Finds the eighteen views of the registration information layout by id, assigns them to the
 * fragment's fields, and nulls them again on unbind. Every lookup goes through ButterKnife's
 * Utils, which throws with the quoted field name when an id is missing or the view has another
 * class, so a layout mismatch shows up when binding rather than as a later null.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilix.android.register.R;

public class RegistrationInformationFragment_ViewBinding implements Unbinder {
  private RegistrationInformationFragment target;

  public RegistrationInformationFragment_ViewBinding(RegistrationInformationFragment target,
      View source) {
    // The target is kept only so unbind can reach the fields; the views themselves are stored on
    // the fragment.
    this.target = target;

    target.mSalesmanNameContainer = Utils.findRequiredViewAsType(source, R.id.salesman_name_container, "field 'mSalesmanNameContainer'", TextInputLayout.class);
    target.mMechanicNameContainer = Utils.findRequiredViewAsType(source, R.id.mechanic_name_container, "field 'mMechanicNameContainer'", TextInputLayout.class);
    target.mMailCertificateCheckbox = Utils.findRequiredViewAsType(source, R.id.mail_certificate_checkbox, "field 'mMailCertificateCheckbox'", CheckBox.class);
    target.mMailCommissioningReportCheckbox = Utils.findRequiredViewAsType(source, R.id.mail_commissioning_report_checkbox, "field 'mMailCommissioningReportCheckbox'", CheckBox.class);
    // The email field's id is fill_in_email; the fragment prefills it and shows or hides it
    // according to the two mail checkboxes.
    target.mSendWarrantyEmail = Utils.findRequiredViewAsType(source, R.id.fill_in_email, "field 'mSendWarrantyEmail'", TextInputEditText.class);
    target.mAttachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'mAttachment'", ImageButton.class);
    target.mCheckboxCommissionReportContainer = Utils.findRequiredViewAsType(source, R.id.container_commissions_report_checkbox, "field 'mCheckboxCommissionReportContainer'", LinearLayout.class);
    // The registration date field and its picker button are bound separately; only the button
    // opens the picker for that date, while the installation and warranty fields open it
    // themselves.
    target.mRegistrationDate = Utils.findRequiredViewAsType(source, R.id.registration_date, "field 'mRegistrationDate'", TextInputEditText.class);
    target.mRegistrationDatePicker = Utils.findRequiredViewAsType(source, R.id.registration_date_picker, "field 'mRegistrationDatePicker'", ImageButton.class);
    target.mInstallationDate = Utils.findRequiredViewAsType(source, R.id.installation_date, "field 'mInstallationDate'", TextInputEditText.class);
    target.mWarrantyStartDate = Utils.findRequiredViewAsType(source, R.id.warranty_start_date, "field 'mWarrantyStartDate'", TextInputEditText.class);
    target.mSalesmanName = Utils.findRequiredViewAsType(source, R.id.salesman_name, "field 'mSalesmanName'", TextInputEditText.class);
    target.mMechanicName = Utils.findRequiredViewAsType(source, R.id.mechanic_name, "field 'mMechanicName'", TextInputEditText.class);
    target.mDetailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'mDetailsContainer'", LinearLayout.class);
    target.mRegistrationRemarks = Utils.findRequiredViewAsType(source, R.id.registration_remarks, "field 'mRegistrationRemarks'", TextInputEditText.class);
    // The attachment_grid id maps to the RecyclerView that the fragment lays out as a one-column
    // grid and fills through its attachment adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.attachment_grid, "field 'mRecyclerView'", RecyclerView.class);
    target.mDealerCompany = Utils.findRequiredViewAsType(source, R.id.dealer_company, "field 'mDealerCompany'", TextInputEditText.class);
    target.mDealerCompanyContainer = Utils.findRequiredViewAsType(source, R.id.dealer_company_container, "field 'mDealerCompanyContainer'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationInformationFragment target = this.target;
    // A second call throws, because target is cleared just below before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment keeps no views after
    // unbinding; a view added to the constructor needs a matching line in this list.
    target.mSalesmanNameContainer = null;
    target.mMechanicNameContainer = null;
    target.mMailCertificateCheckbox = null;
    target.mMailCommissioningReportCheckbox = null;
    target.mSendWarrantyEmail = null;
    target.mAttachment = null;
    target.mCheckboxCommissionReportContainer = null;
    target.mRegistrationDate = null;
    target.mRegistrationDatePicker = null;
    target.mInstallationDate = null;
    target.mWarrantyStartDate = null;
    target.mSalesmanName = null;
    target.mMechanicName = null;
    target.mDetailsContainer = null;
    target.mRegistrationRemarks = null;
    target.mRecyclerView = null;
    target.mDealerCompany = null;
    target.mDealerCompanyContainer = null;
  }
}
