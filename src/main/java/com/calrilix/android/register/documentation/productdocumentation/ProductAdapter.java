/*
 * Lists product templates in a RecyclerView, showing each row's name and an image fetched from
 * Firebase Storage through Glide, and filters the list first by product group and then by product
 * name. setData keeps the shown list plus a full copy. The group filter matches against the copy
 * and, when it publishes, starts the name filter with the last name pattern; the name filter reads
 * the group result through the shared filteredListGroup field. Both filters refill the shown list
 * in place and refresh the whole adapter. Filtering runs on Filter's worker thread and publishing
 * on the main thread, so the fields shared between them are volatile.
 */
package com.calrilix.android.register.documentation.productdocumentation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.calrilix.android.register.R;
import com.calrilix.android.register.bus.RxSearchQueryBus;
import com.calrilix.android.register.documentation.GlideApp;
import com.calrilix.android.register.model.ProductTemplate;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ProductTemplate> products;
    private Context mContext;
    private final int rowLayout;
    private final LayoutInflater layoutInflater;
    private View.OnClickListener onItemClickListener;
    /**
     * Holds the search-bus subscriptions made during group filtering; it is cleared after each
     * group result is published.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private ProductNameFilter productNameFilter = new ProductNameFilter();
    private ProductGroupFilter productGroupFilter = new ProductGroupFilter();
    private List<ProductTemplate> productsListFull;
    /**
     * Last group-filter result, read by the name filter; null until a group filter has published.
     */
    private volatile List<ProductTemplate> filteredListGroup;
    /**
     * Last name pattern, lowercased and trimmed. Name filtering or events from the search bus set
     * it, and it is passed to the name filter after each group filter.
     */
    private volatile String filterPatternName;
    /*Firebase*/
    private FirebaseStorage storage;
    private StorageReference mStorageReference;

    public ProductAdapter(Context context, LayoutInflater layoutInflater, int rowLayout) {
        this.mContext = context;
        this.layoutInflater = layoutInflater;
        this.rowLayout = rowLayout;
    }

    /**
     * Must be called before rows are created, since each ProductHolder takes the listener once in
     * its constructor.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public void setData(List<ProductTemplate> products) {
        // The shown list is the caller's own object and the filters clear and refill it, so it
        // must be mutable; productsListFull is a separate copy that filtering leaves unchanged.
        this.products = products;
        /*create a copy of this data is used for filtering*/
        this.productsListFull = new ArrayList<>(products);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = layoutInflater.inflate(rowLayout, parent, false);
        return new ProductHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductTemplate productTemplate = products.get(position);
        storage = FirebaseStorage.getInstance();
        // Images are looked up by product id, e.g. productid 42 reads ImgProductId/42.jpg.
        mStorageReference = storage.getReference("ImgProductId/" + productTemplate.productid + ".jpg");
        ProductHolder productHolder = (ProductHolder) holder;
        productHolder.mProductRowTextView.setText(productTemplate.productname);
        //get images from firebase
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(mContext);
        circularProgressDrawable.start();
        // A fresh spinner per bind serves as the placeholder, and Glide gives up after 3000 ms.
        GlideApp.with(mContext).load(mStorageReference).placeholder(circularProgressDrawable).timeout(3000).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @NonNull Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                if (circularProgressDrawable.isRunning()) {
                    circularProgressDrawable.stop();
                }
                // Returning true marks the failure as handled, so Glide sets no error drawable and
                // the stopped spinner stays as the row image.
                return true;
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                circularProgressDrawable.stop();
                // Returning false lets Glide put the loaded image into the view as usual.
                return false;
            }
        }).centerCrop().into(productHolder.mProductRowImageView);
    }


    public ProductNameFilter getProductNameFilter() {
        return productNameFilter;
    }

    public ProductGroupFilter getProductGroupFilter() {
        return productGroupFilter;
    }

    @Override
    public int getItemCount() {
        // products must have been set through setData before the adapter is attached, because it
        // is read here without a null check.
        return products.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_product_row) TextView mProductRowTextView;
        @BindView(R.id.image_product_row) ImageView mProductRowImageView;

        ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tag lets the shared click listener get this holder back from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onItemClickListener);
        }
    }

    public class ProductGroupFilter implements Filterable {
        private Filter productsGroupFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Group filtering runs on a worker thread and builds its own list; publishResults
                // hands it, complete, to the name filter.
                List<ProductTemplate> filteredListGroup = new ArrayList<>();
                /*receive current filtered product to filter again by product group*/
                RxSearchQueryBus.instanceOf().getEvents().subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        filterPatternName = (String) o;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

                if (constraint == null || constraint.length() == 0) {
                    filteredListGroup.addAll(productsListFull);
                } else {
                    // Matching is a lowercase substring test, so "pump" selects the groups "Pumps"
                    // and "Heat Pumps"; the localized All entry selects everything.
                    String filterPatternGroupName = constraint.toString().toLowerCase().trim();
                    String all = mContext.getString(R.string.all).toLowerCase().trim();
                    if (!filterPatternGroupName.equals(all)) {
                        for (ProductTemplate productTemplateGroup : productsListFull) {
                            // productgroup must be non-null for every template when a group
                            // constraint is given.
                            if (productTemplateGroup.productgroup.toLowerCase().contains(filterPatternGroupName)) {
                                //add every line that passes the filter to the list
                                filteredListGroup.add(productTemplateGroup);
                            }
                        }
                    } else {
                        /*group name is equal to all*/
                        filteredListGroup.addAll(productsListFull);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredListGroup;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The group result is shown at once, then replaced when the name filter publishes.
                products.clear();
                if (results.values != null) {
                    products.addAll((List<ProductTemplate>) results.values);
                }
                notifyDataSetChanged();
                mDisposable.clear();
                /*send filtered products to filter again by product name; its result is shown last*/
                filteredListGroup = (List<ProductTemplate>) results.values;
                // Passing the stored pattern reapplies the current name search to the new group
                // result, e.g. group "pump" then name "val" leaves pumps whose name contains
                // "val"; a null pattern keeps the whole group result.
                getProductNameFilter().getFilter().filter(filterPatternName);
            }
        };

        @Override
        public Filter getFilter() {
            return productsGroupFilter;
        }
    }


    public class ProductNameFilter implements Filterable {
        private Filter productsNameFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ProductTemplate> filteredListName = new ArrayList<>();
                /*search for product name*/
                if (constraint == null || constraint.length() == 0) {
                    // An empty or null search clears the stored pattern, so later group filters do
                    // not reapply an old name.
                    filterPatternName = "";
                    /*no name given: take the group-filtered list, or the whole list if there is none*/
                    if (filteredListGroup != null) {
                        filteredListName.addAll(filteredListGroup);
                    } else {
                        filteredListName.addAll(productsListFull);
                    }
                } else {
                    if (constraint.length() == 0) {
                        filterPatternName = constraint.toString().toLowerCase().trim();
                    } else {
                        // A group result that is null or empty makes the name search run over the
                        // full list instead, so a group with no matches does not hide name
                        // matches.
                        if (filteredListGroup != null && !filteredListGroup.isEmpty()) {
                            String filterPattern = constraint.toString().toLowerCase().trim();
                            filterPatternName = filterPattern;
                            for (ProductTemplate productTemplate : filteredListGroup) {
                                // productname must be non-null for every template searched.
                                if (productTemplate.productname.toLowerCase().contains(filterPattern)) {
                                    //add every line that passes the filter to the list
                                    filteredListName.add(productTemplate);
                                }
                            }
                        } else {
                            String filterPattern = constraint.toString().toLowerCase().trim();
                            filterPatternName = filterPattern;
                            for (ProductTemplate productTemplate : productsListFull) {
                                if (productTemplate.productname.toLowerCase().contains(filterPattern)) {
                                    //add every line that passes the filter to the list
                                    filteredListName.add(productTemplate);
                                }
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredListName;
                return results;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                products.clear();
                // results.values is never null here because performFiltering always returns a
                // list.
                products.addAll((List<ProductTemplate>) results.values);
                notifyDataSetChanged();
            }
        };

        @Override
        public Filter getFilter() {
            return productsNameFilter;
        }
    }
}
