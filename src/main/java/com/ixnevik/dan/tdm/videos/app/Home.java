/*
 * Fragment that lists a playlist's videos page by page, with a banner ad and pull-to-refresh.
 * retrieveJsonData sends one playlistItems request at a time, guarded by requestPending. It
 * appends each page's items to homeItemList, the same list that AdapterHome reads. A scroll
 * listener requests the next page when a downward scroll reaches the end. Pull-to-refresh fetches
 * only when the list is empty. Row taps come back through getVideoData, which opens
 * PlayerActivity.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends Fragment implements HomeInterForPlayer {
    View view;
    RecyclerView homeRecyclerView;
    AdapterHome adapterHome;
    /**
     * Shared with adapterHome. After creation it is only appended to.
     */
    public List<HomeItem> homeItemList;
    ProgressBar homeProgressBar;
    /**
     * Sent as pageToken and replaced by each response's nextPageToken. A null value stops further
     * requests.
     */
    String nextPageCode = "";
    /** True from a page request until its items are appended or it ends without them. */
    boolean requestPending = false;
    String TAG = "Home";
    HomeModel homeModel;
    LinearLayoutManager manager;
    SwipeRefreshLayout swipeRefresher;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        homeRecyclerView = view.findViewById(R.id.home_recyclerView);
        homeProgressBar = view.findViewById(R.id.progressBar_home);
        swipeRefresher = view.findViewById(R.id.swipe_home);

        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        homeItemList = new ArrayList<>();
        adapterHome = new AdapterHome(getContext(), homeItemList, this);
        manager = new LinearLayoutManager(getActivity());
        homeRecyclerView.setLayoutManager(manager);
        homeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        homeRecyclerView.setAdapter(adapterHome);
        // The list was just created, so this check passes and the first page is requested at once.
        if (homeItemList.size() == 0) {
            retrieveJsonData();
        }
        homeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the list is scrolled down to its end
                if (dy > 0) {
                    if (recyclerView.canScrollVertically(View.FOCUS_DOWN)) {
                        return;
                    } else {
                        // Repeated scroll events at the end do no harm, because retrieveJsonData
                        // returns while a request is pending.
                        retrieveJsonData();
                    }
                }
            }
        });

        swipeRefresher.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fetches only when nothing has loaded yet. Otherwise the spinner is stopped and
                // the existing items stay as they are.
                if (homeItemList.size() == 0) {
                    swipeRefresher.setEnabled(false);
                    retrieveJsonData();
                    // retrieveJsonData only enqueues and returns at once, so the spinner stops
                    // before the response arrives.
                    swipeRefresher.setRefreshing(false);
                }
                else
                {
                    swipeRefresher.setRefreshing(false);

                }
                swipeRefresher.setEnabled(true);
            }
        });
        return view;
    }


    /**
     * Enqueues one page request. Does nothing once nextPageCode is null, or while a request is
     * pending.
     */
    public void retrieveJsonData() {
        // The pending flag keeps scroll and refresh from sending overlapping requests for the same
        // token.
        if (nextPageCode == null || requestPending)
            return;
        requestPending = true;
        // Asks for up to 50 items per page.
        Call<HomeModel> call = ApiHelper.getRetrofitService()
                .create(GetApiService.class)
                .getHomeVideos(
                        "Snippet",
                        "UUS5Oz6CHmeoF7vSad0qqXfw",
                        50,
                        "YOUR_API_KEY",
                        nextPageCode
                );

        call.enqueue(new Callback<HomeModel>() {
            @Override
            public void onResponse(Call<HomeModel> call, final Response<HomeModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Example: with totalResults 120 and 50 per page, the list grows 0, 50, 100,
                    // 150. At 150 the check fails and nothing more is added. A null totalResults
                    // would throw on unboxing.
                    if (homeItemList.size() < response.body().getPageInfo().getTotalResults()) {
                        homeProgressBar.setVisibility(View.VISIBLE);
                        // Items are added 500 ms later on this thread's Handler while the progress
                        // bar shows. requestPending stays true until then, so no second request
                        // can start in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                homeModel = response.body();
                                homeItemList.addAll(homeModel.getItems());
                                adapterHome.notifyDataSetChanged();
                                homeProgressBar.setVisibility(View.GONE);
                                // When a page has no nextPageToken, the previous token is kept.
                                // Later requests are then dropped by the totalResults check once
                                // the list holds every result.
                                if (homeModel.getNextPageToken() != null) {
                                    nextPageCode = homeModel.getNextPageToken();
                                }
                                requestPending = false;

                            }
                        }, 500);
                        return;
                    }
                }
                // Reached on an error status, an empty body or a full list. Clearing the flag lets
                // a later scroll try again.
                requestPending = false;
            }

            @Override
            public void onFailure(final Call<HomeModel> call, Throwable t) {
                // Cleared so that a later scroll can retry. The failure is only logged.
                requestPending = false;
                Log.e(TAG.concat("API Request Failed"), String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void getVideoData(HomeItem homeItem) {
        Intent intent = new Intent(getActivity(), PlayerActivity.class);
        intent.putExtra("title", homeItem.getSnippet().getTitle());
        intent.putExtra("videoId", homeItem.getSnippet().getResourceId().getVideoId());
        // The url extra carries the medium thumbnail URL.
        intent.putExtra("url", homeItem.getSnippet().getThumbnails().getMedium().getUrl());
        startActivity(intent);
    }
}
