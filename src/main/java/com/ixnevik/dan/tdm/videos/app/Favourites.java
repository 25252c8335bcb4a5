/*
 * Fragment that lists favourite videos read from the local dBFavourite store, with a banner ad.
 * loadData copies every cursor row into a ModelFavourite. onCreateView and onResume each reload
 * the data and set a fresh AdapterFavourite, so changes made elsewhere show when the fragment
 * returns to the front. Taps come back through goToPlayer, which starts PlayerActivity with title,
 * videoId and url extras.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class Favourites extends Fragment implements FavInterForPlayer {

    View view;
    /**
     * Replaced by a new list on each load rather than changed in place.
     */
    private List<ModelFavourite> favouriteModelList = new ArrayList<>();
    private RecyclerView rvFavourite;
    private AdapterFavourite adapterFavourite;
    private AdView mAdView;

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so rvFavourite is already set here.
        favouriteModelList = loadData();
        adapterFavourite = new AdapterFavourite(getContext(), favouriteModelList, this);
        rvFavourite.setAdapter(adapterFavourite);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favourites, container, false);

        // Starts the ads SDK. The listener is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rvFavourite = view.findViewById(R.id.fav_recyclerview);
        LinearLayoutManager favouriteLayoutManager = new LinearLayoutManager(getActivity());
        rvFavourite.setLayoutManager(favouriteLayoutManager);
        favouriteModelList = loadData();
        adapterFavourite = new AdapterFavourite(getContext(), favouriteModelList, this);
        rvFavourite.setAdapter(adapterFavourite);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public List<ModelFavourite> loadData() {
        dBFavourite myDBHelper = new dBFavourite(getActivity());
        Cursor c = myDBHelper.getFavouriteList();
        List<ModelFavourite> loadRecord = new ArrayList<>();
        // An empty table gives an empty list and a logged error. The list is still returned, and
        // the adapter shows no rows.
        if (c.getCount() != 0) {
            loadRecord.clear();

            // moveToFirst followed by the isAfterLast loop visits each row exactly once.
            c.moveToFirst();
            while (c.isAfterLast() == false) {
                String videoId, videoTitle, videoUrl;
                // getColumnIndex returns -1 when a column is absent, and getString then throws.
                videoId = c.getString(c.getColumnIndex("videoId"));
                videoTitle = c.getString(c.getColumnIndex("videoTitle"));
                videoUrl = c.getString(c.getColumnIndex("videoUrl"));
                // The URL is trimmed of surrounding whitespace. A null URL would throw here.
                loadRecord.add(new ModelFavourite(videoId, videoTitle, videoUrl.trim()));
                c.moveToNext();
            }
        } else {
            Log.e("mError", "Something went wrong: ");
        }
        // The cursor and the helper are closed after the copy, so the returned list no longer
        // depends on the database.
        c.close();
        myDBHelper.close();
        return loadRecord;
    }

    @Override
    public void goToPlayer(ModelFavourite modelFavourite) {
        // Uses the same extra keys as Home.getVideoData, so PlayerActivity reads both sources the
        // same way.
        Intent favIntent = new Intent(getActivity(),PlayerActivity.class);
        favIntent.putExtra("title",modelFavourite.getVideoTitle());
        favIntent.putExtra("videoId",modelFavourite.getVideoID());
        favIntent.putExtra("url",modelFavourite.getVideoUrl());

        startActivity(favIntent);
    }
}
