/*
 * Builds one object from the number 5 and both application references, then passes it to a static
 * call; nothing is awaited or returned.
 */
package com.tordato.countryradios

class PostNavigationEventCoroutine(private val appContext: CountryRadiosApplication, private val appInstance: CountryRadiosApplication) {
    fun execute() {
        org.greenrobot.eventbus.h.u(
            androidx.navigation.n(
                5,
                appContext,
                appInstance
            )
        )
    }
}
