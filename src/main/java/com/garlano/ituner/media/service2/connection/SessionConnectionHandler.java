/*
 * Responds to the n event by building an l from the holder's context and its browser's session
 * token. It registers the holder's q through A, stores the result in holder.c, and passes it to
 * the holder's ConnectionCallback if one is set. o and p do nothing.
 */
package com.garlano.ituner.media.service2.connection;

import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.d;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.mediarouter.app.q;

import com.criteo.publisher.adview.l;
import com.google.firebase.crashlytics.internal.persistence.c;

public final class SessionConnectionHandler extends d {

    public final c sessionHolder;

    public SessionConnectionHandler(c sessionHolder) {
        super(0);

        this.sessionHolder = sessionHolder;
    }

    @Override
    public void n() {
        c holder = this.sessionHolder;
        MediaSessionCompat.Token token = ((MediaBrowserCompat) holder.b).getSessionToken();
        Context context = (Context) holder.a;
        l connection = new l(context, token);
        connection.A((q) holder.e_3);
        // The new connection is stored before the callback runs, so the callback can already read
        // holder.c.
        holder.c = connection;

        // When no callback is set, the connection is still built and stored.
        ConnectionCallback callback = (ConnectionCallback) holder.f_3;
        if (callback != null) {
            callback.onConnected2(connection);
        }
    }

    @Override
    public void o() {
    }

    @Override
    public void p() {
    }
}
