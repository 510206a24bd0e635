/*
 * Lists application documents with the product description and a product image fetched for each
 * row. setData stores the list. Each bind starts an asynchronous template lookup by product id and
 * fills in the description right away. When the lookup succeeds, the image is loaded from Firebase
 * Storage by the template's product id; no result or an error shows the no-image drawable. Tapping
 * a row passes its item to the listener.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.calrilix.android.register.R;
import com.calrilix.android.register.documentation.GlideApp;
import com.calrilix.android.register.model.ApplicationDocumentation;
import com.calrilix.android.register.model.ProductTemplate;
import com.calrilix.android.register.scan.FireBaseFunctions;
import com.calrilix.android.register.scan.inerfaces.FindTemplateListener;

import java.util.List;

public class ApplicationDocumentsAdapter extends RecyclerView.Adapter<ApplicationDocumentsAdapter.ApplicationDocumentsViewHolder> {

    private List<ApplicationDocumentation> mDocuments;
    private final OnItemClickListener listener;

    private Context mContext;

    /**
     * The storage handle, the reference and the part number are overwritten by each successful
     * lookup, so they hold the values from whichever row's answer arrived last, not from the
     * current row.
     */
    private StorageReference mStorageReference;
    private FirebaseStorage storage;

    private String partNumber;

    public ApplicationDocumentsAdapter(Context context, OnItemClickListener listener) {

        mContext = context;

        this.listener = listener;
    }

    /**
     * The list is kept by reference, not copied.
     */
    public void setData(List<ApplicationDocumentation> _documentsData) {
        mDocuments = _documentsData;
        notifyDataSetChanged();
    }

    @Override
    public ApplicationDocumentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_row, parent, false);
        return new ApplicationDocumentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationDocumentsViewHolder holder, int position) {


        // The lookup is asynchronous. If the holder is bound to another row before it answers, the
        // answer is dropped, and that row's own lookup sets the image.
        FireBaseFunctions.findTemplateByProductId(mDocuments.get(position).tsproductid
                , new FindTemplateListener() {
                    @Override
                    public void onSucces(ProductTemplate template) {
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        partNumber = template.partnumber;

                        storage = FirebaseStorage.getInstance();
                        // The image path is built from the template's product id, so productid 57
                        // gives "ImgProductId/57.jpg".
                        mStorageReference = storage.getReference("ImgProductId/" + template.productid + ".jpg");

                        GlideApp.with(mContext)
                                .load(mStorageReference).placeholder(R.drawable.noimage).centerCrop().into(holder.mLogoImageView);

                    }

                    @Override
                    public void noResult() {
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // Loading the drawable, rather than leaving the view alone, clears any
                        // image left from the holder's previous row.
                        GlideApp.with(mContext)
                                .load(R.drawable.noimage).placeholder(R.drawable.noimage).centerCrop()
                                .into(holder.mLogoImageView);
                    }

                    @Override
                    public void onError(Exception e) {
                        // An error is shown the same way as a missing template, and it goes
                        // through the same position check.
                        noResult();
                    }
                });

        // This runs right after the lookup starts, so the text and the click handler are in place
        // before the image arrives.
        holder.bind(mDocuments.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // setData must have run first: while mDocuments is still null, this throws a
        // NullPointerException.
        return mDocuments.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ApplicationDocumentation item);
    }

    class ApplicationDocumentsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_application_row)
        LinearLayout mLinearLayout;

        @BindView(R.id.image_application_row)
        ImageView mLogoImageView;

        @BindView(R.id.textview_document_filedescription)
        TextView mDocumentTextViewFileDescription;

        public ApplicationDocumentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ApplicationDocumentation _item, final OnItemClickListener listener) {

            // productdescription must be non-null, since it is trimmed before display.
            String fieldDesc = _item.productdescription.trim();
            mDocumentTextViewFileDescription.setText(fieldDesc);

            // Rebinding replaces the click target with the row's current item.
            mLinearLayout.setOnClickListener(view -> listener.onItemClick(_item));
        }
    }
}
