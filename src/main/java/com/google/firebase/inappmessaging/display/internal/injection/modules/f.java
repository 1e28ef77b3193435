package com.google.firebase.inappmessaging.display.internal.injection.modules;

import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper;

/**
 * Merged holder (the app's own code under this name). With no arguments it is the player's
 * stream-quality tracker: b_4 the playable of this playback, c_3 where it was started from, d_3 the
 * stream tried now; M reports a playback that failed, N the end of one.
 */
public final class f {

    public Object b_4;
    public Object c_3;
    public Object d_3;

    public f() {
    }

    /** The playable failed on this stream (or on none): the failure goes to the crash log. */
    public void M(Playable playable, StreamWrapper wrapper, String message) {
        if (wrapper != null) {
            wrapper.setEndDateToNow();
        }
        com.google.firebase.crashlytics.c.a().b("ERROR " + message + " - playable=" + playable.getMediaID()
                + " source=" + c_3 + " stream=" + (wrapper != null ? wrapper.getUrl() : null));
    }

    /** The playback ended: its stream played until now, and the tracker starts empty. */
    public void N() {
        StreamWrapper wrapper = (StreamWrapper) d_3;
        if (wrapper != null) {
            wrapper.setDidPlay(true);
            wrapper.setEndDateToNow();
        }
        b_4 = null;
        c_3 = null;
        d_3 = null;
    }
}
