/*
 * Shows a dialog with two choices, pick a document or take a picture, and passes each choice to
 * the hosting activity through OnFileSelectedListener before dismissing itself. The listener is
 * taken from the Context in onAttach, so the host must implement that interface. The cancel option
 * dismisses without calling the listener.
 */
package com.calrilix.android.register;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.calrilix.android.register.scan.inerfaces.OnFileSelectedListener;

public class SelectFileDialog extends DialogFragment
{
    private static final String TAG = "SelectFileDialog";

    /**
     * Set in onAttach from the host Context. It stays null when the host does not implement the
     * interface.
     */
    private OnFileSelectedListener mOnFileSelectedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container, because DialogFragment adds the returned
        // view to its own dialog.
        View view = inflater.inflate(R.layout.dialog_file_select, container, false);

        CardView chooseDocument = view.findViewById(R.id.dialogChooseDocument);
        chooseDocument.setOnClickListener((v) -> {
            mOnFileSelectedListener.getFilePath();
            getDialog().dismiss();
        });

        CardView openCamera = view.findViewById(R.id.dialogOpenCamera);
        openCamera.setOnClickListener((v) -> {
            mOnFileSelectedListener.getImage();
            getDialog().dismiss();
        });

        TextView cancel = view.findViewById(R.id.cancel_select_file);
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getDialog().dismiss();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // A failed cast is only logged, so the dialog still attaches and shows.
        try {
            mOnFileSelectedListener = (OnFileSelectedListener) context;
        }
        catch (ClassCastException e){
            Log.e(TAG, "onAttach: ClassCastException: " + e.getMessage() );
        }

        super.onAttach(context);
    }
}
