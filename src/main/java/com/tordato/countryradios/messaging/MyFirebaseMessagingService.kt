/*
 * Takes the token passed to c, logs it and hands it to registerToken, which sends it to
 * MyTunerApi.submitStatsEntry together with h.c_3 and the stored pref_key_other_device_token
 * value, which defaults to an empty string. registerToken waits on the call's get() before reading
 * the response. Only a non-null response with errorCode 0 leads to storing the app's versionCode
 * and then the token. Every exception is printed and swallowed, so neither method ever throws to
 * its caller.
 */
package com.tordato.countryradios.messaging

import android.content.pm.PackageManager

import com.garlano.ituner.MainApplication
import com.garlano.mytuner.dataprovider.api.ApiResponse
import com.garlano.mytuner.dataprovider.api.MyTunerApi
import com.tordato.radios.mx.R
import com.facebook.appevents.iap.s
import com.google.firebase.messaging.FirebaseMessagingService

import org.slf4j.helpers.h

import timber.log.Timber

/**
 * Service that handles registration Firebase Cloud Messaging service
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun c(token: String) {
        try {
            Timber.d("Refreshed token in Firebase: $token")
            registerToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerToken(token: String) {
        val key = h.c_3

        // Token previously stored for another device, sent along with the new one
        val key2 = s.r(MainApplication.instance.applicationContext,
                R.string.pref_key_other_device_token,
                "")

        try {
            val response: ApiResponse? = MyTunerApi.submitStatsEntry(key, key2, token)?.get()
            // A null future, a null response or any nonzero errorCode skips both preference
            // writes, so the token is not saved as registered.
            if (response != null && response.errorCode == 0) {
                val versionCode = try {
                    org.greenrobot.eventbus.h.e(MainApplication.instance).versionCode
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    -1
                }
                s.D(R.string.pref_key_push_token_app_version, applicationContext, versionCode)
                s.F(MainApplication.instance.applicationContext, R.string.pref_key_push_token, token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
