/*
 * Notified with the l built on connect, and again on disconnect.
 */
package com.garlano.ituner.media.service2.connection;

import com.criteo.publisher.adview.l;

public interface ConnectionCallback {

    void onConnected2(l connection);

    void onDisconnected();
}
