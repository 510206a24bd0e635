/*
 * Connects each view field of ManualRegisterActivity to the view with the matching id and
 * disconnects them on unbind. The constructor that takes only the activity uses its window's decor
 * view as the lookup root, so it must run after setContentView; onCreate calls setContentView
 * before ButterKnife.bind. Each lookup fails with an error that names the field when the id is
 * absent or the view has another type. unbind can run once, and afterwards every bound field is
 * null.
 */
package com.calrilix.android.register.register;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilix.android.register.R;

public class ManualRegisterActivity_ViewBinding implements Unbinder {
  private ManualRegisterActivity target;

  public ManualRegisterActivity_ViewBinding(ManualRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in the order listed. If one lookup fails, the fields before it are already
   * set and the rest stay unassigned.
   */
  public ManualRegisterActivity_ViewBinding(ManualRegisterActivity target, View source) {
    this.target = target;

    target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
    target.mProductGroup = Utils.findRequiredViewAsType(source, R.id.product_group, "field 'mProductGroup'", TextView.class);
    target.mProductNumber = Utils.findRequiredViewAsType(source, R.id.product_number, "field 'mProductNumber'", TextView.class);
    target.mSerialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'mSerialNumber'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mInputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'mInputContainer'", LinearLayout.class);
    target.mProductNumberInput = Utils.findRequiredViewAsType(source, R.id.product_number_input, "field 'mProductNumberInput'", TextInputEditText.class);
    target.mSerialNumberInput = Utils.findRequiredViewAsType(source, R.id.serial_number_input, "field 'mSerialNumberInput'", TextInputEditText.class);
    target.mProductDetailContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_container, "field 'mProductDetailContainer'", LinearLayout.class);
    target.mLoadTemplate = Utils.findRequiredViewAsType(source, R.id.load_template, "field 'mLoadTemplate'", Button.class);
    target.mAddToList = Utils.findRequiredViewAsType(source, R.id.add_to_list, "field 'mAddToList'", Button.class);
    target.mProductNumberInputContainer = Utils.findRequiredViewAsType(source, R.id.product_number_input_container, "field 'mProductNumberInputContainer'", TextInputLayout.class);
    target.mSerialNumberInputContainer = Utils.findRequiredViewAsType(source, R.id.serial_number_input_container, "field 'mSerialNumberInputContainer'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    ManualRegisterActivity target = this.target;
    // Throws on a second call, since the first clears target before setting the views to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the activity keeps no views after unbind; any later access to
    // these fields gets null.
    target.mProductName = null;
    target.mProductGroup = null;
    target.mProductNumber = null;
    target.mSerialNumber = null;
    target.mCardView = null;
    target.mInputContainer = null;
    target.mProductNumberInput = null;
    target.mSerialNumberInput = null;
    target.mProductDetailContainer = null;
    target.mLoadTemplate = null;
    target.mAddToList = null;
    target.mProductNumberInputContainer = null;
    target.mSerialNumberInputContainer = null;
  }
}
