/*
 * Confirmation dialog for logging out. Cancel only closes it, while accept sends the local
 * "event_logout" broadcast, calls logOut(true) on the hosting activity and then closes.
 */
package com.calrilix.android.register.userprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrilix.android.register.R;
import com.calrilix.android.register.scan.BaseActivity;

public class LogOutDialog extends DialogFragment {

    private static final String TAG = "LogOutDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, and the returned view becomes
        // the dialog's content.
        View v = inflater.inflate(R.layout.log_out_dialog,container,false);

        //Button is cancelled return to the activity without changes
        TextView viewCancel = v.findViewById(R.id.cancel_logout_dialog);
        viewCancel.setOnClickListener(v1 -> {
            getDialog().dismiss();
        });

        //If the button is accepted it will log out
        TextView viewAccept = v.findViewById(R.id.accept_logout_dialog);
        viewAccept.setOnClickListener(v1 -> {
            // The broadcast is sent before logOut(true) is called. The cast requires the hosting
            // activity to extend BaseActivity, or a ClassCastException is thrown.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("event_logout"));
            ((BaseActivity)getActivity()).logOut(true);
            getDialog().dismiss();
        });

        return v;
    }

}
