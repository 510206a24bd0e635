/*
 * Moves customer data between the shared Registration and the customer page's inputs.
 * onRegistrationLoaded fills the views, updateRegistration writes them back into mRegistration,
 * and executeValidationSettings shows or hides each row and marks its label from the settings
 * codes. getInvalidViews lists the inputs that are required but left empty. These are overrides of
 * BaseRegisterFragment hooks, reading its mRegistration and mValidationSettings, and they use
 * views that ButterKnife binds in onCreateView.
 */
package com.calrilix.android.register.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.rest.model.Registration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Customer page: name, address, contact, gender, age and job of the customer. Each field is shown,
 * hidden or required as the validation settings say.
 */
public class CustomerRegisterFragment extends BaseRegisterFragment {

    /**
     * Gender is stored as one of these two strings; any other value, null included, leaves both
     * radio buttons unchecked on load.
     */
    private static final String GENDER_MALE = "Male";
    private static final String GENDER_FEMALE = "Female";

    @BindView(R.id.customer_name)
    TextInputEditText mCustomerName;
    @BindView(R.id.address)
    TextInputEditText mAddress;
    @BindView(R.id.postal_code)
    TextInputEditText mPostalCode;
    @BindView(R.id.customer_city)
    TextInputEditText mCustomerCity;
    @BindView(R.id.customer_state)
    TextInputEditText mCustomerState;
    @BindView(R.id.customer_country)
    AutoCompleteTextView mCustomerCountry;
    @BindView(R.id.customer_phone)
    TextInputEditText mCustomerPhone;
    @BindView(R.id.customer_email)
    TextInputEditText mCustomerEmail;
    @BindView(R.id.customer_gender)
    RadioGroup mCustomerGender;
    @BindView(R.id.customer_age)
    TextInputEditText mCustomerAge;
    @BindView(R.id.customer_job)
    TextInputEditText mCustomerJob;
    @BindView(R.id.customer_container)
    LinearLayout mCustomerContainer;
    @BindView(R.id.customer_gender_label)
    TextView mCustomerGenderLabel;
    @BindView(R.id.mail_certificate_checkbox)
    CheckBox mMailCertificateCheckbox;
    @BindView(R.id.privacy_statement)
    TextView mPrivacyStatement;
    @BindView(R.id.name_icon)
    ImageView mNameIcon;
    @BindView(R.id.address_icon)
    ImageView mAddressIcon;
    @BindView(R.id.phone_icon)
    ImageView mPhoneIcon;
    @BindView(R.id.email_icon)
    ImageView mEmailIcon;
    @BindView(R.id.male)
    RadioButton mMale;
    @BindView(R.id.female)
    RadioButton mFemale;
    @BindView(R.id.name_container)
    LinearLayout mNameContainer;
    @BindView(R.id.address_container)
    LinearLayout mAddressContainer;
    @BindView(R.id.postal_container)
    LinearLayout mPostalContainer;
    @BindView(R.id.city_container)
    LinearLayout mCityContainer;
    @BindView(R.id.state_container)
    LinearLayout mStateContainer;
    @BindView(R.id.country_container)
    LinearLayout mCountryContainer;
    @BindView(R.id.phone_container)
    LinearLayout mPhoneContainer;
    @BindView(R.id.email_container)
    LinearLayout mEmailContainer;
    @BindView(R.id.mail_container)
    LinearLayout mMailContainer;
    @BindView(R.id.gender_container)
    LinearLayout mGenderContainer;
    @BindView(R.id.age_container)
    LinearLayout mAgeContainer;
    @BindView(R.id.job_container)
    LinearLayout mJobContainer;

    public CustomerRegisterFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty; the page's data arrives through onRegistrationLoaded instead.
     */
    public static CustomerRegisterFragment newInstance() {
        Bundle args = new Bundle();
        CustomerRegisterFragment fragment = new CustomerRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_register, container, false);
        // Binding must come first, because mCustomerCountry is null until it runs.
        ButterKnife.bind(this, view);

        // The country is typed, with the names of all countries offered as it is.
        List<String> countries = new ArrayList<>();
        // Each two-letter ISO country code becomes a name in the device's default language, so the
        // stored country is that display name as picked or typed.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code).getDisplayCountry());
        }
        mCustomerCountry.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, countries));
        return view;
    }

    @Override
    protected void onRegistrationLoaded(Registration registration) {
        mCustomerName.setText(registration.customerName);
        mAddress.setText(registration.customerAddress);
        mPostalCode.setText(registration.customerPostalcode);
        mCustomerCity.setText(registration.customerCity);
        mCustomerState.setText(registration.customerState);
        // Passing false stops the dropdown from filtering and popping up when the saved country is
        // put back.
        mCustomerCountry.setText(registration.customerCountry, false);
        mCustomerPhone.setText(registration.customerPhone);
        mCustomerEmail.setText(registration.customerEmail);
        // Both buttons are set, so a registration with no gender also unchecks a button that was
        // checked before.
        mMale.setChecked(GENDER_MALE.equals(registration.customerGender));
        mFemale.setChecked(GENDER_FEMALE.equals(registration.customerGender));
        // -1 is an age not given.
        mCustomerAge.setText(registration.customerAge < 0 ? null : String.valueOf(registration.customerAge));
        mCustomerJob.setText(registration.customerJob);
        mMailCertificateCheckbox.setChecked(registration.soe);
    }

    @Override
    protected void updateRegistration() {
        // Each text field is stored as its string, so an empty field becomes an empty string
        // rather than null.
        mRegistration.customerName = String.valueOf(mCustomerName.getText());
        mRegistration.customerAddress = String.valueOf(mAddress.getText());
        mRegistration.customerPostalcode = String.valueOf(mPostalCode.getText());
        mRegistration.customerCity = String.valueOf(mCustomerCity.getText());
        mRegistration.customerState = String.valueOf(mCustomerState.getText());
        mRegistration.customerCountry = String.valueOf(mCustomerCountry.getText());
        mRegistration.customerPhone = String.valueOf(mCustomerPhone.getText());
        mRegistration.customerEmail = String.valueOf(mCustomerEmail.getText());
        // With neither button checked, null is stored, which onRegistrationLoaded reads back as no
        // gender.
        mRegistration.customerGender = mMale.isChecked() ? GENDER_MALE : mFemale.isChecked() ? GENDER_FEMALE : null;
        String age = String.valueOf(mCustomerAge.getText());
        // An empty field round-trips as -1, which onRegistrationLoaded shows as empty again; for
        // example, the text "42" is stored as 42.
        mRegistration.customerAge = TextUtils.isEmpty(age) ? -1 : Integer.parseInt(age);
        mRegistration.customerJob = String.valueOf(mCustomerJob.getText());
        mRegistration.soe = mMailCertificateCheckbox.isChecked();
    }

    @Override
    protected void executeValidationSettings() {
        showAndLabel(mNameContainer, mCustomerName, mValidationSettings.registrationCustomerName);
        showAndLabel(mAddressContainer, mAddress, mValidationSettings.registrationCustomerAddress);
        showAndLabel(mPostalContainer, mPostalCode, mValidationSettings.registrationCustomerPostalcode);
        showAndLabel(mCityContainer, mCustomerCity, mValidationSettings.registrationCustomerCity);
        showAndLabel(mStateContainer, mCustomerState, mValidationSettings.registrationCustomerState);
        showAndLabel(mCountryContainer, mCustomerCountry, mValidationSettings.registrationCustomerCountry);
        showAndLabel(mPhoneContainer, mCustomerPhone, mValidationSettings.registrationCustomerPhone);
        showAndLabel(mEmailContainer, mCustomerEmail, mValidationSettings.registrationCustomerEmail);
        showAndLabel(mAgeContainer, mCustomerAge, mValidationSettings.registrationCustomerAge);
        showAndLabel(mJobContainer, mCustomerJob, mValidationSettings.registrationCustomerJob);
        // Gender has no text field, so its row and its separate label are handled here directly,
        // passing false where showAndLabel passes true.
        mGenderContainer.setVisibility(isValidatedVisible(mValidationSettings.registrationCustomerGender) ? View.VISIBLE : View.GONE);
        alterLabelForValidation(mCustomerGenderLabel, mValidationSettings.registrationCustomerGender, false);
    }

    /**
     * Shows or hides the field's whole row from the code, then hands the field and code to
     * alterLabelForValidation with true.
     */
    private void showAndLabel(LinearLayout container, TextView field, String validationCode) {
        container.setVisibility(isValidatedVisible(validationCode) ? View.VISIBLE : View.GONE);
        alterLabelForValidation(field, validationCode, true);
    }

    @Override
    protected List<View> getInvalidViews() {
        // Collects, in page order, each input whose code is exactly "Required" and which is empty;
        // any other code, null included, never makes a field invalid.
        List<View> invalidViews = new ArrayList<>();
        addIfEmpty(invalidViews, mCustomerName, mValidationSettings.registrationCustomerName);
        addIfEmpty(invalidViews, mAddress, mValidationSettings.registrationCustomerAddress);
        addIfEmpty(invalidViews, mPostalCode, mValidationSettings.registrationCustomerPostalcode);
        addIfEmpty(invalidViews, mCustomerCity, mValidationSettings.registrationCustomerCity);
        addIfEmpty(invalidViews, mCustomerState, mValidationSettings.registrationCustomerState);
        addIfEmpty(invalidViews, mCustomerCountry, mValidationSettings.registrationCustomerCountry);
        addIfEmpty(invalidViews, mCustomerPhone, mValidationSettings.registrationCustomerPhone);
        addIfEmpty(invalidViews, mCustomerEmail, mValidationSettings.registrationCustomerEmail);
        addIfEmpty(invalidViews, mCustomerAge, mValidationSettings.registrationCustomerAge);
        addIfEmpty(invalidViews, mCustomerJob, mValidationSettings.registrationCustomerJob);
        // getCheckedRadioButtonId returns -1 when no button is checked, so a required gender with
        // no choice adds the group itself.
        if ("Required".equals(mValidationSettings.registrationCustomerGender) && mCustomerGender.getCheckedRadioButtonId() == -1) {
            invalidViews.add(mCustomerGender);
        }
        return invalidViews;
    }

    private static void addIfEmpty(List<View> invalidViews, TextView field, String validationCode) {
        // The constant comes first, so a null code counts as not required instead of throwing.
        if ("Required".equals(validationCode) && TextUtils.isEmpty(field.getText())) {
            invalidViews.add(field);
        }
    }
}
