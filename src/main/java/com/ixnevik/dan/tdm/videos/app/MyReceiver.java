/*
 * Broadcast receiver that checks the active network on each broadcast. While offline it shows a
 * dialog that cannot be cancelled, and it dismisses that dialog once a connection returns. The
 * dialog's cancel button closes the app's activities, and its settings button opens the system
 * settings screen. The last dialog shown is kept in a field so that a later broadcast can dismiss
 * it.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

public class MyReceiver extends BroadcastReceiver {

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // If the manager is null, the broadcast is ignored.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, counts as offline.
            if (networkInfo == null || !networkInfo.isConnected()) {
                builder = new AlertDialog.Builder(context);
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.network_dialog, null);

                builder.setView(view);
                // Not cancelable, so the back key and taps outside leave it showing. Only its
                // buttons or a reconnect close it.
                builder.setCancelable(false);
                builder.create();
                // A dialog from an earlier offline broadcast is closed first, so that only the one
                // kept here for dismissal shows.
                if (alertDialog != null)
                    alertDialog.dismiss();
                alertDialog = builder.show();

                view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finishAffinity closes this activity and those below it in the task with
                        // the same affinity. The cast requires the receiver to have been given an
                        // Activity context.
                        alertDialog.dismiss();
                        ((Activity) context).finishAffinity();
                    }
                });

                view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Online: dismisses the dialog kept from an earlier offline broadcast, if there is
                // one.
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        }
    }
}
