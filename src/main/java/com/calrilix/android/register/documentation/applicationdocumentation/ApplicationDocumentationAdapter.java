/*
 * Lists application documents as cards, each showing a description with the file id, a size in
 * megabytes and a logo chosen by file type. setData swaps in the list and refreshes it. Each bind
 * fills the texts through the holder and then loads the logo with Glide, and tapping a card passes
 * its item to the listener.
 */
package com.calrilix.android.register.documentation.applicationdocumentation;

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
import com.calrilix.android.register.model.ApplicationDocumentation;

import java.util.List;

public class ApplicationDocumentationAdapter extends RecyclerView.Adapter<ApplicationDocumentationAdapter.ApplicationsViewHolder> {

    private List<ApplicationDocumentation> mApplications;
    private final OnItemClickListener listener;

    private Context mContext;

    public ApplicationDocumentationAdapter(OnItemClickListener listener, Context mContext) {
        this.listener = listener;
        this.mContext = mContext;
    }

    /**
     * The list is kept by reference, not copied; a null list gives a count of zero.
     */
    public void setData(List<ApplicationDocumentation> _documentsData) {
        mApplications = _documentsData;
        notifyDataSetChanged();
    }

    @Override
    public ApplicationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.application_documentation_row, parent, false);
        return new ApplicationsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ApplicationsViewHolder holder, int position) {
        holder.bind(mApplications.get(position), listener);
        String fileType = mApplications.get(position).filetypeid;
        // Switching on a String requires filetypeid to be non-null, or a NullPointerException is
        // thrown. Only "1", "20" and "21" get a specific logo.
        switch (fileType) {
            case "1":
                Glide.with(mContext).load(R.drawable.pdf_logo_64)
                        .placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
            case "20":
                Glide.with(mContext).load(R.drawable.mov_logo_64)
                        .placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
            case "21":
                Glide.with(mContext).load(R.drawable.html_64)
                        .placeholder(R.drawable.noimage).into(holder.mLogoImageView);
                break;
            // Any other type id, including an empty one, falls back to the no-image drawable.
            default:
                Glide.with(mContext).load(R.drawable.noimage)
                        .placeholder(R.drawable.noimage).into(holder.mLogoImageView);
        }
    }

    @Override
    public int getItemCount() {
        if (mApplications == null) return 0;
        return mApplications.size();
    }

    public class ApplicationsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container_application_row)
        CardView mCardviewLayout;

        @BindView(R.id.logo_application_type)
        ImageView mLogoImageView;

        @BindView(R.id.textview_application_filedescription)
        TextView mApplicationTextViewFileDescription;

        @BindView(R.id.textview_application_fileSize)
        TextView mApplicationTextViewFileSize;

        public ApplicationsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ApplicationDocumentation _item, final OnItemClickListener listener) {

            // Both fields are trimmed and joined, so " Setup guide " and " 42" give "Setup guide
            // (42)"; neither field may be null.
            String fieldDesc = _item.filedescription.trim();
            String fieldID = " (" + _item.fileid.trim() + ")";
            String result = fieldDesc + fieldID;

            // A null or empty size, "null" in any case, or "0" clears the text, which also removes
            // a size left over from a recycled row.
            if (_item.filesize == null ||
                    _item.filesize.isEmpty() ||
                    _item.filesize.toUpperCase().equals("NULL") ||
                    _item.filesize.equals("0")
            ) {
                mApplicationTextViewFileSize.setText("");
            } else {

                // File size in bytes shown in megabytes: filesize / (1024 * 1024)
                String sizeInMegabytes = String.format("%.2f", (Long.parseLong(_item.filesize) / (1024 * 1024.0))) + " Mb";
                mApplicationTextViewFileSize.setText(sizeInMegabytes);
            }

            mApplicationTextViewFileDescription.setText(result);

            // Setting the listener again on rebind replaces the one from the holder's previous
            // item.
            mCardviewLayout.setOnClickListener(view -> listener.onItemClick(_item));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ApplicationDocumentation item);
    }
}
