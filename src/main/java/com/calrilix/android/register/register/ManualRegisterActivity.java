/*
 * Lets the user enter a product number and serial number, look up the matching product template,
 * review it and save it as a scanned product. The Load button sends serials containing "_" through
 * BaseActivity.checkNumberOfRegistrations. The MaxRegistrationDialog attached to this activity
 * reports back through acceptClick, which runs findTemplate unless no registrations are left;
 * other serials go to findTemplate directly. findTemplate searches through FireBaseFunctions and
 * posts a found template to RxProductTemplateBus. The bus subscription held between onResume and
 * onPause copies that template into the detail card. Add to list stores the template and a
 * ScannedProduct in AppDatabase, then moves on to RegisterActivity.
 */
package com.calrilix.android.register.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RxProductTemplateBus;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.scan.MaxRegistrationDialog;
import com.calrilix.android.register.scan.inerfaces.FindTemplateListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import util.Util;

public class ManualRegisterActivity extends BaseActivity implements MaxRegistrationDialog.OnClickMaxRegistration {
    public static final String TAG = "ManualRegisterActivity";
    private String serialNumber;
    private String productId;
    private String productNumber;
    private String productName;
    private String productGroup;
    ProductTemplate mProductTemplate;
    /**
     * Gate for the bus consumer. It is set true only in findTemplate's success callback and reset
     * on every resume, search error and empty result, so templates arriving on the bus without a
     * successful lookup here are not shown.
     */
    boolean hasGotTemplate;
    /**
     * Saved and restored together with mProductTemplate by ManualRegisterActivityState.
     */
    Registration mRegistration;
    private Disposable mTemplateBusSubscriptionManual;
    /**
     * Inputs captured when the search starts, so the noResult callback checks the value that was
     * searched rather than the live field.
     */
    private String enteredProductNumber;
    private String enteredSerialNumber;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.product_group)
    TextView mProductGroup;
    @BindView(R.id.product_number)
    TextView mProductNumber;
    @BindView(R.id.serial_number)
    TextView mSerialNumber;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.input_container)
    LinearLayout mInputContainer;
    @BindView(R.id.product_number_input)
    TextInputEditText mProductNumberInput;
    @BindView(R.id.serial_number_input)
    TextInputEditText mSerialNumberInput;
    @BindView(R.id.product_detail_container)
    LinearLayout mProductDetailContainer;
    @BindView(R.id.load_template)
    Button mLoadTemplate;
    @BindView(R.id.add_to_list)
    Button mAddToList;
    @BindView(R.id.product_number_input_container)
    TextInputLayout mProductNumberInputContainer;
    @BindView(R.id.serial_number_input_container)
    TextInputLayout mSerialNumberInputContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_register);
        ButterKnife.bind(this);
        // Only on first creation are the inputs and Load button shown and the result card hidden;
        // on recreation these calls are skipped.
        if (savedInstanceState == null) {
            mProductNumberInputContainer.setVisibility(View.VISIBLE);
            mSerialNumberInputContainer.setVisibility(View.VISIBLE);
            mLoadTemplate.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasGotTemplate = false;
        // A new subscription is made on each resume and disposed in onPause. Results are delivered
        // on the main thread so the consumer can update views.
        mTemplateBusSubscriptionManual = RxProductTemplateBus.get().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) throws Exception {
                        // The cast requires every bus item to be a ProductTemplate.
                        ProductTemplate template = (ProductTemplate) data;
                        if (template != null && template.productgroup != null) {
                            if (hasUsableProductNumber() && hasGotTemplate) {
                                // A non-empty group shows the detail container and card and hides
                                // Load. An empty but non-null group hides only the detail
                                // container, yet the fields below are still filled.
                                if (!TextUtils.isEmpty(template.productgroup)) {
                                    mProductDetailContainer.setVisibility(View.VISIBLE);
                                    mCardView.setVisibility(View.VISIBLE);
                                    mLoadTemplate.setVisibility(View.GONE);
                                } else {
                                    mProductDetailContainer.setVisibility(View.GONE);
                                }
                                serialNumber = mSerialNumberInput.getText().toString();
                                productNumber = mProductNumberInput.getText().toString();
                                productId = template.productid;
                                productName = template.productname;
                                productGroup = template.productgroup;


                                // An empty serial is replaced by the unavailable string, and that
                                // text is also what Add to list saves.
                                if (!serialNumber.isEmpty()) {
                                    mSerialNumber.setText(serialNumber);
                                } else {
                                    serialNumber = getString(R.string.unavailable);
                                    mSerialNumber.setText(serialNumber);

                                }

                                mProductNumber.setText(productNumber);
                                mProductName.setText(productName);
                                mProductGroup.setText(productGroup);
                                mInputContainer.setVisibility(View.GONE);
                            }
                        } else {
                            // A null template, or one without a product group, brings back the
                            // Load button whatever hasGotTemplate holds.
                            mLoadTemplate.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mLoadTemplate.setOnClickListener(view -> {

            if (mSerialNumberInput.getText() != null) {
                String serialNumber = mSerialNumberInput.getText().toString();
                // For example "AB_12" goes through the registration count check first, while
                // "AB12" is searched straight away.
                if (serialNumber.contains("_")) {
                    BaseActivity.checkNumberOfRegistrations(serialNumber, this, getSupportFragmentManager());
                } else {
                    findTemplate();
                }
            }
        });
        mAddToList.setOnClickListener(view -> {
            AppDatabase appDatabase = AppDatabase.get(ManualRegisterActivity.this);
            // Needs a successful search first, because mProductTemplate and the product fields
            // come from findTemplate and the bus consumer.
            appDatabase.productDao().insertTemplate(mProductTemplate);

            // Product number, serial, name, id and group come from the fields the consumer filled;
            // the remaining values are read from the template.
            ScannedProduct scannedProduct = new ScannedProduct(productNumber, serialNumber, productName,
                    productId, productGroup, mProductTemplate.productGroupID, mProductTemplate.commReportID,
                    mProductTemplate.deeplinkScheme, mProductTemplate.deeplinkRoute, mProductTemplate.deeplinkFallbackAndroid, mProductTemplate.appnamePrompt);

            appDatabase.scannedProductDao().insertScannedProduct(scannedProduct);
            startActivity(new Intent(ManualRegisterActivity.this, RegisterActivity.class));
            // Finishing removes this screen from the back stack once the product is stored.
            finish();
        });
    }

    private void findTemplate() {
        enteredProductNumber = mProductNumberInput.getText().toString();
        enteredSerialNumber = mSerialNumberInput.getText().toString();
        // isShown is false once the input container is hidden. A repeat search after a result is
        // shown therefore ends in the invalid product number toast.
        if (mProductNumberInput.isShown() && !TextUtils.isEmpty(enteredProductNumber)) {

            // The entered number is passed through Util.partNumberWithoutIndeLetter before the
            // search.
            FireBaseFunctions.findTemplateByProductNumber(Util.partNumberWithoutIndeLetter(enteredProductNumber, this, getString(R.string.no_partnumber)), new FindTemplateListener() {
                @Override
                public void onError(Exception e) {
                    Toast.makeText(ManualRegisterActivity.this, "template search error" + e, Toast.LENGTH_LONG).show();
                    hasGotTemplate = false;
                    mLoadTemplate.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSucces(ProductTemplate productTemplate) {
                    // The flag is set before the template is sent; otherwise the consumer would
                    // drop it.
                    hasGotTemplate = true;
                    mLoadTemplate.setVisibility(View.GONE);
                    mProductTemplate = productTemplate;
                    RxProductTemplateBus.get().send(mProductTemplate);
                }

                @Override
                public void noResult() {
                    hasGotTemplate = false;
                    mLoadTemplate.setVisibility(View.VISIBLE);
                    // An empty template goes out on the bus. With hasGotTemplate false, the
                    // consumer does not fill the card from it.
                    RxProductTemplateBus.get().send(new ProductTemplate());
                    if (!TextUtils.isEmpty(enteredProductNumber)) {
                        mProductNumberInput.setError(getString(R.string.invalid_entry));
                    }
                    Toast.makeText(ManualRegisterActivity.this, getString(R.string.no_partnumber), Toast.LENGTH_SHORT).show();
                }
            });
        } else
            Toast.makeText(this, getString(R.string.invalid_product_number), Toast.LENGTH_LONG).show();

    }


    /**
     * True when the product number field is hidden or holds text.
     */
    protected boolean hasUsableProductNumber() {
        return !mProductNumberInput.isShown() || !TextUtils.isEmpty(mProductNumberInput.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTemplateBusSubscriptionManual != null) {
            mTemplateBusSubscriptionManual.dispose();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Reconnects the dialog's listener to this activity whenever the dialog attaches,
        // including after recreation, so its buttons reach cancelClick and acceptClick.
        if (fragment instanceof MaxRegistrationDialog) {
            ((MaxRegistrationDialog) fragment).listener = this;
        }
    }

    @Override
    public void checkRoles() {

    }

    @Override
    public void cancelClick() {

    }

    @Override
    public void acceptClick(int numberOfRegistrationsLeft) {
        // Zero remaining registrations stop the flow; any other count, negative ones included,
        // starts the search.
        if (numberOfRegistrationsLeft != 0)
            findTemplate();
    }
}
