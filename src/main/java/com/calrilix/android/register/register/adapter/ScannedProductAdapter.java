/*
 * Shows scanned products in a RecyclerView, one scanned_product_row each, with group, name,
 * product number and serial number, and lets the user delete a row. A delete removes the item from
 * the in-memory list, notifies the view, and deletes the matching record through
 * scannedProductDao. Once the list is empty, it finishes the hosting RegisterActivity. The list
 * handed to submitList is the one edited, so the caller's list shrinks too.
 */
package com.calrilix.android.register.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.R;
import com.calrilix.android.register.content.AppDatabase;
import com.calrilix.android.register.model.ScannedProduct;
import com.calrilix.android.register.register.RegisterActivity;

import java.util.List;

public class ScannedProductAdapter extends RecyclerView.Adapter<ScannedProductAdapter.ScannedProductHolder> {

    private List<ScannedProduct> scannedProductList;
    /**
     * Must be a RegisterActivity for the delete handler, which casts it to finish the screen.
     */
    private Context mContext;

    public ScannedProductAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ScannedProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.scanned_product_row, parent, false);
        return new ScannedProductHolder(view);
    }

    /**
     * Stores the list only; it must be set before the adapter is attached, since getItemCount
     * reads its size, and it must support remove for deletes to work.
     */
    public void submitList(List<ScannedProduct> scannedProductList) {
        this.scannedProductList = scannedProductList;
    }

    public void removeAt(int position) {
        // Removal is by index, so position must lie between 0 and size minus 1.
        scannedProductList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one move up a position, so they are rebound.
        notifyItemRangeChanged(position, scannedProductList.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ScannedProductHolder holder, int position) {
        String productNumber = scannedProductList.get(position).getProductNumber();
        String serialNumber = scannedProductList.get(position).getSerialNumber();
        String productGroup = scannedProductList.get(position).getProductGroup();
        String productName = scannedProductList.get(position).getProductName();
        // The database key, id and productNumber, is captured at bind; only the list position is
        // looked up later.
        int id = scannedProductList.get(position).getId();

        holder.mProductGroup.setText(productGroup);
        holder.mProductName.setText(productName);
        // Both numbers go through formatted string resources to add their labels; group and name
        // are shown as stored.
        holder.mProductNumber.setText(mContext.getString(R.string.product_number_label, productNumber));
        holder.mSerialNumber.setText(mContext.getString(R.string.serial_number_label, serialNumber));

        // The row's position is taken at the tap, as the bind-time one is stale until the rows are
        // rebound after a removal; a row already removed has none and is left alone.
        holder.mDeleteProduct.setOnClickListener(view -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            removeAt(holder.getAdapterPosition());
            // The list entry is removed first, then the stored record, matched by both id and
            // product number.
            AppDatabase.get(mContext).scannedProductDao().deleteScannedProduct(id, productNumber);
            // When the last product is deleted, the hosting activity is finished.
            if (scannedProductList.size() == 0) {
                ((RegisterActivity) mContext).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (scannedProductList.size() > 0) {
            return scannedProductList.size();
        }
        return 0;
    }


    public class ScannedProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        TextView mProductName;
        @BindView(R.id.product_group)
        TextView mProductGroup;
        @BindView(R.id.product_number)
        TextView mProductNumber;
        @BindView(R.id.serial_number)
        TextView mSerialNumber;
        @BindView(R.id.delete_product)
        Button mDeleteProduct;


        public ScannedProductHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
