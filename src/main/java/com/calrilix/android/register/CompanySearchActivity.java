/*
 * Lets the user pick a company from the local database, filtering the list as they type, and hands
 * the choice back to the calling activity. Each change to the name field starts a new database
 * query, and its results are posted to the main thread and shown in the list. Tapping a row stores
 * that company and reveals the select action, which returns it with RESULT_OK, while cancel simply
 * finishes. The running query is held in one field, so a new search or pausing the screen disposes
 * of the previous one.
 */
package com.calrilix.android.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.rest.LoginResponse;
import com.calrilix.android.register.model.rest.model.Company;
import com.calrilix.android.register.register.adapter.CompanyAdapter;
import com.calrilix.android.register.scan.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CompanySearchActivity extends AppCompatActivity {

    /**
     * Stays null until a row is tapped, and the select menu item is hidden while it is null.
     */
    private Company mDealerCompany = null;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.company_name)
    EditText mCompanyName;

    @BindView(R.id.listview)
    ListView mListview;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    /**
     * Subscription of the current query; it is replaced on each search and disposed on pause.
     */
    private Disposable mDisposable;
    private Handler mHandler;
    private LoginResponse mSession;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ButterKnife.bind(this);

        // Created in onCreate on the main thread, so callbacks posted to it from setCompanies run
        // there.
        mHandler = new Handler();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Stores the tapped company, marks it by id in the adapter, and invalidates the menu so
        // onPrepareOptionsMenu shows the select item.
        mListview.setOnItemClickListener((parent, view, position, id) -> {
            mDealerCompany = ((CompanyAdapter) mListview.getAdapter()).getItem(position);
            ((CompanyAdapter) mListview.getAdapter()).setSelectedCompanyId(mDealerCompany.companyId);
            ((CompanyAdapter) mListview.getAdapter()).notifyDataSetChanged();
            invalidateOptionsMenu();
        });

        mCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // Wraps the text in % wildcards, so typing "ab" searches "%ab%". Clearing the
                // field gives "%%", not an empty string, so the filtered query runs rather than
                // the full list.
                loadCompanies("%"+mCompanyName.getText().toString()+"%");
            }
        });
        // An empty name loads every company on first display.
        loadCompanies("");
    }

    private void loadCompanies(final String companyName){
        mProgress.setVisibility(View.VISIBLE);

        mSession = BaseActivity.getSession(this, new Gson());
        
        // Cancels the previous query so an older result cannot replace the list for a newer
        // search.
        if (mDisposable != null && ! mDisposable.isDisposed()){
            mDisposable.dispose();
        }

        // Only the initial call passes an empty name; every typed search takes the pattern branch.
        if (TextUtils.isEmpty(companyName)){
            mDisposable = AppDatabase.get(this).companyDao()
                    .getCompanies()
                    .subscribe(this::setCompanies, Throwable::printStackTrace);
        } else {
            mDisposable = AppDatabase.get(this).companyDao()
                    .findCompaniesByName(companyName)
                    .subscribe(this::setCompanies, Throwable::printStackTrace);
        }
    }

    private void setCompanies(final List<Company> companies){
        // View changes go through mHandler, which runs them on the main thread whichever thread
        // the query emits on.
        mHandler.post(() -> {
            mProgress.setVisibility(View.GONE);
            mListview.setVisibility(View.VISIBLE);
            // Each result gets a new adapter, so the highlighted id is lost while mDealerCompany
            // keeps the earlier pick.
            mListview.setAdapter(new CompanyAdapter(this, companies));
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_company_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // The select item appears only once a company has been chosen.
        menu.findItem(R.id.select).setVisible(mDealerCompany != null);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.select:
                Intent intent = new Intent();
                // Returned under "result_dealer_company"; the caller reads the company from this
                // extra.
                intent.putExtra("result_dealer_company", mDealerCompany);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
        // Reports every item as handled, including ids not matched above.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The query is not restarted on resume, so the list next refreshes only when the text
        // changes.
        if (mDisposable != null && ! mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

}
