/*
 * Shows a list of file paths in a RecyclerView, one attachment_row per path with the file's name
 * and a logo chosen from the path. setData swaps in a new list and redraws every row. The list
 * starts empty, so getItemCount is 0 until the first setData.
 */
package com.calrilix.android.register.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.Util;

/**
 * Lists the attachments of the registration by file path: a picture, or a logo for the kind of
 * file, next to the file's name.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {

    private final Context mContext;
    /**
     * The caller's list is stored as given and not copied, so changing it later without calling
     * setData leaves the rows out of date.
     */
    private List<String> mAttachments = new ArrayList<>();

    public AttachmentAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<String> attachments) {
        mAttachments = attachments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false takes layout params from the
        // RecyclerView and leaves it to add the row itself.
        return new AttachmentHolder(LayoutInflater.from(mContext).inflate(R.layout.attachment_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        String path = mAttachments.get(position);
        // Only the last path segment is shown, e.g. /files/IMG_1.jpg shows IMG_1.jpg.
        holder.mName.setText(new File(path).getName());
        Util.getLogoByExtension(holder.mLogo, path);
    }

    @Override
    public int getItemCount() {
        return mAttachments.size();
    }

    /**
     * Finds the logo and name views once per row, so rebinding reuses them.
     */
    static class AttachmentHolder extends RecyclerView.ViewHolder {
        final ImageView mLogo;
        final TextView mName;

        AttachmentHolder(@NonNull View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.attachment_logo);
            mName = itemView.findViewById(R.id.attachment_name);
        }
    }
}
