package com.android.billingclient.api;

import com.garlano.ituner.media.service2.dependencies.streams.StreamResult;
import com.garlano.mytuner.dataprovider.db.objects.StreamWrapper;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * The player's stream selector (the app's own code under this name): the playable's streams not
 * tried yet (c_3), the one tried now (e), its addresses not tried yet (f) and the fallback
 * addresses found for it (g). The presenter takes the next address under the lock d_3.
 */
public final class Q {

    public final Object d_3 = new Object();

    /** The streams not tried yet; null until prepare. */
    public LinkedList<StreamWrapper> c_3;

    /** Whether the presenter has begun to take addresses since prepare. */
    public boolean b_4;

    public StreamWrapper e;

    public LinkedList<String> f;

    public Stack<String> g;

    /** Starts over with these streams, best first. */
    public void prepare(List<StreamWrapper> streams) {
        synchronized (d_3) {
            c_3 = new LinkedList<>(streams);
            b_4 = false;
            e = null;
            f = null;
            g = null;
        }
    }

    /** The next address of the current stream, or null when it has none left. */
    public StreamResult c(com.google.firebase.platforminfo.c listener) {
        String url = f.poll();
        return url != null ? new StreamResult(url, e) : null;
    }
}
