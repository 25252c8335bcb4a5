/*
 * Plays one YouTube video named by the launching intent's "title", "videoId" and "url" extras, and
 * lets the user mark it as a favourite in the SQLite table kept by dBFavourite. onCreate reads the
 * extras and any saved playback position before starting the player, so onInitializationSuccess
 * can resume from that position. The fav and unFav icons mirror whether the video is stored:
 * tapping fav deletes the row and tapping unFav inserts it. An interstitial ad is loaded at start
 * and shown on back press.
 */
package com.ixnevik.dan.tdm.videos.app;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class PlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        YouTubePlayer.OnFullscreenListener, View.OnClickListener{

    /**
     * Bundle key under which onSaveInstanceState stores the playback position and onCreate reads
     * it back.
     */
    private static final String VIDEO_CURRENT_POSITION = "currentPosition" ;
    private String videoID;
    private YouTubePlayerView youTubePlayerView;
    private YouTubePlayer player;
    private TextView videoTitle;
    private InterstitialAd mInterstitialAd;
    /**
     * Position in milliseconds, the unit returned by getCurrentTimeMillis and expected by
     * loadVideo.
     */
    int videoCurrentPosition = 0;
    /**
     * Each flag is set false only in its catch block, and success and confirm are set true again
     * on each tap. While false, the matching finally skips its confirmation, or for found the close.
     */
    boolean success = true, confirm = true, found = true;

    ImageView fav, unFav;
    private String videoUrl, vidTitle;
    dBFavourite favouriteDB;

// onCreate for creating the context of the activity.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// calling layout activity_player.xml.
        setContentView(R.layout.activity_player);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        createAd();

// getting the Reference of the Video-Player and Video-Title
        youTubePlayerView = findViewById(R.id.Player_View);
        videoTitle = findViewById(R.id.Video_Title);
        fav         = findViewById(R.id.fav);
        unFav       = findViewById(R.id.unfav);


        // The launching intent must carry extras, or the getString calls below have no Bundle to
        // read from.
        Bundle extras = getIntent().getExtras();
        videoTitle.setText(extras.getString("title"));
        videoID = extras.getString("videoId");
        videoUrl = extras.getString("url");
        // Read back from the TextView, so the title stored as a favourite is exactly the text
        // shown.
        vidTitle = videoTitle.getText().toString();

        //creating object of Favourite database
        favouriteDB = new dBFavourite(PlayerActivity.this);

        //check whether the selected video is favourite or not
        Cursor cursor = favouriteDB.idFound(videoID);
        // A count above zero means at least one stored row has this video id, so the filled fav
        // icon is shown.
        if (cursor.getCount() > 0) {
            try
            {
                unFav.setVisibility(View.GONE);
                fav.setVisibility(View.VISIBLE);
            }
            catch (Exception e)
            {
                found = false;
                Toast.makeText(PlayerActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
            }
            finally
            {
                if (found)
                {
                    favouriteDB.close();
                }
            }
        }
        else
        {
            favouriteDB.close();
        }
        // Closed here on both branches, after the helper has been handled.
        cursor.close();

        // Non-null when the activity is recreated, for example after rotation. If the position key
        // is missing, getInt returns 0 and playback starts from the beginning.
        if (savedInstanceState != null) {
            videoCurrentPosition = savedInstanceState.getInt(VIDEO_CURRENT_POSITION);
        }
        else
        {
            videoCurrentPosition = 0;
        }

// Initializing the Video-Player
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

        unFav.setOnClickListener(this);
        fav.setOnClickListener(this);
    }

    //creating and checking instance of intial success
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                        boolean restored) {

// referencing the created object to the global object.
        this.player = player;
        // Registered before the video loads, so entering or leaving fullscreen is caught from the
        // start.
        player.setOnFullscreenListener(this);

        // For example, a rotation at 42000 ms saves 42000, and after recreation loadVideo resumes
        // at 42 seconds.
        player.loadVideo(videoID, videoCurrentPosition);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only informs the user; playback is not retried.
        Toast.makeText(PlayerActivity.this,"Oops..! Something went wrong, please try again later.",Toast.LENGTH_LONG).show();
    }
    @Override
    public void onFullscreen(boolean fullScreen) {
        // Both branches leave the orientation unspecified. Entering fullscreen hides the status
        // and navigation bars in immersive mode; leaving it keeps the layout flags, so the content
        // stays laid out as if the bars were hidden.
        if (fullScreen)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }
    }


    // solve the problem with losing run-time data when the orientation is changed.
    // by saving the data in the save instance state in portrat-view and restoring back in
    // in landscape-view.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (player != null) {
            // Saved only once the player exists; otherwise no key is written and the restored
            // position falls back to 0.
            outState.putInt(VIDEO_CURRENT_POSITION, player.getCurrentTimeMillis());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {

        // The same listener serves both icons, so the tapped view's id decides between deleting
        // and inserting.
        int id = view.getId();
        if (id == R.id.fav)
        {
            // Reset on every tap so that one earlier failure does not block later confirmations.
            confirm = true;
            try
            {
                fav.setVisibility(View.GONE);
                unFav.setVisibility(View.VISIBLE);
                //creating object for deleting data from table
                favouriteDB = new dBFavourite(PlayerActivity.this);
                //deleting data from database table
                favouriteDB.deleteFavourite(videoID);
            }
            catch (Exception e)
            {
                confirm = false;
                Toast.makeText(PlayerActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
            }
            finally
            {
                if (confirm)
                {
                    Toast.makeText(PlayerActivity.this, "Content is Removed from Favourites...", Toast.LENGTH_LONG).show();
                }
                favouriteDB.close();
            }
        }
        else if (id == R.id.unfav)
        {
            // Reset on every tap, like confirm.
            success = true;
            try
            {
                unFav.setVisibility(View.GONE);
                fav.setVisibility(View.VISIBLE);
                //creating object for inserting data into table
                favouriteDB = new dBFavourite(PlayerActivity.this);
                //inserting data into database table
                favouriteDB.insertInFavourite(videoID, vidTitle, videoUrl);
            }
            catch (Exception e)
            {
                success = false;
                Toast.makeText(PlayerActivity.this, "" + e.toString(), Toast.LENGTH_LONG).show();
            }
            finally
            {
                if (success)
                {
                    Toast.makeText(PlayerActivity.this, "Content is Added to Favourites...", Toast.LENGTH_LONG).show();
                }
                favouriteDB.close();
            }
        }

    }

    // Create an ad request.
    public void createAd() {

        // Built once in onCreate and loaded in the background; onBackPressed shows it only if it
        // has finished loading by then.
        mInterstitialAd = new InterstitialAd(this);
// set the ad unit ID
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    // actions performed on mobile on back-pressed.
    @Override
    public void onBackPressed() {

        // If the ad is still loading or failed to load, back behaves normally.
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
            // Back does not end the activity while the ad is showing; finish runs only when the ad
            // is closed.
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdClosed()
                {
                    super.onAdClosed();
                    finish();
                }
            });
        }
        else
        {
            super.onBackPressed();
        }
    }

}
