package com.demo.aibici.utils.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The app's one audio player (voice messages of the housekeeper requests): plays a file path or
 * an address, pauses, resumes and stops it. playCompleted turns true when a play reaches its end.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private MediaPlayer mediaPlayer;
    public boolean playCompleted = false;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Plays the file or address from its start, stopping what was playing. */
    public void play(String path) {
        // Frees the old player first, so only one MediaPlayer exists at a time and the old sound
        // stops.
        release();
        playCompleted = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playCompleted = true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous. For an address it blocks the calling thread until enough
            // data is buffered.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // After a bad path or address the player is null, so pause, resume and stop do
            // nothing.
            release();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        // A finished play is not restarted, since start after completion would play again from the
        // beginning.
        if (mediaPlayer != null && !playCompleted && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            release();
        }
    }

    /** Stops and frees the player. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
