package com.garlano.ituner.media.service2.dependencies.unavailable;

import android.media.MediaPlayer;

import androidx.navigation.n;


public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int type;

    public final Object target;


    public MediaCompletionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override public void onCompletion(MediaPlayer mediaPlayer) {
        // Type 0 treats target as n; the other type (InMobi's) is in MediaCompletionListener_aside.
        // A target that does not match its type throws ClassCastException.
        switch (this.type) {
            case 0 -> ((n) target).invoke();
        }
    }
}
