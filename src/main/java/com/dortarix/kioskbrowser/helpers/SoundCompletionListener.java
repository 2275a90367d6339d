/*
 * Frees each MediaPlayer as soon as its playback completes, then lowers the shared
 * HelperKt.instanceCount by one and logs the new value under the playSound tag.
 */
package com.dortarix.kioskbrowser.helpers;

import android.media.MediaPlayer;
import android.util.Log;

import com.dortarix.kioskbrowser.HelperKt;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public SoundCompletionListener() {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        HelperKt.instanceCount = HelperKt.instanceCount - 1;
        Log.v("playSound", "onCompletion: current count is " + HelperKt.instanceCount);
    }

}
