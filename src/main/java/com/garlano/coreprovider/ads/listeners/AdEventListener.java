/*
 * Callback for an ad's opening and its closing.
 */
package com.garlano.coreprovider.ads.listeners;

public interface AdEventListener {
    void onAdClosed();

    void onAdOpened();
}
