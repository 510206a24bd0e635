/*
 * Backs a searchable RecyclerView list of FilterApplication entries, each shown by its view label.
 * setSegmentsInfo sorts the given list, keeps it as the shown list and copies it as the full list.
 * The Filter builds a match list from the full copy, and publishResults rewrites the shown list in
 * place. Each row's click hands its entry to the listener.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.model.FilterApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ApplicationViewHolder> implements Filterable {

    /**
     * The shown list is the caller's own list object, so filtering clears and refills that list
     * too; filtering never changes the full copy.
     */
    private List<FilterApplication> mSegmentLabels;
    private List<FilterApplication> mSegmentLabelsFull;
    private final OnItemClickListener listener;

    private Context mContext;

    /**
     * Holds the last non-empty search text after lower-casing and trimming; a null or empty search
     * leaves it unchanged.
     */
    String filterPattern;

    public ApplicationAdapter(OnItemClickListener listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }

    public void setSegmentsInfo(List<FilterApplication> _segment) {

        // The sort runs in place on the caller's list before the copy is made, so both lists
        // follow the comparator's order and filtered results keep it.
        Collections.sort(_segment, FilterApplication.searchFilterComparator);

        mSegmentLabels = _segment;
        mSegmentLabelsFull = new ArrayList<>(mSegmentLabels);
        notifyDataSetChanged();
    }

    @Override
    public ApplicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_filter_row, parent, false);
        return new ApplicationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationViewHolder holder, int position) {
        holder.bind(mSegmentLabels.get(position), listener);
    }

    @Override
    public int getItemCount() {
        if (mSegmentLabels == null) return 0;
        return mSegmentLabels.size();
    }

    @Override
    public Filter getFilter() {
        return applicationFilter;
    }

    private Filter applicationFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<FilterApplication> filteredList = new ArrayList<>();

            // A null or empty search restores every entry from the full copy.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(mSegmentLabelsFull);
            } else {
                // A search of only spaces trims to an empty pattern, which every label contains,
                // so all entries match.
                filterPattern = constraint.toString().toLowerCase().trim();

                for (FilterApplication segmentFilter : mSegmentLabelsFull) {
                    // Case-insensitive substring match: the search "Pdf " becomes "pdf", and the
                    // label "PDF Viewer" becomes "pdf viewer", which contains it, so that entry is
                    // kept.
                    if (segmentFilter.getViewLabel().toLowerCase().trim().contains(filterPattern)) {
                        filteredList.add(segmentFilter);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mSegmentLabels.clear();
            mSegmentLabels.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    class ApplicationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.segment_label)
        TextView segmentLabel;

        @BindView(R.id.container_application_adapter)
        LinearLayout mContainerApplicationAdapter;


        public ApplicationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final FilterApplication _item, final OnItemClickListener listener) {

            segmentLabel.setText(_item.getViewLabel());

            // The lambda captures this row's item, and setting it again when a recycled holder is
            // rebound replaces the earlier click target.
            mContainerApplicationAdapter.setOnClickListener(view -> listener.onItemClick(_item));
        }

    }

    public interface OnItemClickListener {
        void onItemClick(FilterApplication item);
    }
}
