package com.calrilix.android.register.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.JsonSyntaxException;
import com.calrilix.android.register.Constants;
import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RegistrationSubmitState;
import com.calrilix.android.register.bus.RxRegistrationBus;
import com.calrilix.android.register.bus.RxRegistrationSubmitStateBus;
import com.calrilix.android.register.model.CalrilixForm;
import com.calrilix.android.register.model.ErrorBody;
import com.calrilix.android.register.model.FileUri;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.model.rest.RegistrationRequest;
import com.calrilix.android.register.model.rest.RegistrationResponse;
import com.calrilix.android.register.model.rest.ValidationSettings;
import com.calrilix.android.register.model.rest.model.Product;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.inerfaces.OnFileSelectedListener;
import com.calrilix.android.register.service.ServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.Util;

/**
 * The registration wizard. It builds the Registration from the scanned products in the database,
 * hands it to its pages on RxRegistrationBus and shows them in turn: product, vehicle, customer,
 * forms (when the product has any), details and the result page, which learns the outcome of the
 * submit from RxRegistrationSubmitStateBus. A page is replaced, not hidden, when another is shown,
 * as each writes its edits back when it pauses.
 */
public class RegisterActivity extends BaseActivity implements BaseRegisterFragment.OnRegisterFragmentInteractionListener,
        FinalizeFragment.OnFinalizeFragmentInteractionListener, OnFileSelectedListener, FormsDialog.OnPressDelete {

    private static final String TAG = "RegisterActivity";
    static final int PAGE_PRODUCT = 0;
    static final int PAGE_VEHICLE = 1;
    static final int PAGE_CUSTOMER = 2;
    static final int PAGE_FORMS = 3;
    static final int PAGE_DETAILS = 4;
    static final int PAGE_FINALIZE = 5;
    /**
     * Values of mRegisterState: the pages are being filled in, or the registration was sent.
     */
    static final int STATE_EDITING = 0;
    static final int STATE_SENT = 1;
    private static final int REQUEST_FILE = 3;
    /**
     * The draft is kept under this key in "shared_pref_registration" while another product is
     * scanned; "new scan" clears that file.
     */
    private static final String DRAFT_KEY = "registration";

    @BindView(R.id.nav_back)
    Button mNavBack;
    @BindView(R.id.nav_strip)
    LinearLayout mNavStrip;
    @BindView(R.id.nav_next)
    Button mNavNext;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.fragment_container_full)
    FrameLayout mFragmentContainerFull;
    @BindView(R.id.fragment_container_full_two)
    FrameLayout mFragmentContainerFullTwo;
    @BindView(R.id.nav_container)
    RelativeLayout mNavContainer;
    @BindView(R.id.fab_add)
    FloatingActionButton mFabAdd;

    int mPageNumber;
    int mRegisterState;
    String mActionBarTitle;
    String mActionButtonTitle;
    Registration mRegistration;
    ProductTemplate mProductTemplate;
    ValidationSettings mValidationSettings;

    private SharedPreferences mDraftPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mDraftPreferences = getSharedPreferences("shared_pref_registration", MODE_PRIVATE);

        RegisterActivityState.restoreInstanceState(this, savedInstanceState);
        if (savedInstanceState == null) {
            mRegistration = Util.loadRegistration(mDraftPreferences, DRAFT_KEY);
            mRegistration.products = loadProducts();
            ScannedProduct first = mAppDatabase.scannedProductDao().getScannedProducts().get(0);
            // The template the scan or the manual entry stored; its query matches the part number.
            mProductTemplate = mAppDatabase.productDao().searchProductTemplateSync(
                    Util.partNumberWithoutIndeLetter(first.getProductNumber(), this, getString(R.string.no_partnumber)));
            mValidationSettings = mAppDatabase.validationSettingsDao().getSettings();
            loadForms();
        }
        // The pages take the registration from the bus, which may still hold an earlier one.
        RxRegistrationBus.get().send(mRegistration);

        mNavNext.setOnClickListener(view -> next());
        mNavBack.setOnClickListener(view -> back());
        // Back to the scanner for another product; its scan opens the wizard again.
        mFabAdd.setOnClickListener(view -> finish());

        if (savedInstanceState == null) {
            showPage(PAGE_PRODUCT);
        } else {
            updateNavigation();
        }
    }

    /**
     * The scanned products as the registration sends them, in the state chosen on the product page.
     */
    private List<Product> loadProducts() {
        boolean installed = Boolean.parseBoolean(Util.getBtnState(getSharedPreferences("btn_state", MODE_PRIVATE)));
        List<Product> products = new ArrayList<>();
        for (ScannedProduct scannedProduct : mAppDatabase.scannedProductDao().getScannedProducts()) {
            Product product = new Product();
            product.partNumber = scannedProduct.getProductNumber();
            product.serialNr = scannedProduct.getSerialNumber();
            product.installationState = Constants.INSTALL_STATES[installed ? 0 : 1];
            products.add(product);
        }
        return products;
    }

    /**
     * Stores the forms of the product's commissioning report (its commReportID) for the forms
     * page. Forms already stored, filled in before another product of this registration was
     * scanned, are kept; "new scan" clears them.
     */
    private void loadForms() {
        if (mProductTemplate == null || TextUtils.isEmpty(mProductTemplate.commReportID) || hasForms()) {
            return;
        }
        FirebaseFirestore.getInstance().collection("commissioning_reports").document(mProductTemplate.commReportID)
                .collection("forms").get().addOnSuccessListener(snapshot -> {
                    List<CalrilixForm> forms = new ArrayList<>();
                    for (QueryDocumentSnapshot document : snapshot) {
                        forms.add(Util.getGson().fromJson(Util.getGson().toJsonTree(document.getData()), CalrilixForm.class));
                    }
                    mAppDatabase.calrilixFormDao().insertForms(forms);
                });
    }

    private boolean hasForms() {
        return !mAppDatabase.calrilixFormDao().getAllForms().isEmpty();
    }

    private void next() {
        BaseRegisterFragment page = (BaseRegisterFragment) getSupportFragmentManager().findFragmentById(containerOf(mPageNumber).getId());
        if (!page.isValid()) {
            return;
        }
        if (mPageNumber == PAGE_DETAILS) {
            onRegister();
        } else {
            showPage(mPageNumber + 1 == PAGE_FORMS && !hasForms() ? PAGE_DETAILS : mPageNumber + 1);
        }
    }

    private void back() {
        if (mPageNumber == PAGE_PRODUCT) {
            finish();
        } else {
            showPage(mPageNumber - 1 == PAGE_FORMS && !hasForms() ? PAGE_CUSTOMER : mPageNumber - 1);
        }
    }

    private Fragment newPage(int page) {
        switch (page) {
            case PAGE_PRODUCT:
                return ProductRegisterFragment.newInstance();
            case PAGE_VEHICLE:
                return VehicleRegisterFragment.newInstance();
            case PAGE_CUSTOMER:
                return CustomerRegisterFragment.newInstance();
            case PAGE_FORMS:
                return FormsFragment.newInstance(mProductTemplate, mRegistration.products.get(0).serialNr);
            case PAGE_DETAILS:
                return RegistrationInformationFragment.newInstance(mSession);
            default:
                return FinalizeFragment.newInstance();
        }
    }

    /**
     * Pages with a list of their own fill the screen; forms scroll; the result page covers all.
     */
    private FrameLayout containerOf(int page) {
        switch (page) {
            case PAGE_PRODUCT:
            case PAGE_FORMS:
                return mFragmentContainerFull;
            case PAGE_FINALIZE:
                return mFragmentContainerFullTwo;
            default:
                return mFragmentContainer;
        }
    }

    private void showPage(int page) {
        mPageNumber = page;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseRegisterFragment) {
                transaction.remove(fragment);
            }
        }
        transaction.add(containerOf(page).getId(), newPage(page)).commitNow();
        updateNavigation();
    }

    private void updateNavigation() {
        mActionBarTitle = getResources().getStringArray(R.array.register_page_titles)[mPageNumber];
        mActionButtonTitle = getString(mPageNumber == PAGE_DETAILS ? R.string.register_submit : R.string.register_next);
        setTitle(mActionBarTitle);
        mNavNext.setText(mActionButtonTitle);
        FrameLayout container = containerOf(mPageNumber);
        mScrollView.setVisibility(container == mFragmentContainer ? View.VISIBLE : View.GONE);
        mFragmentContainerFull.setVisibility(container == mFragmentContainerFull ? View.VISIBLE : View.GONE);
        mFragmentContainerFullTwo.setVisibility(container == mFragmentContainerFullTwo ? View.VISIBLE : View.GONE);
        mNavContainer.setVisibility(mPageNumber == PAGE_FINALIZE ? View.GONE : View.VISIBLE);
        mFabAdd.setVisibility(mPageNumber == PAGE_PRODUCT ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the registration with the session's token. The result page shows first, which also
     * makes the details page write its edits back; the outcome then goes to it on the bus, which is
     * cleared before so that the result of an earlier registration never shows.
     */
    @Override
    public void onRegister() {
        mRegisterState = STATE_SENT;
        RxRegistrationSubmitStateBus.clear();
        showPage(PAGE_FINALIZE);
        // A product deleted on the product page is gone from the database, not from the draft.
        mRegistration.products = loadProducts();
        ServiceFactory.getRegisterService(this).register(new RegistrationRequest(mSession.token, mRegistration))
                .enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull Response<RegistrationResponse> response) {
                        if (response.isSuccessful()) {
                            RxRegistrationSubmitStateBus.get().send(new RegistrationSubmitState(response.body(), null, null, false));
                            return;
                        }
                        ErrorBody errorBody = null;
                        try {
                            errorBody = Util.getGson().fromJson(response.errorBody().string(), ErrorBody.class);
                        } catch (IOException | JsonSyntaxException e) {
                            Log.w(TAG, "onResponse: no error body " + e.getMessage());
                        }
                        String error = errorBody != null && errorBody.message != null ? errorBody.message : response.message();
                        RxRegistrationSubmitStateBus.get().send(new RegistrationSubmitState(null, errorBody, error, true));
                    }

                    @Override
                    public void onFailure(@NonNull Call<RegistrationResponse> call, @NonNull Throwable t) {
                        RxRegistrationSubmitStateBus.get().send(new RegistrationSubmitState(null, null, t.getMessage(), true));
                    }
                });
    }

    @Override
    public void onFinalize() {
    }

    @Override
    public void getFilePath() {
        performFileSearch();
    }

    @Override
    public void getImage() {
        dispatchTakePictureIntent();
    }

    @Override
    public void performFileSearch() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_FILE);
    }

    @Override
    public List<String> getAttachments() {
        List<String> attachments = new ArrayList<>();
        for (FileUri fileUri : mAppDatabase.fileUriDao().getAllUris()) {
            attachments.add(fileUri.uri);
        }
        return attachments;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                addAttachment(data.getData());
            } catch (IOException e) {
                Toast.makeText(this, R.string.attachment_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies a picked file into the app's files under its own name and keeps its path as an
     * attachment.
     */
    private void addAttachment(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        File file = new File(getFilesDir(), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        }
        mAppDatabase.fileUriDao().insertUri(new FileUri(file.getPath()));
    }

    /**
     * Deletes a filled form's PDF; the form stays on the list, to be filled in again.
     */
    @Override
    public void deleteFile(CalrilixForm calrilixForm) {
        new File(calrilixForm.getUri()).delete();
        calrilixForm.setFilled(false);
        calrilixForm.setUri(null);
        mAppDatabase.calrilixFormDao().insertForm(calrilixForm);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pages have written their edits back by now.
        if (mRegisterState == STATE_EDITING) {
            Util.saveRegistration(mDraftPreferences, DRAFT_KEY, mRegistration);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        RegisterActivityState.saveInstanceState(this, outState);
    }

    @Override
    public void checkRoles() {

    }
}
