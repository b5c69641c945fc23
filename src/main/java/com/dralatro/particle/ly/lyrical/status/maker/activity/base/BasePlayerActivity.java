/*
 * Activity base that manages one ExoPlayer across the lifecycle. Subclasses create the player in
 * initializePlayer, which is called from onStart on API 24 and up, and from onResume below that,
 * whenever no player exists. Pause and stop only halt playback. onDestroy releases the player
 * after saving its play flag, position and window index in fields that the getters expose.
 * onResume restarts playback unless the user paused it.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.base;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.Util;

import java.util.Objects;

@SuppressLint("Registered")
public  abstract class BasePlayerActivity extends BaseActivity {


    /**
     * Desired play state; the lifecycle methods set it together with the player's own flag.
     */
    public boolean playWhenReady = true;
    public long playbackPosition = 0;
    public SimpleExoPlayer player;
    public int windowIndex = 0;


    public final int getWindowIndex() {
        return windowIndex;
    }

    public final boolean getPlayWhenReady(){
        return playWhenReady;
    }

    public final long getPlaybackPosition(){
        return this.playbackPosition;
    }

    public final SimpleExoPlayer getPlayer(){
        return player;
    }

    /**
     * Set through setUserPaused, so onResume does not restart playback the user stopped.
     */
    public boolean userPaused;

    /**
     * Builds a progressive-stream source for uri from the data source factory held by the app
     * component.
     */
    public final MediaSource createMediaSource2(Uri uri) {
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(getAppComponent().getDataSourceFactory()).createMediaSource(uri);

        return mediaSource;

    }

    public final void pausePlayback() {
        playWhenReady = false;
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Saves state before release, then nulls the field so later lifecycle calls see no player;
     * does nothing when no player exists.
     */
    public final void releasePlayer() {
        SimpleExoPlayer objectRef = this.player;
        if (objectRef != null) {

            playWhenReady = objectRef.getPlayWhenReady();
            playbackPosition = Objects.requireNonNull(this.player).getCurrentPosition();
            windowIndex = Objects.requireNonNull(this.player).getCurrentWindowIndex();


            Objects.requireNonNull(this.player).release();
            this.player = null;

        }
    }

    public final void setUserPaused(boolean z) {
        userPaused = z;
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public final void setPlayer(SimpleExoPlayer simpleExoPlayer) {
        player = simpleExoPlayer;
    }

    public abstract void initializePlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag first means releasePlayer saves false as the play state.
        playWhenReady = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        playWhenReady = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.player != null && !this.userPaused) {
            playWhenReady = true;
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
        // Below API 24 the player is created here instead of in onStart.
        if (Util.SDK_INT < 24 && player == null) {
            initializePlayer();
        }


        if (player != null) {
            player.getDuration();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check keeps a second player from being built when one already exists.
        if (Util.SDK_INT >= 24 && player == null) {
            initializePlayer();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        playWhenReady = false;
        if (player != null) {
            player.setPlayWhenReady(false);
        }


    }


}
