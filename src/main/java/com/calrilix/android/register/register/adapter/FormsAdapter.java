/*
 * Lists CalrilixForm items in a RecyclerView with two row kinds. Filled forms get a card with read
 * and delete buttons, and unfilled ones get a card that reports taps to the caller's
 * OnItemClickListener. getItemViewType picks the kind from isFilled, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts the holder by asking isFilled again. Reading
 * opens the form's file as a PDF through a FileProvider, and deleting hands the form to a dialog
 * from Util.
 */
package com.calrilix.android.register.register.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrilix.android.register.CurveBottomDrawable;
import com.calrilix.android.register.R;
import com.calrilix.android.register.model.CalrilixForm;

import java.io.File;
import java.util.List;

import util.Util;

public class FormsAdapter extends RecyclerView.Adapter {
    private List<CalrilixForm> calrilixFormArrayList;
    private Context mContext;
    /**
     * Shared by every unfilled row; it is passed into each FormsViewHolder.bind call.
     */
    private final OnItemClickListener listener;


    /**
     * The list starts null, so setData must be called before the adapter is attached, as
     * getItemCount and the bind methods read it without a check.
     */
    public FormsAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (calrilixFormArrayList.get(position).isFilled()){
            return 0;
        }
        return 1;
    }

    public void setData(List<CalrilixForm> calrilixFormArrayList) {
        // The list is kept by reference, and notifyDataSetChanged makes every row rebind,
        // including rows whose kind changed.
        this.calrilixFormArrayList = calrilixFormArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_form, parent, false);
            return new FilledFormsViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_form_not_filled, parent, false);
        return new FormsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while isFilled gives the same answer as when getItemViewType chose
        // the layout for this position, so a form's filled state should change only together with
        // a notify call.
        if (calrilixFormArrayList.get(position).isFilled()){
            ((FilledFormsViewHolder) holder).bind(calrilixFormArrayList.get(position));
        } else {
            ((FormsViewHolder) holder).bind(calrilixFormArrayList.get(position), listener);
        }
    }

    @Override
    public int getItemCount() {
        return calrilixFormArrayList.size();
    }

    class FormsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_form_not_filled)
        CardView cardView;
        @BindView(R.id.add_form_container)
        RelativeLayout relativeLayout;
        @BindView(R.id.name_form)
        TextView mNameFormTextView;


        public FormsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CalrilixForm calrilixForm, OnItemClickListener listener) {
            // Context.getColor exists from API 23; earlier versions take the colour through
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                relativeLayout.setBackground(new CurveBottomDrawable(mContext.getColor(R.color.trans_black)));
            } else {
                relativeLayout.setBackground(new CurveBottomDrawable(mContext.getResources().getColor(R.color.trans_black)));
            }
            String name = calrilixForm.getName();
            mNameFormTextView.setText(name);

            // The listener is replaced on every bind, so a recycled card reports the form it shows
            // now.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(calrilixForm);
                }
            });
        }
    }

    class FilledFormsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container_form)
        CardView cardView;
        @BindView(R.id.name_form)
        TextView mNameFormTextView;
        @BindView(R.id.read_form)
        LinearLayout mReadFormBtn;
        @BindView(R.id.delete_form)
        LinearLayout mDeleteFormBtn;


        public FilledFormsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CalrilixForm calrilixForm) {
            String name = calrilixForm.getName();
            mNameFormTextView.setText(name);

            mReadFormBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getUri is treated as a filesystem path, and the authority string must match
                    // a FileProvider declared for the app; getUriForFile throws if the file lies
                    // outside that provider's configured paths.
                    String uri = calrilixForm.getUri();
                    File file = new File(uri);
                    Uri myPdfUri = FileProvider.getUriForFile(
                            mContext.getApplicationContext(),
                            "com.calrilix.android.register.fileprovider", file);

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(myPdfUri, "application/pdf");
                    // The content URI grants read and write access to whichever app handles the
                    // view intent; startActivity throws ActivityNotFoundException if no app can
                    // open a PDF.
                    intent.setFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    );
                    mContext.startActivity(intent);
                }
            });

            mDeleteFormBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mContext must be an AppCompatActivity, as its fragment manager hosts the
                    // dialog; the form is passed along with the confirmation text and button
                    // label.
                    Util.openFormDialog(((AppCompatActivity) mContext).getSupportFragmentManager(),
                            mContext.getString(R.string.sure_to_delete_commissioning_report),
                            mContext.getString(R.string.delete_btn),
                            calrilixForm);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CalrilixForm calrilixForm);
    }
}
