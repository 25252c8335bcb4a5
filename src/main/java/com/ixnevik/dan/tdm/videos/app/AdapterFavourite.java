/*
 * Binds a list of saved favourite videos to RecyclerView rows, each showing the video ID, the
 * title and a thumbnail that Glide loads from the stored URL. Rows reuse the home row layout. A
 * tap hands the row's ModelFavourite to the FavInterForPlayer callback, which opens the player.
 * The adapter reads the list it is given directly, so the caller owns it and must notify or set a
 * new adapter after changing it.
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

public class AdapterFavourite extends RecyclerView.Adapter<AdapterFavourite.FavouriteViewHolder> {

    /**
     * Receives row taps. It may be null, and then taps do nothing.
     */
    private FavInterForPlayer favInterForPlayer;
    private Context favContext;
    private List<ModelFavourite> favouriteModelList;

    public AdapterFavourite(Context favContext, List<ModelFavourite> favouriteModelList, FavInterForPlayer favInterForPlayer) {
        this.favContext = favContext;
        this.favouriteModelList = favouriteModelList;
        this.favInterForPlayer = favInterForPlayer;
    }

    @NonNull
    @Override
    public FavouriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        view = LayoutInflater.from(favContext).inflate(R.layout.recycler_view_home, parent, false);
        return new FavouriteViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final FavouriteViewHolder holder, int position) {
        // Captured as final so the click listener opens the item bound at this point, even after
        // the holder is later recycled for another position.
        final ModelFavourite modelFavourite = favouriteModelList.get(position);

        holder.favVidId.setText(favouriteModelList.get(position).getVideoID());
        holder.favTitle.setText(favouriteModelList.get(position).getVideoTitle());
        // Glide loads the URL asynchronously and replaces any earlier load into the same recycled
        // ImageView.
        Glide.with(favContext)
                .load(favouriteModelList.get(position).getVideoUrl())
                .into(holder.favThumbnail);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favInterForPlayer != null) {
                    favInterForPlayer.goToPlayer(modelFavourite);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return favouriteModelList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so that binding does not repeat
     * findViewById.
     */
    public class FavouriteViewHolder extends RecyclerView.ViewHolder {
        TextView favTitle, favVidId;
        ImageView favThumbnail;
        ImageView favBlank, favFilled;

        public FavouriteViewHolder(@NonNull View itemView) {
            super(itemView);

            favTitle = itemView.findViewById(R.id.home_title);
            favVidId = itemView.findViewById(R.id.home_vid_Id);
            favThumbnail = itemView.findViewById(R.id.home_thumbnail);
        }
    }
}
