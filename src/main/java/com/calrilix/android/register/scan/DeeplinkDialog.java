/*
 * Builds an alert dialog whose title and message come from the fragment's arguments, so they
 * survive the fragment being recreated.
 */
package com.calrilix.android.register.scan;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.R;

/**
 * Shows a title and a message about a product's deep link, with one button that closes it.
 */
public class DeeplinkDialog extends DialogFragment {

    /**
     * Use this factory rather than the constructor, because onCreateDialog reads the arguments
     * Bundle, which the framework keeps across recreation.
     */
    public static DeeplinkDialog newInstance(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        DeeplinkDialog fragment = new DeeplinkDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The close button has no listener because AlertDialog dismisses itself when a button is
        // pressed.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString("title"))
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(R.string.dialog_close, null)
                .create();
    }
}
