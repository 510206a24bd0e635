/*
 * Lists the forms stored in the local database and opens FormActivity for the one the user taps.
 * newInstance puts a product template and serial number into the argument bundle, onCreate reads
 * them back, and onItemClick forwards both along with the tapped form. onCreateView binds the
 * recycler view and observes the form DAO's LiveData. Each emitted list gets a new adapter that
 * calls back into this fragment on clicks. The registration hooks inherited from
 * BaseRegisterFragment do nothing here.
 */
package com.calrilix.android.register.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.model.CalrilixForm;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.register.adapter.FormsAdapter;

import java.util.List;

public class FormsFragment extends BaseRegisterFragment implements FormsAdapter.OnItemClickListener {


    private static final String TAG = FormsFragment.class.getSimpleName();
    @BindView(R.id.forms_recyclerview)
    RecyclerView mFormsRecyclerView;
    private FormsAdapter mFormsAdapter;
    /**
     * Serial number from the arguments, passed unchanged to FormActivity as "serial_number".
     */
    private String mSerialNumber;

    /**
     * Template from the arguments; only its productid is used, sent to FormActivity as
     * "calrilix_form_id".
     */
    private ProductTemplate mProductTemplate;

    public FormsFragment() {

    }

    /**
     * The "template" and "serialNumber" keys must match the ones onCreate reads.
     */
    public static FormsFragment newInstance(ProductTemplate productTemplate, String serialNumber) {
        Bundle args = new Bundle();
        args.putParcelable("template", productTemplate);
        args.putString("serialNumber", serialNumber);

        FormsFragment formsFragment = new FormsFragment();
        formsFragment.setArguments(args);
        return formsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, while onItemClick needs the template to be set.
        if (getArguments() != null) {
            mProductTemplate = getArguments().getParcelable("template");
            mSerialNumber = getArguments().getString("serialNumber");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =
                inflater.inflate(R.layout.fragment_forms, container, false);

        ButterKnife.bind(this, view);


        // With no attached activity nothing is observed and the list stays empty.
        if (getActivity() != null) {
            AppDatabase appDatabase = AppDatabase.get(getActivity());
            // Observed with this fragment's view as lifecycle owner, so updates stop when the view
            // is destroyed and a recreated view observes once again.
            appDatabase.calrilixFormDao().getAllFormsLiveData().observe(getViewLifecycleOwner(), new Observer<List<CalrilixForm>>() {
                @Override
                public void onChanged(List<CalrilixForm> calrilixForms) {
                    // Every emission builds a new adapter and layout manager instead of updating
                    // the existing ones, so each database change rebinds the whole list.
                    mFormsAdapter = new FormsAdapter(getActivity(), FormsFragment.this);
                    mFormsRecyclerView.setAdapter(mFormsAdapter);
                    mFormsAdapter.setData(calrilixForms);
                    mFormsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                }
            });

        }
        return view;
    }

    @Override
    protected List<View> getInvalidViews() {
        return null;
    }

    @Override
    protected void executeValidationSettings() {

    }

    @Override
    protected void onRegistrationLoaded(Registration registration) {

    }

    @Override
    protected void updateRegistration() {

    }

    /**
     * Requires mProductTemplate to be set, since its productid is read without a check.
     */
    @Override
    public void onItemClick(CalrilixForm item) {
        Intent formIntent = new Intent(getActivity(), FormActivity.class);
        formIntent.putExtra("calrilix_form", item);
        formIntent.putExtra("calrilix_form_id", mProductTemplate.productid);
        formIntent.putExtra("serial_number", mSerialNumber);
        startActivity(formIntent);
    }
}
