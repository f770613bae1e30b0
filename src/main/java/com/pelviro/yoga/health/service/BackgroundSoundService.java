/*
 * Plays R.raw.music on a loop while the service is started; onBind returns null, so it cannot be
 * bound.
 */
package com.pelviro.yoga.health.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.pelviro.yoga.health.R;

/** Loops the music track from its start until it is stopped. */
public class BackgroundSoundService extends Service {
    public MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.music);
        // MediaPlayer.create returns null when the track cannot be prepared, which is why every
        // use checks for null.
        if (player != null) {
            player.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the track is already playing does nothing, so repeated starts do not
        // restart it.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Cleared after release, so no later call reaches a released player.
            player = null;
        }
        super.onDestroy();
    }
}
