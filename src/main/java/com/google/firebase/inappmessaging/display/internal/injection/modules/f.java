package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.view.MenuItem;

import com.garlano.mytuner.dataprovider.db.objects.Playable;
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper;

import kotlin.jvm.functions.Function1;

/**
 * A small holder of the app's (its own code under this name), in three roles.
 * With no arguments it is the player's stream-quality tracker: b_4 the playable of this playback,
 * c_3 where it was started from, d_3 the stream tried now; M reports a playback that failed, N the
 * end of one.
 * As a search's answer (SearchRequest, kind 11): b_4 the search's id, c_3 the ids of the stations
 * found, d_3 the podcasts found.
 * As a list screen's list / grid menu (built from its two menu items): the item of the other
 * presentation is the one shown, and a tap on it hands the choice (true for grid) to the listener
 * in d_3, a Function1 of Boolean.
 */
public final class f {
    public Object b_4;
    public Object c_3;
    public Object d_3;
    public final int kind;

    public f() {
        this(null, null, null, 0);
    }

    public f(Object b, Object c, Object d, int kind) {
        this.b_4 = b;
        this.c_3 = c;
        this.d_3 = d;
        this.kind = kind;
    }

    public f(MenuItem listItem, MenuItem gridItem) {
        this(listItem, gridItem, null, 0);
        listItem.setOnMenuItemClickListener(item -> choose(false));
        gridItem.setOnMenuItemClickListener(item -> choose(true));
    }

    @SuppressWarnings("unchecked")
    private boolean choose(boolean isGrid) {
        R(isGrid);
        if (d_3 != null) {
            ((Function1<Boolean, ?>) d_3).invoke(isGrid);
        }
        return true;
    }

    /** Shows the menu item of the presentation not in use: the list item while the grid shows. */
    public final void R(boolean isGrid) {
        ((MenuItem) b_4).setVisible(isGrid);
        ((MenuItem) c_3).setVisible(!isGrid);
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
