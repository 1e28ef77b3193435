/*
 * Configures Firebase Remote Config, loads defaults from an XML resource, starts a fetch trace and
 * suspends until a success listener signals the channel. Settings, defaults and the final task all
 * run asynchronously, and only the last one is awaited, through the channel. The trace, caller
 * scope, factory and channel are handed to the listener together. If no success arrives, the
 * suspension lasts until the caller cancels it.
 */
package com.tordato.countryradios.screens.splash

import android.content.res.Resources
import android.util.Log
import androidx.media3.exoplayer.video.r
import com.garlano.coreprovider.ads.banners.factory.BannerAdsFactory
import com.tordato.countryradios.fragments.SuccessListener
import com.tordato.radios.mx.R
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.internal.v
import com.google.firebase.perf.metrics.Trace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap

internal class RemoteConfigFetcher(private val factory: BannerAdsFactory) {
    suspend fun fetch(scope: CoroutineScope) {
        // The default capacity is rendezvous, so receive below waits until the listener delivers a
        // value.
        val channel = Channel<Unit>()
        val builder = r(3)

        val minExpiration = 3600L
        // require throws IllegalArgumentException for a negative interval; 3600 seconds passes.
        require(minExpiration >= 0) { "Minimum interval between fetches has to be a non-negative number. $minExpiration is an invalid argument" }
        builder.b = minExpiration
        builder.a = 5L

        val remoteConfig = com.google.firebase.remoteconfig.b.e()
        // Both values are copied from the builder into the instance handed to the Tasks call.
        val build = r()
        build.a = builder.a
        build.b = builder.b
        // The call runs on the config's executor and is not awaited, so the settings apply in the
        // background.
        Tasks.call(remoteConfig.c, com.airbnb.lottie.d(20, remoteConfig, build))

        val defaultsMap = HashMap<String, String>()
        val resources: Resources? = remoteConfig.a.resources
        // Without resources the map stays empty, and an empty JSON object is still stored as
        // defaults.
        if (resources == null) {
            Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.")
        } else {
            try {
                // Expects entry elements with key and value children. For example, an entry with
                // key k and value v adds k to v.
                val xmlParser = resources.getXml(R.xml.remote_config_defaults)
                var currentKey: String? = null
                var currentValue: String? = null
                var tagName: String? = null
                var eventType = xmlParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xmlParser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xmlParser.name == "entry") {
                            // An entry missing either part is logged and dropped, and a repeated
                            // key overwrites the earlier value.
                            if (currentKey != null && currentValue != null) {
                                defaultsMap[currentKey] = currentValue
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // Resetting here keeps one entry's key or value from carrying over
                            // into the next.
                            currentKey = null
                            currentValue = null
                        }
                        // Clearing the tag on every end tag means text after a closing tag is
                        // never taken as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> currentKey = xmlParser.text
                            "value" -> currentValue = xmlParser.text
                            else -> Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = xmlParser.next()
                }
            } catch (e: XmlPullParserException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
        }

        // JSONObject copies the map; a JSONException is logged and leaves the settings null, so no
        // defaults are written.
        val remoteConfigSettings = try {
            val firebaseRemoteConfigSettings = com.google.firebase.remoteconfig.internal.d.c()
            val defaultConfigsMap = JSONObject(defaultsMap)
            firebaseRemoteConfigSettings.b = defaultConfigsMap
            firebaseRemoteConfigSettings.a()
        } catch (e2: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e2)
            Tasks.forResult(null)
            null
        }
        if (remoteConfigSettings != null) {
            // Defaults are written and followed on the given executor without waiting for the
            // result.
            remoteConfig.f_3.d(remoteConfigSettings).onSuccessTask(com.google.firebase.concurrent.h.INSTANCE, v(15))
        }

        // The as cast throws ClassCastException if the registered component has another type.
        com.google.firebase.g.c().b(com.google.firebase.perf.b::class.java) as com.google.firebase.perf.b

        val trace = Trace.create("REMOTE_CONFIG_FETCH")
        // The trace starts before the task and is passed to the listener with the other state it
        // needs.
        trace.start()

        // Only success is observed, so a failed task never sends to the channel.
        remoteConfig.a().addOnSuccessListener(
            SuccessListener(androidx.navigation.internal.d(trace, scope, factory, channel, 2), 3)
        )

        // Suspends until the listener signals, or until the enclosing timeout cancels this
        // coroutine.
        channel.receive()
    }
}
