/*
 * Checks MainActivity's menu navigation, the receiver's registration over the lifecycle, and the
 * dialog shown when there is no network. A network change is faked by setting the shadow
 * ConnectivityManager's active network, broadcasting CONNECTIVITY_ACTION by hand and idling the
 * main looper so the receiver runs.
 */
package com.ixnevik.dan.tdm.videos.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MainActivityTest extends AppTestBase {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own resumed
     * activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private Object shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Asks Robolectric which receivers registered with the application match the action; an empty
     * answer means none is listening.
     */
    private boolean receiverRegistered() {
        return !shadowOf(activity.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty();
    }

    private AlertDialog broadcast(NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means no active connection.
        shadowOf(manager).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the last dialog shown anywhere, which is an earlier dialog if
        // this broadcast raised none.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void startShowsHomeAndTheMenuOpensFavouritesAndSearch() {
        assertTrue(shown() instanceof Home);
        assertTrue(receiverRegistered());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_favourites));
        assertTrue(shown() instanceof Favourites);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_home));
        assertTrue(shown() instanceof Home);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Pausing unregisters the receiver, so the lookup comes back empty.
        controller.pause();
        assertFalse(receiverRegistered());
    }

    @Test
    public void noNetworkShowsAFixedDialogThatAConnectionDismisses() {
        AlertDialog dialog = broadcast(null);
        assertTrue(dialog.isShowing());
        // Back or a touch outside cannot close the dialog; only its buttons or a new connection
        // do.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // A second offline broadcast raises another dialog while the first one is still showing.
        AlertDialog second = broadcast(null);
        broadcast(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // One connected broadcast must close every dialog the receiver opened, not just the
        // latest.
        assertFalse(dialog.isShowing());
        assertFalse(second.isShowing());

        AlertDialog again = broadcast(null);
        again.findViewById(R.id.btn_cancel).performClick();
        assertFalse(again.isShowing());
        // Cancel closes the dialog and also finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
