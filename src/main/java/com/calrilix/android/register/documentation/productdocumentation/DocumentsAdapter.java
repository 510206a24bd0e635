/*
 * Shows a list of product documents in a RecyclerView. setData stores the list and refreshes, each
 * row is inflated from the document row layout, and binding fills in the description, file id,
 * size in megabytes and an icon chosen by document type. Taps on a row's card go, with that row's
 * ProductDocumentation, to the OnItemClickListener passed to the constructor.
 */
package com.calrilix.android.register.documentation.productdocumentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.ProductDocumentation;

import java.util.List;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.DocumentsHolder> {
    private List<ProductDocumentation> mDocuments;
    private Context mContext;
    private final OnItemClickListener listener;


    public DocumentsAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * The list is kept as given, not copied; passing null shows no rows because getItemCount then
     * returns 0.
     */
    public void setData(List<ProductDocumentation> documents) {
        mDocuments = documents;
        notifyDataSetChanged();
    }

    @Override
    public DocumentsAdapter.DocumentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_row, parent, false);
        return new DocumentsHolder(row);
    }

    @Override
    public void onBindViewHolder(DocumentsAdapter.DocumentsHolder holder, int position) {
        holder.bind(mDocuments.get(position), listener);
        // type must be non-null, because a switch on a null String throws NullPointerException;
        // unknown types such as "doc" get the noimage drawable.
        switch (mDocuments.get(position).type) {
            case "pdf":
                Glide.with(mContext).load(R.drawable.pdf_logo_64).placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
            case "scorm_mov":
                Glide.with(mContext).load(R.drawable.mov_logo_64).placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
            case "html":
                Glide.with(mContext).load(R.drawable.html_64).placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
            default:
                Glide.with(mContext).load(R.drawable.noimage).placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
        }

    }


    @Override
    public int getItemCount() {
        return mDocuments == null ? 0 : mDocuments.size();
    }

    static class DocumentsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_document_row) CardView mCardviewLayout;
        @BindView(R.id.textview_document_filedescription) TextView mDocumentTextViewFileDescription;
        @BindView(R.id.textview_document_fileSize) TextView mDocumentTextViewFileSize;
        @BindView(R.id.logo_document_type) ImageView mLogoImageView;

        private DocumentsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * filedescription and fileid must be non-null because both are trimmed; a description
         * "Manual" with id "A12" shows "Manual (A12)".
         */
        public void bind(final ProductDocumentation item, final OnItemClickListener listener) {

            String mFileDescription = item.filedescription.trim();
            String mFileId = " (" + item.fileid.trim() + ")";
            String fileDescNFileId = mFileDescription + mFileId;
            long fileSize = 0;
            double fileSizeInMb;
            // Size text is blanked for null, empty, "0" or any casing of "NULL"; any other value
            // must parse as a long byte count, e.g. "2621440" / 1048576 = 2.50 Mb. The blank
            // branch also clears text left over from a recycled holder.
            if (item.filesize != null && !item.filesize.isEmpty() && !item.filesize.toUpperCase().equals("NULL") && !item.filesize.equals("0")) {
                fileSize = Long.parseLong(item.filesize);
                double result = fileSize;
                fileSizeInMb = result / (1024 * 1024);// set to Mb
                // %.2f follows the default locale, so the decimal separator may be a comma.
                String mFileSize = String.format("%.2f", fileSizeInMb) + " Mb";
                mDocumentTextViewFileSize.setText(mFileSize);
            } else mDocumentTextViewFileSize.setText("");
            mDocumentTextViewFileDescription.setText(fileDescNFileId);
            // A new listener is set on every bind so the click reports the item bound now, not one
            // a recycled holder showed before.
            mCardviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ProductDocumentation item);
    }
}
