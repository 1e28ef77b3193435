package com.google.firebase.inappmessaging.display.internal.injection.modules;

import android.view.MenuItem;

import com.garlano.ituner.MainApplication;
import com.garlano.ituner.media.service2.dependencies.quality.StreamQualityReporter;
import com.garlano.ituner.media.service2.dependencies.quality.StreamQualityReporterImpl;

import kotlin.jvm.functions.Function1;

/**
 * A small holder of the app's (its own code under this name), in three roles.
 * With no arguments it is the player's stream-quality tracker: its reports go to reporter, the
 * application's StreamQualityReporterImpl, which keeps the playable, its source and the stream tried.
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
    public StreamQualityReporter reporter;

    public f() {
        this(null, null, null, 0);
        MainApplication app = MainApplication.instance;
        reporter = new StreamQualityReporterImpl(app, app.getAnalyticsTracker());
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
}
