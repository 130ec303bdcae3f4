/*
 * When the clip plays to its end, the button shows the play image again and isPlaying is cleared.
 */
package com.soldevex.crippd;

import android.media.MediaPlayer;

class RecordedClipCompletionListener implements MediaPlayer.OnCompletionListener {
    final CreateTokTikerActivity activity;

    RecordedClipCompletionListener(CreateTokTikerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton.setBackgroundResource(R.drawable.play_button);
        activity.isPlaying = false;       
    }
}
