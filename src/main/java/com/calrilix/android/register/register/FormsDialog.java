/*
 * Confirmation dialog for deleting a form. It shows a title and action-button label supplied by
 * the caller. Pressing the action hands the form passed to newInstance to the host's
 * OnPressDelete.deleteFile and dismisses the dialog, while cancel only dismisses it. All inputs
 * travel in the arguments bundle, so onCreate reads them again after recreation.
 */
package com.calrilix.android.register.register;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.R;
import com.calrilix.android.register.model.CalrilixForm;

public class FormsDialog extends DialogFragment {

    private static final String TAG = "FormsDialog";

    private OnPressDelete listener;
    private CalrilixForm calrilixForm;
    private String messageTitle;
    private String deleteBtnText;

    public interface OnPressDelete {
        void deleteFile(CalrilixForm calrilixForm);
    }

    //passing form, for the Delete button
    public static FormsDialog newInstance(CalrilixForm form, String title, String btn) {
        // These keys must match the ones onCreate reads, and the form is stored as a Parcelable.
        Bundle args = new Bundle();
        args.putParcelable("calrilix_form", form);
        args.putString("message", title);
        args.putString("delete_text", btn);
        FormsDialog fragment = new FormsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null and the dialog shows empty text.
        if (getArguments() != null) {
            calrilixForm = getArguments().getParcelable("calrilix_form");
            messageTitle = getArguments().getString("message");
            deleteBtnText = getArguments().getString("delete_text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_forms, container, false);
        TextView messageTV = v.findViewById(R.id.title_dialog_forms);
        messageTV.setText(messageTitle);

        TextView cancelTV = v.findViewById(R.id.cancel_form);
        cancelTV.setOnClickListener(view -> getDialog().dismiss());

        TextView actionTV = v.findViewById(R.id.action_form_dialog_btn);
        actionTV.setText(deleteBtnText);

        actionTV.setOnClickListener(view -> {
            // Relies on onAttach having found a host that implements OnPressDelete. Otherwise
            // listener is null at this point.
            listener.deleteFile(calrilixForm);
            getDialog().dismiss();
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {
        // A host that does not implement OnPressDelete is only logged, not rejected, which leaves
        // listener null.
        try {
            listener = (OnPressDelete) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: ClassCastException " + e.getMessage());
        }
        super.onAttach(context);
    }
}
