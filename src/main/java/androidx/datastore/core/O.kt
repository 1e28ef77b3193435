/*
 * Wraps many unrelated one-argument callbacks in a single function object. The integer branch,
 * fixed at construction, picks the behaviour, and receiver holds the object that branch acts on.
 * invoke casts receiver and the argument to the types its branch expects, so pairing a branch with
 * the wrong receiver or argument throws ClassCastException instead of being skipped. The branches
 * cover cleanup and cancellation, map-entry and member predicates, database inserts, launching
 * background jobs, building a JSON tree from an event batch, deciding whether a throwable reaches
 * the crash reporter, formatting values as literal text, URL-encoding a JSON field and answering
 * an ad-initialization callback. Both fields are read-only, so an instance behaves the same on
 * every call; only branch 14 creates further instances, to format nested values.
 */
package androidx.datastore.core

import android.database.CursorWindowAllocationException
import android.os.Build
import android.view.View
import com.garlano.mytunerlib.TunesDatabase
import com.garlano.mytunerlib.analytics.EventBatch
import com.garlano.mytunerlib.analytics.events.TextEvent
import com.garlano.mytunerlib.analytics.events.kinds.ValueEvent
import com.garlano.mytunerlib.analytics.events.kinds.serialization.EventSerializer
import com.garlano.mytunerlib.controllers.PlayerController
import com.garlano.mytunerlib.core.CoreScopes
import com.garlano.mytunerlib.core.interaction.actions.jobs.SelectItemJob
import com.garlano.mytunerlib.core.util.internal.support.StringTable
import com.garlano.mytunerlib.core.util.internal.support.TaskScope
import com.garlano.mytunerlib.crash.CrashFilter
import com.garlano.mytunerlib.crash.SilentException
import com.garlano.mytunerlib.crash.guards.GuardedError
import com.garlano.mytunerlib.data.ListEvent
import com.garlano.mytunerlib.data.local.sync.SaveLatestJob
import com.garlano.mytunerlib.data.local.sync.SyncRepository
import com.garlano.mytunerlib.data.remote.payload.api.dto.TimedItem
import com.garlano.mytunerlib.data.tracking.DetailedEvent
import com.garlano.mytunerlib.data.tracking.compact.CompactEvent
import com.garlano.mytunerlib.crash.CrashReporter
import com.garlano.mytunerlib.entities.CodeEvent
import com.garlano.mytunerlib.entities.PairEvent
import com.garlano.mytunerlib.entities.actions.CountedEvent
import com.garlano.mytunerlib.entities.actions.LabeledEvent
import com.garlano.mytunerlib.entities.actions.SimpleEvent
import com.garlano.mytunerlib.entities.external.feed.output.messages.FeedMessage
import com.garlano.mytunerlib.managers.history.HistoryManager
import com.garlano.mytunerlib.managers.sync.SyncManager
import com.garlano.mytunerlib.messaging.bus.publish.EventPublisher
import com.garlano.mytunerlib.models.history.HistoryEntry
import com.garlano.mytunerlib.stats.counters.Counter
import com.facebook.appevents.q
import com.google.ads.mediation.renlarix.AdMobError
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cyleren.C6
import com.cyleren.y5
import de.geo.truth.T0
import java.io.File
import java.lang.reflect.Method
import java.net.URLEncoder
import java.util.Arrays
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sqlcipher.database.SQLiteDatabaseCorruptException
import net.sqlcipher.database.SQLiteDiskIOException
import net.sqlcipher.database.SQLiteException
import net.sqlcipher.database.SupportFactory
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

/**
 * The arity of 1 passed to Lambda matches the single parameter of invoke, so an instance can be
 * handed to any API that accepts an (Any?) -> Any? function.
 */
@Suppress("UNCHECKED_CAST")
class O(@JvmField val receiver: Any?, @JvmField val branch: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * A branch value with no case of its own runs the final else block, including negative numbers
     * and anything above 28. A new behaviour therefore needs a number not already listed. Each
     * branch returns Unit, a Boolean, a computed value or null, to suit the caller it was built
     * for.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.branch) {
            0 -> {
                // The argument may be null; a null throwable means normal completion, and then
                // only the close below runs.
                val error = arg as Throwable?
                val store = this.receiver as T
                if (error != null) {
                    // The failure is wrapped by e0 and passed on before the close, so it is passed
                    // on even if closing later throws; if this call throws, the close is not
                    // reached.
                    store.h.z(e0(error))
                }
                // Reading value is guarded by isInitialized, so close runs only on a value that
                // already exists, and nothing is created just to be closed.
                if (store.j_3.isInitialized()) {
                    (store.j_3.value as b0).close()
                }
                return Unit
            }
            1 -> {
                // Meant as a filter over map entries whose values are View objects; the entry key
                // is never read.
                val entry = arg as Map.Entry<*, *>
                val names = this.receiver as Collection<Any?>
                val view = entry.value as View
                // Keeps the entry only when the value androidx.core.view.Q.f returns for the view
                // is in names; a null result matches only if names itself contains null.
                return names.contains(androidx.core.view.Q.f(view))
            }
            2 -> {
                val historyEntry = arg as HistoryEntry
                val platformInfo = this.receiver as com.google.firebase.platforminfo.c
                // Any Throwable from reaching the store or from the insert is swallowed, so a
                // failed history write never reaches the caller, and Unit is returned either way.
                try {
                    (platformInfo.b_4 as HistoryManager).repository.getStore().writer.insert(historyEntry)
                } catch (ignored: Throwable) {
                }
                return Unit
            }
            // The list goes to insertAll unchanged, even when empty, and its return value is
            // passed back to the caller.
            3 -> return (this.receiver as TunesDatabase).getDao().insertAll(arg as List<Nothing>)
            4 -> {
                val position = (arg as Number).toInt()
                val controller = this.receiver as PlayerController
                // The job starts in GlobalScope, so it is not cancelled with any screen or
                // controller lifecycle, and this call returns before the selection has run.
                GlobalScope.launch(block = SelectItemJob(controller, position, null))
                return Unit
            }
            // Only clears the running flag; the argument is ignored.
            5 -> {
                ((this.receiver as SyncManager).isRunning as AtomicBoolean).set(false)
                return Unit
            }
            6 -> {
                val message = arg as FeedMessage
                // The message is handed to the publisher's channel, which is reached through two
                // casts of the receiver's fields.
                val modules = this.receiver as com.google.firebase.inappmessaging.display.internal.injection.modules.f
                ((modules.c_3 as com.criteo.publisher.adview.l).a as EventPublisher).channel.send(message)
                return Unit
            }
            // Here, in the next branch and in branch 11 the argument is ignored; each only cancels
            // or closes its receiver.
            7 -> {
                (this.receiver as Call).cancel()
                return Unit
            }
            8 -> {
                (this.receiver as Response).close()
                return Unit
            }
            9 -> {
                // Picks the element with the largest timestamp; maxByOrNull keeps the first of
                // equal maxima and returns null for an empty list. Each element must be a
                // TimedItem or the cast inside the selector throws.
                val latest = (arg as List<*>).maxByOrNull { (it as TimedItem).timestamp } as TimedItem?
                if (latest != null) {
                    // Unlike branch 4, the save job runs in the shared task scope, not in
                    // GlobalScope.
                    val scope = CoreScopes.taskScope.value as TaskScope
                    val repository = this.receiver as SyncRepository
                    scope.launchTask(block = SaveLatestJob(repository, latest, null))
                }
                return Unit
            }
            10 -> {
                // A null counter returns null without calling the stored function d; otherwise d's
                // result must be a Long or the cast throws.
                val counter = arg as Counter?
                return if (counter != null) {
                    ((this.receiver as androidx.lifecycle.internal.a_2).d as (Any?) -> Any?).invoke(counter) as Long
                } else {
                    null
                }
            }
            11 -> {
                (this.receiver as CancellationTokenSource).cancel()
                return Unit
            }
            12 -> {
                // Produces an object with two members: the batch id, and an array with one object
                // per event in the batch's iteration order. Each key is the value q.k returns for
                // a literal and the codec, except two keys built by joining StringTable fields.
                val batch = arg as EventBatch
                val codec = (this.receiver as EventSerializer).codec
                val jsonObject = JsonObject()
                jsonObject.addProperty(q.k("radio_list_detail", codec), batch.batchId)
                // The array is attached only after the loop, so an exception mid-batch propagates
                // and no partial object is returned.
                val eventsKey = q.k("event_id", codec)
                val events = batch.events as Iterable<*>
                val jsonArray = JsonArray()
                // Events are matched by type in a fixed order and the first matching is-check
                // wins. Reordering the checks changes the output for any class that passes more
                // than one of them.
                for (event in events) {
                    val eventJson: JsonObject
                    // DetailedEvent writes 21 properties. Gson stores a null value passed to
                    // addProperty as JSON null, so missing values still appear as keys.
                    if (event is DetailedEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("divider", codec), event.id)
                        eventJson.addProperty(q.k("clicked", codec), event.amount)
                        eventJson.addProperty(q.k("device", codec), event.rate)
                        eventJson.addProperty(q.k("dismiss", codec), event.source)
                        eventJson.addProperty(q.k("edit", codec), event.target)
                        eventJson.addProperty(q.k("enabled", codec), event.category)
                        eventJson.addProperty(q.k("format", codec), event.action)
                        eventJson.addProperty(q.k("history", codec), event.label)
                        eventJson.addProperty(q.k("image", codec), event.title)
                        eventJson.addProperty(q.k("background", codec), event.subtitle)
                        eventJson.addProperty(q.k("display", codec), event.origin)
                        eventJson.addProperty(q.k("frequency", codec), event.active)
                        eventJson.addProperty(q.k("selected", codec), event.mode)
                        eventJson.addProperty(q.k("rewind", codec), event.status)
                        eventJson.addProperty(q.k("genres", codec), event.variant)
                        eventJson.addProperty(q.k("previous", codec), event.reference)
                        eventJson.addProperty(q.k("starting", codec), event.context)
                        eventJson.addProperty(q.k("info", codec), event.channel)
                        eventJson.addProperty(q.k("setup", codec), event.details)
                        // Every event type writes its timestamp under the key built from this same
                        // literal.
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                        // This key is joined from StringTable fields rather than returned by q.k,
                        // as is the extraCount key for CountedEvent.
                        eventJson.addProperty(
                            StringTable.sigma + StringTable.xi + StringTable.upsilon + StringTable.rho +
                                StringTable.delta + StringTable.zeta,
                            event.extra
                        )
                    } else if (event is CompactEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("bundle", codec), event.source)
                        eventJson.addProperty(q.k("delete", codec), event.target)
                        eventJson.addProperty(q.k("details", codec), event.category)
                        eventJson.addProperty(q.k("dividers", codec), event.label)
                        eventJson.addProperty(q.k("domain", codec), event.primaryId)
                        eventJson.addProperty(q.k("external", codec), event.secondaryId)
                        eventJson.addProperty(q.k("headline", codec), event.active)
                        // Unlike every other field, a null tag is left out of the object entirely
                        // instead of being written as JSON null.
                        val tag = event.tag
                        if (tag != null) {
                            eventJson.addProperty(q.k("open_id", codec), tag)
                        }
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else if (event is TextEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("identify", codec), event.title)
                        eventJson.addProperty(q.k("inserted", codec), event.subtitle)
                        eventJson.addProperty(q.k("integrity", codec), event.category)
                        eventJson.addProperty(q.k("production", codec), event.action)
                        eventJson.addProperty(q.k("retail", codec), event.label)
                        eventJson.addProperty(q.k("yesterday", codec), event.origin)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else if (event is CountedEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("backups", codec), event.label)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("times", codec), event.count)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                        eventJson.addProperty(
                            StringTable.kappa + StringTable.omicron + StringTable.alpha + StringTable.sigma +
                                StringTable.xi + StringTable.upsilon + StringTable.rho + StringTable.delta +
                                StringTable.zeta,
                            event.extraCount
                        )
                    } else if (event is LabeledEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("artwork", codec), event.title)
                        eventJson.addProperty(q.k("ignore", codec), event.label)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("share", codec), event.origin)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else if (event is SimpleEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else if (event is CodeEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("breach_report", codec), event.code)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else if (event is PairEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("sleep", codec), event.name)
                        eventJson.addProperty(q.k("preferences", codec), event.detail)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else if (event is ValueEvent) {
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        eventJson.addProperty(q.k("display", codec), event.value)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    } else {
                        // An element of none of the ten handled types, including a null element,
                        // throws NoWhenBranchMatchedException and fails the whole batch.
                        if (event !is ListEvent) {
                            throw NoWhenBranchMatchedException()
                        }
                        eventJson = JsonObject()
                        eventJson.addProperty(q.k("genre_id", codec), event.id)
                        val entriesKey = q.k("airplay", codec)
                        val entriesArray = JsonArray()
                        // Each entry becomes an object with its position and count; the nested
                        // array keeps entry order and is empty when entries is empty.
                        for (entry in event.entries) {
                            val entryJson = JsonObject()
                            entryJson.addProperty(q.k("chant", codec), entry.position)
                            entryJson.addProperty(q.k("talk_radio", codec), entry.count)
                            entriesArray.add(entryJson)
                        }
                        eventJson.add(entriesKey, entriesArray)
                        eventJson.addProperty(q.k("image_id", codec), event.kind)
                        eventJson.addProperty(q.k("app_song_events", codec), event.timestamp)
                    }
                    jsonArray.add(eventJson)
                }
                jsonObject.add(eventsKey, jsonArray)
                return jsonObject
            }
            13 -> {
                // ignore ends up true when the error is an UnsatisfiedLinkError, GuardedError or
                // SilentException, when the device check returns true, when a known-failure check
                // matches, or when CrashFilter.isKnown accepts it. Only errors that pass none of
                // these are reported.
                val error = arg as Throwable
                val handler = this.receiver as com.criteo.publisher.adview.l
                val ignore = if (error !is UnsatisfiedLinkError && error !is GuardedError && error !is SilentException) {
                    // Emulator and rooted-device indicators
                    val compromised = runCatching {
                        val product = Build.PRODUCT
                        // isEmulator needs both Build.PRODUCT and Build.HARDWARE; a null in either
                        // leaves it false. Matching is case-sensitive substring search against
                        // values joined from StringTable.
                        val isEmulator = if (product != null) {
                            val hardware = Build.HARDWARE
                            if (hardware != null) {
                                product.contains(StringTable.sigma + StringTable.epsilon + StringTable.lambda, false) ||
                                    hardware.contains(
                                        StringTable.theta + StringTable.xi + StringTable.mu + StringTable.epsilon +
                                            StringTable.eta + StringTable.kappa + StringTable.sigma + StringTable.iota,
                                        false
                                    ) ||
                                    hardware.contains(
                                        StringTable.rho + StringTable.beta + StringTable.nu + StringTable.delta +
                                            StringTable.iota + StringTable.upsilon,
                                        false
                                    )
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                        val tags = Build.TAGS
                        // The value of this block, not isEmulator, becomes compromised. It is true
                        // when the tags contain the fixed substring (checked only if isEmulator is
                        // false and tags is non-null), when the path from f.h() exists, or when
                        // the second path exists and isEmulator is false. isEmulator alone
                        // therefore never makes it true.
                        run rooted@{
                            if (!isEmulator && tags != null) {
                                if (tags.contains(
                                        StringTable.tau + StringTable.zeta + StringTable.sigma + StringTable.tau + "-" +
                                            StringTable.lambda + StringTable.zeta + StringTable.chi + StringTable.sigma,
                                        false
                                    )
                                ) {
                                    return@rooted true
                                }
                            }
                            // The first path check runs whatever isEmulator is.
                            val suPath = com.google.common.util.concurrent.f.h()
                            if (!File(suPath).exists()) {
                                val file = File(
                                    com.google.common.util.concurrent.f.i() + StringTable.phi + StringTable.gamma +
                                        StringTable.kappa + StringTable.nu + "/" + StringTable.sigma + StringTable.upsilon
                                )
                                !isEmulator && file.exists()
                            } else {
                                true
                            }
                        }
                    }.getOrNull()
                    // Only false or null go on to classification; true means the error is ignored.
                    if (compromised != true) {
                        val sdkInt = Build.VERSION.SDK_INT
                        val strings = handler.a as com.android.billingclient.api.e
                        // For an error with no message, the patterns are tested against its
                        // toString text instead.
                        val message = error.message ?: error.toString()
                        val isTimeout = error is TimeoutException
                        // Known platform and database failures that are not reported
                        val known = run check@{
                            // The timeout pattern is tested only for TimeoutException. Every
                            // contains call in this block is case-sensitive.
                            if (isTimeout) {
                                val timeoutPattern = strings.v().uppercase() + StringTable.pi.uppercase() +
                                    strings.y().uppercase() + strings.w() + strings.z() +
                                    strings.A() + StringTable.delta.uppercase() + strings.x() + strings.u() +
                                    StringTable.omicron + strings.w() + strings.y() + strings.A() +
                                    strings.l() + strings.v().uppercase() + StringTable.pi + strings.y() +
                                    "." + strings.t() + strings.w() + strings.B() +
                                    strings.k() + strings.y() + strings.w() + StringTable.psi +
                                    strings.A() + "() " + strings.z() + strings.w() +
                                    strings.u() + strings.A() + strings.l() + " " +
                                    strings.x() + StringTable.upsilon + strings.z() + " " +
                                    strings.k() + strings.t() + strings.z() + strings.A() +
                                    strings.s() + " 10 " + strings.v() + strings.A() +
                                    StringTable.delta + strings.x() + strings.B() + strings.l() +
                                    strings.v()
                                if (message.contains(timeoutPattern, false)) {
                                    return@check true
                                }
                            }
                            // On API 33 and above, a CursorWindowAllocationException skips all
                            // checks below and reaches the final true, so it counts as known.
                            // Below 33 it is classified like any other error.
                            if (sdkInt < 33 || error !is CursorWindowAllocationException) {
                                if (error is IllegalStateException) {
                                    val statePattern = strings.k() + strings.y() + strings.s() + strings.A() + strings.k() +
                                        strings.l() + StringTable.chi + " " + StringTable.delta +
                                        strings.y() + strings.x() + strings.v() + strings.A() +
                                        strings.l()
                                    // Both the built pattern and strings.g() must appear in the
                                    // message.
                                    if (message.contains(statePattern, false) && message.contains(strings.g(), false)) {
                                        return@check true
                                    }
                                }
                                // The cipher checks run only if the class named by
                                // SupportFactory's canonical name, with SupportFactory replaced by
                                // SQLiteException, loads. A null canonical name or any loading
                                // failure leaves cipherSqliteClass null.
                                val cipherSqliteClass = runCatching {
                                    val canonicalName = SupportFactory::class.java.canonicalName
                                    if (canonicalName != null) {
                                        Class.forName(canonicalName.replace("SupportFactory", "SQLiteException", false))
                                    } else {
                                        null
                                    }
                                }.getOrNull()
                                if (cipherSqliteClass != null) {
                                    // The next four message checks apply only to net.sqlcipher
                                    // SQLiteException and its subclasses; the corrupt and disk I/O
                                    // checks test their own types.
                                    val isCipherSqlite = error is SQLiteException
                                    if (isCipherSqlite) {
                                        val pattern = strings.t() + strings.w() + strings.y() + strings.A() +
                                            " " + strings.w() + strings.v() + " " +
                                            strings.B() + strings.x() + strings.z() + " " +
                                            strings.k() + " " + strings.g()
                                        if (message.contains(pattern, false)) {
                                            return@check true
                                        }
                                    }
                                    if (isCipherSqlite) {
                                        val pattern = StringTable.upsilon + strings.B() + strings.k() + StringTable.gamma +
                                            strings.y() + strings.A() + " " + strings.z() + strings.x() +
                                            " " + strings.x() + StringTable.omicron + strings.A() +
                                            strings.B() + " " + strings.g() + " " +
                                            strings.t() + strings.w() + strings.y() + strings.A()
                                        if (message.contains(pattern, false)) {
                                            return@check true
                                        }
                                    }
                                    if (isCipherSqlite) {
                                        val pattern = strings.B() + strings.x() + " " + strings.v() + StringTable.upsilon +
                                            StringTable.delta + StringTable.iota + " " + strings.z() +
                                            strings.k() + StringTable.gamma + strings.y() + strings.A()
                                        if (message.contains(pattern, false)) {
                                            return@check true
                                        }
                                    }
                                    if (isCipherSqlite) {
                                        val pattern = strings.g() + " " + strings.x() + strings.s() + " " +
                                            strings.h() + " " + strings.w() + strings.v() +
                                            " " + strings.t() + StringTable.upsilon + strings.y() +
                                            strings.y()
                                        if (message.contains(pattern, false)) {
                                            return@check true
                                        }
                                    }
                                    if (error is SQLiteDatabaseCorruptException) {
                                        val pattern = strings.g() + " " + strings.h() + " " + strings.w() +
                                            strings.u() + strings.k() + StringTable.theta + strings.A() +
                                            " " + strings.w() + strings.v() + " " +
                                            strings.u() + strings.k() + strings.y() + strings.t() +
                                            strings.x() + strings.s() + strings.u() + strings.A() +
                                            strings.l()
                                        if (message.contains(pattern, false)) {
                                            return@check true
                                        }
                                    }
                                    if (error is SQLiteDiskIOException) {
                                        val pattern = strings.h() + " " + strings.w().uppercase() + "/" + strings.x().uppercase() +
                                            " " + strings.A() + strings.s() + strings.s() +
                                            strings.x() + strings.s() + ": " + StringTable.delta.uppercase() +
                                            strings.x().uppercase() + strings.u().uppercase() + strings.u().uppercase() +
                                            strings.w().uppercase() + strings.z().uppercase()
                                        if (message.contains(pattern, false)) {
                                            return@check true
                                        }
                                    }
                                    // When the cipher class loads but no pattern matched, the
                                    // error is not known here, even if it is a platform android
                                    // SQLiteException.
                                    return@check false
                                }
                                // When the cipher class cannot be loaded, every platform
                                // SQLiteException counts as known, with no message check.
                                return@check error is android.database.sqlite.SQLiteException
                            }
                            true
                        }
                        // CrashFilter.isKnown is consulted only when the checks above found
                        // nothing, since || stops at the first true.
                        known || CrashFilter.isKnown(error)
                    } else {
                        true
                    }
                } else {
                    true
                }
                // Unit is returned whether or not the error was reported.
                if (!ignore) {
                    CrashReporter.report(error)
                }
                return Unit
            }
            14 -> {
                // Renders a value as literal text. null becomes undefined, and a string is wrapped
                // in double quotes exactly as it is, with no escaping.
                if (arg == null) {
                    return "undefined"
                }
                if (arg is String) {
                    return "\"" + arg + "\""
                }
                if (arg is Boolean) {
                    return arg.toString()
                }
                // Only Int and Double numbers are rendered. Long, Float and any other non-Map type
                // throw UnsupportedOperationException naming the class.
                if (arg is Int) {
                    return arg.toString()
                }
                if (arg is Double) {
                    return arg.toString()
                }
                if (arg !is Map<*, *>) {
                    throw UnsupportedOperationException(arg.javaClass.name + " conversion is not supported, please update code if you need this conversion")
                }
                // Keys are appended as they are, unquoted. Example: mapOf("a" to 1, "b" to "x")
                // gives {a: 1, b: "x"}, and an empty map gives {}.
                val sb3 = StringBuilder("{")
                val arrayList = ArrayList<String>(arg.size)
                for (entry in arg.entries) {
                    val sb4 = StringBuilder()
                    sb4.append(entry.key)
                    sb4.append(": ")
                    val handler = this.receiver as com.criteo.publisher.adview.l
                    // Each value is rendered by a new O with this receiver and branch 14, which
                    // recurses into nested maps. The one-element array means joinToString adds no
                    // separator. The receiver is cast only inside the loop, so an empty map never
                    // checks it.
                    arrayList.add(
                        sb4.append(
                            arrayOf<Any?>(entry.value).joinToString(", ", transform = O(handler, 14) as (Any?) -> CharSequence)
                        ).toString()
                    )
                }
                sb3.append(arrayList.joinToString(", "))
                sb3.append('}')
                return sb3.toString()
            }
            15 -> {
                val key = arg as String
                // opt returns null for a missing key, and that case returns null. JSONObject.NULL
                // is a non-null object, so it is encoded through its toString.
                val value = (this.receiver as JSONObject).opt(key)
                if (value == null) {
                    return null
                }
                try {
                    // Key and value are both form-encoded as UTF-8. For example, key "a b" with
                    // value 1 gives a+b=1. Any exception while encoding returns null.
                    return URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
                } catch (ignored: Exception) {
                    return null
                }
            }
            16 -> {
                val initialized = arg as Boolean
                val callback = this.receiver as InitializationCompleteCallback
                if (initialized) {
                    // true reports success. false reports failure with the message of an
                    // AdMobError built with code 0.
                    callback.onInitializationSucceeded()
                } else {
                    callback.onInitializationFailed(AdMobError(0, "RenlaRix SDK initialization error").message)
                }
                return Unit
            }
            17 -> {
                val other = arg as y5
                // In Kotlin, == on the a fields calls equals, so two distinct objects with equal a
                // values match.
                return (this.receiver as y5).a == other.a
            }
            18 -> {
                // Because of >=, an item whose c is exactly the limit in the past counts as old. A
                // c in the future gives a negative difference and false.
                val item = arg as C6
                // Older than 21 days
                return System.currentTimeMillis() - item.c >= 1814400000L
            }
            // Runs the receiver; the argument is ignored.
            19 -> {
                (this.receiver as androidx.activity.D).invoke()
                return Unit
            }
            // Clears the receiver's i_3 flag; the argument is ignored.
            20 -> {
                (this.receiver as T0).i_3 = false
                return Unit
            }
            // Calls e() on the descriptor, then h with the builtins' t() result; the receiver
            // supplies only that second value.
            21 -> return (arg as kotlin.reflect.jvm.internal.impl.descriptors.x).e()
                .h((this.receiver as kotlin.reflect.jvm.internal.impl.builtins.h).t())
            22 -> {
                val type: kotlin.reflect.jvm.internal.impl.types.v = arg as kotlin.reflect.jvm.internal.impl.types.Y
                // True only when c.g returns false for the type, and the value of type.W().b() is
                // a Q whose f_4() is not equal to receiver; any other value gives false.
                return !kotlin.reflect.jvm.internal.impl.types.c.g(type) &&
                    type.W().b().let {
                        it is kotlin.reflect.jvm.internal.impl.descriptors.Q &&
                            it.f_4() != this.receiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.e
                    }
            }
            23 -> {
                val fqName = arg as kotlin.reflect.jvm.internal.impl.name.c
                val module = this.receiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.A
                // Each call builds a new x from the module, the name and module.d; nothing is
                // cached here.
                return kotlin.reflect.jvm.internal.impl.descriptors.impl.x(module, fqName, module.d)
            }
            24 -> {
                val method = arg as Method
                var keep = false
                // Synthetic methods are always dropped. For enum classes, values() with no
                // parameters and valueOf(String) are dropped too. For example, valueOf(Int) on an
                // enum is kept, and so is any valueOf on a non-enum class.
                if (!method.isSynthetic) {
                    if ((this.receiver as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n).a.isEnum) {
                        val name = method.name
                        val isValuesOrValueOf = if (name == "values") {
                            method.parameterTypes.size == 0
                        } else if (name == "valueOf") {
                            Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                        } else {
                            false
                        }
                        if (!isValuesOrValueOf) {
                            keep = true
                        }
                    } else {
                        keep = true
                    }
                }
                return keep
            }
            // The argument is ignored; the result depends only on whether the key computed from
            // the receiver is present in F.i.
            25 -> return kotlin.reflect.jvm.internal.impl.load.java.F.i.containsKey(
                com.facebook.appevents.l.k(this.receiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.K)
            )
            26 -> {
                val fqName = arg as kotlin.reflect.jvm.internal.impl.name.c
                val annotations = (this.receiver as io.reactivex.internal.observers.b).b_4 as Map<*, *>
                val matches = LinkedHashMap<Any?, Any?>()
                // Collects entries whose key equals fqName or, when fqName.d() is false, equals
                // fqName.e(). Map keys are distinct, so at most two entries can match, and
                // LinkedHashMap keeps them in map order.
                for (entry in annotations.entries) {
                    val key = entry.key as kotlin.reflect.jvm.internal.impl.name.c
                    if (fqName != key) {
                        val parent = if (!fqName.d()) fqName.e() else null
                        if (parent != key) {
                            continue
                        }
                    }
                    matches.put(entry.key, entry.value)
                }
                val found: Map<Any?, Any?>? = if (matches.isEmpty()) null else matches
                if (found != null) {
                    // Closest match by the length of the relative name
                    val best = found.entries.minByOrNull {
                        com.facebook.internal.A.X(it.key as kotlin.reflect.jvm.internal.impl.name.c, fqName).b().length
                    }
                    if (best != null) {
                        return best.value
                    }
                }
                // No matching key, or an empty map, gives null.
                return null
            }
            27 -> {
                val annotation = arg as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.d
                val context = this.receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.c
                // Builds the result from the context's a and c_3 together with the annotation.
                return kotlin.reflect.jvm.internal.impl.load.java.components.c.b(context.a, annotation, context.c_3)
            }
            28 -> {
                val typeParameter = arg as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.A
                val resolver = this.receiver as androidx.media3.extractor.ogg.i
                // A type parameter that is absent from resolver.e gives null instead of a
                // descriptor.
                val index = (resolver.e as LinkedHashMap<*, *>)[typeParameter] as Int?
                if (index == null) {
                    return null
                }
                val context = resolver.c as androidx.lifecycle.internal.a_2
                // The child context keeps the parent context's b_4 and d, but its middle slot
                // holds this resolver.
                val childContext = androidx.lifecycle.internal.a_2(
                    context.b_4 as kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2,
                    resolver,
                    context.d as kotlin.e
                )
                val owner = resolver.d as kotlin.reflect.jvm.internal.impl.descriptors.k
                // The position passed on is index offset by resolver.b; for example, b of 2 and
                // index 0 give 2.
                return kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.G(
                    androidx.media3.common.audio.c.j(childContext, owner.getAnnotations()),
                    typeParameter,
                    resolver.b + index,
                    owner
                )
            }
            else -> {
                // The stored filter is checked first, and a method it rejects returns false at
                // once.
                val method = arg as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.v
                val filter = (this.receiver as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2).b as (Any?) -> Any?
                if (!(filter.invoke(method) as Boolean)) {
                    return false
                }
                // Object methods redeclared in an interface are skipped
                val isObjectMethodInInterface = if ((method.t() as Method).declaringClass.isInterface) {
                    // Only methods declared on an interface are checked; class methods with these
                    // names are kept.
                    when (method.u().b()) {
                        "toString" -> method.y().isEmpty()
                        "equals" -> {
                            // equals is skipped only with exactly one parameter whose type is a
                            // p_2 with an n classifier named java.lang.Object; for example,
                            // equals(String) on an interface is kept.
                            val parameter = method.y().singleOrNull() as kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.B?
                            val parameterType = parameter?.a
                            val classifierType = parameterType as? kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.p_2
                            if (classifierType == null) {
                                false
                            } else {
                                val classifier = classifierType.b
                                classifier is kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n &&
                                    classifier.u().b() == "java.lang.Object"
                            }
                        }
                        "hashCode" -> method.y().isEmpty()
                        else -> false
                    }
                } else {
                    false
                }
                // Example: toString() on an interface gives false, while toString(Int) gives true.
                return !isObjectMethodInInterface
            }
        }
    }
}
