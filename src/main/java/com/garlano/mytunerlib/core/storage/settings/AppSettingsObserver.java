/*
 * Interface adding no members of its own to NetworkState.
 */
package com.garlano.mytunerlib.core.storage.settings;

public interface AppSettingsObserver extends com.garlano.mytunerlib.tracking.state.network.observe.NetworkState {
}
