/*
 * Shows the documentation for one product: a product image from Firebase Storage, a spinner of the
 * languages its documents exist in, and a list of the documents for the chosen language, grouped
 * under category headers. onCreate reads the product extras, starts the image load and a first
 * lookup by product id. That lookup fills the spinner and selects a preferred language. Each
 * spinner selection runs a second lookup by product id and culture id, which fills the
 * RecyclerView. Tapping a document builds mUrl from its file id and the session token, then opens
 * a video or web screen or downloads a PDF through Downloader. mUrl, mProductDocumentation and
 * mUri carry the tapped document across a storage permission request and its result.
 */
package com.calrilix.android.register.documentation.productdocumentation;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.calrilix.android.register.Constants;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.documentation.Downloader;
import com.calrilix.android.register.documentation.FindDocumentation;
import com.calrilix.android.register.documentation.GlideApp;
import com.calrilix.android.register.documentation.VideoActivity;
import com.calrilix.android.register.documentation.manualdocumentation.HeaderItemDecoration;
import com.calrilix.android.register.documentation.test.WebviewDocumentationActivity;
import com.calrilix.android.register.model.Language;
import com.calrilix.android.register.model.ProductDocumentation;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.userprofile.UserProfileActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.PermissionUtils;
import util.Util;

/**
 * Serves as the spinner's selection listener, the document adapter's click listener and the
 * Downloader's listener, so all three report back into this activity.
 */
public class DocumentationActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, DocumentsAdapter.OnItemClickListener, Downloader.Listener {

    public static final int BUFFER_SIZE = 1024;
    private static final String TAG = "DocumentationActivity";

    @BindView(R.id.container_document_found)
    RelativeLayout containerFound;

    @BindView(R.id.recyclerview_documents)
    RecyclerView mDocumentsRecyclerView;

    @BindView(R.id.spinner_languages)
    Spinner mSpinnerLanguages;

    @BindView(R.id.image_documentation)
    ImageView mImageDocumentation;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    private int spinnerPosition;
    /**
     * Documents of the selected language, sorted. The section callback reads this field on each
     * call, so headers follow the latest list.
     */
    private List<ProductDocumentation> mDocumentationList;
    private Downloader downloader;
    /**
     * Set in onItemClick before download, so downloadChecker can use it directly or after the
     * permission result.
     */
    private String mUrl;
    private File cacheFile = null;
    private String mFiledescription;
    private String productId;
    private boolean isHeaderOfset;
    /**
     * Last downloaded file, kept so the request-code-101 permission result can reopen it.
     */
    private Uri mUri;
    private String mProductNumber;
    private String mProductName;
    private String mProductNumberWithoutEndLetter;
    private File file;

    @BindView(R.id.container_document_not_found)
    RelativeLayout containerNotFound;

    @BindView(R.id.no_documentation_found)
    ImageView mImageView;

    /**
     * Document last tapped, kept so the request-code-102 permission result can resume its
     * download.
     */
    private ProductDocumentation mProductDocumentation;
    /**
     * Display names shown by the spinner, sorted in onComplete; languageList holds the matching
     * Language objects in arrival order.
     */
    private List<String> languages;
    private List<Language> languageList;
    private ArrayAdapter<String> lanuageAdapter;
    private String mProductId;

    /**
     * Starts the screen for a result. The three extra keys must match the ones onCreate reads
     * back.
     */
    public static void start(AppCompatActivity context, int requestCode,
                             String partNumber, String productName, String productId) {

        Intent intent = new Intent(context, DocumentationActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("product_number", partNumber);
        intent.putExtra("product_name", productName);
        context.startActivityForResult(intent, requestCode);
    }

    private StorageReference mStorageReference;
    /**
     * Holds the first lookup's subscription so onDestroy can dispose it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documentation);
        ButterKnife.bind(this);

        // These are null if the screen was started without these extras.
        mProductId = getIntent().getStringExtra("product_id");
        mProductNumber = getIntent().getStringExtra("product_number");

        mProductName = getIntent().getStringExtra("product_name");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mProductName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }



        // Progress shows and the found container stays hidden until a lookup settles.
        mProgress.setVisibility(View.VISIBLE);
        containerFound.setVisibility(View.GONE);

        mProductNumberWithoutEndLetter = Util.partNumberWithoutIndeLetter(mProductNumber, this, getString(R.string.no_partnumber));

        getFirebaseImage(mProductNumberWithoutEndLetter);
        // The listener is set before the spinner has an adapter, so selections only arrive once
        // onComplete installs one.
        mSpinnerLanguages.setOnItemSelectedListener(this);

        // Created before the lookup because its callbacks add to both lists.
        languages = new ArrayList<>();
        languageList = new ArrayList<>();


        getProductDocumentation();

        // Downloader reports back through fileDownloaded and getContext, which this activity
        // implements.
        downloader = Downloader.newInstance(this);



        // A local "event_logout" broadcast closes this screen. The receiver is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("event_logout"));


        // Starts false so the first decoration built uses the non-offset mode.
        isHeaderOfset = false;
    }


    private void getFirebaseImage(String productNumberWithoutEndLetter) {

        // The image path is built from the product id, e.g. id 42 gives "ImgProductId/42.jpg".
        mStorageReference = FirebaseStorage.getInstance().getReference("ImgProductId/" + mProductId + ".jpg");


        // The noimage drawable shows while the image loads.
        GlideApp.with(this)
                .load(mStorageReference)
                .placeholder(R.drawable.noimage)
                .centerCrop()
                .into(mImageDocumentation);

    }

    /**
     * First lookup, by product id alone. Its results only decide which languages the spinner
     * offers.
     */
    private void getProductDocumentation() {

        FireBaseFunctions.findDocumentationGuest(mProductId, new FindDocumentation() {
            @Override
            public void onSucces(List<ProductDocumentation> documentation) {
                // An empty result gives the same not-found view as noResult.
                if (documentation.size() > 0) {

                    // one entry per culture, so each available language is listed once
                    Observable.fromIterable(documentation)
                            .distinct(productDocumentation -> productDocumentation.cultureid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ProductDocumentation>() {
                                @Override
                                public void onSubscribe(Disposable d) {


                                    // Registered so onDestroy's clear() ends the stream if the
                                    // screen closes first.
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(ProductDocumentation productDocumentation) {
                                    // Only entries whose wsapppublicaccess is "1" add a language.
                                    // Each entry switches the containers in turn, so the last
                                    // distinct entry decides which one stays shown.
                                    if (productDocumentation.wsapppublicaccess.equals("1")) {


                                        containerFound.setVisibility(View.VISIBLE);
                                        containerNotFound.setVisibility(View.GONE);
                                        // The culture id is mapped to a Language through the local
                                        // database, and its displayName becomes a spinner entry.
                                        Language language = AppDatabase.get(DocumentationActivity.this).languageDao().searchLanguageByCultureId(productDocumentation.cultureid);
                                        languages.add(language.displayName);
                                        languageList.add(language);

                                    } else {

                                        // For public entries the progress is left on until
                                        // selectItemSpinner's lookup hides it.
                                        mProgress.setVisibility(View.GONE);
                                        containerFound.setVisibility(View.GONE);
                                        containerNotFound.setVisibility(View.VISIBLE);

                                        Glide.with(DocumentationActivity.this).load(R.drawable.noimage).centerCrop().into(mImageView);


                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error only stops the progress; the spinner gets no
                                    // adapter.
                                    mProgress.setVisibility(View.GONE);
                                }

                                @Override
                                public void onComplete() {
                                    // Only the names are sorted, so positions in languages and
                                    // languageList differ. setPreferredLanguage therefore finds
                                    // positions by name through the adapter.
                                    Collections.sort(languages);
                                    lanuageAdapter = new ArrayAdapter<>(DocumentationActivity.this, android.R.layout.simple_spinner_dropdown_item, languages);
                                    mSpinnerLanguages.setAdapter(lanuageAdapter);


                                    // Runs after the adapter exists, since it reads positions from
                                    // it.
                                    setPreferredLanguage(languageList);
                                }
                            });
                } else {
                    mProgress.setVisibility(View.GONE);
                    containerFound.setVisibility(View.GONE);
                    containerNotFound.setVisibility(View.VISIBLE);
                    Glide.with(DocumentationActivity.this).load(R.drawable.noimage).centerCrop().into(mImageView);

                }
            }


            @Override
            public void noResult() {
                mProgress.setVisibility(View.GONE);
                containerFound.setVisibility(View.GONE);
                containerNotFound.setVisibility(View.VISIBLE);
                Glide.with(DocumentationActivity.this).load(R.drawable.noimage).centerCrop().into(mImageView);
            }

            @Override
            public void onError(Exception e) {
                // A failed lookup ends as one that found nothing.
                noResult();
            }
        });


    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        selectItemSpinner(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {


    }


    /**
     * Selects the user's culture if it is offered, else the culture 2057 entry, else position 0.
     * Example: user culture 1031 with languages 1036 and 2057 gives no match. englishLanguage is
     * then set, and the spinner moves to that name's index in the sorted list.
     */
    private void setPreferredLanguage(List<Language> languageList) {

        // mSession comes from BaseActivity; its user's culture id is matched against each offered
        // language.
        int userPrefferedLanguage = mSession.user.cultureId;
        String prefferedlanguage = null;
        String englishLanguage = null;

        for (Language language : languageList
        ) {
            if (userPrefferedLanguage == language.cultureId) {
                prefferedlanguage = language.displayName;
            } else if (2057 == language.cultureId) {
                // 2057 is the English (United Kingdom) culture id, used as fallback
                englishLanguage = language.displayName;
            }

        }

        if (prefferedlanguage != null) {
            // getPosition finds the name's index in the sorted adapter list.
            spinnerPosition = lanuageAdapter.getPosition(prefferedlanguage);
            mSpinnerLanguages.setSelection(spinnerPosition);
        } else if (englishLanguage != null) {
            spinnerPosition = lanuageAdapter.getPosition(englishLanguage);
            mSpinnerLanguages.setSelection(spinnerPosition);
        } else {
            mSpinnerLanguages.setSelection(0);
        }
    }


    /**
     * Second lookup, for one language. Every selection, including the ones setPreferredLanguage
     * makes, runs it again.
     */
    private void selectItemSpinner(int spinnerPosition) {
        mSpinnerLanguages.setSelection(spinnerPosition);

        // The selected display name is read back from the spinner, not from languageList.
        String selectedLanguage = mSpinnerLanguages.getSelectedItem().toString();

        // The name is mapped back to a Language to get its culture id.
        Language language = AppDatabase.get(DocumentationActivity.this).languageDao().
                searchLanguageByDisplayName(selectedLanguage);

        // The lookup key joins product id and culture id, e.g. product 42 and culture 2057 give
        // "42-2057".
        FireBaseFunctions.findDocumentationGuest(mProductId + "-" + language.cultureId, new FindDocumentation() {
            @Override
            public void onSucces(List<ProductDocumentation> documentation) {
                mDocumentationList = documentation;
                // isSection marks a header wherever the category changes between neighbours, so
                // headers group well only if this order keeps equal categories together.
                Collections.sort(mDocumentationList, ProductDocumentation.productDocumentationComparator);

                // A new adapter is made for each lookup, replacing the previous language's list.
                DocumentsAdapter productDocumentationAdapter = new DocumentsAdapter(DocumentationActivity.this, DocumentationActivity.this);

                if (mDocumentationList != null && mDocumentationList.size() != 0) {
                    // The header height becomes the decoration's top margin.
                    int topMargin = getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height);
                    final HeaderItemDecoration sectionItemDecoration =
                            new HeaderItemDecoration(topMargin, false, getSectionCallback(), isHeaderOfset);
                    // Stays true after the first list is built, so decorations made on later
                    // language changes get the other offset mode. Only the first decoration is
                    // added: its callback reads the current mDocumentationList.
                    isHeaderOfset = true;

                    mDocumentsRecyclerView.setAdapter(productDocumentationAdapter);
                    productDocumentationAdapter.setData(mDocumentationList);
                    mDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(DocumentationActivity.this, LinearLayoutManager.VERTICAL, false));
                    if (mDocumentsRecyclerView.getItemDecorationCount() == 0) {
                        mDocumentsRecyclerView.addItemDecoration(sectionItemDecoration);
                    }
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void noResult() {
                // The last language's list goes and the progress stops.
                mDocumentsRecyclerView.setAdapter(null);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                noResult();
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.documentation_menu, menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The profile item opens UserProfileActivity; the home arrow acts as back.
        switch (item.getItemId()) {


            case R.id.user_profile:
                Intent intent = new Intent(this, UserProfileActivity.class);
                startActivity(intent);
                return true;

            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Reads mDocumentationList on every call. Example: categories [A, A, B] make positions 0 and 2
     * sections, with headers "A" and "B".
     */
    private HeaderItemDecoration.SectionCallback getSectionCallback() {
        return new HeaderItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0
                        || !mDocumentationList.get(position).category
                        .equals(mDocumentationList.get(position - 1).category);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return mDocumentationList.get(position).category;
            }
        };
    }


    @Override
    public void onItemClick(ProductDocumentation item) {

        // Kept so a permission grant can resume this document's download.
        mProductDocumentation = item;

        mFiledescription = item.filedescription;

        try {
            // The session token is URL-encoded so it is safe inside the query string. UTF-8 is a
            // charset every Java runtime must support, so the catch is not expected to run.
            mUrl = "https://portal.example/service/files_content.aspx?Files_FileId=" + item.fileid +
                    "&__owttoken=" + URLEncoder.encode(mSession.token, "UTF-8");
            Log.d("TESTER", "onItemClick: " + item.fileid);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Only runs after mUrl is set, since downloadChecker reads it.
        download(item);

    }


    /**
     * Without the permissions in Constants.PERMISSIONS, asks for write storage with code 102.
     * onRequestPermissionsResult then resumes with the stored document. Otherwise it dispatches at
     * once.
     */
    public void download(ProductDocumentation productDocumentation) {

        Log.v(TAG, "download() Method invoked ");


        if (!Util.hasPermissions(this, Constants.PERMISSIONS)) {

            Log.v(TAG, "download() Method DON'T HAVE PERMISSIONS ");


            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);
        } else {
            Log.v(TAG, "download() Method HAVE PERMISSIONS ");
            downloadChecker(productDocumentation);

        }

        Log.v(TAG, "download() Method completed ");

    }

    /**
     * Picks the action from the document type. Any type other than the three cases does nothing.
     */
    public void downloadChecker(ProductDocumentation productDocumentation) {


        switch (productDocumentation.type) {
            case "pdf":
                Uri uri = Uri.parse(mUrl);
                // The file is named from the description, e.g. "Manual" is saved as "Manual.pdf".
                // The viewer opens later, in fileDownloaded.
                downloader.download(uri, productDocumentation.filedescription + ".pdf");

                break;

            case "scorm_mov":
                Intent intent = new Intent(this, VideoActivity.class);
                // Video and web screens get mUrl itself rather than a downloaded file.
                intent.putExtra("video_url", mUrl);
                startActivity(intent);
                break;

            case "html":

                Intent intentHtml = new Intent(this, WebviewDocumentationActivity.class);
                intentHtml.putExtra("html_url", mUrl);
                startActivity(intentHtml);

                break;

        }
    }


    /**
     * Stores the uri before showing it, so a read permission grant can retry with it.
     */
    @Override
    public void fileDownloaded(Uri uri) {

        mUri = uri;
        showPdf(mUri);
    }


    /**
     * Returns the application context rather than this activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }


    /**
     * Asks for read storage with code 101 if the permissions are missing. Otherwise it opens mUri
     * in a PDF viewer and grants read access to the uri.
     */
    void showPdf(Uri uri) {


        if (!Util.hasPermissions(this, Constants.PERMISSIONS)) {

            Log.v(TAG, "download() Method DON'T HAVE PERMISSIONS ");

            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);

            intent.setDataAndType(mUri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // A toast tells the user when no installed app can show a PDF.
                Toast.makeText(this, getString(R.string.no_application_to_view_pdf), Toast.LENGTH_SHORT).show();

                Log.d(TAG, "showPdf: " + e.getMessage());
            }
        }
    }

       /**
        * Only the first grant result is checked. A denial, or any other request code, leaves
        * nothing further to happen.
        */
       @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 102:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    downloadChecker(mProductDocumentation);
                }
                break;
            case 101:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showPdf(mUri);
                }
                break;
        }
    }

    /**
     * Ends this screen when the logout broadcast arrives.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


            finish();
        }
    };

    @Override
    public void checkRoles() {

    }

    /**
     * Disposes the first lookup's stream and removes the logout receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

    }


}
