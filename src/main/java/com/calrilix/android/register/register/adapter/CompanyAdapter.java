/*
 * Shows a list of Company records, one inflated company_row per item. The row whose companyId
 * matches the selected id is painted red, and the others get the theme's window background. Each
 * row fills five text fields from formatted string resources and hides any field whose text comes
 * out empty or as the word null. The selected id is plain state set by the caller and read during
 * every getView.
 */
package com.calrilix.android.register.register.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrilix.android.register.R;
import com.calrilix.android.register.model.rest.model.Company;

import java.util.List;

public class CompanyAdapter extends ArrayAdapter<Company> {

    /**
     * Defaults to 0 until setSelectedCompanyId is called, so a company whose companyId is 0 is
     * highlighted from the start.
     */
    private int selectedCompanyId;

    public CompanyAdapter(Context context, List<Company> list) {
        // Passing 0 as the layout resource works with this getView because it inflates company_row
        // itself.
        super(context, 0, list);
    }

    /**
     * Only stores the id; rows already on screen keep their colours until they are bound again.
     */
    public void setSelectedCompanyId(int companyId) {
        selectedCompanyId = companyId;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View listItemView = convertView;
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.company_row, parent, false);
        }
        Company companyDetail = getItem(position);

        LinearLayout container = listItemView.findViewById(R.id.container);
        // Both branches set a background, so a recycled row that was red is reset when it shows
        // another company.
        if (selectedCompanyId == companyDetail.companyId) {
            container.setBackgroundResource(R.color.red);
        } else {
            container.setBackgroundColor(getThemeBackground());
        }

        TextView companyName = listItemView.findViewById(R.id.company_name);
        TextView companyAddress = listItemView.findViewById(R.id.company_address);
        TextView companyCity = listItemView.findViewById(R.id.company_city);
        TextView companyState = listItemView.findViewById(R.id.company_state);
        TextView companyPostalCode = listItemView.findViewById(R.id.company_postal_code);

        setTextOrHide(getContext().getString(R.string.company_name, companyDetail.name), companyName);
        setTextOrHide(getContext().getString(R.string.company_address, companyDetail.addressAndNumber), companyAddress);
        setTextOrHide(getContext().getString(R.string.company_city, companyDetail.city), companyCity);
        setTextOrHide(getContext().getString(R.string.company_state, companyDetail.state), companyState);
        setTextOrHide(getContext().getString(R.string.company_postal_code, companyDetail.postalCode), companyPostalCode);
        return listItemView;
    }

    private int getThemeBackground() {
        TypedValue typedValue = new TypedValue();

        Resources.Theme theme = getContext().getTheme();
        // resolveRefs is true, so a reference to a colour resource is followed and data holds the
        // final value, which the caller uses as an ARGB colour.
        theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        return typedValue.data;
    }

    private void setTextOrHide(String text, TextView textView) {
        // String.format writes a null argument as null, so a missing field can come out as that
        // word; both it and an empty result collapse the view with GONE so it takes no space.
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            textView.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE because a recycled view may have been hidden for an earlier
            // company.
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
