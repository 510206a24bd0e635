package com.calrilix.android.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import util.Util;

/**
 * Tells its listener whether the device is online each time connectivity changes; the listener
 * registers it for ConnectivityManager.CONNECTIVITY_ACTION.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final NetworkChangeReceiverListener mListener;

    public NetworkChangeReceiver(NetworkChangeReceiverListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mListener.networkStateChange(Util.isOnline(context));
    }

    public interface NetworkChangeReceiverListener {
        void networkStateChange(boolean online);
    }
}
