package com.ixnevik.dan.tdm.videos.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Binds SearchItem entries into recycler_view_home rows; it keeps the caller's list reference, so
 * changes made in SearchActivity show after a notify.
 */
public class SearchVideosAdapter extends RecyclerView.Adapter<SearchVideosAdapter.SearchVideosViewHolder> {

    private Context searchContext;
    private List<SearchItem> searchItemList;

    public SearchVideosAdapter(Context mContext, List<SearchItem> searchItemList) {
        this.searchContext   = mContext;
        this.searchItemList  = searchItemList;
    }

    @Override
    public SearchVideosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflating the search-video list
        View view = LayoutInflater.from(searchContext).inflate(R.layout.recycler_view_home, parent, false);
        return new SearchVideosViewHolder(view);
    }

    // defining the contents of the items in the search video list
    @Override
    public void onBindViewHolder(final SearchVideosViewHolder holder, final int position) {
        // setting the text of the title of the search-video
        holder.searchTitle.setText(searchItemList.get(position).getSnippet().getTitle());
        // setting the video-id of the search-video
        holder.searchVidId.setText(searchItemList.get(position).getSearchId().getVideoId());

        //placing the medium thumbnail, or the default one when there is no medium thumbnail
        if (searchItemList.get(position).getSnippet().getThumbnails() != null)
        {
            // The medium thumbnail is preferred; the default one is used when medium is missing.
            if (searchItemList.get(position).getSnippet().getThumbnails().getMedium() != null)
                Glide.with(searchContext)
                        .load(searchItemList.get(position).getSnippet().getThumbnails().getMedium().getUrl())
                        .into(holder.searchThumbnail);
            else
                Glide.with(searchContext)
                        .load(searchItemList.get(position).getSnippet().getThumbnails().getDefault().getUrl())
                        .into(holder.searchThumbnail);
        }

        // setting an action when a content-item is tapped
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allocating the contents to the player-activity
                Intent playerIntent = new Intent(searchContext, PlayerActivity.class);
                // putting the title after selection
                playerIntent.putExtra("title", holder.searchTitle.getText());
                // putting the video-id in extras when an item is selected.
                playerIntent.putExtra("videoId", holder.searchVidId.getText());
                // putting the thumbnail in the mediumm quality, else the default one as in binding,
                // else none.
                SearchThumbnails thumbnails = searchItemList.get(position).getSnippet().getThumbnails();
                playerIntent.putExtra("url", thumbnails == null ? "" : thumbnails.getMedium() != null
                        ? thumbnails.getMedium().getUrl() : thumbnails.getDefault().getUrl());
                // starting the player activity.
                searchContext.startActivity(playerIntent);
            }
        });
    }

    // defining the size of the list of the searched videos
    @Override
    public int getItemCount() {
        return searchItemList.size();
    }

    // defining the view-holder
    public class SearchVideosViewHolder extends RecyclerView.ViewHolder {

        TextView searchTitle, searchVidId; ImageView searchThumbnail;
        /**
         * Looks up the title, id and thumbnail views once per holder, so binding does not repeat
         * findViewById.
         */
        public SearchVideosViewHolder(View itemView) {
            super(itemView);

            searchTitle = itemView.findViewById(R.id.home_title);
            searchVidId = itemView.findViewById(R.id.home_vid_Id);
            searchThumbnail = itemView.findViewById(R.id.home_thumbnail);
        }
    }
}
