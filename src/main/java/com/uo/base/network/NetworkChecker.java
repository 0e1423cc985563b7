/*
 * Base for requests that must reach the server. onResponse calls onNetworkReady only when the
 * status code is 200. Otherwise, if the device is offline, it asks the user to confirm. Confirming
 * posts retryRunnable to MainActivity's handler one second later. That calls retry, which shows
 * the dialog again while still offline.
 */
package com.uo.base.network;

import android.content.Context;

import com.uo.base.BaseRequest;
import com.uo.mob.R;
import com.uo.mobs.device.NetworkUtils;
import com.uo.mobs.view.ConfirmDialog;

public abstract class NetworkChecker extends BaseRequest {

    private Context context;
    Runnable retryRunnable = new RetryRunnable(this);

    public NetworkChecker(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse() {
        boolean isConnected;
        // A non-200 status while the network is available shows nothing and does not call
        // onNetworkReady.
        if (statusCode != 200) {
            isConnected = NetworkUtils.isNetworkAvailable(context);
            if (!isConnected) {
                new ConfirmDialog(context, R.string.confirm_connect_server_error,
                        R.string.btn_sure, 0, new ServerErrorCallback(this));
            }
        } else {
            onNetworkReady();
        }
    }

    public abstract void onNetworkReady();

    public final void retry() {
        boolean isConnected = NetworkUtils.isNetworkAvailable(context);
        if (!isConnected) {
            new ConfirmDialog(context, R.string.confirm_connect_server_error,
                    R.string.btn_sure, 0, new ConnectErrorCallback(this));
        }
    }

}
