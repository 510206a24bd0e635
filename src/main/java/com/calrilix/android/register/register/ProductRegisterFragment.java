/*
 * Shows the scanned products stored in the local database and lets the user pick one of two
 * install states for the registration. onCreateView restores the button highlight from the
 * "btn_state" preference through Util. Each button click records its choice there as "true" or
 * "false", writes the state string under "pref_product_state" and sets it on the first product.
 * onRegistrationLoaded runs init, which loads the scanned products, attaches the adapter and
 * relabels the buttons by the first product's group id. updateRegistration applies the remembered
 * choice to every product, and onPause clears the template bus.
 */
package com.calrilix.android.register.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.Constants;
import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RxProductTemplateBus;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.model.rest.model.Product;
import com.calrilix.android.register.model.rest.model.Registration;
import com.calrilix.android.register.register.adapter.ScannedProductAdapter;

import java.util.List;

import util.SharedPreferenceHelper;
import util.Util;

public class ProductRegisterFragment extends BaseRegisterFragment {

    @BindView(R.id.recyclerview_scanned_product)
    RecyclerView mScannedRecyclerView;
    @BindView(R.id.state_installed)
    Button mStateInstalled;
    @BindView(R.id.state_sold)
    Button mStateSold;
    private ScannedProductAdapter mScannedProductAdapter;
    private String mProductGroupId;
    private String mProductGroup;
    private SharedPreferences mSharedPreferencesButtonState;
    /**
     * Either "true" for INSTALL_STATES[0] or "false" for INSTALL_STATES[1]. Any other value leaves
     * the layout's button colors in onCreateView and counts as false in updateRegistration.
     */
    private String mBtnTag;


    public ProductRegisterFragment() {

    }

    public static ProductRegisterFragment newInstance() {
        Bundle args = new Bundle();
        ProductRegisterFragment productRegisterFragment = new ProductRegisterFragment();
        productRegisterFragment.setArguments(args);
        return productRegisterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRegistrationLoaded(Registration registration) {
        init();
    }

    /**
     * Highlights the button matching the product's state; a state equal to neither entry leaves
     * both colors unchanged.
     */
    private void setInstallState(Product product) {
        if (Constants.INSTALL_STATES[0].equals(product.installationState)) {
            mStateInstalled.setBackgroundResource(R.color.light_teal);
            mStateSold.setBackgroundResource(R.color.grey);
        } else if (Constants.INSTALL_STATES[1].equals(product.installationState)) {
            mStateInstalled.setBackgroundResource(R.color.grey);
            mStateSold.setBackgroundResource(R.color.light_teal);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_product_register, container, false);
        ButterKnife.bind(this, view);

        // Requires an attached activity, since getActivity() is dereferenced directly.
        mSharedPreferencesButtonState = getActivity().getSharedPreferences("btn_state", Context.MODE_PRIVATE);
        mBtnTag = Util.getBtnState(mSharedPreferencesButtonState);
        if (mBtnTag.equals("true")) {
            mStateInstalled.setBackgroundResource(R.color.light_teal);
            mStateSold.setBackgroundResource(R.color.grey);
        } else if (mBtnTag.equals("false")) {
            mStateInstalled.setBackgroundResource(R.color.grey);
            mStateSold.setBackgroundResource(R.color.light_teal);
        }
        mStateInstalled.setOnClickListener(v -> {
            // Requires a loaded registration with at least one product. Only the first product
            // changes now, and updateRegistration later copies the choice to all of them.
            mRegistration.products.get(0).installationState = Constants.INSTALL_STATES[0];
            setInstallState(mRegistration.products.get(0));
            mBtnTag = "true";
            Util.saveBtnState(mSharedPreferencesButtonState, "true");

            // Stores the state string itself, separate from the "true"/"false" flag kept in
            // btn_state.
            SharedPreferenceHelper.setSharedPreferenceString(getActivity(), "pref_product_state", Constants.INSTALL_STATES[0]);

        });
        mStateSold.setOnClickListener(v -> {

            mRegistration.products.get(0).installationState = Constants.INSTALL_STATES[1];
            setInstallState(mRegistration.products.get(0));
            mBtnTag = "false";
            Util.saveBtnState(mSharedPreferencesButtonState, "false");
            SharedPreferenceHelper.setSharedPreferenceString(getActivity(), "pref_product_state", Constants.INSTALL_STATES[1]);

        });
        initRecyclerView();
        return view;
    }

    /**
     * The adapter is created here but attached only in init, and only when products exist.
     */
    private void initRecyclerView() {
        mScannedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScannedRecyclerView.setHasFixedSize(true);
        mScannedProductAdapter = new ScannedProductAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, Constants.INSTALL_STATES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }


    @Override
    protected void updateRegistration() {
        for (Product product : mRegistration.products) {
            // parseBoolean ignores case, so "true" or "TRUE" selects INSTALL_STATES[0], while
            // "false", null or any other text selects INSTALL_STATES[1].
            if (Boolean.parseBoolean(mBtnTag)) {
                product.installationState = Constants.INSTALL_STATES[0];
            } else {
                product.installationState = Constants.INSTALL_STATES[1];
            }
        }
    }

    @Override
    protected List<View> getInvalidViews() {
        return null;
    }

    @Override
    protected void executeValidationSettings() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        RxProductTemplateBus.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        // Queried synchronously from the scanned product DAO; the first product decides the group
        // and the button labels.
        List<ScannedProduct> products = AppDatabase.get(getActivity()).scannedProductDao().getScannedProducts();
        // With no scanned products the recycler view gets no adapter and the buttons keep their
        // current labels.
        if (products.size() > 0) {
            mProductGroup = products.get(0).getProductGroup();
            mProductGroupId = products.get(0).getProductGroupID();
            mScannedProductAdapter.submitList(products);
            mScannedRecyclerView.setAdapter(mScannedProductAdapter);

            if (mProductGroup != null) {
                // The labels depend on the group id, not the group name: "10004" selects domestic
                // and public, and every other id selects installed and sold. A null group name
                // skips relabeling.
                if ("10004".equals(mProductGroupId)) {
                    mStateInstalled.setText(getString(R.string.domestic));
                    mStateSold.setText(getString(R.string.public_state));
                } else {
                    mStateInstalled.setText(getString(R.string.installed));
                    mStateSold.setText(getString(R.string.sold));
                }
            }
        }
    }

}
