/*
 * Lets the user pick one entry from the Firestore "applications" hierarchy (product group, then
 * market segment, then brand, then model) and hands the picked entry back to the calling activity.
 * onCreate reads an int code and the parent ids from the starting intent and starts one
 * asynchronous Firestore read. Its completion listener turns each document into a
 * FilterApplication of document id and display label, fills searchList, wires the search box on
 * every level except product groups, and gives the list to ApplicationAdapter. The market-segment
 * level is also narrowed to the segments stored for the local user. A tap on a row calls
 * onItemClick, which sets the result and finishes.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.FilterApplication;
import com.calrilix.android.register.model.MarketSegment;
import com.calrilix.android.register.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * This class shows a selectable list of product groups, market segments, brands or models and returns the selected item.
 */
public class ApplicationSearchActivity extends AppCompatActivity implements ApplicationAdapter.OnItemClickListener {

    private static final String TAG = "ApplicationSearch.class";
    /**
     * Level code read from the intent. The values 11, 22, 33 and 44 each start one loader; any
     * other value starts none.
     */
    private int searchLevel;
    /**
     * Collects the document id of every loaded entry, in the same order as searchList.
     */
    private List<String> segmentsList;
    /**
     * Every entry read from Firestore for the current level. Loaders only append to it, so it must
     * be created empty before they run.
     */
    private List<FilterApplication> searchList;
    /**
     * Market-segment entries whose label matches one of the user's own segments. Only
     * loadUserSegments fills it and shows it.
     */
    private List<FilterApplication> userSegmentsList;
    private FirebaseFirestore db;
    private ApplicationAdapter mApplicationAdapter;
    /**
     * Parent document ids taken from the intent. loadBrands needs productGroup and marketSegment,
     * and loadModels also needs brand.
     */
    private String marketSegment;
    private String brand;
    private String model;

    @BindView(R.id.application_documents_recyclerview)
    RecyclerView mApplicationDocumentsRecyclerView;

    @BindView(R.id.progress_search_activity)
    ProgressBar mProgressBar;

    @BindView(R.id.search_application_filter)
    SearchView mSearchView;

    private String productGroup;
    /**
     * Public keys for intent extras; marketSegment and brand are read under PREF_MARKET_SEGMENT
     * and PREF_BRAND.
     */
    public static final String PREF_PRODUCTGROUP = "product_group_text";
    public static final String PREF_BRAND = "brand_text";
    public static final String PREF_MARKET_SEGMENT = "market_segment_text";
    public static final String PREF_MODEL = "model_text";

    /**
     * This method is called first, it links the ui with this class. It takes the intent that is given,
     * sets the data to productGroup marketSegment brand searchLevel and loads the matching list.
     * @param savedInstanceState A bundle reference that is passed into onCreate() when the system recreates the activity after it has been previously destroyed
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_search);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        db = FirebaseFirestore.getInstance();
//        Set progressbar visible
        mProgressBar.setVisibility(ProgressBar.VISIBLE);
        // Created before any loader starts, because the completion listeners append to these
        // lists.
        segmentsList = new ArrayList<>();
        searchList = new ArrayList<>();
        userSegmentsList = new ArrayList<>();

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getString(R.string.select));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The adapter is attached while still empty and only gets rows when a loader calls
        // setSegmentsInfo.
        mApplicationAdapter = new ApplicationAdapter(this, this);
        mApplicationDocumentsRecyclerView.setAdapter(mApplicationAdapter);
        mApplicationDocumentsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

//        Get the intent this activity was started with
        Intent application_search_intent = getIntent();
        // Defaults to 1, which matches none of the codes below, so nothing loads and the progress
        // bar stays visible.
        searchLevel = application_search_intent.getIntExtra("application search segment", 1);
        // The product group id is read under the literal key "productgroup_text". It is the parent
        // document for codes 22, 33 and 44.
        productGroup = application_search_intent.getStringExtra("productgroup_text");
        marketSegment = application_search_intent.getStringExtra(PREF_MARKET_SEGMENT);
        brand = application_search_intent.getStringExtra(PREF_BRAND);

        // The codes are distinct, so at most one loader starts. Each returns at once, and its data
        // arrives later in the completion listener.
        if (searchLevel == 11) {
            loadProductGroups();
        }
        if (searchLevel == 22) {
            loadUserSegments();
        }
        if (searchLevel == 33) {
            loadBrands();
        }
        if (searchLevel == 44) {
            loadModels();
        }

        // Runs before any Firestore result has arrived. The loaders call listSelector again once
        // the list is filled.
        listSelector(searchList);

    }

    /**
     * Loads all product groups.
     */
    private void loadProductGroups() {
        // Reads every document of the top collection. The id becomes the key sent back, and the
        // ProductGroup field becomes the shown label.
        db.collection("applications")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
//                                Add the productgroup into the list
                                String firestoreDBID = document.getId();
                                // String.valueOf turns a missing field, which Firestore returns as
                                // null, into the text "null" instead of throwing.
                                String firestoreLabel = String.valueOf(document.get("ProductGroup"));
//                                Generate the list to work with
                                segmentsList.add(firestoreDBID);
                                FilterApplication searchValues = new FilterApplication(firestoreDBID, firestoreLabel);
                                searchList.add(searchValues);

                            }
//                            Hide search bar
                            mSearchView.setVisibility(View.GONE);
//                           Set searchlist according to the value at the time
                            listSelector(searchList);
//                            Pass the list to the adapter
                            mApplicationAdapter.setSegmentsInfo(searchList);

                            mProgressBar.setVisibility(ProgressBar.GONE);
                        } else {
                            // On failure only a toast appears. The list stays empty and the
                            // progress bar stays visible.
                            Toast.makeText(ApplicationSearchActivity.this, getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loads the market segments of the selected product group that match the market segments of the user.
     */
    private void loadUserSegments() {

        // Needs productGroup from the intent as the parent document id of the market_segment
        // subcollection.
        db.collection("applications").document(productGroup).collection("market_segment")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
//                                Add the market segments into the list
                                String firestoreDBID = document.getId();
                                String firestoreLabel = String.valueOf(document.get("MarketSegmentDescription"));
//                                Generate the list to work with
                                segmentsList.add(firestoreDBID);
                                FilterApplication searchValues = new FilterApplication(firestoreDBID, firestoreLabel);
                                searchList.add(searchValues);
                            }

                            //get user
                            User user = AppDatabase.get(ApplicationSearchActivity.this).userDao().getUsers().get(0);
                            List<MarketSegment> marketSegments = user.getMarketSegments();

                            // When the user has no segments, a toast replaces the list and the
                            // adapter receives no data, though the progress bar is still hidden
                            // below.
                            if (marketSegments != null && marketSegments.size() > 0) {

                                for (MarketSegment segment : marketSegments) {

                                    String description = segment.getDescription();

                                    // Both sides are trimmed and lower-cased so that, for example,
                                    // " Heating " from the user matches "heating" from Firestore.
                                    // Neither description may be null.
                                    description = description.trim();
                                    description = description.toLowerCase();

                                    // Each user segment is compared with every loaded entry. An
                                    // entry is added once per matching user segment, so a segment
                                    // listed twice on the user appears twice.
                                    for (FilterApplication app : searchList) {
                                        String searchListDescription = app.getViewLabel();
                                        searchListDescription = searchListDescription.trim();
                                        searchListDescription = searchListDescription.toLowerCase();

                                        if (description.equals(searchListDescription)) {
                                            userSegmentsList.add(app);
                                        }
                                    }
                                }
//                                Show search bar
                                mSearchView.setVisibility(View.VISIBLE);
//                                Search list to access the searchlist
                                listSelector(searchList);
//                                Set search
                                searchFilter();
//                                Pass the list to the adapter
                                mApplicationAdapter.setSegmentsInfo(userSegmentsList);

                            } else {
                                Toast.makeText(ApplicationSearchActivity.this, getString(R.string.no_market_segments), Toast.LENGTH_LONG).show();
                            }


                            mProgressBar.setVisibility(ProgressBar.GONE);
                        } else {

                            Toast.makeText(ApplicationSearchActivity.this, getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loads the brands of the selected product group and market segment.
     */
    private void loadBrands() {

        // Brands are nested under the chosen product group and market-segment documents, and both
        // ids come from the intent.
        db.collection("applications").document(productGroup).collection("market_segment").document(marketSegment).collection("brands")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // A null result is treated like a failed task and shows the same toast.
                        if (task.isSuccessful() && task.getResult() != null) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
//                                Add the brands into the list
                                String firestoreDBID = document.getId();
                                String firestoreLabel = String.valueOf(document.get("BrandName"));

//                                Generate the list to work with
                                segmentsList.add(firestoreDBID);
                                FilterApplication searchValues = new FilterApplication(firestoreDBID, firestoreLabel);
                                searchList.add(searchValues);

                            }
//                            Show search bar
                            mSearchView.setVisibility(View.VISIBLE);
//                            Search list
                            listSelector(searchList);
//                            Set search
                            searchFilter();
//                            Pass the list to the adapter
                            mApplicationAdapter.setSegmentsInfo(searchList);

                            mProgressBar.setVisibility(ProgressBar.GONE);
                        } else {
                            Toast.makeText(ApplicationSearchActivity.this, getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Loads the models of the selected product group, market segment and brand.
     */
    private void loadModels() {

        // Models sit one level deeper, under the chosen brand document, so all three parent ids
        // must be present.
        db.collection("applications").document(productGroup).collection("market_segment").document(marketSegment).collection("brands").document(brand).collection("models")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
//                                Add the models into the list
                                String firestoreDBID = document.getId();
                                // The label joins three fields with dashes, for example ModelType
                                // "A", engine "B" and fuel "C" give "A-B-C". A missing field
                                // appears as "null" in its place.
                                String firestoreLabel = String.valueOf(document.get("ModelType")) + "-" + document.get("EngineTypeDescription") + "-" +
                                        document.get("FuelTypeDescription");

//                                Generate the list to work with
                                segmentsList.add(firestoreDBID);
                                FilterApplication searchValues = new FilterApplication(firestoreDBID, firestoreLabel);
                                searchList.add(searchValues);
                            }
//                            Show search bar
                            mSearchView.setVisibility(View.VISIBLE);
//                           Search list to access the searchlist
                            listSelector(searchList);
//                            Set search
                            searchFilter();
//                            Pass the list to the adapter
                            mApplicationAdapter.setSegmentsInfo(searchList);

                            mProgressBar.setVisibility(ProgressBar.GONE);
                        } else {
                            Toast.makeText(ApplicationSearchActivity.this, getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Filter for searching in the list of the adapter giving the results in the recyclerview.
     */
    private void searchFilter() {

        // Keeps the search field expanded rather than collapsed to an icon, and shows a Done key
        // on the soft keyboard.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Every change of the typed text goes to the adapter's filter. Submitting does nothing
        // extra, and returning false leaves the SearchView's default handling in place.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mApplicationAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * This is a util method used in the current class. It sets the list to work with.
     * @param searchList The list to be used as searchList.
     */
    private void listSelector(List<FilterApplication> searchList) {
        // Only changes which list object the field refers to and copies nothing, so later changes
        // to the passed list show through the field.
        this.searchList = searchList;
    }

    /**
     * Makes sure we can go one level back
     * @param item The menu item that was selected. This value cannot be null.
     * @return boolean Return false to allow normal menu processing to proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts like the back key. No result is set on this path,
        // so the caller receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) // if back is pressed
        {
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Method will be called after you selected an filterapplication it will return the selection to the calling activity.
     */
    @Override
    public void onItemClick(FilterApplication selection) {

        Intent resultIntent = new Intent();
        // The chosen FilterApplication goes back under the key "Label". This putExtra overload
        // needs it to be Parcelable or Serializable, and the caller only receives it if it started
        // this activity for a result.
        resultIntent.putExtra("Label",selection);
        setResult(RESULT_OK,resultIntent);
        finish();

    }
}
