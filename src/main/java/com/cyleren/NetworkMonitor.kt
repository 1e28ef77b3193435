/*
 * Depending on which constructor built it, one class stands in for many helpers: `kind` picks the
 * behaviour and the untyped `target` and `payload` slots carry its state. Those slots can hold an
 * HTTP/2 frame logger with its level, a database-backed string key-value store, a server-selection
 * JSON codec, a per-thread traffic-tag map, a lazily filled instance cache, or a downstream
 * reactive observer. Most methods cast the slots to the types they need, so calling a method on an
 * instance built for another purpose fails with ClassCastException. The key-value methods
 * (getString, getLong, putValue, removeById, isGdprConsentGiven, findEntry) all lock the same
 * DatabaseHelper. The reactive callbacks `a`, onComplete, onError and onSuccess route by `kind` to
 * whichever slot holds the next observer.
 */
package com.cyleren

import android.content.ContentValues
import android.content.Context
import android.net.TrafficStats
import android.webkit.WebView
import io.reactivex.exceptions.CompositeException
import okio.Buffer
import okio.ByteString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern

/**
 * `kind` is fixed once the object is built, while `target` and `payload` stay mutable: secondary
 * constructors pass placeholders to the primary constructor and then overwrite the slots in their
 * bodies.
 */
@Suppress("UNCHECKED_CAST")
class NetworkMonitor(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
    @JvmField var payload: Any?,
) : UrlChecker, com.tappx.a.f7, io.reactivex.b, io.reactivex.h<Any?>, io.reactivex.p_2<Any?> {

    /**
     * Takes payload before target, the reverse of the primary constructor. Both slots are Any?, so
     * swapped arguments at a call site compile and silently exchange the slots.
     */
    constructor(payload: Any?, target: Any?, flag: Boolean, kind: Int) : this(kind, target, payload)

    /**
     * Keeps the Context in payload with kind 18. The non-1 branch of readDeviceIdentity reads
     * payload as a Context to build a WebView.
     */
    constructor(context: Context) : this(18, null, context)

    /**
     * With kind 9, target holds the object whose f() gates traffic tagging, and payload starts as
     * an empty map from thread id to the tag that thread had before tagThreadStats.
     */
    constructor(trafficStatsConfig: androidx.constraintlayout.core.parser.h) : this(9, trafficStatsConfig, HashMap<Long, Int>())

    /**
     * Kind 14 gets a fresh empty list in payload, which trimEntries later keeps at no more than
     * ten elements.
     */
    constructor(clock: com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b) : this(14, clock, ArrayList<Any?>())

    /**
     * The pattern is compiled once, here, so an invalid regular expression throws
     * PatternSyntaxException at construction rather than on first use.
     */
    constructor(pattern: String) : this(13, Pattern.compile(pattern), null)

    /**
     * Only kinds 21 and 23 get dedicated slot contents. Every other kind passed here ends with an
     * empty HashMap in target and null in payload.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            21 -> {
                val level = Level.FINE
                val logger = Logger.getLogger(io.grpc.okhttp.m::class.java.name)
                com.google.common.base.b.h(level, "level")
                // isLoggable and every log method cast payload to Level and target to Logger, so
                // kind 21 is the only kind built by this constructor that can log.
                payload = level
                com.google.common.base.b.h(logger, "logger")
                target = logger
            }
            23 -> {
                // Two separate counters, each starting at zero.
                target = AtomicLong()
                payload = AtomicLong()
            }
            else -> {
                target = HashMap<Any?, Any?>()
                payload = null
            }
        }
    }

    /**
     * With kind 27, target holds the factory and payload a concurrent map that getOrCreate uses as
     * its cache.
     */
    constructor(factory: (Class<*>) -> Any?) : this(27, factory as kotlin.jvm.internal.o, ConcurrentHashMap<Any?, Any?>())

    /**
     * Kind 22 keeps the request's `a` value in target, which toString prints as the url.
     */
    constructor(request: com.google.firebase.crashlytics.internal.settings.b) : this(
        22,
        request.a as io.grpc.okhttp.internal.proxy.a_2,
        androidx.media3.extractor.L(request.b_4 as com.airbnb.lottie.animation.content.c),
    )

    /**
     * The status replaces target only after the call on the previous line has run on it; details
     * stays in payload.
     */
    constructor(status: io.grpc.i0?, details: Any?) : this(20, null, details) {
        com.google.common.base.b.h(status, "status")
        target = status
    }

    /**
     * Receives the upstream disposable. Kinds 24 and 25 hand it to static helpers together with
     * the object held in target or payload; every other kind passes it straight to the observer in
     * target.
     */
    override fun a(d: io.reactivex.disposables.b) {
        when (this.kind) {
            24 -> {
                // Delegating (forwarding) observer.
                io.reactivex.internal.disposables.a_2.d(this.target as io.reactivex.internal.operators.completable.a_2, d)
            }
            25 -> {
                // Delegating (forwarding) observer.
                io.reactivex.internal.disposables.a_2.f(this.payload as io.reactivex.internal.operators.completable.g, d)
            }
            else ->
                (this.target as io.reactivex.p_2<Any?>).a(d)
        }
    }

    @Throws(InterruptedException::class)
    override fun checkDashUrl(httpUtil: String): Boolean {
        val fetcher: com.facebook.l = this.payload as com.facebook.l
        val cell: NetworkMonitor = fetcher.a as NetworkMonitor

        var connection: HttpURLConnection? = null
        val result: HttpResponse = try {
            // Tagging happens before the connection opens, so this thread's traffic is counted
            // under the tag until the finally block restores the previous one.
            cell.tagThreadStats(Thread.currentThread())
            connection = com.facebook.l.j(httpUtil)
            HttpResponse(connection.responseCode, connection.headerFields)
        } catch (exc: Exception) {
            // Any failure, such as a malformed URL or an I/O error, is swallowed here, and the
            // checks below then run on a default response.
            HttpResponse()
        } finally {
            // connection is still null when opening it threw, so only a connection that was
            // actually opened gets disconnected.
            connection?.disconnect()
            // This runs in finally, so the thread's earlier tag comes back even when the request
            // fails.
            cell.untagThreadStats(Thread.currentThread())
        }

        // Only the first value of the header list counts. A missing header becomes "Unknown",
        // which then fails the content-type check.
        val contentType: String = result.headers?.get("content-type")?.get(0) ?: "Unknown"

        // The comparison is exact and case-sensitive, so a value such as "application/dash+xml;
        // charset=utf-8" is rejected.
        if (contentType != "application/dash+xml") {
            ("Facebook live video wrong response content type: ").plus(contentType)
            return false
        }

        if (result.responseCode == null) {
        } else if (result.responseCode == 302 || result.responseCode == 301 || result.responseCode == 303) {
            return false
        }

        // executor.a starts as true and is only changed by the callback or a failed request, so if
        // the latch times out the method returns whatever value the flag holds at that moment.
        val executor = kotlin.jvm.internal.B()
        executor.a = true
        // The count of one is released either by the handler installed next or by the failure path
        // below, whichever comes first.
        val factory: CountDownLatch = CountDownLatch(1)

        (this.target as com.google.firebase.crashlytics.internal.settings.b)
            .b_4 = CompositeHandler(this, executor, factory, 3)

        // The handler is installed before the request starts, so a callback that fires during the
        // request already finds it.
        try {
            (this.target as com.google.firebase.crashlytics.internal.settings.b)
                .p(httpUtil, HashMap<Any?, Any?>(), 0)
        } catch (e: Exception) {
            // A failed request reports the stream as not playable.
            executor.a = false
            // Releasing the latch here lets the wait below return at once instead of running out
            // the full two seconds.
            factory.countDown()
        }

        // Waits up to two seconds for the playback callback to report the outcome.
        factory.await(2000L, TimeUnit.MILLISECONDS)
        (this.target as com.google.firebase.crashlytics.internal.settings.b)
            .b_4 = null

        // The handler is detached before this read, so a callback arriving later can no longer
        // reach this call's latch.
        return executor.a
    }

    /**
     * Builds "<prefix> SETTINGS: ack=false settings={...}", where the prefix comes from
     * z(direction). A setting is included only when settings.k accepts its index `a`, and its
     * value is read from the IntArray in settings.c at that index.
     */
    fun logSettings(direction: Int, settings: androidx.appcompat.app.k) {
        // Checking first means no message string is built while the level is disabled.
        if (isLoggable()) {
            val builder = StringBuilder().append(com.google.firebase.perf.util.i.z(direction))
                .append(" SETTINGS: ack=false settings=")
            // An EnumMap prints its entries in enum declaration order, whatever order they were
            // inserted in.
            val map = EnumMap<io.grpc.okhttp.n, Int>(io.grpc.okhttp.n::class.java)
            for (setting in io.grpc.okhttp.n.values()) {
                if (settings.k(setting.a)) {
                    map[setting] = (settings.c as IntArray)[setting.a]
                }
            }
            val message = builder.append(map.toString()).toString()
            (target as Logger).log(payload as Level, message)
        }
    }

    /**
     * Example output: the direction prefix followed by " WINDOW_UPDATE: streamId=3
     * windowSizeIncrement=65535".
     */
    fun logWindowUpdate(direction: Int, streamId: Int, increment: Long) {
        if (isLoggable()) {
            val message = com.google.firebase.perf.util.i.z(direction) + " WINDOW_UPDATE: streamId=" + streamId +
                " windowSizeIncrement=" + increment
            (target as Logger).log(payload as Level, message)
        }
    }

    /**
     * Turns a JSON string into a Deployment. The input must have a "content" object holding a
     * "config" object plus lastModifiedAt, metaId, config_id and config_hash. Every exception,
     * whether bad JSON, a missing required key or a failed slot cast, is returned as ParseFailure
     * rather than thrown.
     */
    fun parseConfig(str: String): ParseOutcome {
        if (str.isBlank()) {
            return ParseFailure(IllegalArgumentException("Cannot construct config from blank string"))
        }
        return try {
            // getJSONObject throws when "content" or "config" is missing or is not an object, and
            // that exception becomes a ParseFailure.
            val content = JSONObject(str).getJSONObject("content")
            val configName = content.getJSONObject("config")
            val auth = SettingsDefaults.defaultSettings()

            // These task settings and the usage limits below are fixed defaults and are never read
            // from the JSON.
            val campaignSettings = TaskSettings(
                TaskLimits(),
                TaskMode.DEFAULT,
                true
            )

            // target builds the session from the config with the default settings, and the handler
            // in payload then derives the deployment settings from that session.
            val session = (this.target as com.google.firebase.inappmessaging.internal.injection.components.b)
                .a(configName, auth, true)

            val resolved = UsageLimits(0L, 0L, UsageMode.DEFAULT)
            val deploymentSettings = (this.payload as CompositeHandler)
                .parseSettings(configName, campaignSettings, session, resolved)

            // getInt also accepts numeric strings, while cohort_id uses optString and becomes an
            // empty string when absent.
            val result = Deployment(
                content.getString("lastModifiedAt"),
                content.getInt("metaId"),
                content.getInt("config_id"),
                content.getString("config_hash"),
                content.optString("cohort_id"),
                session,
                deploymentSettings
            )
            ParseSuccess(result)
        } catch (ex: Exception) {
            ParseFailure(ex)
        }
    }

    /**
     * Overlays JSON values on a default config field by field. For example,
     * {"server_selection_latency_threshold": 300} gives the default with only the first threshold
     * set to 300. A null json returns the default unchanged.
     */
    fun parseNetworkConfig(json: JSONObject?, default: ServerSelectionConfig): ServerSelectionConfig {
        json?.let {
            try {
                // optInt falls back to the default both when the key is missing and when its value
                // is not numeric.
                val a: Int = it.optInt("server_selection_latency_threshold", default.latencyThreshold)
                val b: Int = it.optInt("server_selection_latency_threshold_2g", default.latencyThreshold2g)
                val c: Int = it.optInt("server_selection_latency_threshold_2gp", default.latencyThreshold2gp)
                val d: Int = it.optInt("server_selection_latency_threshold_3g", default.latencyThreshold3g)
                val e: Int = it.optInt("server_selection_latency_threshold_3gp", default.latencyThreshold3gp)
                val f: Int = it.optInt("server_selection_latency_threshold_4g", default.latencyThreshold4g)

                val g: String = it.optString("server_selection_method", default.selectionMethod)

                // has() is true even for a key mapped to JSON null. getJSONArray then throws, and
                // the catch discards every field read so far and returns the whole default.
                val downloadServers = if (it.has("download_servers")) {
                    (this.target as ServerListSerializer).fromJson(it.getJSONArray("download_servers"))
                } else {
                    default.downloadServers
                }

                val uploadServers = if (it.has("upload_servers")) {
                    (this.target as ServerListSerializer).fromJson(it.getJSONArray("upload_servers"))
                } else {
                    default.uploadServers
                }

                val latencyServers = if (it.has("latency_servers")) {
                    (this.target as ServerListSerializer).fromJson(it.getJSONArray("latency_servers"))
                } else {
                    default.latencyServers
                }

                // This is reached only when all three server lists parsed, and it returns a new
                // object without touching the default.
                return ServerSelectionConfig(a, b, c, d, e, f, g, downloadServers, uploadServers, latencyServers)
            } catch (e: JSONException) {
            }
        }

        return default
    }

    /**
     * Reads the stored string and converts it to Long. A missing entry returns defaultValue, which
     * may itself be null, while a non-numeric value throws NumberFormatException to the caller.
     */
    fun getLong(id: String, defaultValue: Long?): Long? {
        // findEntry locks the same monitor again, which JVM monitors allow because they are
        // reentrant.
        synchronized(this.target as DatabaseHelper) {
            val entry = findEntry(id)
            if (entry != null) {
                return entry.value.toLong()
            }
        }
        return defaultValue
    }

    /**
     * Inverse of toStoredRecord: deserializes the stored JSON into the result class chosen by the
     * record's type and gives it the stored id. A null record, an unknown type, a type mapped into
     * 20..31, a null or failed deserialization, or a failed cast all return null.
     */
    fun mapRecord(record: Any?): Any? {
        val stored = record as StoredRecord?
        if (stored != null) {
            val type: ResultType? = ResultType.fromValue(stored.typeName)
            val openvk: Int = if (type == null) {
                -1
            } else {
                // The index comes from P0's table, not the i2 table that toStoredRecord uses, so
                // one number names different classes in the two methods: 4 is ListResult here but
                // CoreResult there.
                P0.`$SwitchMap$com$cyleren$a1`[type.ordinal]
            }

            val name: String = stored.payloadJson
            val tag: ResultSerializers = this.payload as ResultSerializers
            // The database id overrides whatever id the JSON held, through copy(id = ...).
            val registeredAt: Long = stored.id

            // These values return null without deserializing. Any value outside -1 and 1..31
            // reaches else and throws NoWhenBranchMatchedException.
            when (openvk) {
                -1, in 20..31 -> {}
                // In every branch, a deserialization error or a result of the wrong class is
                // caught, and execution falls through to the null return.
                1 -> try {
                    val result = tag.deserialize(name) as BasicResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                2 -> try {
                    val result = tag.deserialize(name) as SimpleResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                3 -> try {
                    val result = tag.deserialize(name) as JsonResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                4 -> try {
                    val result = tag.deserialize(name) as ListResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                5 -> try {
                    val result = tag.deserialize(name) as CoreResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                6 -> try {
                    val result = tag.deserialize(name) as PlainResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                7 -> try {
                    val result = tag.deserialize(name) as ExtendedResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                8 -> try {
                    val result = tag.deserialize(name) as TimedResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                9 -> try {
                    val result = tag.deserialize(name) as DetailedResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                10 -> try {
                    val result = tag.deserialize(name) as CompactResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                11 -> try {
                    val result = tag.deserialize(name) as ShortResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                12 -> try {
                    val result = tag.deserialize(name) as SmallResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                13 -> try {
                    val result = tag.deserialize(name) as MiscResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                14 -> try {
                    val result = tag.deserialize(name) as TextResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                15 -> try {
                    val result = tag.deserialize(name) as ConnectionInfoResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                16 -> try {
                    val result = tag.deserialize(name) as WifiResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                17 -> try {
                    val result = tag.deserialize(name) as ItemsResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                18 -> try {
                    val result = tag.deserialize(name) as DurationResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                19 -> try {
                    val result = tag.deserialize(name) as OptionsResult?
                    if (result != null) return result.copy(id = registeredAt)
                } catch (e: Exception) {
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Reached for a null record, for skipped types and after any branch that did not return.
        return null
    }

    /**
     * Kind 1 returns a persisted identifier built from the current millisecond time, an underscore
     * and eight random alphanumeric characters, for example 1234567890123_aB3kZ9xQ. Every other
     * kind returns the WebView default user agent, or null when building the WebView throws.
     */
    fun readDeviceIdentity(): String? {
        when (this.kind) {
            1 -> {
                val store: NetworkMonitor = this.target as NetworkMonitor
                var userId: String? = store.getString("DEVICE_ID_TIME", null)
                // An empty stored value counts as missing and is replaced.
                if (userId == null || userId.length == 0) {
                    val stringBuffer = StringBuilder()
                    stringBuffer.append(System.currentTimeMillis())
                    stringBuffer.append('_')
                    val randomPart = StringBuilder(8)
                    // nextInt(62) covers indices 0..61, exactly the length of the 62-character
                    // alphabet.
                    for (i in 0 until 8) {
                        randomPart.append(
                            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[RandomStrings.random.nextInt(62)]
                        )
                    }
                    stringBuffer.append(randomPart.toString())
                    userId = stringBuffer.toString()
                    // Saving the value means later calls read the same identifier back instead of
                    // generating a new one.
                    store.putValue("DEVICE_ID_TIME", userId)
                }
                return userId
            }
            else -> {
                return try {
                    val agent = WebView((this.payload as Context))
                    val userAgentString: String? = agent.settings.userAgentString
                    // The WebView is destroyed once its user agent has been read, so none outlives
                    // this call.
                    agent.destroy()
                    userAgentString
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * Picks a source only when com.facebook.internal.r.R accepts the player's class name.
     * ExoPlayer and Media3 each map to their own static call; any other player, or a rejected
     * name, gives null.
     */
    fun getMediaSource(player: PlayerLibrary): String? {
        if (com.facebook.internal.r.R(player.className())) {
            if (player == ExoPlayerLibrary.EXOPLAYER) {
                return com.google.firebase.inappmessaging.display.internal.g.l()
            }
            if (player == Media3Library.MEDIA3) {
                return com.facebook.l.k()
            }
        }
        return null
    }

    /**
     * Writes the same keys that parseNetworkConfig reads, so the output can be parsed back into an
     * equal config. On JSONException it returns whatever ParseOutcome.errorJson builds from
     * payload.
     */
    fun toJson(obj: ServerSelectionConfig): JSONObject {
        val list: ServerListSerializer = this.target as ServerListSerializer
        return try {
            JSONObject().also {
                it.put("server_selection_latency_threshold", obj.latencyThreshold)
                it.put("server_selection_latency_threshold_2g", obj.latencyThreshold2g)
                it.put("server_selection_latency_threshold_2gp", obj.latencyThreshold2gp)
                it.put("server_selection_latency_threshold_3g", obj.latencyThreshold3g)
                it.put("server_selection_latency_threshold_3gp", obj.latencyThreshold3gp)
                it.put("server_selection_latency_threshold_4g", obj.latencyThreshold4g)

                it.put("server_selection_method", obj.selectionMethod)

                it.put("download_servers", list.toJson(obj.downloadServers))
                it.put("upload_servers", list.toJson(obj.uploadServers))
                it.put("latency_servers", list.toJson(obj.latencyServers))
            }
        } catch (e: JSONException) {
            ParseOutcome.errorJson(this.payload as com.bumptech.glide.util.pool.a_2)
        }
    }

    /**
     * Stored as a decimal string through putValue, which getLong parses back. The argument order
     * (value, id) is the reverse of putValue's (id, value).
     */
    fun putLong(value: Long, id: String) {
        synchronized(this.target as DatabaseHelper) {
            putValue(id, value.toString())
        }
    }

    /**
     * Applies a new deployment in two steps. First, every collector in payload that has a
     * subscription gets a StateRunnable, plus a second job when GDPR consent is stored. Then the
     * connectivity monitor in target is unregistered and, only when monitoring is enabled,
     * refreshed and registered again.
     */
    fun applyConfig(deployment: Deployment) {
        Objects.toString(deployment)
        val providerInstaller: Boolean = deployment.settings.flags.monitoringEnabled

        val deploymentMap = this.payload as LinkedHashMap<Any?, Any?>
        for (entry in deploymentMap.entries) {
            val deResult = entry.value as PhoneStateCollector
            if (deResult.subscription != null) {
                val job = StateRunnable(false, deResult)
                val instance6: com.facebook.internal.r = deResult.executor
                // The first job is queued for every subscribed collector whatever the consent
                // state.
                instance6.P(job)

                // Consent is read from each collector's own store, so collectors backed by
                // different stores can behave differently.
                val static: NetworkMonitor = deResult.consentSource.store as NetworkMonitor
                val consentGiven: Boolean = static.isGdprConsentGiven()
                if (!consentGiven) {
                    // This skips only the second job for this collector; the loop moves on to the
                    // next entry.
                    continue
                }
                instance6.P(com.tordato.countryradios.screens.podcasts.h(deResult, 11))
            }
        }

        val monitor = this.target as ConnectivityMonitor
        // Unregistering happens on every call, so a deployment with monitoring disabled leaves the
        // monitor detached and `started` unchanged.
        monitor.unregister()
        if (providerInstaller) {
            val enabled: Boolean =
                (monitor.deploymentStore.target as Deployment).settings.flags.serviceStateEnabled
            if (enabled) {
                val collector = monitor.collector
                val serviceState = collector?.serviceState
                // A null service state clears any earlier service state info rather than keeping
                // it.
                monitor.serviceStateInfo = if (serviceState != null) {
                    monitor.serviceStateMapper.map(serviceState)
                } else {
                    null
                }
            }

            monitor.reset()
            val registry = monitor.registry
            registry.addListener(monitor)
            registry.addCallback(monitor)
            monitor.collector?.register(monitor)

            val collector = monitor.collector
            if (collector != null) {
                // Locking the list and checking contains first means repeated applyConfig calls
                // add the monitor only once.
                synchronized(collector.listeners) {
                    if (!collector.listeners.contains(monitor)) {
                        collector.listeners.add(monitor)
                    }
                }
            }
            // Set only after every registration above has completed.
            monitor.started = true
        }
    }

    /**
     * Deletes the rows of the table in payload whose "id" column equals the given id, under the
     * shared database lock.
     */
    fun removeById(withId: String) {
        synchronized(this.target as DatabaseHelper) {
            (this.target as DatabaseHelper)
                .delete(
                    (this.payload as KeyValueTable),
                    "id",
                    Collections.singletonList(withId),
                )
        }
    }

    /**
     * Writes one row with columns "id" and "value". Whether an existing row with the same id is
     * replaced depends on DatabaseHelper.insert.
     */
    fun putValue(withId: String, value: String) {
        synchronized(this.target as DatabaseHelper) {
            val args: ContentValues = ContentValues()
            args.put("id", withId)
            args.put("value", value)
            (this.target as DatabaseHelper)
                .insert(
                    (this.payload as KeyValueTable),
                    args,
                )
        }
    }

    /**
     * Sets a fixed traffic stats tag on the given thread and remembers the tag it had before,
     * so that [untagThreadStats] can restore it.
     *
     * @param currentThread The current thread.
     */
    fun tagThreadStats(currentThread: Thread) {
        // Tagging is skipped entirely unless target's f() returns true; untagThreadStats checks
        // the same gate, so the two calls stay symmetric.
        if (!(this.target as androidx.constraintlayout.core.parser.h).f()) {
            return
        }

        synchronized(this.payload as HashMap<Long, Int>) {
            // getAndSetThreadStatsTag returns the tag the thread had before. It is saved under the
            // thread id, so a second tag call before untagging overwrites the saved value with
            // this method's own tag.
            val tag: Int = TrafficStats.getAndSetThreadStatsTag(112233)
            (this.payload as HashMap<Long, Int>)
                .put(currentThread.id, tag)
        }
    }

    /**
     * Kotlin's toBoolean is true only for "true" in any letter case. Any other stored text, or no
     * entry at all, counts as no consent.
     */
    fun isGdprConsentGiven(): Boolean {
        synchronized(this.target as DatabaseHelper) {
            val entry = findEntry("gdpr_consent_given")
            if (entry != null) {
                return entry.value.toBoolean()
            }
        }
        return false
    }

    /**
     * Serializes a job result to JSON according to its type and wraps it in a StoredRecord stamped
     * with the current time. A null result, an unknown type, a type mapped into 20..31, or any
     * serialization failure returns null, so nothing is stored.
     */
    fun toStoredRecord(record: Any?): Any? {
        val result = record as JobResult?
        val serializers = this.payload as ResultSerializers
        if (result == null) {
            return null
        }
        val type: ResultType? = ResultType.fromValue(result.typeName)
        // The index comes from i2's table and follows its own numbering, separate from
        // mapRecord's.
        val json: JSONObject? = when (if (type == null) -1 else i2.`$SwitchMap$com$cyleren$a1`[type.ordinal]) {
            -1, in 20..31 -> null
            1 -> try {
                ResultJsonMapper.toJson(result as BasicResult)
            } catch (e: Exception) {
                null
            }
            2 -> try {
                ResultJsonMapper.toJson(result as SimpleResult)
            } catch (e: Exception) {
                null
            }
            3 -> try {
                JSONObject((result as JsonResult).toJsonString())
            } catch (e: Exception) {
                null
            }
            // Item-bearing results start from the common base JSON and add their items as an array
            // under a type-specific key, here CORE_RESULT_ITEMS.
            4 -> try {
                val coreResult = result as CoreResult
                val coreJson = ParseOutcome.baseJson(coreResult)
                val array = JSONArray()
                for (item in coreResult.items) {
                    array.put(item.toJson())
                }
                coreJson.put("CORE_RESULT_ITEMS", array)
                coreJson
            } catch (e: Exception) {
                null
            }
            5 -> try {
                ResultJsonMapper.toJson(result as PlainResult)
            } catch (e: Exception) {
                null
            }
            6 -> try {
                ResultJsonMapper.toJson(result as ExtendedResult)
            } catch (e: Exception) {
                null
            }
            7 -> try {
                ResultJsonWriter.toJson(result as ListResult)
            } catch (e: Exception) {
                null
            }
            // Several types go through mapper instances held on ResultSerializers instead of the
            // static mappers, and their output is cast to JSONObject.
            8 -> try {
                (serializers.timedResultMapper as ResultJsonMapper).serialize(result as TimedResult) as JSONObject
            } catch (e: Exception) {
                null
            }
            9 -> try {
                ResultJsonMapper.toJson(result as DetailedResult)
            } catch (e: Exception) {
                null
            }
            10 -> try {
                ResultJsonMapper.toJson(result as CompactResult)
            } catch (e: Exception) {
                null
            }
            11 -> try {
                ResultJsonMapper.toJson(result as ShortResult)
            } catch (e: Exception) {
                null
            }
            12 -> try {
                ResultJsonMapper.toJson(result as SmallResult)
            } catch (e: Exception) {
                null
            }
            13 -> try {
                ResultJsonMapper.toJson(result as MiscResult)
            } catch (e: Exception) {
                null
            }
            14 -> try {
                (serializers.textResultMapper as ResultJsonMapper).serialize(result as TextResult) as JSONObject
            } catch (e: Exception) {
                null
            }
            15 -> try {
                val connectionResult = result as ConnectionInfoResult
                val connectionJson = ParseOutcome.baseJson(connectionResult)
                val array = JSONArray()
                for (item in connectionResult.items) {
                    array.put(item.toJson())
                }
                connectionJson.put("CONNECTION_INFO_ITEMS", array)
                connectionJson
            } catch (e: Exception) {
                null
            }
            16 -> try {
                val wifiResult = result as WifiResult
                val wifiJson = ParseOutcome.baseJson(wifiResult)
                val array = JSONArray()
                for (item in wifiResult.items) {
                    array.put(item.toJson())
                }
                wifiJson.put("WIFI_RESULT_ITEMS", array)
                wifiJson
            } catch (e: Exception) {
                null
            }
            17 -> try {
                (serializers.itemsResultMapper as ResultJsonMapper).serialize(result as ItemsResult) as JSONObject
            } catch (e: Exception) {
                null
            }
            18 -> try {
                (serializers.durationResultMapper as ResultJsonMapper).serialize(result as DurationResult) as JSONObject
            } catch (e: Exception) {
                null
            }
            19 -> try {
                (serializers.optionsResultMapper as ResultJsonWriter).serialize(result as OptionsResult) as JSONObject
            } catch (e: Exception) {
                null
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // A null JSON from any branch stops here before a record is built.
        val jsonString = json?.toString() ?: return null
        val id = result.id
        val taskId = result.taskId
        val taskName = result.taskName
        val typeName = result.typeName
        // The timestamp records when this record was built, not any time taken from the result.
        val currentTimeMillis = System.currentTimeMillis()
        return StoredRecord(id, taskId, currentTimeMillis, taskName, typeName, jsonString)
    }

    /**
     * Kind 24 completes the observer in payload, while every other kind, including 25, completes
     * the one in target.
     */
    override fun onComplete() {
        when (kind) {
            24 -> (payload as io.reactivex.b).onComplete()
            else -> (target as io.reactivex.h<Any?>).onComplete()
        }
    }

    /**
     * Kinds 24 and 25 forward the error unchanged. Other kinds first pass it to the consumer
     * reached through payload's `c`; if that consumer throws, the downstream observer receives a
     * CompositeException holding both errors.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            24 -> (payload as io.reactivex.b).onError(e)
            25 -> (target as io.reactivex.h<Any?>).onError(e)
            else -> {
                var error = e
                try {
                    ((payload as io.reactivex.internal.operators.single.a_2).c as com.google.firebase.inappmessaging.internal.v)
                        .accept(error)
                } catch (t: Throwable) {
                    com.criteo.publisher.util.p_2.v(t)
                    error = CompositeException(error, t)
                }
                (target as io.reactivex.p_2<Any?>).onError(error)
            }
        }
    }

    /**
     * Kind 25 goes to the observer in target typed as io.reactivex.h, and every other kind to the
     * one typed as io.reactivex.p_2.
     */
    override fun onSuccess(value: Any?) {
        when (kind) {
            25 -> (target as io.reactivex.h<Any?>).onSuccess(value)
            else -> (target as io.reactivex.p_2<Any?>).onSuccess(value)
        }
    }

    /**
     * Returns the stored string, or defaultValue when no entry exists.
     */
    fun getString(id: String, defaultValue: String?): String? {
        synchronized(this.target as DatabaseHelper) {
            val entry = findEntry(id)
            if (entry != null) {
                return entry.value
            }
        }
        return defaultValue
    }

    /**
     * Acts only when the list holds more than ten entries. With 13 entries, for example, count is
     * 3, and the list is replaced in place by what n.y0 returns for the list and that count, all
     * while the list's lock is held.
     */
    fun trimEntries() {
        val entries = payload as ArrayList<Any?>
        synchronized(entries) {
            if (entries.size > 10) {
                val count = entries.size - 10
                val kept = kotlin.collections.n.y0(entries, count)
                entries.clear()
                entries.addAll(kept)
            }
        }
    }

    /**
     * Restores the traffic stats tag saved by [tagThreadStats] for the given thread.
     *
     * @param currentThread The current thread.
     */
    fun untagThreadStats(currentThread: Thread) {
        // untagThreadStats skips everything unless target's f() returns true, the same gate
        // tagThreadStats uses.
        if (!(this.target as androidx.constraintlayout.core.parser.h).f()) {
            return
        }

        synchronized(this.payload as HashMap<Long, Int>) {
            val id: Long = currentThread.id
            val previousTag: Int? = (this.payload as HashMap<Long, Int>)[id]

            // With no saved tag, for example when tagThreadStats was never called on this thread,
            // the current tag stays as it is.
            if (previousTag != null) {
                TrafficStats.setThreadStatsTag(previousTag)
                (this.payload as HashMap<Long, Int>).remove(id)
            }
        }
    }

    /**
     * Queries the table in payload for rows whose "id" matches and casts the result of n.F0 over
     * those rows to KeyValueEntry?.
     */
    fun findEntry(id: String): KeyValueEntry? {
        return synchronized(this.target as DatabaseHelper) {
            kotlin.collections.n.F0(
                (this.target as DatabaseHelper).query(
                    this.payload as KeyValueTable,
                    kotlin.collections.o.a0(arrayOf("id")),
                    kotlin.collections.o.a0(arrayOf(id)),
                )
            ) as KeyValueEntry?
        }
    }

    /**
     * Runs block on a fresh builder and turns the collected parameter and return types into a
     * method descriptor. The descriptor is stored under "<target>.<descriptor>" together with the
     * return and parameter infos, and a later call with the same key overwrites the earlier entry.
     */
    fun addFunctionSignature(name: String, block: (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.n) -> Unit) {
        val signatures = (payload as com.google.android.material.shape.f).b_4 as LinkedHashMap<Any?, Any?>
        val builder = kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.n(this, name)
        block.invoke(builder)
        val parameters = builder.b
        val parameterTypes = ArrayList<String>(kotlin.collections.p_2.i0(parameters, 10))
        for (parameter in parameters) {
            parameterTypes.add((parameter as kotlin.h<*, *>).a as String)
        }
        // One-character return types such as "V" or "I" are appended unchanged. Example: builder.a
        // "length", no parameters and return "I" give "length()I", so a target of
        // "java/lang/String" yields the key "java/lang/String.length()I".
        val returnType = builder.c.a as String
        // Builds a JVM method descriptor; object return types are wrapped as L...;
        val descriptor = StringBuilder().append(builder.a).append('(')
            .append(
                kotlin.collections.n.J0(
                    parameterTypes, "", null, null,
                    kotlin.reflect.jvm.internal.impl.load.kotlin.r.h_3, 30
                )
            ).append(')')
            .append(if (returnType.length > 1) androidx.media3.exoplayer.h.h(';', "L", returnType) else returnType)
            .toString()
        val key = (target as String) + "." + descriptor
        val returnInfo = builder.c.b as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.o
        val parameterInfos = ArrayList<kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.o>(
            kotlin.collections.p_2.i0(parameters, 10)
        )
        // Parameter infos keep the order in which the block declared the parameters, matching
        // their order in the descriptor.
        for (parameter in parameters) {
            parameterInfos.add((parameter as kotlin.h<*, *>).b as kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.o)
        }
        signatures.put(key, kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.l(returnInfo, parameterInfos))
    }

    /**
     * Only kind 22 gets a custom form, built from target's own toString; every other kind falls
     * back to Object's default.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> "Request{url=" + (target as io.grpc.okhttp.internal.proxy.a_2) + "}"
            else -> super.toString()
        }
    }

    /**
     * Lock-free cache lookup. Two threads can both call the factory for the same class, but
     * putIfAbsent makes both return the single stored instance, and the loser's object is dropped.
     * A null from the factory makes putIfAbsent throw NullPointerException, because
     * ConcurrentHashMap rejects null values.
     */
    fun getOrCreate(type: Class<*>): Any? {
        val cache = payload as ConcurrentHashMap<Any?, Any?>
        val cached = cache[type]
        if (cached == null) {
            val created = (target as (Class<*>) -> Any?).invoke(type)
            val previous = cache.putIfAbsent(type, created)
            if (previous == null) {
                return created
            }
            return previous
        }
        return cached
    }

    /**
     * Every log method calls this first, so messages are formatted only when the logger would emit
     * them at the stored level.
     */
    fun isLoggable(): Boolean {
        return (target as Logger).isLoggable(payload as Level)
    }

    /**
     * Example: a five-byte "hello" DATA frame logs length=5 bytes=68656c6c6f.
     */
    fun logData(direction: Int, streamId: Int, buffer: Buffer, length: Int, endStream: Boolean) {
        if (isLoggable()) {
            val message = com.google.firebase.perf.util.i.z(direction) + " DATA: streamId=" + streamId +
                " endStream=" + endStream + " length=" + length + " bytes=" + toHexPreview(buffer)
            (target as Logger).log(payload as Level, message)
        }
    }

    fun logGoAway(
        direction: Int,
        lastStreamId: Int,
        errorCode: io.grpc.okhttp.internal.framed.a_2,
        debugData: ByteString,
    ) {
        // The debug data is copied into a new Buffer only because toHexPreview takes a Buffer.
        if (isLoggable()) {
            val message = com.google.firebase.perf.util.i.z(direction) + " GO_AWAY: lastStreamId=" + lastStreamId +
                " errorCode=" + errorCode + " length=" + debugData.size() +
                " bytes=" + toHexPreview(Buffer().write(debugData))
            (target as Logger).log(payload as Level, message)
        }
    }

    /**
     * The ping payload is printed as a decimal Long under the label "bytes", not as hex.
     */
    fun logPing(direction: Int, data: Long) {
        if (isLoggable()) {
            val message = com.google.firebase.perf.util.i.z(direction) + " PING: ack=false bytes=" + data
            (target as Logger).log(payload as Level, message)
        }
    }

    /**
     * The error code is printed through its own toString.
     */
    fun logRstStream(direction: Int, streamId: Int, errorCode: io.grpc.okhttp.internal.framed.a_2) {
        if (isLoggable()) {
            val message = com.google.firebase.perf.util.i.z(direction) + " RST_STREAM: streamId=" + streamId +
                " errorCode=" + errorCode
            (target as Logger).log(payload as Level, message)
        }
    }

    companion object {
        /** Hex dump of the buffer, cut to the first 64 bytes. */
        @JvmStatic
        fun toHexPreview(buffer: Buffer): String {
            // snapshot reads the buffer without consuming it, so logging leaves the frame data
            // intact. Buffers of up to 64 bytes print in full. A 100-byte buffer prints its first
            // 64 bytes as 128 hex characters followed by "...".
            if (buffer.size() <= 64L) {
                return buffer.snapshot().hex()
            }
            return buffer.snapshot(Math.min(buffer.size(), 64L).toInt()).hex() + "..."
        }
    }
}
