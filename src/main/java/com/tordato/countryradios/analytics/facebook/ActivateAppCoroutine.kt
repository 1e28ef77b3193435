/*
 * Makes sure the SDK is initialized, then runs a call with the application context and app ID
 * between two similar blocks. Each block is skipped when the crash-shield set contains J.
 * Otherwise it sets c to true and d to the current time on J.e, then on J.f, and passes the object
 * to J.a.m or J.a.e depending on J.b.
 */
package com.tordato.countryradios.analytics.facebook

import android.app.Application
import com.tordato.countryradios.CountryRadiosApplication
import com.facebook.FacebookSdk
import com.facebook.J
import com.facebook.internal.instrument.crashshield.a_2

class ActivateAppCoroutine(private val application: CountryRadiosApplication) {
    suspend fun execute() {
        if (!FacebookSdk.isInitialized()) {
            // Initialization runs under a lock on the SDK class, so two callers that both saw it
            // uninitialized run it one after the other rather than at once.
            synchronized(FacebookSdk::class.java) {
                FacebookSdk.sdkInitialize(application)
            }
        }
        // Enables the setting and stores it, unless the SDK's crash shield has disabled the class
        if (!a_2.a.contains(J::class.java)) {
            try {
                val setting = J.e
                setting.c = true
                setting.d = System.currentTimeMillis()
                if (J.b.get()) {
                    J.a.m(setting)
                } else
                    J.a.e()
            } catch (e: Throwable) {
                // Any throwable is handed to a_2.a with the class instead of propagating, so the
                // app-events call and the second block still run.
                a_2.a(J::class.java, e)
            }
        }

        com.facebook.appevents.internal.c.c(FacebookSdk.getApplicationContext() as Application, FacebookSdk.getApplicationId())
        if (!a_2.a.contains(J::class.java)) {
            try {
                val setting = J.f
                setting.c = true
                setting.d = System.currentTimeMillis()
                if (J.b.get()) {
                    J.a.m(setting)
                } else
                    J.a.e()
            } catch (e: Throwable) {
                a_2.a(J::class.java, e)
            }
        }
    }
}
