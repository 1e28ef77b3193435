// Moved aside from e.kt, unchanged, and left out of the build: the pieces of the first commit's
// e.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 9-37
import android.os.Build
import android.os.Bundle
import androidx.navigation.D
import androidx.navigation.E
import androidx.navigation.F
import com.garlano.mytunerlib.data.network.api.config.ApiConstants
import com.garlano.mytunerlib.models.ArtistSource
import com.garlano.mytunerlib.models.local.entities.ArtistRecord
import com.garlano.mytunerlib.connectivity.PrefsStore
import com.facebook.appevents.q
import com.facebook.internal.instrument.crashshield.a_2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cyleren.AppHolder
import com.cyleren.ExecutionType
import com.cyleren.SerializersModule
import com.cyleren.sdk.data.task.ExecutingJobService
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.descriptors.Q
import kotlin.reflect.jvm.internal.impl.types.G
import kotlin.reflect.jvm.internal.impl.types.N
import kotlin.reflect.jvm.internal.impl.types.O
import kotlin.reflect.jvm.internal.impl.types.x
import kotlinx.serialization.internal.T
import kotlinx.serialization.internal.b0
import kotlinx.serialization.internal.i0
import kotlinx.serialization.internal.j0
import kotlinx.serialization.internal.q0
// lines 43-92

        @JvmField
        var b: io.reactivex.internal.observers.b? = null

        @JvmStatic
        fun a(context: Context, extras: Bundle) {
            val typeName = extras.getString("EXECUTION_TYPE") ?: return
            // An unknown type name throws IllegalArgumentException here, before the try block, so
            // it reaches the caller; a missing EXECUTION_TYPE extra returns without scheduling
            // anything.
            val executionType = ExecutionType.valueOf(typeName)
            // The id is the type's code plus a fixed offset, so each ExecutionType always maps to
            // the same job id, and scheduling a type again replaces its pending job instead of
            // adding a second one.
            val id: Int = executionType.code() + 44884488
            val componentName = ComponentName(context, ExecutingJobService::class.java)
            executionType.toString()
            val jobInfoBuilder =
                JobInfo.Builder(id, componentName).setOverrideDeadline(3000).setPersisted(false)
                    .setTransientExtras(extras)
            try {
                val jobInfo = jobInfoBuilder.build()
                val instance = AppHolder.instance
                if (instance.jobScheduler == null) {
                    instance.jobScheduler =
                        instance.context!!.getSystemService("jobscheduler") as JobScheduler?
                }
                val jobScheduler = instance.jobScheduler
                // A schedule() result of 0 means the scheduler rejected the job.
                if (jobScheduler!!.schedule(jobInfo) == 0) {
                    jobInfo.toString()
                    jobScheduler.getAllPendingJobs().size
                    instance.logger()
                    return
                }
            } catch (exception: Exception) {
                AppHolder.instance.logger()
            }
        }

        // Returns the shared empty set when nothing was added to the builder
        @JvmStatic
        fun b(builder: kotlin.collections.builders.k): kotlin.collections.builders.k {
            val backing = builder.a
            backing.b()
            if (backing.i > 0) {
                return builder
            }
            return kotlin.collections.builders.k.b
        }
// lines 100-385
        }

        @JvmStatic
        fun d(
            n2: N,
            q: Q?
        ): N {
            // The projection is returned unchanged when there is no parameter or when n2.a() is
            // already 1.
            if (q == null || n2.a() == 1) return n2
            if (q.t() == n2.a()) {
                if (n2.c()) {
                    return O(
                        1,
                        x(
                            kotlin.reflect.jvm.internal.impl.storage.k.e,
                            kotlin.reflect.jvm.internal.impl.renderer.f(n2, 1)
                        )
                    )
                }
                val b2 = n2.b()
                return O(b2)
            }
            val c2 = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.c(n2)
            val e1 = kotlin.reflect.jvm.internal.impl.resolve.calls.inference.a_2(
                n2,
                c2,
                false,
                G.c
            )
            return O(1, e1)
        }

        @JvmStatic
        fun e(): String {
            val head = ApiConstants.scheme + ApiConstants.schemeSeparator
            val host = ApiConstants.apiHost
            val tail = ApiConstants.domain + ApiConstants.domainSuffix
            return head + host + tail
        }

        @JvmStatic
        fun f(): String {
            val builder = StringBuilder()
                .append(ApiConstants.scheme + ApiConstants.schemeSeparator)
                .append(ApiConstants.apiHost).append(ApiConstants.sectionPrefix)
            val shared = ApiConstants.sharedSegment
            return android.support.v4.media.m.q(
                builder.append(shared).append(ApiConstants.sectionName)
                    .append(ApiConstants.sectionSuffix).append(ApiConstants.domainPrefix)
                    .append(ApiConstants.domain),
                ApiConstants.separator,
                shared
            )
        }

        @JvmStatic
        suspend fun g(
            artistSource: ArtistSource,
            prefs: PrefsStore
        ): JsonArray {
            val jsonArray = JsonArray()
            for (element in artistSource.artists) {
                // Every element must be an ArtistRecord, otherwise the cast throws
                // ClassCastException. An empty artist list gives an empty array.
                val artist = element as ArtistRecord
                val jsonObject = JsonObject()
                // Property keys go through q.k with prefs, so the names written depend on that
                // mapping, not only on these literals.
                jsonObject.addProperty(q.k("artist_display_name", prefs), artist.artistDisplayName)
                jsonObject.addProperty(q.k("alarm_start", prefs), artist.alarmStart)
                jsonObject.addProperty(q.k("artist_artwork", prefs), artist.artistArtwork)
                jsonObject.addProperty(q.k("artist_name", prefs), artist.artistName)
                jsonObject.addProperty(q.k("add_program_reminder", prefs), artist.addProgramReminder)
                jsonObject.addProperty(q.k("command_stream", prefs), artist.commandStream)
                jsonObject.addProperty(q.k("connecting", prefs), artist.connecting)
                jsonObject.addProperty(q.k("country_code", prefs), artist.countryCode)
                jsonObject.addProperty(q.k("country_preferences", prefs), artist.countryPreferences)
                jsonObject.addProperty(q.k("country_station", prefs), artist.countryStation)
                jsonObject.addProperty(q.k("country_type", prefs), artist.countryType)
                jsonObject.addProperty(q.k("custom_radios", prefs), artist.customRadios)
                jsonObject.addProperty(q.k("error_description", prefs), artist.errorDescription)
                // The device manufacturer and model are repeated in every object, not taken from
                // the artist.
                jsonObject.addProperty(q.k("global_ops", prefs), Build.MANUFACTURER)
                jsonObject.addProperty(q.k("rate_no", prefs), Build.MODEL)
                jsonObject.addProperty(q.k("extra_calendar_id", prefs), artist.extraCalendarId)
                jsonObject.addProperty(q.k("rate_yes", prefs), artist.rateYes)
                jsonObject.addProperty(q.k("team_name", prefs), artist.teamName)
                jsonArray.add(jsonObject)
            }
            return jsonArray
        }

        @JvmStatic
        suspend fun h(
            artistSource: ArtistSource
        ): String {
            // The array is rendered in compact JSON form.
            return g(artistSource, artistSource.prefs).toString()
        }

        @JvmStatic
        fun i(): String {
            val separator = ApiConstants.separator
            val builder = StringBuilder().append(ApiConstants.authorityPrefix)
            return android.support.v4.media.m.q(
                builder.append(separator).append(ApiConstants.authorityName)
                    .append(separator).append(ApiConstants.sharedSegment)
                    .append(ApiConstants.authorityLabel),
                ApiConstants.authoritySuffix,
                separator
            )
        }

        @JvmStatic
        fun j(optionsBuilder: (F) -> Unit): E {
            val builder = F()
            optionsBuilder(builder)
            val options: D = builder.a
            // These flags are set after the caller's block has run, so the block cannot override
            // them; popUpTo and inclusive are copied from whatever the block left in the builder.
            options.a = false
            options.b = false
            val popUpTo = builder.b
            val inclusive = builder.c
            options.c = popUpTo
            options.d = inclusive
            return options.a()
        }

        @JvmStatic
        fun m(
            kClass: KClass<*>,
            list: ArrayList<kotlinx.serialization.b>,
            elementClass: () -> KClass<*>
        ): kotlinx.serialization.b? =
            when (kClass) {
                // Each branch reads fixed positions from list: one serializer for collections, two
                // for maps, entries and pairs, and three for Triple. A shorter list throws
                // IndexOutOfBoundsException.
                Collection::class, List::class, MutableList::class, ArrayList::class ->
                    kotlinx.serialization.internal.d(list[0], 0)
                HashSet::class -> kotlinx.serialization.internal.d(list[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class ->
                    kotlinx.serialization.internal.d(list[0], 2)
                HashMap::class -> kotlinx.serialization.internal.G(list[0], list[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class ->
                    kotlinx.serialization.internal.G(list[0], list[1], 1)
                Map.Entry::class -> T(list[0], list[1], 0)
                Pair::class -> T(list[0], list[1], 1)
                Triple::class -> q0(list[0], list[1], list[2])
                else -> {
                    // elementClass is only evaluated for array types. Any other class yields null
                    // and falls through to the b0.d lookup below, which receives all of list.
                    if (kClass.java.isArray) j0(elementClass(), list[0]) else null
                }
            } ?: b0.d(kClass, *list.toTypedArray())

        @JvmStatic
        fun n(
            module: SerializersModule,
            type: KType
        ): kotlinx.serialization.b {
            // The result is never null. When no serializer is found, the value from
            // b0.h(b0.g(type)) is returned instead.
            return f.q(module, type, true) ?: b0.h(b0.g(type))
        }

        @JvmStatic
        fun o(kClass: KClass<*>): kotlinx.serialization.b? {
            // b0.d is tried first, and i0.a is consulted only when it returns null.
            return b0.d(kClass) ?: i0.a.get(kClass) as kotlinx.serialization.b?
        }

        @JvmStatic
        fun p(
            module: SerializersModule,
            list: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<kotlinx.serialization.b>? {
            // With failOnMissing set, every type goes through n(), which never yields null.
            // Otherwise the whole call returns null at the first type that has no serializer,
            // rather than a partial list.
            return if (failOnMissing)
                ArrayList(list.map { type -> n(module, type) })
            else
                ArrayList<kotlinx.serialization.b>(list.size).apply {
                    for (type in list) {
                        val subSerializer = f.q(module, type, false) ?: return null
                        add(subSerializer)
                    }
                }
        }

        @JvmStatic
        fun q(activity: Activity) {
            val key = activity.hashCode()
            var observers: HashMap<Int, com.facebook.appevents.suggestedevents.e>? = null
            // The observer map is not read while the crash shield has disabled the observer class
            if (!a_2.a.contains(com.facebook.appevents.suggestedevents.e::class.java)) {
                try {
                    observers = com.facebook.appevents.suggestedevents.e.d
                } catch (throwable: Throwable) {
                    a_2.a(com.facebook.appevents.suggestedevents.e::class.java, throwable)
                }
            }
            // Observers are keyed by activity.hashCode(), so an activity that is already tracked
            // reuses its existing observer.
            val observer = observers!!.getOrPut(key) {
                com.facebook.appevents.suggestedevents.e(activity)
            }
            val shielded = a_2.a
            if (!shielded.contains(com.facebook.appevents.suggestedevents.e::class.java)) {
                try {
                    if (!shielded.contains(observer)) {
                        try {
                            // getAndSet makes registration happen at most once per observer, even
                            // if this is called again for the same activity.
                            if (!observer.c.getAndSet(true)) {
                                val view = com.facebook.appevents.internal.d.n(observer.a.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver = view.viewTreeObserver
                                    // Adding a listener to a ViewTreeObserver that is no longer
                                    // alive throws IllegalStateException, so a dead observer is
                                    // skipped.
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(observer)
                                        observer.a()
                                    }
                                }
                            }
                        } catch (throwable: Throwable) {
                            // A failure inside the observer is recorded against that instance,
                            // while the outer catch records failures against the whole class.
                            a_2.a(observer, throwable)
                        }
                    }
                } catch (throwable: Throwable) {
                    a_2.a(com.facebook.appevents.suggestedevents.e::class.java, throwable)
                }
            }
        }

        @JvmStatic
        fun r(activity: Activity) {
            val key = activity.hashCode()
            var observers: HashMap<Int, com.facebook.appevents.suggestedevents.e>? = null
            if (!a_2.a.contains(com.facebook.appevents.suggestedevents.e::class.java)) {
                try {
                    observers = com.facebook.appevents.suggestedevents.e.d
                } catch (throwable: Throwable) {
                    a_2.a(com.facebook.appevents.suggestedevents.e::class.java, throwable)
                }
            }
            // The entry is removed before the listener is detached, so the map no longer holds the
            // activity even if detaching fails.
            val observer = observers!!.remove(key)
            if (observer != null) {
                val shielded = a_2.a
                if (!shielded.contains(com.facebook.appevents.suggestedevents.e::class.java)) {
                    try {
                        if (!shielded.contains(observer)) {
                            try {
                                // The listener is removed only if q() actually registered it, and
                                // the flag is reset so a later q() can register again.
                                if (observer.c.getAndSet(false)) {
                                    val view = com.facebook.appevents.internal.d.n(observer.a.get() as Activity?)
                                    if (view != null) {
                                        val viewTreeObserver = view.viewTreeObserver
                                        // A ViewTreeObserver that is no longer alive would throw
                                        // on removal, so it is left alone.
                                        if (viewTreeObserver.isAlive) {
                                            viewTreeObserver.removeOnGlobalLayoutListener(observer)
                                        }
                                    }
                                }
                            } catch (throwable: Throwable) {
                                a_2.a(observer, throwable)
                            }
                        }
                    } catch (throwable: Throwable) {
                        a_2.a(com.facebook.appevents.suggestedevents.e::class.java, throwable)
                    }
                }
            }
// lines 407-419

        @JvmStatic
        fun t(q: kotlin.reflect.jvm.internal.impl.types.Q): kotlin.reflect.jvm.internal.impl.types.Q =
            when (q) {
                is kotlin.reflect.jvm.internal.impl.types.s -> kotlin.reflect.jvm.internal.impl.types.s(
                    q.b,
                    q.c.zip(q.b).map { (projection, parameter) ->
                        d(projection, parameter)
                    }.toTypedArray(),
                    true
                )
                else -> kotlin.reflect.jvm.internal.impl.resolve.calls.inference.d(q, 0)
            }
