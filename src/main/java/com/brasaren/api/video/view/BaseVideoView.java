/*
 * Owns one MediaPlayer from start() to release(). start() creates and prepares it asynchronously,
 * and onPrepared begins playback and the once-a-second progress ticker. Completion, error, pause
 * and release stop that ticker. The surface and the player may become ready in either order, so
 * both surfaceCreated and onPrepared attach the display. Mute state is kept in a field so it can
 * be set before the player exists, and subclasses supply what full screen means.
 */
package com.brasaren.api.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.brasaren.api.video.base.HRVideoAdController;

import java.io.IOException;

import sdk.ad.core.video.config.PlayerConfig;

/**
 * Plays one local video file on a MediaPlayer into its surface. The video listener hears start,
 * completion and errors; the progress listener (the controller) hears the position once a second
 * while playing.
 */
public abstract class BaseVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    public interface VideoListener {
        void onVideoStart();

        void onVideoComplete();

        void onVideoError(int what, int extra);
    }

    public interface ProgressListener {
        void onProgress(int position, int duration);
    }

    public MediaPlayer player;
    public PlayerConfig config = new PlayerConfig();
    public String url;
    /**
     * Set by onPrepared and cleared by release; resume, volume and display changes are only made
     * on a prepared player.
     */
    public boolean prepared;
    public boolean muted;
    public boolean isLocked;
    /**
     * 1 portrait, 2 landscape with the top on the left, 3 landscape with the top on the right.
     */
    public int currentOrientation = 1;
    public VideoOrientationListener orientationListener;
    public VideoListener videoListener;
    public ProgressListener progressListener;
    public HRVideoAdController controller;
    public SurfaceHolder surfaceHolder;
    /**
     * Reposts itself every second, even while nothing plays; only removeCallbacks in pause,
     * completion, error or release stops it.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && progressListener != null) {
                progressListener.onProgress(player.getCurrentPosition(), player.getDuration());
            }
            postDelayed(this, 1000);
        }
    };

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract void startFullScreen();

    public abstract void stopFullScreen();

    /**
     * With autoRotate the player follows the device's rotation into and out of full screen.
     */
    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
        // Only the first autoRotate config makes a listener; release() disables it, and a later
        // config without autoRotate leaves it running.
        if (config.autoRotate && orientationListener == null) {
            orientationListener = new VideoOrientationListener(this, getContext());
            orientationListener.enable();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * The controller sits on the player and hears its progress.
     */
    public void setVideoController(HRVideoAdController controller) {
        this.controller = controller;
        this.progressListener = controller;
        // Added after the surface, so the controller is drawn on top of the video.
        addView(controller);
    }

    /**
     * Opens and prepares the file on the first call; afterwards resumes a paused video. A file that
     * can't be opened is reported later on the main thread, as the player's own errors are, so that
     * a listener set after start() hears it.
     */
    public void start() {
        // A second call before preparation finishes does nothing, because the player exists but
        // prepared is still false.
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            try {
                player.setDataSource(url);
                // Playback begins in onPrepared, not here.
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                post(() -> onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO));
            }
        } else if (prepared && !player.isPlaying()) {
            // After completion this replays from the beginning; after pause it continues from
            // where it stopped.
            player.start();
            // pause() removed the ticker, so it is posted again here.
            post(progressTicker);
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
        // Removed even when not playing, so pausing during preparation leaves no ticker either.
        removeCallbacks(progressTicker);
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void mute() {
        // Remembered so that onPrepared applies it when the player isn't ready yet.
        muted = true;
        if (player != null && prepared) {
            player.setVolume(0f, 0f);
        }
    }

    public void unmute() {
        muted = false;
        if (player != null && prepared) {
            player.setVolume(1f, 1f);
        }
    }

    public void release() {
        removeCallbacks(progressTicker);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (player != null) {
            player.release();
            // Nulling the player lets a later start() build and prepare a fresh one from url.
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (surfaceHolder != null) {
            // When the surface isn't ready yet, surfaceCreated attaches it later.
            mp.setDisplay(surfaceHolder);
        }
        // Applies a mute() or unmute() made before preparation.
        mp.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        mp.start();
        post(progressTicker);
        if (videoListener != null) {
            videoListener.onVideoStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        removeCallbacks(progressTicker);
        if (progressListener != null) {
            // Reports the position as equal to the duration, so the controller ends at 100% even
            // though the last tick came up to a second earlier.
            progressListener.onProgress(mp.getDuration(), mp.getDuration());
        }
        if (videoListener != null) {
            videoListener.onVideoComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        removeCallbacks(progressTicker);
        if (videoListener != null) {
            videoListener.onVideoError(what, extra);
        }
        // Returning true marks the error handled, so MediaPlayer doesn't also call onCompletion.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null && prepared) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing into a destroyed surface.
        surfaceHolder = null;
        if (player != null && prepared) {
            player.setDisplay(null);
        }
    }
}
