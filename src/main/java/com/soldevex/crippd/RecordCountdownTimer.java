/*
 * Countdown timer for a recording. Each tick lowers recordedSeconds, shown as two digits, and
 * raises playedSeconds on the seek bar. When the total time runs out it stops the recording.
 */
package com.soldevex.crippd;

import android.os.CountDownTimer;

class RecordCountdownTimer extends CountDownTimer {
    final CreateTokTikerActivity activity;

    RecordCountdownTimer(CreateTokTikerActivity activity, long totalMilliseconds, long milliResolution) {
        super(totalMilliseconds, milliResolution);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.stopRecording();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counters move one step per tick and ignore millisUntilFinished, so the display
        // follows the tick interval passed to the constructor.
        activity.recordedSeconds--;
        activity.timeLabel.setText(String.format("%02d", activity.recordedSeconds));
        activity.playedSeconds++;
        activity.recordSeekBar.setProgress(activity.playedSeconds);
    }
}
