/*
 * Drives the registration details step of the register flow: registration, installation and
 * warranty start dates, salesman and mechanic names, remarks, an optional dealer company,
 * email-delivery checkboxes and an attachment list. The session comes in as an argument, and
 * onViewCreated wires three date pickers that share one Calendar plus an index that says which
 * field gets the picked date. The email address and the checkbox choices are written to shared
 * preferences as they change. The base class supplies the loaded Registration and validation
 * settings and calls back for invalid views, while updateRegistration writes the field values into
 * that same Registration, converting dates between dd/MM/yyyy and C.sSdfCalrilix.
 */
package com.calrilix.android.register.register;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilix.android.register.C;
import com.calrilix.android.register.CompanySearchActivity;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.CalrilixForm;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.model.rest.model.Company;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.register.adapter.AttachmentAdapter;
import com.calrilix.android.register.scan.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.Util;

public class RegistrationInformationFragment extends BaseRegisterFragment {

    @BindView(R.id.registration_date_picker)
    ImageButton mRegistrationDatePicker;
    @BindView(R.id.registration_date)
    TextInputEditText mRegistrationDate;
    @BindView(R.id.attachment)
    ImageButton mAttachment;
    @BindView(R.id.attachment_grid)
    RecyclerView mRecyclerView;
    @BindView(R.id.installation_date)
    TextInputEditText mInstallationDate;
    @BindView(R.id.warranty_start_date)
    TextInputEditText mWarrantyStartDate;
    @BindView(R.id.fill_in_email)
    TextInputEditText mSendWarrantyEmail;
    @BindView(R.id.salesman_name)
    TextInputEditText mSalesmanName;
    @BindView(R.id.mechanic_name)
    TextInputEditText mMechanicName;
    @BindView(R.id.salesman_name_container)
    TextInputLayout mSalesmanNameContainer;
    @BindView(R.id.mechanic_name_container)
    TextInputLayout mMechanicNameContainer;
    @BindView(R.id.mail_certificate_checkbox)
    CheckBox mMailCertificateCheckbox;
    @BindView(R.id.mail_commissioning_report_checkbox)
    CheckBox mMailCommissioningReportCheckbox;
    @BindView(R.id.container_commissions_report_checkbox)
    LinearLayout mCheckboxCommissionReportContainer;
    @BindView(R.id.details_container)
    LinearLayout mDetailsContainer;
    @BindView(R.id.registration_remarks)
    TextInputEditText mRegistrationRemarks;
    @BindView(R.id.dealer_company)
    TextInputEditText mDealerCompany;
    @BindView(R.id.dealer_company_container)
    TextInputLayout mDealerCompanyContainer;

    private AttachmentAdapter mAdapter;
    private Registration mRegistration;
    private RecyclerView.LayoutManager mLayoutManager;
    private SharedPreferences mEmailSharedPref;
    /**
     * One format for both showing and parsing the date fields, so the text a user sees is exactly
     * what updateRegistration parses back.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("dd/MM/yyyy");
    private Company mSelectedCompany;
    /**
     * Holds the date last picked in any picker, and every picker opens at this value, so a new
     * picker starts from the previous pick rather than from today.
     */
    private Calendar mCalendar;
    /**
     * Target of the next picked date: 0 registration date, 1 installation date, 2 warranty start
     * date. It is package-visible so RegistrationInformationFragmentState can save and restore it
     * across recreation.
     */
    int mLastClickedDatePicker;
    private LoginResponse mSession;

    /**
     * Puts the session in the arguments Bundle so it survives fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static RegistrationInformationFragment newInstance(LoginResponse session) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("session", session);

        RegistrationInformationFragment fragment = new RegistrationInformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes mCalendar's current date into the field picked by the index; any value other than 0,
     * 1 or 2 leaves every field unchanged.
     */
    private void setTime(int lastClickedDatePicker) {

        switch (lastClickedDatePicker) {

            case 0:
                mRegistrationDate.setText(mSdf.format(mCalendar.getTime()));
                break;
            case 1:
                mInstallationDate.setText(mSdf.format(mCalendar.getTime()));
                break;
            case 2:
                mWarrantyStartDate.setText(mSdf.format(mCalendar.getTime()));
                break;
        }
    }


    DatePickerDialog.OnDateSetListener mOnDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear is
                    // stored unchanged.
                    mCalendar.set(Calendar.YEAR, year);
                    mCalendar.set(Calendar.MONTH, monthOfYear);
                    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // The index was set by the click that opened this dialog, so the date lands in
                    // that field.
                    setTime(mLastClickedDatePicker);


                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onViewCreated reads mSession.user, so the fragment has to be created through newInstance
        // with a session.
        if (getArguments() != null) {
            mSession = getArguments().getParcelable("session");
        }

        mEmailSharedPref = BaseActivity.getSharedPreferences(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_settings, container, false);

        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // This prefill happens before textChangeListener attaches its watcher, so the default
        // address is not written to preferences until the user edits it.
        mSendWarrantyEmail.setText(mSession.user.emailAddress);

        // Starts at the current date, which all three date fields show until the user picks
        // another.
        mCalendar = Calendar.getInstance();

        // Each opener sets the target index before showing a dialog seeded from mCalendar; the
        // registration date uses its separate button, while the installation and warranty fields
        // open the picker when tapped.
        mRegistrationDatePicker.setOnClickListener(v -> {

            mLastClickedDatePicker = 0;

            new DatePickerDialog(getActivity(), mOnDateSetListener, mCalendar
                    .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH)).show();

        });
        mInstallationDate.setOnClickListener(v -> {

            mLastClickedDatePicker = 1;

            new DatePickerDialog(getActivity(), mOnDateSetListener, mCalendar
                    .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        mWarrantyStartDate.setOnClickListener(v -> {

            mLastClickedDatePicker = 2;

            new DatePickerDialog(getActivity(), mOnDateSetListener, mCalendar
                    .get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        mRegistrationDate.setText(mSdf.format(mCalendar.getTime()));


        mInstallationDate.setText(mSdf.format(mCalendar.getTime()));


        mWarrantyStartDate.setText(mSdf.format(mCalendar.getTime()));

        // The email field stays visible while either checkbox is checked and hides only when both
        // are unchecked; each change also stores this checkbox's state under its own preference
        // key.
        mMailCertificateCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mSendWarrantyEmail.setVisibility(View.VISIBLE);
            } else if (!mMailCertificateCheckbox.isChecked() && !mMailCommissioningReportCheckbox.isChecked())
                mSendWarrantyEmail.setVisibility(View.GONE);
            mEmailSharedPref.edit().putBoolean("email shared pref boolean", isChecked).apply();
        });

        // The commissioning report option appears only when the local database holds at least one
        // filled form; otherwise its container is hidden and no listener is attached.
        if (this.countFilledForms() > 0) {
            mCheckboxCommissionReportContainer.setVisibility(View.VISIBLE);
            mMailCommissioningReportCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    mSendWarrantyEmail.setVisibility(View.VISIBLE);
                } else if (!mMailCertificateCheckbox.isChecked() && !mMailCommissioningReportCheckbox.isChecked())
                    mSendWarrantyEmail.setVisibility(View.GONE);
                mEmailSharedPref.edit().putBoolean("email commissioning shared pref boolean", isChecked).apply();
            });
        } else mCheckboxCommissionReportContainer.setVisibility(View.GONE);

        // Must run after the email field has been prefilled, so that the default value does not
        // trigger a preference write.
        textChangeListener();

        // A dealer who may register on behalf of another picks that company.
        mDealerCompany.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CompanySearchActivity.class), 1));

        mAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens a dialog through Util with the click_for_file text; the list below is
                // refilled from mContract on every resume.
                Util.openDialog(getFragmentManager(), getString(R.string.click_for_file));

            }


        });

        mRecyclerView.setHasFixedSize(true);
        // A grid with one column, so attachments are shown one per row.
        mLayoutManager = new GridLayoutManager(getContext(), 1);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts out empty here; onResume gives it its data.
        mAdapter = new AttachmentAdapter(getActivity());

        mRecyclerView.setAdapter(mAdapter);
    }

    // Counts the stored forms that are filled in.
    private int countFilledForms() {
        int count = 0;
        // getAllForms returns a List directly, so the query runs on the calling thread while the
        // view is being created.
        List<CalrilixForm> mCalrilixForms = AppDatabase.get(getActivity()).calrilixFormDao().getAllForms();
        for (CalrilixForm calrilixForm : mCalrilixForms) {
            if (calrilixForm.isFilled()) count++;
        }
        return count;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads the attachments on each resume, so files added while another screen was in front
        // appear when the user returns; mAdapter already exists because onViewCreated runs first.
        mAdapter.setData(mContract.getAttachments());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is treated as a dealer company pick, and requestCode is not checked; the
        // company is kept for updateRegistration.
        if (resultCode == Activity.RESULT_OK) {
            mSelectedCompany = data.getParcelableExtra("result_dealer_company");
            mDealerCompany.setText(mSelectedCompany.name);
        }
    }

    private void textChangeListener() {

        mSendWarrantyEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the whole field text after every edit, so the saved address always
                // matches what is shown.
                String email = String.valueOf(mSendWarrantyEmail.getText());
                mEmailSharedPref.edit().putString("email shared pref", email).apply();
            }
        });
    }

    @Override
    protected void onRegistrationLoaded(Registration registration) {
        // Kept so that updateRegistration writes back into the same Registration object.
        mRegistration = registration;

        try {
            // Dates arrive in C.sSdfCalrilix format and are shown as dd/MM/yyyy; an empty date
            // keeps today's default. A parse failure skips everything after it in the block, so
            // names and remarks stay unfilled.
            if (!TextUtils.isEmpty(registration.installationDate)) mInstallationDate.setText(mSdf.format(C.sSdfCalrilix.parse(registration.installationDate)));

            if (!TextUtils.isEmpty(registration.warrantyStartDate)) mWarrantyStartDate.setText(mSdf.format(C.sSdfCalrilix.parse(registration.warrantyStartDate)));

            mSalesmanName.setText(registration.salesmanName);
            mMechanicName.setText(registration.mechanicName);
            mRegistrationRemarks.setText(registration.remarks);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<android.view.View> getInvalidViews() {
        // The installation and warranty start dates are always checked, and salesman and mechanic
        // names only when their setting is exactly "Required"; each empty field is added as a view
        // to flag.
        List<android.view.View> invalidViews = new ArrayList<>();

        if (TextUtils.isEmpty(mInstallationDate.getText().toString())) invalidViews.add(mInstallationDate);

        if (TextUtils.isEmpty(mWarrantyStartDate.getText().toString())) invalidViews.add(mWarrantyStartDate);

        if ("Required".equals(mValidationSettings.registrationSalesmanName)) {
            if (TextUtils.isEmpty(mSalesmanName.getText().toString())) invalidViews.add(mSalesmanName);
        }
        if ("Required".equals(mValidationSettings.registrationMechanicName)) {
            if (TextUtils.isEmpty(mMechanicName.getText().toString())) invalidViews.add(mMechanicName);
        }

        return invalidViews;
    }

    @Override
    protected void executeValidationSettings() {
        // Each container is shown or hidden according to isValidatedVisible for its own setting;
        // the dealer company field follows the on-behalf setting.
        mSalesmanNameContainer.setVisibility(isValidatedVisible(mValidationSettings.registrationSalesmanName) ? View.VISIBLE : View.GONE);
        mMechanicNameContainer.setVisibility(isValidatedVisible(mValidationSettings.registrationMechanicName) ? View.VISIBLE : View.GONE);
        mDealerCompanyContainer.setVisibility(isValidatedVisible(mValidationSettings.dealerRegistrationOnBehalfAllowed) ? View.VISIBLE : View.GONE);

        alterLabelForValidation(mSalesmanName, mValidationSettings.registrationSalesmanName, true);
        alterLabelForValidation(mMechanicName, mValidationSettings.registrationMechanicName, true);
    }

    @Override
    protected void updateRegistration() {
        // With no pick from CompanySearchActivity, the existing dealerCompanyId is left unchanged.
        if (mSelectedCompany != null) {
            mRegistration.dealerCompanyId = mSelectedCompany.companyId;
        }
        try {
            // Reverses onRegistrationLoaded by parsing dd/MM/yyyy text and storing it in
            // C.sSdfCalrilix format. If a date fails to parse, the assignments after it are
            // skipped and names and remarks keep their old values.
            mRegistration.installationDate = C.sSdfCalrilix.format(mSdf.parse(mInstallationDate.getText().toString()));
            mRegistration.warrantyStartDate = C.sSdfCalrilix.format(mSdf.parse(mWarrantyStartDate.getText().toString()));
            mRegistration.salesmanName = mSalesmanName.getText().toString();
            mRegistration.mechanicName = mMechanicName.getText().toString();
            mRegistration.remarks = mRegistrationRemarks.getText().toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
