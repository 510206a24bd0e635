package com.calrilix.android.register;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that Util.openCustomDialog shows. Nothing in the app gives it content yet.
 */
public class CustomDialogFragment extends DialogFragment {
}
