/*
 * Keeps one fragment, Home or Favourites, in R.id.container and swaps it on menu choices, while
 * search runs as a separate activity. The connectivity receiver's registration is paired across
 * onResume and onPause.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The launcher: hosts Home or Favourites, opens SearchActivity, and while in front has MyReceiver
 * watch the connection.
 */
public class MainActivity extends AppCompatActivity {

    /** Hands MyReceiver this activity as its context, whatever context the broadcast comes with. */
    MyReceiver myReceiver = new MyReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(MainActivity.this, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment that was shown. Showing a new
        // Home here would throw away the user's choice, such as Favourites.
        if (savedInstanceState == null) {
            show(new Home());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering can deliver the current state
        // at once. The offline dialog can therefore appear right on resume.
        registerReceiver(myReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        // Unregistering comes before super.onPause, so no broadcast reaches the receiver once the
        // activity leaves the front. Each onResume registers it again, which keeps the pair
        // balanced; unregistering a receiver that is not registered throws.
        unregisterReceiver(myReceiver);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            show(new Home());
        } else if (id == R.id.action_favourites) {
            show(new Favourites());
        } else if (id == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            // Ids not handled here go to the superclass. The handled ones return true, which marks
            // the selection as consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment is in the container, so only one of Home and
        // Favourites lives there at a time. commit runs later on the main looper, which is why the
        // tests idle it before looking.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
