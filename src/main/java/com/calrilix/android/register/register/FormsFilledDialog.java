/*
 * Confirmation dialog that the form screen uses for both closing and saving. It shows a title and
 * button label supplied by the caller. The action button calls the host's
 * OnPressSave.saveCalrilixForm only when newInstance was given doSave true, then dismisses the
 * dialog and, without doSave, finishes the host screen, while cancel only dismisses it. All inputs
 * live in the arguments bundle and onCreate reads them again after recreation.
 */
package com.calrilix.android.register.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.R;

public class FormsFilledDialog extends DialogFragment {

    private static final String TAG = "FormsFilledDialog";

    private OnPressSave listener;
    private String messageTitle;
    private String actionBtnText;
    /**
     * Decides whether the action button triggers saving. With false, as in the close confirmation,
     * the button closes the host screen without saving.
     */
    private boolean doSave;


    public interface OnPressSave {
        void saveCalrilixForm();
    }

    public static FormsFilledDialog newInstance(String title, String btn, boolean doSave) {
        Bundle args = new Bundle();
        args.putString("message", title);
        args.putString("delete_text", btn);
        args.putBoolean("do_save", doSave);
        FormsFilledDialog fragment = new FormsFilledDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messageTitle = getArguments().getString("message");
            actionBtnText = getArguments().getString("delete_text");
            doSave = getArguments().getBoolean("do_save");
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
        actionTV.setText(actionBtnText);

        actionTV.setOnClickListener(view -> {
            // Saving starts before the dialog is dismissed.
            if(doSave){
                listener.saveCalrilixForm();
            }

            Activity activity = getActivity();
            // Dismissal is skipped when the dialog is no longer attached to an activity.
            if (activity != null) {
                getDialog().dismiss();
                if (!doSave) {
                    activity.finish();
                }
            }
        });

        return v;
    }

    @Override
    public void onAttach(Context context) {
        try {
            // A host that does not implement OnPressSave is only logged, which leaves listener
            // null when the save button is pressed.
            listener = (OnPressSave) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "onAttach: ClassCastException " + e.getMessage());
        }
        super.onAttach(context);
    }
}
