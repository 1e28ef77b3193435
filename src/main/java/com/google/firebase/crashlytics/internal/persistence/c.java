package com.google.firebase.crashlytics.internal.persistence;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;

import androidx.mediarouter.app.q;

import com.criteo.publisher.adview.l;
import com.garlano.ituner.media.service2.MediaService2;
import com.garlano.ituner.media.service2.connection.ConnectionCallback;
import com.garlano.ituner.media.service2.connection.ConnectionCallback2;
import com.garlano.ituner.media.service2.connection.SessionConnectionHandler;

/**
 * A screen's connection to the playback service: a the context, b the media browser, c the media
 * controller (an adview.l) once connected, e_3 the controller callback that each new controller
 * gets, f_3 the ConnectionCallback told of the connection. h() connects and k() disconnects.
 */
public final class c {

    public final Object a;
    public final Object b;
    public Object c;
    public Object e_3;
    public Object f_3;

    public c(Context context, int kind) {
        a = context;
        SessionConnectionHandler handler = new SessionConnectionHandler(this);
        b = new MediaBrowserCompat(context, new ComponentName(context, MediaService2.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        handler.n();
                    }

                    @Override
                    public void onConnectionSuspended() {
                        handler.o();
                    }

                    @Override
                    public void onConnectionFailed() {
                        handler.p();
                    }
                }, null);
    }

    /** Sets the callback that hears the controller's metadata and playback state. */
    public void e(ConnectionCallback2 callback) {
        e_3 = new q(callback);
    }

    public void h() {
        MediaBrowserCompat browser = (MediaBrowserCompat) b;
        if (!browser.isConnected()) {
            browser.connect();
        }
    }

    public void k() {
        l controller = (l) c;
        if (controller != null && e_3 != null) {
            controller.controller.unregisterCallback((q) e_3);
        }
        c = null;
        ((MediaBrowserCompat) b).disconnect();
        if (f_3 != null) {
            ((ConnectionCallback) f_3).onDisconnected();
        }
    }
}
