package com.calrilix.android.register.documentation.productdocumentation;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.R;
import com.calrilix.android.register.model.ProductGroup;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.scan.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Single-choice filter over product group names, with "All" at index 0; the chosen index is kept
 * in shared preferences across openings.
 */
public class FilterDialog extends DialogFragment {

    private OnSelectionListener mOnSelectionListener;
    private String selection;

    private List<ProductTemplate> templateList;
    private ArrayAdapter<String> arrayAdapter;
    private SharedPreferences sharedPreferences;
    private int positionSelected;

    public static FilterDialog newInstance(ArrayList<ProductTemplate> templateArrayList) {
        FilterDialog dialogFragment = new FilterDialog();
        Bundle bundle = new Bundle();
        // Templates travel in the arguments bundle so the dialog can be recreated with its list.
        bundle.putParcelableArrayList("template_list", templateArrayList);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            templateList = getArguments().getParcelableArrayList("template_list");
        }
        if (getActivity() != null) {
            sharedPreferences = BaseActivity.getSharedPreferences(getActivity());
        }
        //set selected item to dialog item. Set item as all = 0
        positionSelected = sharedPreferences.getInt("selected dialog item", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogDanger);
        builder.setTitle(getString(R.string.filter));
        // selection starts as the item shown checked, so applying without a tap passes that group
        // to the listener.
        builder.setSingleChoiceItems(getProductGroupAdapter(), positionSelected, (dialog, position) -> {
            positionSelected = position;
            selection = arrayAdapter.getItem(position);
        });
        if (arrayAdapter != null && positionSelected < arrayAdapter.getCount()) {
            selection = arrayAdapter.getItem(positionSelected);
        }

        builder.setPositiveButton(getString(R.string.apply), (dialog, which) -> {
            // The index is saved only on Apply; Cancel leaves the previous choice in place.
            sharedPreferences.edit().putInt("selected dialog item", positionSelected).apply();
            mOnSelectionListener.onSelection(selection);
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

        });
        return builder.create();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as listener so we can send events to it
            mOnSelectionListener = (OnSelectionListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, log it
            Log.e("RegisterActivity", "onAttach: ClassCastException: " + e.getMessage());
        }
        // If the host does not implement OnSelectionListener, the error is only logged and the
        // listener stays null.
        super.onAttach(context);
    }

    public interface OnSelectionListener {
        void onSelection(String selection);
    }

    /**
     * Builds the items as "All" first, then unique group names sorted alphabetically; with no
     * templates the adapter is never created and null is returned.
     */
    private ArrayAdapter<String> getProductGroupAdapter() {
        List<String> groupNames = new ArrayList<>();
        if (templateList != null) {
            for (ProductTemplate template : templateList) {
                ProductGroup productGroup = new ProductGroup(template.productgroup, template.productGroupID);
                groupNames.add(productGroup.getProductGroupName());
            }
            //set a Set to surpress duplicates in the spinner
            //using a LinkedHashSet preserves the order:
            Set<String> uniqueGroupNames = new LinkedHashSet<>(groupNames);
            //clear the list and add back the deduped set
            groupNames.clear();
            groupNames.addAll(uniqueGroupNames);
            //sort alphabetically
            Collections.sort(groupNames);

            arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.custom_filter_layout);
            //set first string to All
            String all = getString(R.string.all);
            arrayAdapter.add(all);
            //add the group names to adapter
            for (int counter = 0; counter < groupNames.size(); counter++) {
                arrayAdapter.add(groupNames.get(counter));
            }
        }
        return arrayAdapter;
    }
}
