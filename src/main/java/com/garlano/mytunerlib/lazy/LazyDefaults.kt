/*
 * Gathers many unrelated default-value factories into one function class whose integer kind
 * selects a branch of invoke. Each companion field binds one kind, so a caller can pass it
 * wherever a () -> Any is expected and cast the result. The results include preference keys from
 * IntentExtras.buildKey, a list of record factories, executors, a mutex, a permission map,
 * SDK-level checks and UUID-based strings. Invoke runs its branch again on every call, so any
 * sharing of the objects it creates is up to the caller. Kinds without a branch of their own
 * produce a new GeneratedId.
 */
package com.garlano.mytunerlib.lazy

import android.os.Build
import com.garlano.mytunerlib.catalog.CellRecord
import com.garlano.mytunerlib.catalog.ValueMapper
import com.garlano.mytunerlib.catalog.model.StreamRecord
import com.garlano.mytunerlib.catalog.model.sort.EqualizerRecord
import com.garlano.mytunerlib.catalog.model.sort.HomeScreenRecord
import com.garlano.mytunerlib.catalog.model.sort.filter.TrafficRecord
import com.garlano.mytunerlib.request.Labels
import com.garlano.mytunerlib.common.ScopePair
import com.garlano.mytunerlib.data.prefs.keys.IntentExtras
import com.garlano.mytunerlib.entity.shared.value.ids.GeneratedId
import com.garlano.mytunerlib.sync.PushTokenRecord
import com.garlano.mytunerlib.sync.records.EventRecord
import com.garlano.mytunerlib.util.DubRecord
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.E
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex

class LazyDefaults(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> com.criteo.publisher.logging.c.s(1)
        1 -> com.criteo.publisher.logging.c.s(4)
        // Kinds 2 to 4, 6, 12 and 16 to 22 each pass a fixed name to IntentExtras.buildKey, so the
        // key is built again on each call.
        2 -> IntentExtras.buildKey("artist")
        3 -> IntentExtras.buildKey("radios")
        4 -> IntentExtras.buildKey("os_push_token")
        // A new list of eight record factories or types, in this fixed order, on each call.
        5 -> listOf(
            StreamRecord.FACTORY,
            PushTokenRecord.TYPE,
            CellRecord.FACTORY,
            EqualizerRecord.FACTORY,
            TrafficRecord.FACTORY,
            EventRecord.TYPE,
            HomeScreenRecord.FACTORY,
            DubRecord.FACTORY
        )

        6 -> IntentExtras.buildKey("filter_origin")
        // Each call starts a new single-thread executor and wraps it as a coroutine dispatcher, so
        // a caller that needs one shared dispatcher must keep the first result.
        7 -> Executors
            .newSingleThreadExecutor()
            .asCoroutineDispatcher()

        // A new, unlocked Mutex on each call, so sharing a lock means holding on to one result.
        8 -> Mutex()
        // Kind 9 never returns a value, because invoking it throws a plain Throwable.
        9 -> throw Throwable()
        // The first letters of the two lowercased words give the range 'a'..'z'.
        10 -> "ArrayIndexOutOfBoundsException".lowercase().first()..
                "ZipEntry".lowercase().first()
        // Picks one char from IntentExtras.charRange, and random() throws NoSuchElementException
        // if that range is empty.
        11 -> IntentExtras.charRange.value
            .random()

        12 -> IntentExtras.buildKey("sb_playable_progress")
        13 -> ScopePair(E.a(), E.a())
        // Unlike kind 7, this returns the raw ExecutorService, again a new one on each call.
        14 -> Executors.newSingleThreadExecutor()
        // Constructs a new Labels on each call and lowercases its current label value.
        15 -> Labels().label.value
            .lowercase()

        16 -> IntentExtras.buildKey("most_popular")
        17 -> IntentExtras.buildKey("musics_screen")
        18 -> IntentExtras.buildKey("near_me")
        19 -> IntentExtras.buildKey("notification_command")
        20 -> IntentExtras.buildKey("next_alarm_at")
        21 -> IntentExtras.buildKey("next_radio")
        22 -> IntentExtras.buildKey("object_id")
        // Maps Android permission names to Int codes, which run from 1 to 15 and then 17.
        23 -> mapOf(
            "android.permission.ACCESS_BACKGROUND_LOCATION" to 1,
            "android.permission.ACCESS_FINE_LOCATION" to 2,
            "android.permission.ACCESS_COARSE_LOCATION" to 3,
            "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS" to 4,
            "android.permission.ACTIVITY_RECOGNITION" to 5,
            "android.permission.WAKE_LOCK" to 6,
            "android.permission.RECEIVE_BOOT_COMPLETED" to 7,
            "android.permission.ACCESS_WIFI_STATE" to 8,
            "android.permission.ACCESS_NETWORK_STATE" to 9,
            "android.permission.INTERNET" to 10,
            "android.permission.BLUETOOTH" to 11,
            "android.permission.BLUETOOTH_CONNECT" to 12,
            "android.permission.BLUETOOTH_ADMIN" to 13,
            "android.permission.BLUETOOTH_SCAN" to 14,
            "android.permission.FOREGROUND_SERVICE" to 15,
            "android.permission.NEARBY_WIFI_DEVICES" to 17
        )

        24 -> true
        25 -> com.android.billingclient.ktx.a_2.k(ValueMapper.MAPPER_28)
            .looper

        // Evaluated at call time, so it is true on API 29 (Q) and above.
        26 -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // True on API 31 (S) and above.
        27 -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // Keeps the UUID layout but replaces every letter and digit with "0"
        28 -> UUID.randomUUID().toString().map { char ->
            when {
                char.isLetterOrDigit() -> "0"
                else -> char
            }
        }.joinToString("")

        else -> GeneratedId(UUID.randomUUID().toString())
    }

    companion object {
        @JvmField
        val LOGGER_LEVEL_ONE: () -> Any = LazyDefaults(0)

        @JvmField
        val LOGGER_LEVEL_FOUR: () -> Any = LazyDefaults(1)

        @JvmField
        val ARTIST_KEY: () -> Any = LazyDefaults(2)

        @JvmField
        val RADIOS_KEY: () -> Any = LazyDefaults(3)

        @JvmField
        val OS_PUSH_TOKEN_KEY: () -> Any = LazyDefaults(4)

        @JvmField
        val DEFAULT_SERVICE_LIST: () -> Any = LazyDefaults(5)

        @JvmField
        val FILTER_ORIGIN_KEY: () -> Any = LazyDefaults(6)

        @JvmField
        val SINGLE_THREAD_SCHEDULER: () -> Any = LazyDefaults(7)

        @JvmField
        val MUTEX_FACTORY: () -> Any = LazyDefaults(8)

        @JvmField
        val FAILURE_THROWABLE: () -> Any = LazyDefaults(9)

        @JvmField
        val LOWERCASE_CHAR_RANGE: () -> Any = LazyDefaults(10)

        @JvmField
        val RANDOM_CHAR: () -> Any = LazyDefaults(11)

        @JvmField
        val PLAYABLE_PROGRESS_KEY: () -> Any = LazyDefaults(12)

        @JvmField
        val MAIN_SCOPE_PAIR: () -> Any = LazyDefaults(13)

        @JvmField
        val SINGLE_THREAD_EXECUTOR: () -> Any = LazyDefaults(14)

        @JvmField
        val LOWERCASE_PREFERENCE: () -> Any = LazyDefaults(15)

        @JvmField
        val MOST_POPULAR_KEY: () -> Any = LazyDefaults(16)

        @JvmField
        val MUSICS_SCREEN_KEY: () -> Any = LazyDefaults(17)

        @JvmField
        val NEAR_ME_KEY: () -> Any = LazyDefaults(18)

        @JvmField
        val NOTIFICATION_COMMAND_KEY: () -> Any = LazyDefaults(19)

        @JvmField
        val NEXT_ALARM_KEY: () -> Any = LazyDefaults(20)

        @JvmField
        val NEXT_RADIO_KEY: () -> Any = LazyDefaults(21)

        @JvmField
        val OBJECT_ID_KEY: () -> Any = LazyDefaults(22)

        @JvmField
        val REQUIRED_PERMISSIONS: () -> Any = LazyDefaults(23)

        @JvmField
        val ALWAYS_TRUE: () -> Any = LazyDefaults(24)

        @JvmField
        val MAIN_LOOPER: () -> Any = LazyDefaults(25)

        @JvmField
        val IS_ANDROID_10_OR_NEWER: () -> Any = LazyDefaults(26)

        @JvmField
        val IS_ANDROID_12_OR_NEWER: () -> Any = LazyDefaults(27)

        @JvmField
        val RANDOM_UUID_SUFFIX: () -> Any = LazyDefaults(28)

        /**
         * Kind 29 has no branch of its own and falls to the else case, as any other unlisted kind
         * would.
         */
        @JvmField
        val NEW_UUID_ID: () -> Any = LazyDefaults(29)
    }
}
