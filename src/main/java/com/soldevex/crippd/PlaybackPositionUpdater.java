/*
 * Reads the activity's media player position into playbackPosition and shows it. The label gets
 * the seconds within the current minute and the seek bar gets the raw milliseconds. The updater
 * posts itself again every 100 ms until recording begins.
 */
package com.soldevex.crippd;

import android.annotation.SuppressLint;

import java.util.concurrent.TimeUnit;

class PlaybackPositionUpdater implements Runnable {
    final CreateTokTikerActivity activity;

    PlaybackPositionUpdater(CreateTokTikerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
	@Override
    public void run() {
        // Shows the player's current position and reschedules itself while not recording.
        activity.playbackPosition = activity.player.getCurrentPosition();
        // Example: 75400 ms gives 75 seconds, minus 60 seconds for one whole minute, so the label
        // shows "15".
        activity.timeLabel.setText(String.format(
            "%02d",
            TimeUnit.MILLISECONDS.toSeconds((long) activity.playbackPosition) -
                TimeUnit.MINUTES
                    .toSeconds(TimeUnit.MILLISECONDS
                        .toMinutes((long) activity.playbackPosition))
        ));
        activity.recordSeekBar.setProgress((int) activity.playbackPosition);
        // Once isRecording is true the updater stops posting itself.
        if (!activity.isRecording) {
            activity.handler.postDelayed(this, 100);
        }
    }
}
