/*
 * Callback through which the favourites list reports a tapped item, so that the host can open the
 * player.
 */
package com.ixnevik.dan.tdm.videos.app;

public interface FavInterForPlayer {
    void goToPlayer(ModelFavourite modelFavourite);
}
