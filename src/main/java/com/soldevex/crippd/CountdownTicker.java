/*
 * Counts a recording down once per second while the activity is recording. Each run lowers the
 * static maxRecordSeconds and raises elapsedRecordSeconds, shows them on the label and the seek
 * bar, and posts itself again on the handler after 1000 ms. When the count reaches zero it stops
 * the recording.
 */
package com.soldevex.crippd;

class CountdownTicker implements Runnable {
    final CreateTokTikerActivity activity;

    CountdownTicker(CreateTokTikerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When isRecording is false the run returns without posting again, which ends the loop.
        if(activity.isRecording) { 
            CreateTokTikerActivity.maxRecordSeconds--;
            activity.timeLabel.setText("0."+String.valueOf(CreateTokTikerActivity.maxRecordSeconds));
            // Example: starting from 3, the label reads 0.2 and then 0.1, and on the next tick the
            // count reaches 0 and stopRecording is called. Both counters are static, so every
            // activity instance shares them.
            if(CreateTokTikerActivity.maxRecordSeconds==0) {
                CreateTokTikerActivity.elapsedRecordSeconds++;
                activity.timeLabel.setText("00.0"+String.valueOf(CreateTokTikerActivity.maxRecordSeconds));
                activity.recordSeekBar.setProgress(CreateTokTikerActivity.elapsedRecordSeconds);
                activity.stopRecording();
            } else {
                CreateTokTikerActivity.elapsedRecordSeconds++;
                activity.recordSeekBar.setProgress(CreateTokTikerActivity.elapsedRecordSeconds);
            }
            activity.handler.postDelayed(this, 1000);
        }
    }
}
