/*
 * Shows the documentation for one kit and application. It reads the item, session and mode flags
 * from the arguments and loads the kit photo from Firebase Storage. It then queries every document
 * for the item to list the distinct languages in a sorted spinner. It pre-selects the session
 * user's culture, falling back to culture id 2057 and then to the first entry. Each spinner
 * selection fetches that language's documents, collapses repeated file ids, sorts them and shows
 * them in a RecyclerView with category headers read from the shared mApplicationDocumentationList.
 * In manual mode a separate lookup fills the machine description block.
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
import android.widget.TextView;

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
import com.calrilix.android.register.documentation.GlideApp;
import com.calrilix.android.register.documentation.applicationdocumentation.ApplicationDocumentationAdapter;
import com.calrilix.android.register.documentation.applicationdocumentation.FindApplication;
import com.calrilix.android.register.documentation.applicationdocumentation.CalrilixApplicationListener;
import com.calrilix.android.register.documentation.manualdocumentation.HeaderItemDecoration;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.model.Language;
import com.calrilix.android.register.model.CalrilixApplication;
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

public class ApplicationDocumentationFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Argument keys; "is_manual" and "session" are written as literals in both newInstance and
     * onCreate, so the two places must stay in step.
     */
    public static final String EXTRA_APPLICATION_DOCUMENTATION = "application";
    public static final String EXTRA_IS_APPLICATION = "is_application";

    /**
     * Item being shown; its applicationid, kitpartnumber, kitpartnumbernoindex and tsproductid
     * feed every lookup in this fragment.
     */
    private ApplicationDocumentation mApplicationDocumentation;
    /**
     * Documents for the language currently selected, rebuilt on each successful lookup; the
     * section callback reads this field at draw time.
     */
    private List<ApplicationDocumentation> mApplicationDocumentationList;
    private boolean isApplication;
    /**
     * Selects the manual document query over the scan query and turns on the machine info lookup.
     */
    private boolean isManual;

    @BindView(R.id.recyclerview_application_documents)
    RecyclerView mDocumentsRecyclerView;
    @BindView(R.id.spinner_languages_applications)
    Spinner mSpinnerLanguages;
    @BindView(R.id.image_documentation_application)
    ImageView mImageDocumentation;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.container_machine_info)
    LinearLayout containerMachineInfo;
    @BindView(R.id.brand_info_application)
    TextView mBrandTextview;
    @BindView(R.id.type_approval_number)
    TextView mTypeApprovalNrTextview;
    @BindView(R.id.container_application_found)
    RelativeLayout containerFound;
    @BindView(R.id.container_application_not_found)
    RelativeLayout containerNotFound;
    @BindView(R.id.no_application_found)
    ImageView mImageView;
    @BindView(R.id.kit_partnumber_text)
    TextView mKitPartNumberTextview;

    /**
     * Filled together in onNext, but only languages is sorted afterwards, so setPreferredLanguage
     * goes through the adapter position of the display name rather than an index into
     * mLanguageList.
     */
    private List<Language> mLanguageList;
    private List<String> languages;
    private ArrayAdapter<String> languageAdapter;
    /**
     * Holds the language subscription so onDestroy can stop it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private LoginResponse mSession;
    /**
     * Reset to false for each new view; the first header decoration built gets false and later
     * ones get true.
     */
    private boolean isHeaderOffset;

    public ApplicationDocumentationFragment() {
        // Required empty public constructor
    }

    /**
     * Everything goes into the argument bundle, which the framework restores with the fragment, so
     * onCreate can read it back after recreation.
     */
    public static ApplicationDocumentationFragment newInstance(ApplicationDocumentation applicationDocumentation, LoginResponse session, boolean isApplication, boolean isManual) {
        ApplicationDocumentationFragment fragment = new ApplicationDocumentationFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_APPLICATION_DOCUMENTATION, applicationDocumentation);
        args.putBoolean(EXTRA_IS_APPLICATION, isApplication);
        args.putBoolean("is_manual", isManual);
        args.putParcelable("session", session);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults.
        if (getArguments() != null) {
            mApplicationDocumentation = getArguments().getParcelable(EXTRA_APPLICATION_DOCUMENTATION);
            isApplication = getArguments().getBoolean(EXTRA_IS_APPLICATION);
            isManual = getArguments().getBoolean("is_manual");
            mSession = getArguments().getParcelable("session");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View itemView = inflater.inflate(R.layout.fragment_application_documentation, container, false);
        // Must run before any bound view field is touched below.
        ButterKnife.bind(this, itemView);
        // Stays visible until a document list is shown or a no-result path hides it.
        mProgress.setVisibility(View.VISIBLE);
        isHeaderOffset = false;

        mKitPartNumberTextview.setText(mApplicationDocumentation.kitpartnumber);

        // Looks up the photo as kitpartnumbernoindex plus ".jpg" at the storage root.
        getFirebaseImage(mApplicationDocumentation.kitpartnumbernoindex);

        getApplicationDocumentation();

        // Selections, including the one set programmatically in setPreferredLanguage, reach
        // selectItemSpinner, which is what loads the document list.
        mSpinnerLanguages.setOnItemSelectedListener(this);
        mLanguageList = new ArrayList<>();
        languages = new ArrayList<>();

        if (isManual) {
            containerMachineInfo.setVisibility(View.VISIBLE);
            // On error or no result the machine block is hidden again; on success it stays visible
            // with the text filled in.
            FireBaseFunctions.findTransportMachine(mApplicationDocumentation.applicationid, mApplicationDocumentation.tsproductid, new CalrilixApplicationListener() {
                @Override
                public void onError(String error) {
                    containerMachineInfo.setVisibility(View.GONE);
                }

                @Override
                public void onSucces(List<CalrilixApplication> applicationList) {
                    // Only the first match is used, so the callback expects a non-empty list here.
                    CalrilixApplication calrilixApplication = applicationList.get(0);
                    // Each part is trimmed and joined; brand "B ", model "M", engine "E", fuel "F"
                    // gives "B M - E - F".
                    String machineDescription = calrilixApplication.BrandName.trim()+" "+calrilixApplication.ModelType.trim()+" - "+calrilixApplication.EngineTypeDescription.trim()+" - "+calrilixApplication.FuelTypeDescription.trim();
                    mBrandTextview.setText(machineDescription);
                    mTypeApprovalNrTextview.setText(calrilixApplication.ModelEgNummer.trim());
                }

                @Override
                public void noResult() {
                    containerMachineInfo.setVisibility(View.GONE);
                }
            });
        }


        return itemView;
    }

    /**
     * Queries every document for the item with no limit, only to learn which cultures exist; the
     * documents themselves are loaded per language in selectItemSpinner.
     */
    private void getApplicationDocumentation() {
        FireBaseFunctions.findApplicationByApplicationIdNoLimit(mApplicationDocumentation.applicationid, mApplicationDocumentation.kitpartnumber, mApplicationDocumentation.tsproductid, new FindApplication() {
            @Override
            public void onSucces(List<ApplicationDocumentation> applicationList) {

                // Callbacks can arrive after the fragment is detached, when getActivity is null
                // and the views are gone.
                if (!isAdded()) {
                    return;
                }

                // An empty list does nothing, leaving the spinner without an adapter and the
                // progress bar showing.
                if (applicationList.size() > 0) {
                    // distinct keeps the first document of each cultureid, so culture ids 7, 8, 7
                    // yield two languages; observeOn makes onNext and onComplete run on the main
                    // thread.
                    Observable.fromIterable(applicationList)
                            .distinct(documentation -> documentation.cultureid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ApplicationDocumentation>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Registered so that onDestroy can dispose it.
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(ApplicationDocumentation applicationDocumentation) {
                                    // Maps the culture id to a Language row in the local database;
                                    // the row is expected to exist, as displayName is read
                                    // straight away.
                                    Language language = AppDatabase.get(getActivity()).languageDao().searchLanguageByCultureId(applicationDocumentation.cultureid);
                                    languages.add(language.displayName);
                                    mLanguageList.add(language);
                                }

                                // An error ends the stream without onComplete, so no spinner
                                // adapter or preferred language is set.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {
                                    // Alphabetical by display name; spinner positions follow this
                                    // order.
                                    Collections.sort(languages);
                                    languageAdapter = new ArrayAdapter<>(
                                            getActivity(), android.R.layout.simple_spinner_dropdown_item, languages);
                                    mSpinnerLanguages.setAdapter(languageAdapter);
                                    // Must follow setAdapter, since it looks up positions in
                                    // languageAdapter.
                                    setPreferredLanguage(mLanguageList);
                                }
                            });
                }
            }

            @Override
            public void onError(String error) {
                // A failed lookup ends as one that found nothing.
                noResult();
            }

            @Override
            public void noResult() {
                // Replaces the document area with the not-found container and its placeholder
                // image.
                if (isAdded()) {
                    mProgress.setVisibility(View.GONE);
                    containerFound.setVisibility(View.GONE);
                    containerNotFound.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(R.drawable.noimage).centerCrop().into(mImageView);
                }
            }
        });
    }

    /**
     * Glide loads the StorageReference through the app's generated GlideApp and shows the noimage
     * placeholder until the download finishes.
     */
    private void getFirebaseImage(String productNumberWithoutEndLetter) {
        StorageReference storageReference= FirebaseStorage.getInstance().getReference(productNumberWithoutEndLetter + ".jpg");
        GlideApp.with(getActivity()).load(storageReference).placeholder(R.drawable.noimage).centerCrop().into(mImageDocumentation);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        selectItemSpinner(position);
    }

    /**
     * Turns the selected display name back into a Language through the database and requests that
     * culture's documents; the manual query also passes applicationid, the scan query does not.
     */
    private void selectItemSpinner(int position) {
        mSpinnerLanguages.setSelection(position);

        String selectedLanguage = mSpinnerLanguages.getSelectedItem().toString();
        Language language = AppDatabase.get(getActivity()).languageDao().searchLanguageByDisplayName(selectedLanguage);
        if (isManual) {
            FireBaseFunctions.findApplicationDocumentsManual(String.valueOf(language.cultureId)
                    , mApplicationDocumentation.applicationid, mApplicationDocumentation.kitpartnumber, mApplicationDocumentation.tsproductid, new FindApplication() {
                        @Override
                        public void onSucces(List<ApplicationDocumentation> applicationList) {
                            if (!isAdded()) {
                                return;
                            }

                            // A fresh list each time, so the section callback never sees a
                            // half-built one.
                            mApplicationDocumentationList = new ArrayList<>();
                            // Only neighbours collapse: trimmed file ids A, A, B, A keep A, B, A;
                            // after a kept entry with a blank file id, the next entry is always
                            // kept.
                            String prevFileId = null;
                            for (ApplicationDocumentation value : applicationList) {
                                if (prevFileId == null || prevFileId.trim().isEmpty()) {
                                    mApplicationDocumentationList.add(value);
                                    prevFileId = value.fileid;
                                } else {
                                    if (!value.fileid.trim().equals(prevFileId.trim())) {
                                        mApplicationDocumentationList.add(value);
                                        prevFileId = value.fileid;
                                    }
                                }
                            }
                            // Sorting runs after the collapse, so equal file ids that were not
                            // adjacent stay in the list.
                            Collections.sort(mApplicationDocumentationList, ApplicationDocumentation.applicationComparator);

                            // The hosting activity must implement OnItemClickListener, otherwise
                            // this cast throws ClassCastException.
                            ApplicationDocumentationAdapter applicationDocumentationAdapter = new ApplicationDocumentationAdapter((ApplicationDocumentationAdapter.OnItemClickListener) getActivity(), getActivity());
                            // With an empty list nothing changes: the previous adapter and the
                            // progress bar stay as they were.
                            if (mApplicationDocumentationList != null && mApplicationDocumentationList.size() != 0) {
                                // Decorations built after the first get isHeaderOffset true; only
                                // the first is added, as its callback reads the current list.
                                HeaderItemDecoration sectionItemDecoration = new HeaderItemDecoration(
                                        getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                                        false,
                                        getSectionCallback(), isHeaderOffset);
                                isHeaderOffset = true;
                                mDocumentsRecyclerView.setAdapter(applicationDocumentationAdapter);
                                applicationDocumentationAdapter.setData(mApplicationDocumentationList);
                                // A new layout manager is set on every successful lookup.
                                mDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                // Keeps a single header decoration across language changes.
                                if (mDocumentsRecyclerView.getItemDecorationCount() == 0) {
                                    mDocumentsRecyclerView.addItemDecoration(sectionItemDecoration);
                                }
                                mProgress.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            noResult();
                        }

                        @Override
                        public void noResult() {
                            if (!isAdded()) {
                                return;
                            }
                            // Clears the previous language's documents so they are not shown under
                            // the new selection.
                            mDocumentsRecyclerView.setAdapter(null);
                            mProgress.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Scan branch: same handling as the manual branch, with the query keyed on kit part
            // number and product id only.
            FireBaseFunctions.findApplicationDocumentsScan(String.valueOf(language.cultureId), mApplicationDocumentation.kitpartnumber, mApplicationDocumentation.tsproductid, new FindApplication() {
                @Override
                public void onSucces(List<ApplicationDocumentation> applicationList) {
                    if (!isAdded()) {
                        return;
                    }

                    // Rebuilt per lookup, as in the manual branch.
                    mApplicationDocumentationList = new ArrayList<>();

                    String prevFileId = null;
                    // Same neighbour-only collapse of repeated trimmed file ids as in the manual
                    // branch.
                    for (ApplicationDocumentation value : applicationList) {
                        if (prevFileId == null || prevFileId.trim().isEmpty()) {
                            mApplicationDocumentationList.add(value);
                            prevFileId = value.fileid;
                        } else {
                            if (!value.fileid.trim().equals(prevFileId.trim())) {
                                mApplicationDocumentationList.add(value);
                                prevFileId = value.fileid;
                            }
                        }
                    }
                    // Sorted after the collapse, as in the manual branch.
                    Collections.sort(mApplicationDocumentationList, ApplicationDocumentation.applicationComparator);

                    ApplicationDocumentationAdapter applicationDocumentationAdapter = new ApplicationDocumentationAdapter((ApplicationDocumentationAdapter.OnItemClickListener) getActivity(), getActivity());
                    if (mApplicationDocumentationList != null && mApplicationDocumentationList.size() != 0) {
                        HeaderItemDecoration sectionItemDecoration = new HeaderItemDecoration(
                                getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                                false,
                                getSectionCallback(), isHeaderOffset);
                        isHeaderOffset = true;
                        mDocumentsRecyclerView.setAdapter(applicationDocumentationAdapter);
                        applicationDocumentationAdapter.setData(mApplicationDocumentationList);
                        mDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        // At most one decoration, whichever branch loads first.
                        if (mDocumentsRecyclerView.getItemDecorationCount() == 0) {
                            mDocumentsRecyclerView.addItemDecoration(sectionItemDecoration);
                        }
                        mProgress.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {
                    noResult();
                }

                @Override
                public void noResult() {
                    if (!isAdded()) {
                        return;
                    }
                    // Empties the list when this language has no scan documents.
                    mDocumentsRecyclerView.setAdapter(null);
                    mProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Order of choice: the session user's cultureId, then culture id 2057, then position 0; with a
     * user culture of 9 and languages 2057 and 5, the 2057 entry is chosen. If the user's culture
     * is 2057, the first branch handles it.
     */
    private void setPreferredLanguage(List<Language> languageList) {
        int preferredLanguage = mSession.user.cultureId;
        String displayText = null;
        String englishText = null;
        for (Language language : languageList) {
            if (preferredLanguage == language.cultureId) {
                displayText = language.displayName;
            } else if (2057 == language.cultureId) {
                englishText = language.displayName;
            }
        }

        if (displayText != null) {
            // Names come from the same Language rows that filled the adapter, so the position is
            // found.
            int pos = languageAdapter.getPosition(displayText);
            mSpinnerLanguages.setSelection(pos);
        } else if (englishText != null) {
            int pos = languageAdapter.getPosition(englishText);
            mSpinnerLanguages.setSelection(pos);
        } else {
            mSpinnerLanguages.setSelection(0);
        }
    }

    /**
     * Headers depend on the list being grouped by category, which the comparator sort is relied on
     * to do.
     */
    private HeaderItemDecoration.SectionCallback getSectionCallback() {
        return new HeaderItemDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                // A header starts at position 0 and wherever the category differs from the
                // previous row's; categories x, x, y give headers at 0 and 2.
                return position == 0
                        || !mApplicationDocumentationList.get(position).category.equals(mApplicationDocumentationList.get(position - 1).category);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                // The header text is the row's category.
                return mApplicationDocumentationList.get(position).category;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the language subscription of getApplicationDocumentation, so its onNext no longer
        // runs without an activity.
        disposables.clear();
    }
}
