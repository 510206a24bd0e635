package com.calrilix.android.register.scan;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.R;

/**
 * Tells how many registrations are left for a serial number. OK hands that number to the
 * listener (0: none left, the caller stops); cancel tells the listener to stop.
 */
public class MaxRegistrationDialog extends DialogFragment {

    /**
     * Set by the screen that shows the dialog, again each time the dialog is attached.
     */
    public OnClickMaxRegistration listener;

    public interface OnClickMaxRegistration {
        void cancelClick();

        void acceptClick(int leftReg);
    }

    public static MaxRegistrationDialog newInstance(String title, String description, int leftReg) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("left_reg", leftReg);
        MaxRegistrationDialog fragment = new MaxRegistrationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int leftReg = requireArguments().getInt("left_reg");
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("description"))
                .setPositiveButton(R.string.max_reg_ok, (dialog, which) -> listener.acceptClick(leftReg))
                .setNegativeButton(R.string.max_reg_cancel, (dialog, which) -> listener.cancelClick())
                .create();
    }
}
