/*
 * Sends each kind of request through one event sender that the constructor builds and configures
 * once, then reuses for every call to dispatch. dispatch picks a branch by the request's runtime
 * type. Most branches turn request fields into a JSON string whose keys come from
 * IntentExtras.resolve, q.k or joined PART_ constants, and pass it to sender.o with a literal
 * name, a header map and, for billing, one extra argument. The sync branches pass a SyncKind and a
 * job bound to the same sender. NamedTag requests skip the sender and run a one-off HTTP fetch
 * whose interceptor and reader share one holder.
 */
package com.garlano.mytunerlib.dispatch

import android.os.Build
import androidx.appcompat.app.P
import androidx.datastore.core.O
import com.garlano.mytunerlib.api.SyncKind
import com.garlano.mytunerlib.events.RadioConfig
import com.garlano.mytunerlib.api.http.interceptors.CallbackInterceptor
import com.garlano.mytunerlib.api.sync.CaptureCallback
import com.garlano.mytunerlib.api.sync.CaptureReader
import com.garlano.mytunerlib.api.sync.RetryFactory
import com.garlano.mytunerlib.api.sync.SyncCoroutine
import com.garlano.mytunerlib.api.sync.SyncJob
import com.garlano.mytunerlib.api.sync.SyncRequest
import com.garlano.mytunerlib.api.sync.SyncStateRequest
import com.garlano.mytunerlib.common.FetchLogger
import com.garlano.mytunerlib.request.BillingInitRequest
import com.garlano.mytunerlib.request.NetworkFetchCoroutine
import com.garlano.mytunerlib.request.tags.base.model.AbstractTag
import com.garlano.mytunerlib.request.provider.service.DefaultTag
import com.garlano.mytunerlib.request.provider.service.named.NamedTag
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_ALPHA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_BETA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_DELTA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_EPSILON
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_ETA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_GAMMA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_IOTA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_KAPPA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_LAMBDA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_MU
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_NU
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_OMICRON
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_PI
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_RHO
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_THETA
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_XI
import com.garlano.mytunerlib.helpers.text.parts.tokens.ApiConstants.PART_ZETA
import com.garlano.mytunerlib.navigation.intents.extras.IntentExtras
import com.garlano.mytunerlib.connectivity.PrefsStore
import com.garlano.mytunerlib.storage.search.remote.requests.SearchRequest
import com.garlano.mytunerlib.tracking.ArtistSource
import com.garlano.mytunerlib.tracking.feedback.FeedbackRequest
import com.garlano.mytunerlib.tracking.feedback.progress.DownloadProgressRequest
import com.garlano.mytunerlib.tracking.feedback.progress.EndTimeRequest
import com.tordato.countryradios.fragments.FragmentUtils
import com.criteo.publisher.csm.v
import com.facebook.appevents.q
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.valnetra.c
import kotlin.jvm.functions.a_2
import kotlin.jvm.internal.E
import kotlin.jvm.internal.o
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Routes each request type to the matching call on the shared event sender.
 */
class RemoteRequestRouter(
    val settings: RadioConfig,
    httpStack: c,
    onFirst: a_2,
    onSecond: String,
    onThird: a_2,
) {
    /**
     * Built at construction, so the casts of onThird and onFirst to o fail then, not during
     * dispatch; note that c receives onThird and d receives onFirst.
     */
    val eventSender: v =
        v().apply {
            a = settings
            b_4 = httpStack
            c = onThird as o
            d = onFirst as o
            e_3 = onSecond
            // Later branches cast sender.f back to PrefsStore, which holds only while nothing else
            // assigns a different type to f.
            f = PrefsStore()
            // Inside apply, this is the sender itself, and lazy defers running RetryFactory until
            // g's value is first read.
            g = lazy(RetryFactory(this, 0))
        }

    /**
     * Returns whatever the chosen sender call returns; any type not listed throws
     * IllegalArgumentException naming its class. Branches are tested in order, so if one listed
     * request type extends another, the earlier branch wins.
     */
    suspend fun dispatch(
        request: AbstractTag,
    ): Any? {
        val sender = eventSender
        return when (request) {
            is ArtistSource -> sender.n(request)
            is FeedbackRequest ->
                sender.o(
                    IntentExtras.resolve("enjoy_no"),
                    "enjoy_no",
                    JsonObject().apply {
                        addProperty(IntentExtras.resolve("close"), request.close)
                        add(
                            IntentExtras.resolve("controls"),
                            JsonArray().apply {
                                // Every control becomes an object with artist and artists, and the
                                // controls array is written even when empty, giving [].
                                request.controls.forEach { c ->
                                    add(
                                        JsonObject().apply {
                                            addProperty(IntentExtras.resolve("artist"), c.artist)
                                            addProperty(IntentExtras.resolve("artists"), c.artists)
                                        },
                                    )
                                }
                            },
                        )
                        // Unlike controls, the subscribe key is omitted entirely when there are no
                        // subscriptions, so the receiver sees a missing key rather than [].
                        if (request.subscriptions.isNotEmpty()) {
                            // Each subscription passes through toInt(), so values outside Int
                            // range or with a fraction are narrowed by that conversion.
                            add(
                                IntentExtras.resolve("subscribe"),
                                JsonArray().apply { request.subscriptions.forEach { add(it.toInt()) } },
                            )
                        }
                        // A null changed leaves the key out instead of writing null.
                        request.changed?.let { addProperty(IntentExtras.resolve("changed"), it) }
                        // If any of these four values is null, Gson writes the key with an
                        // explicit JSON null rather than dropping it as changed does.
                        addProperty(IntentExtras.resolve("feed"), request.feed)
                        addProperty(IntentExtras.resolve("large"), request.large)
                        addProperty(IntentExtras.resolve("artist_display_name"), request.artistDisplayName)
                        addProperty(IntentExtras.resolve("interest_id"), request.interestId)
                    }.toString(),
                    q.k("disable_ads", sender.f as PrefsStore),
                    emptyMap<String, String>(),
                )

            is SearchRequest ->
                sender.o(
                    IntentExtras.resolve("origin_of_search"),
                    "origin_of_search",
                    JsonObject().apply {
                        // Every key in this body is looked up through q.k with the request's own
                        // prefs, not through IntentExtras.resolve as the other branches do.
                        add(
                            q.k("alarm_iv", request.prefs),
                            JsonArray().apply {
                                // Same per-entry shape as the feedback controls: one object with
                                // artist and artists per entry, an empty array when there are
                                // none.
                                request.artistEntries.forEach { c ->
                                    add(
                                        JsonObject().apply {
                                            addProperty(IntentExtras.resolve("artist"), c.artist)
                                            addProperty(IntentExtras.resolve("artists"), c.artists)
                                        },
                                    )
                                }
                            },
                        )
                        addProperty(q.k("radios", request.prefs), request.radios)
                        addProperty(q.k("remove", request.prefs), request.remove)
                        addProperty(q.k("share", request.prefs), request.share)
                        addProperty(q.k("total", request.prefs), request.total)
                        // This value, and the two under radios_genres and rater_enabled, come from
                        // the device's Build fields (OS release, model, manufacturer), not from
                        // the request.
                        addProperty(q.k("radio_stations", request.prefs), Build.VERSION.RELEASE)
                        addProperty(q.k("radios_cities", request.prefs), request.radiosCities)
                        addProperty(q.k("radios_genres", request.prefs), Build.MODEL)
                        addProperty(q.k("rater_enabled", request.prefs), Build.MANUFACTURER)
                        add(
                            q.k("duplicate", request.prefs),
                            JsonArray().apply {
                                // The converter is created once per call and reused for every
                                // duplicate; each result is cast to JsonElement, so any other
                                // return type throws ClassCastException mid-build.
                                val toJson = O(request, 12)
                                request.duplicates.forEach { station -> add(toJson.invoke(station) as JsonElement) }
                            },
                        )
                        // Added last, after the duplicate array; Gson keeps insertion order, so
                        // the key order in the string follows these calls.
                        addProperty(q.k("interest_id", request.prefs), request.interestId)
                    }.toString(),
                    q.k("disable_ads", sender.f as PrefsStore),
                    emptyMap<String, String>(),
                )

            is DownloadProgressRequest ->
                sender.o(
                    IntentExtras.resolve("download_progress_percentage"),
                    "download_progress_percentage",
                    "",
                    q.k("device_type", sender.f as PrefsStore),
                    mapOf(
                        IntentExtras.resolve("favorites") to request.favorites,
                        IntentExtras.resolve("current") to request.current,
                    ),
                )

            is SyncRequest -> sender.m(SyncKind.SYNC, SyncJob(sender, null))
            is DefaultTag -> sender.m(SyncKind.DEFAULT, SyncCoroutine(sender, null))
            is EndTimeRequest ->
                sender.o(
                    IntentExtras.resolve("end_time"),
                    "end_time",
                    JsonObject().apply {
                        // Body holds only the selected country, wrapped as a one-key JSON object.
                        addProperty(IntentExtras.resolve("extra_selected_country"), request.selectedCountry)
                    }.toString(),
                    q.k("disable_ads", sender.f as PrefsStore),
                    emptyMap<String, String>(),
                )

            is SyncStateRequest -> sender.l(SyncKind.STATE)
            is BillingInitRequest ->
                sender.o(
                    IntentExtras.resolve("billing_init"),
                    "billing_init",
                    JsonObject().apply {
                        // Each key is the PART_ constants joined in the order written, so
                        // reordering or swapping one constant yields a different key. The value
                        // becomes a Double, so an integer 5 is written as 5.0.
                        addProperty(
                            "$PART_ALPHA$PART_BETA$PART_GAMMA$PART_DELTA$PART_GAMMA$PART_EPSILON$PART_ZETA$PART_ETA$PART_THETA$PART_IOTA$PART_KAPPA$PART_BETA$PART_LAMBDA$PART_MU$PART_ETA",
                            request.details.primaryValue.toDouble(),
                        )
                        // Same joining rule as the key above; secondaryValue is also widened to
                        // Double before it is written.
                        addProperty(
                            "$PART_ALPHA$PART_KAPPA$PART_NU$PART_XI$PART_DELTA$PART_GAMMA$PART_EPSILON$PART_ZETA$PART_ETA$PART_THETA$PART_IOTA$PART_KAPPA$PART_BETA$PART_LAMBDA$PART_MU$PART_ETA",
                            request.details.secondaryValue.toDouble(),
                        )
                        // The counts are added as they stand, with no Double conversion, unlike
                        // the two values above.
                        addProperty(
                            "$PART_OMICRON$PART_PI$PART_NU$PART_THETA$PART_MU$PART_GAMMA$PART_BETA$PART_GAMMA$PART_EPSILON$PART_MU",
                            request.details.primaryCount,
                        )
                        addProperty(
                            "$PART_IOTA$PART_KAPPA$PART_NU$PART_NU$PART_ETA$PART_IOTA$PART_GAMMA$PART_DELTA$PART_KAPPA$PART_NU$PART_THETA$PART_MU$PART_GAMMA$PART_BETA$PART_GAMMA$PART_EPSILON$PART_MU",
                            request.details.secondaryCount,
                        )
                        // identifier, description and reference are written under keys joined from
                        // PART_ constants, with the same order rule.
                        addProperty(
                            "$PART_PI$PART_KAPPA$PART_MU$PART_GAMMA$PART_BETA$PART_ALPHA$PART_THETA$PART_IOTA$PART_KAPPA$PART_ZETA$PART_ETA",
                            request.details.identifier,
                        )
                        addProperty(
                            "$PART_IOTA$PART_KAPPA$PART_EPSILON$PART_NU$PART_GAMMA$PART_LAMBDA$PART_RHO",
                            request.details.description,
                        )
                        // This is the billing body's last field; this branch alone sends a header
                        // entry and a sixth argument built from request.payload.
                        addProperty("$PART_BETA$PART_PI$PART_PI", request.details.reference)
                    }.toString(),
                    q.k("disable_ads", sender.f as PrefsStore),
                    mapOf(
                        FragmentUtils.headerName() to q.k("filter_selected_id", sender.f as PrefsStore),
                    ),
                    P(4, request.payload, false),
                )

            is NamedTag -> {
                // Shared holder that the interceptor fills and the fetch reads back.
                val captured = E()
                // Each NamedTag dispatch builds a fresh OkHttpClient, so no connection pool or
                // cache is shared with other calls; the interceptor's callback and the reader
                // below must wrap the same captured instance.
                val client = OkHttpClient.Builder()
                    .addInterceptor(CallbackInterceptor(CaptureCallback(captured, 0)))
                    .build()
                // A plain GET to request.url; OkHttp's url() throws IllegalArgumentException if
                // the string is not a valid http or https URL.
                val httpRequest = Request.Builder().url(request.url).get().build()
                // The value of this call is what dispatch returns for NamedTag; the URL is passed
                // both as a string and inside httpRequest.
                kotlinx.coroutines.E.i(
                    NetworkFetchCoroutine(
                        request.url,
                        null,
                        CaptureReader(captured, 0),
                        FetchLogger.DEFAULT,
                        client,
                        httpRequest,
                    ),
                )
            }

            else -> throw IllegalArgumentException("Unsupported request type: ${request::class.java.name}")
        }
    }
}
