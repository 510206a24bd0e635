/*
 * Shows a given list of product templates with section headers by productgroup, pre-filtered by a
 * group and a search text. newInstance packs the flag, selection, query and list into the
 * arguments, and onCreate reads them back. onCreateView binds the views and calls showList, which
 * attaches the adapter and header decoration and then applies the group filter followed by the
 * name filter. Tapping a row opens DocumentationActivityTwo for that template.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.documentation.productdocumentation.ProductAdapter;
import com.calrilix.android.register.documentation.test.DocumentationActivityTwo;
import com.calrilix.android.register.model.ProductTemplate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ProductManualDocFragment extends Fragment {

    private static final String IS_APPLICATION = "is_application";

    private CompositeDisposable disposables = new CompositeDisposable();

    private boolean isApplication;
    /**
     * Passed to each new header decoration before being set to true, so only the first decoration
     * built receives false.
     */
    private boolean isHeaderOffset;

    private ArrayList<ProductTemplate> mProductsList;

    private String mTextQuery;

    private String mSelection;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.recyclerview_products)
    RecyclerView mProductsRecyclerView;

    public ProductManualDocFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param isApplication Parameter 1.
     * @return A new instance of fragment ProductManualDocFragment.
     */
    public static ProductManualDocFragment newInstance(boolean isApplication, String selection, String textQuery, ArrayList<ProductTemplate> list) {
        // The list travels in the arguments Bundle, so ProductTemplate must be Parcelable for
        // putParcelableArrayList. Fragment arguments are kept when the system recreates the
        // fragment.
        ProductManualDocFragment fragment = new ProductManualDocFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_APPLICATION, isApplication);
        args.putString("selectionFilter", selection);
        args.putString("textQuery", textQuery);
        args.putParcelableArrayList("templatelist", list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, isApplication stays false and the selection, query and list stay
            // null.
            isApplication = getArguments().getBoolean(IS_APPLICATION, false);
            mSelection = getArguments().getString("selectionFilter");
            mTextQuery = getArguments().getString("textQuery");
            mProductsList = getArguments().getParcelableArrayList("templatelist");
        }

        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_manual_doc, container, false);
        ButterKnife.bind(this, view);

        mProgress.setVisibility(View.VISIBLE);

        showList();

        return view;
    }

    private void showList() {

        ProductAdapter productAdapter = new ProductAdapter(getActivity(), getLayoutInflater(), R.layout.product_row);

        // A null or empty list leaves the RecyclerView without an adapter and skips the filters
        // below, which need the list that setData gives the adapter.
        if (mProductsList  == null || mProductsList .size() == 0) {
            mProgress.setVisibility(View.GONE);
            return;
        }else {

            final HeaderItemDecoration headerItemDecoration = new HeaderItemDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_section_header_height),
                    true, getSectionCallback(mProductsList), isHeaderOffset);
            isHeaderOffset = true;

            mProductsRecyclerView.setAdapter(productAdapter);
            productAdapter.setData(mProductsList );
            mProductsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mProductsRecyclerView.addItemDecoration(headerItemDecoration);
            productAdapter.setItemClickListener(onItemClickListener);
        }


        // The group filter is applied before the name filter. Both values come from the arguments
        // and may be null.
        productAdapter.getProductGroupFilter().getFilter().filter(mSelection);
        productAdapter.getProductNameFilter().getFilter().filter(mTextQuery);
        mProgress.setVisibility(View.GONE);

    }


    private HeaderItemDecoration.SectionCallback getSectionCallback(final List<ProductTemplate> list) {

        return new HeaderItemDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                // Row 0 and every row whose productgroup differs from the row above get a header.
                // For groups [X, Y, Y], headers appear at 0 and 1.
                return position == 0 ||
                        !list.get(position).productgroup.equals(list.get(position - 1).productgroup);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return list.get(position).productgroup;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears any subscriptions held in disposables when the fragment is destroyed.
        disposables.clear();
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The adapter position indexes mProductsList directly. The host activity is cast to
            // AppCompatActivity, so it must be one. The template's number, name, appnamePrompt and
            // id, the isApplication flag, a fixed true and the constant 1 are passed to
            // DocumentationActivityTwo.start.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int position = holder.getAdapterPosition();

            ProductTemplate productTemplate = mProductsList.get(position);

            DocumentationActivityTwo.start((AppCompatActivity) getActivity(), 1, productTemplate.productnumber, productTemplate.productname,
                    productTemplate.appnamePrompt, productTemplate.productid, isApplication, true);
        }
    };
}
