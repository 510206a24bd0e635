/*
 * Shows a searchable list of product templates with section headers by productgroup. onCreate
 * shows the progress bar, subscribes to the logout broadcast and calls filterDocs. Its
 * FireBaseFunctions callback stores the result in mProductsList, builds the group list for the
 * filter dialog through productGroupes, and hands the list to getProducts. getProducts sorts the
 * list, wires the adapter, header decoration and search box, then hides the progress bar. Typed
 * text filters by product name, and a group chosen in FilterDialog comes back through onSelection
 * and filters by group.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RxSearchQueryBus;
import com.calrilix.android.register.documentation.FindTemplateList;
import com.calrilix.android.register.documentation.productdocumentation.DocumentationActivity;
import com.calrilix.android.register.documentation.productdocumentation.FilterDialog;
import com.calrilix.android.register.documentation.productdocumentation.ProductAdapter;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.scan.BaseActivity;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.userprofile.UserProfileActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManualDocumentationActivityTwo extends BaseActivity implements FilterDialog.OnSelectionListener {
    private static final String TAG = "ManualDocumentationActu";
    private static final String EXTRA_FILTER_DIALOG = "filter dialog";

    private ProductAdapter mProductAdapter;
    @BindView(R.id.recyclerview_products)
    RecyclerView mProductsRecyclerView;
    @BindView(R.id.search_product)
    SearchView mSearchView;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    private Handler mHandler = new Handler();
    private String mTextQuery;
    /**
     * Each new HeaderItemDecoration is given this value before it is set to true, so only the
     * first decoration built receives false.
     */
    boolean isHeaderOffset;
    private ArrayList<ProductTemplate> mProductsList;
    /**
     * Holds one template per group boundary found by productGroupes; this is the list the filter
     * dialog is given.
     */
    private ArrayList<ProductTemplate> mProductsListFilter;
    CompositeDisposable disposables = new CompositeDisposable();

    boolean isLoaded= false;

    @Override
    public void checkRoles() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_documentation_two);
        ButterKnife.bind(this);

        mProgress.setVisibility(View.VISIBLE);

        ActionBar actionBar = getSupportActionBar();
        // Hook up the back button
        if (actionBar != null) {
            actionBar.setTitle(R.string.search_manual);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("event_logout"));


        filterDocs();

    }

    /**
     * Keeps the first template and each template whose productgroup differs from the one just
     * before it, replacing mProductsListFilter on every call. For groups [A, A, B, B, C] it keeps
     * the first A, the first B and the C item. It runs before getProducts sorts, so it sees the
     * order FireBaseFunctions returned, and only neighbours are compared.
     */
    private void productGroupes(List<ProductTemplate> templateList) {

        mProductsListFilter = new ArrayList<>();

        for (int i = 0; i < templateList.size(); i++) {

            if (i == 0 || !templateList.get(i).productgroup.equals(templateList.get(i - 1).productgroup)) {
                mProductsListFilter.add(templateList.get(i));
            }
        }

    }



    private void filterDocs() {

        // noResult hides the progress bar; onError hides it too and says that no data could be
        // loaded.
        FireBaseFunctions.findTemplateList(new FindTemplateList() {
            @Override
            public void onSucces(ArrayList<ProductTemplate> templateList) {
                // mProductsList and the list passed to getProducts are the same object, so the
                // in-place sort there also reorders mProductsList, which the click listener
                // indexes by adapter position.
                mProductsList = templateList;
                productGroupes(templateList);
                getProducts(mProductsList);
            }

            @Override
            public void noResult() {
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                mProgress.setVisibility(View.GONE);
                Toast.makeText(ManualDocumentationActivityTwo.this,
                        getString(R.string.no_connection_data), Toast.LENGTH_LONG).show();
            }
        });

    }


    private void getProducts(ArrayList<ProductTemplate> productsList) {


        // Collections.sort is stable, so templates that productTemplateComparator ranks equal keep
        // the order set by productTemplateNameComparator in the first pass.
        Collections.sort(productsList, ProductTemplate.productTemplateNameComparator);
        Collections.sort(productsList, ProductTemplate.productTemplateComparator);


        mProductAdapter = new ProductAdapter(this, getLayoutInflater(), R.layout.product_row);

        // With an empty list the adapter is created but never attached to the RecyclerView, while
        // the search box below is still set up.
        if (productsList  == null || productsList .size() == 0) {
        } else {

            // The header height comes from resources, and the section callback is built over the
            // same sorted list the adapter shows, so headers line up with rows.
            final HeaderItemDecoration headerItemDecoration = new HeaderItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                    true, getSectionCallback(productsList), isHeaderOffset);
            isHeaderOffset = true;


            mProductsRecyclerView.setAdapter(mProductAdapter);
            mProductAdapter.setData(productsList);
            mProductsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mProductsRecyclerView.addItemDecoration(headerItemDecoration);
            mProductAdapter.setItemClickListener(onItemClickListener);

        }

        // Keeps the search field expanded rather than collapsed to an icon, and gives the keyboard
        // a Done action.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView run its default submit handling; filtering
                // happens only on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // On each change the query is stored, the adapter is filtered by product name, and
                // the text is published on RxSearchQueryBus for other subscribers.
                mTextQuery = newText;
                mProductAdapter.getProductNameFilter().getFilter().filter(newText);
                RxSearchQueryBus.instanceOf().setString(newText);
                return false;
            }
        });
        mProgress.setVisibility(View.GONE);

    }


    /**
     * Headers follow list order alone: position 0 always starts a section, and a later position
     * starts one when its productgroup differs from the row above. For groups [A, A, B], headers
     * appear at positions 0 and 2, each labelled by getSectionHeader with that row's productgroup.
     */
    private HeaderItemDecoration.SectionCallback getSectionCallback(final List<ProductTemplate> list) {

        return new HeaderItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                return position == 0 || !list.get(position).productgroup.equals(list.get(position - 1).productgroup);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return list.get(position).productgroup;
            }
        };
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Get the inflater
        MenuInflater menuInflater = getMenuInflater();

        // Inflate the Menu using the inflater
        menuInflater.inflate(R.menu.search_documentation_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                // The dialog receives mProductsListFilter, which stays null until the
                // FireBaseFunctions lookup succeeds.
                FilterDialog dialog = FilterDialog.newInstance(mProductsListFilter);
                dialog.show(getSupportFragmentManager(), EXTRA_FILTER_DIALOG);
                return true;
            case android.R.id.home:
                // Back icon is clicked
                super.onBackPressed();
                return true;
            case R.id.user_profile:
                Intent userProfileIntent = new Intent(this, UserProfileActivity.class);
                startActivity(userProfileIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each row view carries its ViewHolder as its tag. The adapter position is used as an
            // index into mProductsList, and that template's number, name and id open
            // DocumentationActivity with the constant 1.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();

            ProductTemplate productTemplate = mProductsList.get(position);

            DocumentationActivity.start(ManualDocumentationActivityTwo.this, 1, productTemplate.productnumber,
                    productTemplate.productname, productTemplate.productid);
        }
    };

    /**
     * Receive a callback from the dialogue.
     *
     * @param selection The selected product group.
     */
    @Override
    public void onSelection(String selection) {
        // A null selection leaves the current group filter as it is.
        if (selection != null) {
            mProductAdapter.getProductGroupFilter().getFilter().filter(selection);
        }
    }
	


    @Override
    protected void onDestroy() {
        super.onDestroy();

        disposables.clear();

        // Writes 0 under the "selected dialog item" preference; apply() stores it asynchronously.
        mSharedPreferences.edit().putInt("selected dialog item", 0).apply();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

    }

    /**
     * Registered in onCreate for the "event_logout" local broadcast, until onDestroy; any such
     * broadcast closes this screen.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            finish();

        }
    };



}
