/*
 * Drives a manual-documentation search screen with two modes: browsing a product list grouped into
 * headed sections, or drilling down through four cascading choices (product group, market segment,
 * brand, model) to find applications. On creation it fetches all product templates, derives the
 * group list used by the filter dialog, sorts the templates and binds them to the product
 * RecyclerView with a search box. In application mode each choice opens ApplicationSearchActivity
 * for a result. The returned choices are kept in fields and in activity preferences, and the model
 * choice triggers a Firestore query whose hits are resolved one by one into the application list.
 * Tapping either list opens DocumentationActivityTwo.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.calrilix.android.register.bus.RxSearchQueryBus;
import com.calrilix.android.register.documentation.FindTemplateList;
import com.calrilix.android.register.documentation.applicationdocumentation.ApplicationDocumentsAdapter;
import com.calrilix.android.register.documentation.applicationdocumentation.ApplicationSearchActivity;
import com.calrilix.android.register.documentation.applicationdocumentation.FindApplication;
import com.calrilix.android.register.documentation.productdocumentation.FilterDialog;
import com.calrilix.android.register.documentation.productdocumentation.ProductAdapter;
import com.calrilix.android.register.documentation.test.DocumentationActivityTwo;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.model.FilterApplication;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.userprofile.UserProfileActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManualDocumentationActivity extends BaseActivity implements FilterDialog.OnSelectionListener,
        ApplicationDocumentsAdapter.OnItemClickListener {

    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.recyclerview_products)
    RecyclerView mProductsRecyclerView;
    @BindView(R.id.search_product)
    SearchView mSearchView;
    /**
     * Created once per getProducts call; the search box and the filter dialog callback both call
     * its filters, so they assume getProducts has already run.
     */
    private ProductAdapter mProductAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds one template per group change found by productGroupes, and is offered to the filter
     * dialog when no text query is active.
     */
    private ArrayList<ProductTemplate> mProductGroupsList;
    /**
     * Last text typed into the search box; a non-empty value makes the filter dialog receive the
     * full product list instead of the group list.
     */
    private String mTextQuery;
    /**
     * The full template list from the template lookup; getProducts sorts it in place, and item
     * clicks index into it by adapter position.
     */
    private ArrayList<ProductTemplate> mProductsList;
    private ArrayList<ApplicationDocumentation> mApplicationDocumentations;
    /**
     * True while the application radio button is selected; onActivityResult ignores results and
     * the item click flags report false otherwise.
     */
    private boolean isApplication;
    @BindView(R.id.container_recyclerview_applications)
    LinearLayout mApplicationContainerLinearLayout;
    @BindView(R.id.recyclerview_applications)
    RecyclerView mApplicationRecyclerView;
    private ApplicationDocumentsAdapter mApplicationDocumentsAdapter;
    private FirebaseFirestore db;
    /**
     * Application id and product id pairs read from the last Firestore query, rebuilt on each
     * successful query.
     */
    private ArrayList<ApplicationDocumentation> mAppIdAndProductIdList;
    private FilterApplication mBrand;
    private FilterApplication mModel;
    private FilterApplication mProductGroup;
    @BindView(R.id.application_productgroup)
    TextView mTextViewProductGroup;
    private FilterApplication mMarketSegment;
    @BindView(R.id.market_segment)
    TextView mTextViewMarketSegment;
    @BindView(R.id.brand_car)
    TextView mTextViewBrandCar;
    @BindView(R.id.model_car)
    TextView mTextViewModelCar;
    private static final String TAG = "ManualDocumentationActu";
    /**
     * Passed to the first HeaderItemDecoration as false, then set true, so any later decoration
     * gets true.
     */
    boolean isHeaderOffset;
    @BindView(R.id.container_application_dropdown)
    LinearLayout mLinearLayoutContainerApplicationDropdown;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPref;
    /**
     * The filter menu item; the radio handler dereferences it, so it must be set by
     * onCreateOptionsMenu before any radio click.
     */
    private MenuItem mFilterMenuItem;
    /**
     * Set true before each navigation to DocumentationActivityTwo and never reset here.
     */
    private boolean isManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_documentation);
        ButterKnife.bind(this);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.search_manual);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The spinner stays visible until getProducts finishes or the template lookup reports no
        // result or an error.
        mProgress.setVisibility(View.VISIBLE);
        db = FirebaseFirestore.getInstance();
        // getPreferences is scoped to this activity and persists across launches, so the selection
        // names written in onActivityResult survive a restart.
        sharedPref = getPreferences(Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        // Requests the options menu, which is where the filter item field gets assigned.
        invalidateOptionsMenu();
        // isApplication is still false on a fresh activity, so the product list is shown; the
        // short circuit also keeps the not-yet-created application list from being read.
        if (isApplication && mApplicationDocumentations.size() > 0) {
            mApplicationContainerLinearLayout.setVisibility(View.VISIBLE);
            mProductsRecyclerView.setVisibility(View.GONE);
        } else {
            mApplicationContainerLinearLayout.setVisibility(View.GONE);
            mProductsRecyclerView.setVisibility(View.VISIBLE);
        }
        filterDocs();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("event_logout"));
        applicationSelectionViews();
    }

    /**
     * Clears the application results and starts one asynchronous lookup per id pair; each success
     * appends its results and rebinds a new adapter over the whole accumulated list, so rows grow
     * in whatever order lookups complete. Answers to the lookups of an earlier call are dropped.
     */
    private void filterApplication(List<ApplicationDocumentation> appIdAndProductIdList) {
        mApplicationDocumentations = new ArrayList<>();
        final List<ApplicationDocumentation> applicationDocumentations = mApplicationDocumentations;
        for (ApplicationDocumentation applicationDocumentation : appIdAndProductIdList) {
            FireBaseFunctions.findApplicationByApplicationId(applicationDocumentation.applicationid,
                    applicationDocumentation.tsproductid, new FindApplication() {
                        @Override
                        public void onSucces(List<ApplicationDocumentation> applicationDocumentationList) {
                            if (applicationDocumentations != mApplicationDocumentations) {
                                return;
                            }
                            mApplicationContainerLinearLayout.setVisibility(View.VISIBLE);
                            mApplicationDocumentations.addAll(applicationDocumentationList);
                            mApplicationDocumentsAdapter = new ApplicationDocumentsAdapter(ManualDocumentationActivity.this, ManualDocumentationActivity.this);
                            mApplicationRecyclerView.setAdapter(mApplicationDocumentsAdapter);
                            mApplicationDocumentsAdapter.setData(mApplicationDocumentations);
                            mApplicationRecyclerView.setLayoutManager(new LinearLayoutManager(ManualDocumentationActivity.this, RecyclerView.VERTICAL, false));
                        }

                        @Override
                        public void onError(String error) {

                        }

                        @Override
                        public void noResult() {
                            // Hides the container only while no lookup of this query has found any.
                            if (applicationDocumentations == mApplicationDocumentations && mApplicationDocumentations.isEmpty()) {
                                mApplicationContainerLinearLayout.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Precondition: all four selection fields must be non-null, since each supplies a document id
     * in the path applications/group/market_segment/segment/brands/brand/models/model/application.
     */
    private void loadApplications() {

        db.collection("applications")
                .document(mProductGroup.getFieldName())
                .collection("market_segment")
                .document(mMarketSegment.getFieldName())
                .collection("brands")
                .document(mBrand.getFieldName())
                .collection("models")
                .document(mModel.getFieldName())
                .collection("application")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            mAppIdAndProductIdList = new ArrayList<>();
                            // Each document must carry ApplicationId and TsProductId, because
                            // toString is called on both values.
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.d(TAG, document.getId() + " => " + document.getData());
                                String appId = document.get("ApplicationId").toString();
                                String productId = document.get("TsProductId").toString();
                                ApplicationDocumentation applicationDocumentation = new ApplicationDocumentation(
                                        productId, appId);
                                mAppIdAndProductIdList.add(applicationDocumentation);
                            }
                            // Runs only after the loop, so filterApplication receives the complete
                            // pair list for this query.
                            filterApplication(mAppIdAndProductIdList);
                        } else {
                            // Any failed query, not only a connection problem, shows this message
                            // and leaves the previous results in place.
                            Toast.makeText(ManualDocumentationActivity.this,
                                    getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Wires the four cascading selectors; each one opens ApplicationSearchActivity with its own
     * segment code and request code 1 to 4, which onActivityResult matches to store the choice.
     */
    private void applicationSelectionViews() {

        mTextViewProductGroup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides stale application results, since changing any higher level invalidates the
                // last query.
                mApplicationContainerLinearLayout.setVisibility(View.GONE);
                Intent intent = new Intent(ManualDocumentationActivity.this, ApplicationSearchActivity.class);
                intent.putExtra("application search segment", 11);
                startActivityForResult(intent, 1);
                // Choosing a new product group empties the three lower choices; the check only
                // looks at the segment text, because brand and model can only be set after it.
                if (!mTextViewMarketSegment.getText().toString().isEmpty()) {
                    mTextViewMarketSegment.setText("");
                    mTextViewBrandCar.setText("");
                    mTextViewModelCar.setText("");
                }
            }
        });

        mTextViewMarketSegment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mApplicationContainerLinearLayout.setVisibility(View.GONE);
                // A market segment can only be chosen after a product group has been returned; the
                // empty label check enforces this order.
                if (mTextViewProductGroup.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ManualDocumentationActivity.this,
                            getString(R.string.choose_productgroup), Toast.LENGTH_LONG).show();
                } else {
                    // The default argument is evaluated eagerly, so mProductGroup must be non-null
                    // here; a non-empty group label means onActivityResult set it.
                    String productGroupText = sharedPref.getString("product_group_text", mProductGroup.getFieldName());
                    Intent intent = new Intent(ManualDocumentationActivity.this, ApplicationSearchActivity.class);
                    intent.putExtra("application search segment", 22);
                    intent.putExtra("productgroup_text", productGroupText);
                    startActivityForResult(intent, 2);
                    // A new segment empties brand and model so no lower choice outlives the level
                    // above it.
                    if (!mTextViewBrandCar.getText().toString().isEmpty()) {
                        mTextViewBrandCar.setText("");
                        mTextViewModelCar.setText("");
                    }
                }

            }
        });

        mTextViewBrandCar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mApplicationContainerLinearLayout.setVisibility(View.GONE);
                if (mTextViewMarketSegment.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ManualDocumentationActivity.this,
                            getString(R.string.choose_market_segment), Toast.LENGTH_LONG).show();
                } else {
                    // Reading both names relies on mProductGroup and mMarketSegment being set,
                    // which the non-empty segment label implies.
                    String productGroupText = sharedPref.getString("product_group_text", mProductGroup.getFieldName());
                    String marketSegmentText = sharedPref.getString("market_segment_text", mMarketSegment.getFieldName());
                    Intent intent = new Intent(ManualDocumentationActivity.this, ApplicationSearchActivity.class);
                    intent.putExtra("application search segment", 33);
                    intent.putExtra("productgroup_text", productGroupText);
                    intent.putExtra("market_segment_text", marketSegmentText);
                    startActivityForResult(intent, 3);
                    if (!mTextViewModelCar.getText().toString().isEmpty()) {
                        mTextViewModelCar.setText("");
                    }
                }
            }
        });

        mTextViewModelCar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The model selector does not hide the result container; the query only runs once
                // a model comes back.
                if (mTextViewBrandCar.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ManualDocumentationActivity.this,
                            getString(R.string.choose_brand), Toast.LENGTH_LONG).show();
                } else {
                    String productGroupText = sharedPref.getString("product_group_text", mProductGroup.getFieldName());
                    String marketSegmentText = sharedPref.getString("market_segment_text", mMarketSegment.getFieldName());
                    String brandText = sharedPref.getString("brand_text", mBrand.getFieldName());
                    Intent intent = new Intent(ManualDocumentationActivity.this, ApplicationSearchActivity.class);
                    intent.putExtra("application search segment", 44);
                    intent.putExtra("productgroup_text", productGroupText);
                    intent.putExtra("market_segment_text", marketSegmentText);
                    intent.putExtra("brand_text", brandText);
                    startActivityForResult(intent, 4);
                }
            }
        });
    }

    /**
     * Switches between the two modes by toggling the dropdown, search box, both lists and the
     * filter menu item; the application list is shown again only if an earlier query left results.
     */
    public void onRadioButtonClickedManual(View view) {

        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.manual_application_radio_button:
                if (checked) {
                    mLinearLayoutContainerApplicationDropdown.setVisibility(View.VISIBLE);
                }
                mSearchView.setVisibility(View.GONE);
                if (mApplicationDocumentations != null && mApplicationDocumentations.size() > 0) {
                    mApplicationContainerLinearLayout.setVisibility(View.VISIBLE);
                }
                mProductsRecyclerView.setVisibility(View.GONE);
                isApplication = true;
                mFilterMenuItem.setVisible(false);
                break;
            case R.id.manual_product_radio_button:
                if (checked) {
                    mLinearLayoutContainerApplicationDropdown.setVisibility(View.GONE);
                }
                mSearchView.setVisibility(View.VISIBLE);
                mApplicationContainerLinearLayout.setVisibility(View.GONE);
                mProductsRecyclerView.setVisibility(View.VISIBLE);
                isApplication = false;
                mFilterMenuItem.setVisible(true);
                break;
        }
    }

    /**
     * Collects the first template and each template whose group differs from the one before it;
     * for groups A, A, B, C the loop adds the elements at index 0, 2 and 3.
     */
    private void productGroupes(List<ProductTemplate> productsList) {

        mProductGroupsList = new ArrayList<>();
        for (int i = 0; i < productsList.size(); i++) {
            if (i == 0 || !productsList.get(i).productgroup.equals(productsList.get(i - 1).productgroup)) {
                mProductGroupsList.add(productsList.get(i));
            }
        }
    }

    /**
     * On success, group extraction runs before getProducts sorts the same list in place, so it
     * compares templates in the order the lookup returned them.
     */
    private void filterDocs() {

        FireBaseFunctions.findTemplateList(new FindTemplateList() {
            @Override
            public void onSucces(ArrayList<ProductTemplate> templateList) {
                mProductsList = templateList;
                productGroupes(mProductsList);
                getProducts(mProductsList);
            }
            @Override
            public void noResult() {
                mProgress.setVisibility(View.GONE);
            }
            @Override
            public void onError(Exception error) {
                mProgress.setVisibility(View.GONE);
                Toast.makeText(ManualDocumentationActivity.this,
                        getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getProducts(ArrayList<ProductTemplate> templateList) {

        // Collections.sort is stable, so the second sort sets the final order and the first only
        // breaks ties among templates the second comparator treats as equal.
        Collections.sort(templateList, ProductTemplate.productTemplateNameComparator);
        Collections.sort(templateList, ProductTemplate.productTemplateComparator);
        mProductAdapter = new ProductAdapter(ManualDocumentationActivity.this, getLayoutInflater(), R.layout.product_row);
        // With an empty or null list no adapter, decoration or click listener is attached, but the
        // search box is still configured and the spinner hidden.
        if (templateList != null && templateList.size() != 0) {
            final HeaderItemDecoration sectionItemDecoration =
                    new HeaderItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                            true,
                            getSectionCallback(templateList),
                            isHeaderOffset);
            // Later calls build decorations with the offset flag true.
            isHeaderOffset = true;
            mProductsRecyclerView.setAdapter(mProductAdapter);
            mProductAdapter.setData(templateList);
            mProductsRecyclerView.setLayoutManager(new LinearLayoutManager(ManualDocumentationActivity.this, RecyclerView.VERTICAL, false));
            // Decorations accumulate, so each extra call to getProducts adds another header
            // decoration to the same RecyclerView.
            mProductsRecyclerView.addItemDecoration(sectionItemDecoration);
            mProductAdapter.setItemClickListener(onItemClickListener);
        }
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                mTextQuery = newText;
                // Every keystroke filters the adapter by product name and publishes the text on
                // the shared search bus; returning false leaves default handling to the
                // SearchView.
                mProductAdapter.getProductNameFilter().getFilter().filter(newText);
                RxSearchQueryBus.instanceOf().setString(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }
        });
        mProgress.setVisibility(View.GONE);
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isManual = true;

            // The holder is read from the row view's tag, and its adapter position indexes
            // mProductsList, the list handed to setData.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            ProductTemplate productTemplate = mProductsList.get(position);
            DocumentationActivityTwo.start(ManualDocumentationActivity.this, 1,
                    productTemplate.partnumber, productTemplate.productname,
                    productTemplate.appnamePrompt, productTemplate.productid, isApplication, isManual);
        }
    };

    /**
     * Marks a header wherever the group changes from the previous row; for groups A, A, B the
     * headers fall at positions 0 and 2, each labelled with that row's group.
     */
    private HeaderItemDecoration.SectionCallback getSectionCallback(final List<ProductTemplate> templateList) {
        return new HeaderItemDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                return position == 0 ||
                        !templateList.get(position).productgroup
                                .equals(templateList.get(position - 1).productgroup);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return templateList.get(position).productgroup;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dropped outside application mode or when no intent comes back, for example
        // after leaving the picker with back; resultCode itself is not checked.
        if (isApplication) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 1:
                    mProductGroup = data.getParcelableExtra("Label");
                    mTextViewProductGroup.setText(mProductGroup.getViewLabel());
                    // Only the field name is stored, under the key the selector handlers read as
                    // the name passed to the next picker; commit writes synchronously.
                    editor.putString("product_group_text", mProductGroup.getFieldName());
                    editor.commit();
                    break;
                case 2:
                    mMarketSegment = data.getParcelableExtra("Label");
                    mTextViewMarketSegment.setText(mMarketSegment.getViewLabel());
                    editor.putString("market_segment_text", mMarketSegment.getFieldName());
                    editor.commit();
                    break;
                case 3:
                    mBrand = data.getParcelableExtra("Label");
                    mTextViewBrandCar.setText(mBrand.getViewLabel());
                    editor.putString("brand_text", mBrand.getFieldName());
                    editor.commit();
                    break;
                case 4:
                    mModel = data.getParcelableExtra("Label");
                    mTextViewModelCar.setText(mModel.getViewLabel());
                    // The model is not saved to preferences; a non-empty model label is the only
                    // trigger for the application query.
                    if (mModel.getViewLabel() != null && !mModel.getViewLabel().isEmpty()) {
                        loadApplications();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_documentation_menu, menu);
        mFilterMenuItem = menu.findItem(R.id.filter);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {

            case android.R.id.home:
                super.onBackPressed();

                return true;
            case R.id.filter:

                // With an active text query the dialog lists every product; otherwise it lists the
                // one-per-group templates from productGroupes.
                if (mTextQuery != null && !mTextQuery.isEmpty()) {
                    FilterDialog.newInstance(mProductsList)
                            .show(getSupportFragmentManager(), "filter dialog");
                } else {
                    FilterDialog.newInstance(mProductGroupsList)
                            .show(getSupportFragmentManager(), "filter dialog");
                }
                return true;
            case R.id.user_profile:
                startActivity(new Intent(ManualDocumentationActivity.this, UserProfileActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Closes this screen when the local "event_logout" broadcast registered in onCreate arrives;
     * onDestroy unregisters it.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            finish();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the inherited preference "selected dialog item" to 0 so the filter dialog
        // selection does not carry over to the next visit.
        mSharedPreferences.edit().putInt("selected dialog item", 0).apply();
        disposables.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onSelection(String group) {
        if (group != null) {
            mProductAdapter.getProductGroupFilter().getFilter().filter(group);
        }
    }

    @Override
    public void onItemClick(ApplicationDocumentation applicationDocumentation) {
        isManual = true;
        Intent intent = new Intent(ManualDocumentationActivity.this, DocumentationActivityTwo.class);
        intent.putExtra("Application", applicationDocumentation);
        intent.putExtra("is_application", isApplication);
        intent.putExtra("is_manual", isManual);
        startActivity(intent);
    }

    @Override
    public void checkRoles() {

    }
}
