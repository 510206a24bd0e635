/*
 * Shows the documentation list for one product. The product id and session come from the fragment
 * arguments. The product picture is loaded from Cloud Storage with Glide. FireBaseFunctions is
 * then asked for all documentation of the product, the results are reduced to distinct culture
 * ids, and each id is mapped through the local language table into sorted spinner names. The
 * user's culture is preselected in the spinner. Every spinner selection runs a second lookup keyed
 * "productId-cultureId", and its result fills the RecyclerView with a header at each change of
 * category. The section callback reads mDocumentationList, so that list must always match the
 * adapter's data.
 */
package com.calrilix.android.register.documentation.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.documentation.FindDocumentation;
import com.calrilix.android.register.documentation.GlideApp;
import com.calrilix.android.register.documentation.manualdocumentation.HeaderItemDecoration;
import com.calrilix.android.register.documentation.productdocumentation.DocumentsAdapter;
import com.calrilix.android.register.model.Language;
import com.calrilix.android.register.model.ProductDocumentation;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.scan.FireBaseFunctions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment with the {@link DocumentsAdapter} to show a list of {@link ProductDocumentation} items.
 */
public class ProductDocumentationFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Views bound by ButterKnife in onCreateView. The found and not-found containers are toggled
     * so that only one of them shows.
     */
    @BindView(R.id.container_document_found) RelativeLayout containerFound;
    @BindView(R.id.container_document_not_found) RelativeLayout containerNotFound;
    @BindView(R.id.recyclerview_product_documents) RecyclerView mDocumentsRecyclerView;
    @BindView(R.id.spinner_languages) Spinner mSpinnerLanguages;
    @BindView(R.id.image_documentation) ImageView mImageDocumentation;
    @BindView(R.id.progress) ProgressBar mProgress;
    @BindView(R.id.container_recycler_applications) LinearLayout containerRecyclerApplications;
    @BindView(R.id.no_documentation_found) ImageView mImageView;

    /**
     * Used both as the Cloud Storage file name and as the documentation lookup key; a null or
     * empty id leads straight to the not-found state.
     */
    private String mProductId;
    private String mProductName;
    private String mProductNumber;

    /**
     * The list currently shown. The section callback indexes into it by adapter position, so it is
     * replaced in the same step as adapter.setData.
     */
    private List<ProductDocumentation> mDocumentationList;
    /**
     * Filled in step with languages in onNext, so entry i here and name i there start out
     * describing the same culture.
     */
    private List<Language> mLanguageList;

    /**
     * Passed to each new HeaderItemDecoration: false for the first one built after onCreateView,
     * true for every later one.
     */
    private boolean isHeaderOffset;
    private boolean isApplication;
    private boolean isGuestAccount;

    private List<String> languages;
    private ArrayAdapter<String> languageAdapter;
    private LoginResponse mSession;
    /**
     * Holds the Rx subscription made in getProductDocumentation so that onDestroy can stop it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ProductDocumentationFragment() {

    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @param productId product id.
     * @param productNumber product number.
     * @param productName product name.
     * @param session          session object.
     * @return A new instance of fragment ProductDocumentationFragment.
     */
    public static ProductDocumentationFragment newInstance(String productId, String productNumber,
                                                           String productName, LoginResponse session,
                                                           boolean isApplication, boolean isGuestAccount) {
        // Values travel in the argument Bundle, so the framework can rebuild the fragment with
        // them after recreation.
        ProductDocumentationFragment fragment = new ProductDocumentationFragment();
        Bundle args = new Bundle();
        args.putString("product_id", productId);
        args.putString("product_number", productNumber);
        args.putString("product_name", productName);
        // The session must be non-null, because setPreferredLanguage reads
        // mSession.user.cultureId.
        args.putParcelable("session", session);
        args.putBoolean("is_application", isApplication);
        args.putBoolean("is_guestaccount", isGuestAccount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default of null or false, and a null product id
        // ends in the not-found state.
        if (getArguments() != null) {
            mProductId = getArguments().getString("product_id");
            mProductNumber = getArguments().getString("product_number");
            mProductName = getArguments().getString("product_name");
            mSession = getArguments().getParcelable("session");
            isApplication = getArguments().getBoolean("is_application");
            isGuestAccount = getArguments().getBoolean("is_guestaccount");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_documentation, container, false);
        ButterKnife.bind(this, view);

        // In normal mode the product picture is shown; in application mode the list container is
        // stretched to fill the parent instead.
        if (!isApplication) {
            mImageDocumentation.setVisibility(View.VISIBLE);
        } else {
            containerRecyclerApplications.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mProgress.setVisibility(View.VISIBLE);
        // Reset here so that the first header decoration created for this view gets false.
        isHeaderOffset = false;

        //get product picture to show.
        if (mProductId != null && !mProductId.isEmpty()){
            getFirebaseImage(mProductId);
        }

        // The success callback below writes into languages and mLanguageList, which are only
        // assigned after this call, so both must exist before its onNext runs.
        getProductDocumentation();

        // Every selection, including the one made by setPreferredLanguage, goes through
        // onItemSelected and loads the documents for that language.
        mSpinnerLanguages.setOnItemSelectedListener(this);
        mLanguageList = new ArrayList<>();
        languages = new ArrayList<>();

        return view;
    }

    //get product documentation
    private void getProductDocumentation() {
        // A whitespace-only id counts as missing here, while the image check above only tests for
        // an empty string.
        if (mProductId != null && !mProductId.trim().isEmpty()) {

            FireBaseFunctions.findDocumentation(mProductId, new FindDocumentation() {
                @Override
                public void onSucces(List<ProductDocumentation> documentationList) {
                    // isAdded drops results that arrive after the fragment is detached. An empty
                    // list does nothing in this branch.
                    if (isAdded() && documentationList.size() > 0){
                        // distinct keys on cultureid, so documents in cultures A, A, B emit two
                        // items. Each item is observed on the main thread, which means the
                        // database lookups in onNext run there.
                        Observable.fromIterable(documentationList)
                                .distinct(documentation -> documentation.cultureid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ProductDocumentation>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);

                                    }

                                    @Override
                                    public void onNext(ProductDocumentation productDocumentation) {
                                        // Each distinct culture id is resolved to a Language row.
                                        // Its display name goes to the spinner, and the object
                                        // goes to the preferred-language search.
                                        Language language = AppDatabase.get(getActivity())
                                                .languageDao()
                                                .searchLanguageByCultureId(productDocumentation.cultureid);
                                        languages.add(language.displayName);
                                        mLanguageList.add(language);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure only the progress bar is hidden; the spinner
                                        // is left without an adapter.
                                        mProgress.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onComplete() {
                                        //we sorting the languages names.
                                        Collections.sort(languages);

                                        languageAdapter = new ArrayAdapter<String>(getActivity(),
                                                android.R.layout.simple_spinner_dropdown_item, languages);
                                        mSpinnerLanguages.setAdapter(languageAdapter);
                                        // Must run after setAdapter, because it reads positions
                                        // from languageAdapter; the selection it makes starts the
                                        // document load.
                                        setPreferredLanguage(mLanguageList);
                                    }
                                });
                    }
                }

                @Override
                public void noResult() {
                    // No documentation at all: the progress bar is hidden and the not-found
                    // container is shown with the placeholder image.
                    if (isAdded()) {
                        mProgress.setVisibility(View.GONE);
                        containerFound.setVisibility(View.GONE);
                        containerNotFound.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(R.drawable.noimage)
                                .centerCrop()
                                .into(mImageView);
                    }
                }

                @Override
                public void onError(Exception exception) {
                    // A failed lookup ends as one that found nothing.
                    noResult();
                }
            });
        } else {
            // A missing product id leads to the same not-found state as an empty result.
            if (isAdded()) {
                mProgress.setVisibility(View.GONE);
                containerFound.setVisibility(View.GONE);
                containerNotFound.setVisibility(View.VISIBLE);
                Glide.with(getActivity())
                        .load(R.drawable.noimage)
                        .centerCrop()
                        .into(mImageView);
            }
        }
    }

    /**
     * Loads "ImgProductId/<id>.jpg" from Cloud Storage straight into the product image through
     * GlideApp, showing the placeholder until the load completes.
     */
    private void getFirebaseImage(String productId) {
        // Reference to an image file in Cloud Storage
        StorageReference storageReference = FirebaseStorage.getInstance().getReference("ImgProductId/" + productId + ".jpg");
        // Download directly from StorageReference using Glide
        GlideApp.with(getActivity())
                .load(storageReference)
                .placeholder(R.drawable.noimage)
                .into(mImageDocumentation);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Hands the position to selectItemSpinner, which loads documentation for that language.
        selectItemSpinner(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //set the preferred language from the user, if exists.
    //if not set english  >> 2057
    private void setPreferredLanguage(List<Language> languages) {
        // Chooses the spinner entry in priority order: the user's culture, then culture 2057, then
        // position 0. For example, if the user's culture is absent but 2057 is present, the 2057
        // entry's place in the sorted adapter is selected.
        int cultureId = mSession.user.cultureId;
        int position;
        String preferredLanguage = null;
        String englishLanguage = null;

        // An entry matching the user's culture takes the first branch, so it is never recorded as
        // the fallback even when its id is also 2057.
        for (Language language : languages) {
            if (cultureId == language.cultureId) {
                preferredLanguage = language.displayName;
            } else if (2057 == language.cultureId) {
                englishLanguage = language.displayName;
            }
        }

        if (preferredLanguage != null) {
            position = languageAdapter.getPosition(preferredLanguage);
            mSpinnerLanguages.setSelection(position);
        } else if (englishLanguage != null) {
            position = languageAdapter.getPosition(englishLanguage);
            mSpinnerLanguages.setSelection(position);
        } else {
            mSpinnerLanguages.setSelection(0);
        }
    }

    //select the item in the spinner.
    private void selectItemSpinner(int position) {
        mSpinnerLanguages.setSelection(position);

        // The display name is mapped back to a Language through the database, so each spinner name
        // must identify exactly one culture.
        String displayName = mSpinnerLanguages.getSelectedItem().toString();
        //get the cultureID from the SpinnerItem(display name).
        Language language = AppDatabase.get(getActivity()).languageDao()
                .searchLanguageByDisplayName(displayName);
        // The lookup key joins the product id and the culture id with a dash, e.g. "123-2057" for
        // product 123.
        FireBaseFunctions.findDocumentation(mProductId + "-" + language.cultureId, new FindDocumentation() {
            @Override
            public void onSucces(List<ProductDocumentation> documentationList) {
                if (isAdded()) {
                    // Guest accounts see only documents whose wsapppublicaccess is "1"; everything
                    // else is dropped before sorting.
                    if (isGuestAccount) {
                        //If the account is GuestAccount we only add ProductDocumentation which ws-app-public-access = 1
                        mDocumentationList = new ArrayList<>();
                        for (ProductDocumentation documentation : documentationList) {
                            if (documentation.wsapppublicaccess.equals("1")) {
                                mDocumentationList.add(documentation);
                            }
                        }
                    } else {
                        // Non-guest accounts use the callback's own list, so the sort below
                        // reorders that list in place.
                        mDocumentationList = documentationList;
                    }

                    // A section header starts wherever an item's category differs from the one
                    // before it, so this ordering decides how the headers group.
                    Collections.sort(mDocumentationList, ProductDocumentation.productDocumentationComparator);

                    DocumentsAdapter adapter = new DocumentsAdapter(getActivity(), (DocumentsAdapter.OnItemClickListener) getActivity());

                    // If nothing is left after filtering, the list is shown empty, so the adapter
                    // never keeps rows that the section callback no longer finds, and the method
                    // returns here.
                    if (mDocumentationList == null || mDocumentationList.size() == 0) {
                        mDocumentsRecyclerView.setAdapter(adapter);
                        mProgress.setVisibility(View.GONE);
                        return;
                    }

                    //add Custom decoration with a Header
                    final HeaderItemDecoration sectionItemDecoration = new HeaderItemDecoration(getResources()
                            .getDimensionPixelSize(R.dimen.recycler_section_header_height), false, getSectionCallback(), isHeaderOffset);
                    isHeaderOffset = true;

                    // The adapter is attached first and then given the same list the section
                    // callback reads.
                    mDocumentsRecyclerView.setAdapter(adapter);
                    adapter.setData(mDocumentationList);
                    mDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false));
                    // Only the first decoration is added: its callback reads the current
                    // mDocumentationList.
                    if (mDocumentsRecyclerView.getItemDecorationCount() == 0) {
                        mDocumentsRecyclerView.addItemDecoration(sectionItemDecoration);
                    }

                    // The progress bar is hidden only once the list is in place.
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void noResult() {

            }

            @Override
            public void onError(Exception exception) {
                // Shown as an empty list, with the progress stopped.
                onSucces(new ArrayList<>());
            }
        });
    }

    private HeaderItemDecoration.SectionCallback getSectionCallback() {
        return new HeaderItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // Position 0 always opens a section. A later position opens one only when its
                // category string differs from the item just before it.
                return position == 0
                        || !mDocumentationList.get(position).category
                        .equals(mDocumentationList.get(position - 1).category);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                // The header text is simply the item's category.
                return mDocumentationList.get(position).category;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the language subscription so none of its callbacks touch views after
        // destroy, and the composite stays usable.
        disposables.clear();
    }
}
