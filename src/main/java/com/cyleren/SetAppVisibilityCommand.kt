/*
 * Records whether the app is visible on the state object held by serviceLocator, creating and
 * storing that object if it is absent. It then calls each listener in the state's d list while
 * holding that list's lock.
 */
package com.cyleren

import java.util.ArrayList

data class SetAppVisibilityCommand(
    val serviceLocator: AppHolder,
    val appVisible: Boolean
) : Command {

    override fun run() {
        val appVisibilityState = serviceLocator.appVisibilityState
            ?: androidx.lifecycle.j(1).also { serviceLocator.appVisibilityState = it }

        // Update the visibility state
        appVisibilityState.c = appVisible

        // c is overwritten on every run, but a is only set true here when visible and b only when
        // hidden, and nothing here clears either of them.
        if (appVisible) {
            appVisibilityState.a = true
            synchronized(appVisibilityState.d) {
                (appVisibilityState.d as ArrayList<AppVisibilityListener>).forEach { it.onAppVisibilityChanged() }
            }
        } else {
            appVisibilityState.b = true
            synchronized(appVisibilityState.d) {
                (appVisibilityState.d as ArrayList<AppVisibilityListener>).forEach { it.onAppVisibilityChanged() }
            }
        }
    }

}
