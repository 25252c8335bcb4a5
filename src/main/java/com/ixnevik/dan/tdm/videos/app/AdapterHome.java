/*
 * Shows playlist items in RecyclerView rows: the title, the video ID and the medium thumbnail,
 * which Glide loads. A tap passes the row's HomeItem to HomeInterForPlayer. The list is the same
 * object the Home fragment appends pages to before it calls notifyDataSetChanged, so getItemCount
 * follows those appends.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.VideosViewHolderHome> {

    private HomeInterForPlayer homeInterForPlayer;
    /**
     * The same list reference the fragment holds. The adapter keeps no copy.
     */
    private List<HomeItem> homeVideosList;
    private Context mContext;

    public AdapterHome(Context mContext, List<HomeItem> homeVideosList, HomeInterForPlayer homeInterForPlayer) {
        this.mContext = mContext;
        this.homeVideosList = homeVideosList;
        this.homeInterForPlayer = homeInterForPlayer;
    }


    @NonNull
    @Override
    public VideosViewHolderHome onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_home, parent, false);
        return new VideosViewHolderHome(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideosViewHolderHome holder, final int position) {
        final HomeItem homeItem = homeVideosList.get(position);

        // Binding needs snippet, resourceId, thumbnails and medium to all be present. A missing
        // one throws NullPointerException here.
        holder.homeTitle.setText(homeVideosList.get(position).getSnippet().getTitle());
        holder.homeVideoId.setText(homeVideosList.get(position).getSnippet().getResourceId().getVideoId());
        Glide.with(mContext)
                .load(homeVideosList.get(position).getSnippet().getThumbnails().getMedium().getUrl())
                .into(holder.homeThumbnail);

        // The listener captures homeItem, so a tap reports the item that was bound in this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeInterForPlayer != null) {
                    homeInterForPlayer.getVideoData(homeItem);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return homeVideosList.size();
    }

    /**
     * Holds the row's three views, looked up once when the row is inflated.
     */
    public class VideosViewHolderHome extends RecyclerView.ViewHolder {
        TextView homeTitle, homeVideoId;
        ImageView homeThumbnail;

        public VideosViewHolderHome(@NonNull View itemView) {
            super(itemView);

            homeTitle = itemView.findViewById(R.id.home_title);
            homeVideoId = itemView.findViewById(R.id.home_vid_Id);
            homeThumbnail = itemView.findViewById(R.id.home_thumbnail);
        }
    }
}
