package com.dortarix.kioskbrowser.helpers;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.ResultKt;

public final class HelperCompanionLambda0 implements MediaPlayer.OnCompletionListener {

    public HelperCompanionLambda0() {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        ResultKt.instanceCount = ResultKt.instanceCount - 1;
        Log.v("playSound", "onCompletion: current count is " + ResultKt.instanceCount);
    }

}
