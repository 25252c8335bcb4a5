package com.ixnevik.dan.tdm.videos.app;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a keyword search through Retrofit and lists only the results whose title contains the
 * keyword.
 */
public class SearchActivity extends AppCompatActivity {

    public static final String TAG = SearchActivity.class.getSimpleName();
    RecyclerView rvSearch;
    List<SearchItem> searchItemList;
    SearchVideosAdapter searchVideosAdapter;
    LinearLayoutManager manager;
    ProgressBar searchProgress;
    SearchVideosModel searchVideosModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //getting reference of the required elements
        rvSearch      = findViewById(R.id.rvSearch);
        searchProgress = findViewById(R.id.searchProgress);
        // The adapter holds this same list object, so clearing and refilling it followed by
        // notifyDataSetChanged updates the view.
        searchItemList = new ArrayList<>();

        // creating an object of the adapter
        searchVideosAdapter = new SearchVideosAdapter(SearchActivity.this, searchItemList);
        // creating a layout manager for the searched items
        manager = new LinearLayoutManager(SearchActivity.this);
        rvSearch.setLayoutManager(manager);

        // allocating adapter to the recycler view to show the list of searched videos.
        rvSearch.setAdapter(searchVideosAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflating the menu bar with the buttons placed on it
        getMenuInflater().inflate(R.menu.menu_search,menu);
        // getting reference of the search view.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) menuItem.getActionView();
        // setting the hint of the search view.
        searchView.setQueryHint("Search a keyword...");
        // Opens the search field already expanded when the menu is built.
        searchView.setIconified(false);
        // setting the listener to the search view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // calling the method to do api-calling in background based on the query.
                searchJson(query.toLowerCase());
                // clearing the query from the search text-field
                searchView.setQuery("",false);
                // iconifying the search view.
                searchView.setIconified(true);
                // True marks the submit as handled, so the SearchView does not run its default
                // search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing is searched while typing; only a submit triggers a request.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    // defining the json-api
    private void searchJson(final String query) {

        // defining the object of the api-service
        GetApiService apiService = ApiHelper.getRetrofitService().create(GetApiService.class);
        // calling the query-string methods
        Call<SearchVideosModel> call = apiService.getSearchedVideos("snippet",
                "YOUR_CHANNEL_ID", 10,
                "YOUR_YOUTUBE_API_KEY", query, "video");

        // placing the call to the api
        call.enqueue(new Callback<SearchVideosModel>() {
            @Override
            public void onResponse(Call<SearchVideosModel> call, final Response<SearchVideosModel> response) {

                if(response.isSuccessful())
                {
                    // The list is cleared only when a body arrives; on an unsuccessful response
                    // the previous results stay and a toast shows.
                    if(response.body() != null)
                    {
                        // clearing the searchlist so as updating with new query values of search
                        searchItemList.clear();
                        searchVideosAdapter.notifyDataSetChanged();

                        // visibility of the progress bar while background process is searching for the videos
                        searchProgress.setVisibility(View.VISIBLE);

                        // defining the time limit of the backgorund search
                        new Handler().postDelayed(new Runnable() {
                            // Runs on the main thread 500 ms later, so the spinner stays visible
                            // at least that long before the list refreshes.
                            @Override
                            public void run() {

                                // accessing the results from the searched query.
                                searchVideosModel = response.body();
                                // Cleared again, so that an earlier answer appended within these
                                // 500 ms is replaced, not joined.
                                searchItemList.clear();

                                // Case-insensitive title filter: for example, the query "goal"
                                // keeps a title "Best Goals" and drops one without that text.
                                for (int i=0; i<searchVideosModel.getItems().size(); i++) {
                                    if (searchVideosModel.getItems().get(i).getSnippet().getTitle().toLowerCase()
                                            .contains(query.toLowerCase())) {
                                        // if a content is matched then it is add to the itemlist.
                                        searchItemList.add(searchVideosModel.getItems().get(i));
                                    }
                                }

                                searchVideosAdapter.notifyDataSetChanged();
                                // visibility of the progress bar is de-activated so that it dismisses the processing spinner.
                                searchProgress.setVisibility(View.GONE);

                            }
                        },500);

                        Log.e(TAG,"Response Successful");
                    }
                }
                else
                {
                    Toast.makeText(SearchActivity.this,"No match found...",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SearchVideosModel> call, Throwable t) {

                Toast.makeText(SearchActivity.this,"Bad network connection..! Please try again later",Toast.LENGTH_LONG).show();
                Log.e(TAG+" API Request Failed",String.valueOf(t.getMessage()));
            }
        });
    }
}
