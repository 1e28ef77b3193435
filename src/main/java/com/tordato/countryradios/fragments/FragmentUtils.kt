/*
 * Groups unrelated static helpers in the companion of an abstract class: character and URL checks
 * on strings, skipping fields in a bit stream, scanning WAV chunks through a media3
 * ExtractorInput, turning a JSON string into SdkSettings, flattening Koin modules, Rect geometry
 * for directional focus, and alarm scheduling through AlarmManager. The companion holds no fields,
 * so calls depend only on their arguments, ConfigParts and Android system services. A few helpers
 * chain: skipCodecParameters relies on readVariableLengthInt, isBetterCandidate relies on
 * isOverlappingInDirection and getDistanceInDirection, and the day-set scheduleAlarm calls the
 * per-day overload, which builds its PendingIntents through createAlarmIntent.
 */
package com.tordato.countryradios.fragments

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v4.media.m
import android.view.View
import android.view.ViewGroup

import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.ParserException
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.exoplayer.upstream.l

import com.garlano.ituner.application.activities.EditAlarmPlaceholderActivity
import com.garlano.ituner.utils.AlarmScheduler
import com.garlano.mytunerlib.data.config.remote.parts.ConfigParts
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import de.geo.truth.SdkSettings

import java.io.IOException
import java.util.Calendar
import java.util.LinkedHashSet

abstract class FragmentUtils {
    abstract fun getLabel(): String?

    companion object {
        @JvmStatic
        fun containsLetters(str: String): Boolean {
            // Returns at the first qualifying character, so an empty string gives false. Any code
            // unit of 128 or more counts even if it is not a letter: "123" gives false, "1é" gives
            // true, and so does a string holding only a non-ASCII digit or symbol.
            for (i in str.indices) {
                val c = str[i]
                if (c.code >= 128 || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isHttpUrl(str: String?): Boolean {
            if (str != null && str.length != 0) {
                return (str.length >= "http://".length && str.substring(0, "http://".length)
                    .equals("http://", ignoreCase = true)) ||
                        (str.length >= "https://".length && str.substring(0, "https://".length)
                            .equals("https://", ignoreCase = true))
            }
            return false
        }

        @JvmStatic
        fun skipHeaderFlags(v: ParsableBitArray?) {
            // The !! throws NullPointerException on a null reader before any bits move. Three then
            // eight bits are always skipped, and the two flag bits decide whether 5 and 6 more
            // follow, so one call consumes 13 bits with both flags clear and 24 with both set.
            v!!.skipBits(3)
            v.skipBits(8)
            val firstFlag = v.readBit()
            val secondFlag = v.readBit()
            if (firstFlag) {
                v.skipBits(5)
            }
            if (secondFlag) {
                v.skipBits(6)
            }
        }

        @JvmStatic
        fun skipCodecParameters(v: ParsableBitArray) {
            // A two-bit type selects the layout. Type 0 is a fixed 6-bit field. Types 1 and 2
            // carry a count, and type 3 reads nothing after the type bits.
            val type = v.readBits(2)
            var valueBits = 6
            if (type == 0) {
                v.skipBits(6)
                return
            }
            var indexBits = 5
            // The count is stored minus one. When the reader runs short readVariableLengthInt
            // returns -1, which makes count 0, so no entries are skipped.
            val count = readVariableLengthInt(v, 5, 8, 16) + 1
            if (type == 1) {
                // Type 1 entries are fixed at 7 bits each, so for example count 4 skips 28 bits.
                v.skipBits(count * 7)
                return
            }
            if (type == 2) {
                val extended = v.readBit()
                // The extended bit sets the scale together with both field widths: scale 1 with
                // 7-bit index and 8-bit value fields when set, otherwise scale 5 with 5 and 6
                // bits.
                val scale = if (extended) 1 else 5
                if (extended) {
                    indexBits = 7
                }
                if (extended) {
                    valueBits = 8
                }
                var index = 0
                while (index < count) {
                    val value: Int
                    // A set leading bit marks a short entry of 7 more bits that counts as value 0,
                    // so it never takes the extra trailing bits below.
                    if (v.readBit()) {
                        v.skipBits(7)
                        value = 0
                    } else {
                        // The index field is read only when the two-bit prefix equals 3, because
                        // && short-circuits, and the extra bit follows only when that scaled index
                        // is non-zero.
                        if (v.readBits(2) == 3 && v.readBits(indexBits) * scale != 0) {
                            v.skipBit()
                        }
                        // Values are scaled before the 0 and 180 tests. With scale 5 a raw 36
                        // becomes 180 and skips the extra bits, while a raw 2 becomes 10 and reads
                        // them.
                        value = v.readBits(valueBits) * scale
                        if (value != 0 && value != 180) {
                            v.skipBit()
                        }
                        v.skipBit()
                    }
                    // Some entries take up the following slot as well
                    if (value != 0 && value != 180 && v.readBit()) {
                        index++
                    }
                    index++
                }
            }
        }

        @JvmStatic
        fun readVariableLengthInt(v: ParsableBitArray, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
            // Assertions.checkArgument throws IllegalArgumentException when any width exceeds 31,
            // which keeps 1 shl n inside Int.
            androidx.media3.common.util.Assertions.checkArgument(Math.max(Math.max(firstBits, secondBits), thirdBits) <= 31)
            // An all-ones value in a tier is an escape meaning the next tier adds on. For widths
            // 5, 8 and 16, bit fields reading 31, 255 and 1000 give 31 + 255 + 1000 = 1286, while
            // a first field of 12 simply gives 12.
            val firstEscape = (1 shl firstBits) - 1
            val secondEscape = (1 shl secondBits) - 1
            // Math.addExact throws ArithmeticException if the sum of both escapes and 1 shl
            // thirdBits overflows Int.
            Math.addExact(Math.addExact(firstEscape, secondEscape), 1 shl thirdBits)
            // Each tier checks bitsLeft before reading, so a truncated stream gives -1 rather than
            // an exception from readBits.
            if (v.bitsLeft() < firstBits) {
                return -1
            }
            var result = v.readBits(firstBits)
            if (result == firstEscape) {
                if (v.bitsLeft() < secondBits) {
                    return -1
                }
                val second = v.readBits(secondBits)
                result += second
                if (second == secondEscape) {
                    return if (v.bitsLeft() < thirdBits) {
                        -1
                    } else {
                        v.readBits(thirdBits) + result
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun isWavHeader(input: androidx.media3.extractor.ExtractorInput?): Boolean {
            val scratch = ParsableByteArray(8)
            val readFrom = l.b(input, scratch)
            // The call result's field a must equal one of two fixed constants, otherwise the input
            // is rejected without touching the form-type bytes.
            if (readFrom.a != 1380533830 && readFrom.a != 1380333108) {
                return false
            }
            // The !! throws NullPointerException on a null input. peekFully reads ahead without
            // moving the input's read position, and the scratch position is reset to 0 so readInt
            // decodes these four bytes big-endian.
            input!!.peekFully(scratch.data, 0, 4)
            scratch.setPosition(0)
            val formType = scratch.readInt()
            // Only one form-type constant is accepted. Any other value is logged and rejected.
            if (formType == 1463899717) {
                return true
            }
            Log.w("WavHeaderReader", "Unsupported form type: $formType")
            return false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findWavChunk(
            chunkType: Int,
            input: androidx.media3.extractor.ExtractorInput?,
            scratch: ParsableByteArray?
        ): l? {
            // Reads one chunk result, then loops until its field a equals chunkType, returning
            // that result to the caller.
            var readFrom: l = l.b(input, scratch)
            var chunkId = 0
            while (true) {
                chunkId = readFrom.a
                if (chunkId == chunkType) {
                    return readFrom
                }
                Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: $chunkId")
                // The skip length is field b plus 8, so b of 100 skips 108 bytes before the next
                // read. It is computed as Long so the bound check below cannot wrap.
                val bytesToSkip = readFrom.b + 8L
                // skipFully takes an Int, so a skip above Int.MAX_VALUE breaks the loop and ends
                // in the malformed-container ParserException that reports the last chunk id.
                if (bytesToSkip > 2147483647L) {
                    break
                }
                // The !! throws NullPointerException on a null input, but only once a non-matching
                // chunk has to be skipped.
                input!!.skipFully(bytesToSkip.toInt())
                readFrom = l.b(input, scratch)
            }
            throw ParserException.createForMalformedContainer("Chunk is too large (~2GB+) to skip; id: $chunkId", null)
        }

        @JvmStatic
        fun parseSettings(jsonString: String): SdkSettings? {
            // JsonParser.parseString throws JsonSyntaxException on malformed text. A well-formed
            // root that is an array, a primitive or JSON null yields null from this method.
            val parseString = JsonParser.parseString(jsonString)
            val jsonObject: JsonObject? =
                if (parseString != null && parseString !is JsonNull && parseString.isJsonObject) {
                    parseString.asJsonObject
                } else {
                    null
                }
            if (jsonObject == null) {
                return null
            }
            // Each of the 22 keys goes through the same helper. A null result becomes null in the
            // matching SdkSettings argument, so missing settings stay unset rather than
            // defaulting.
            val timeElapsedInterval = com.google.android.material.sidesheet.a_2.a(jsonObject, "time_elapsed_interval")
            val fetchSettingsInterval = com.google.android.material.sidesheet.a_2.a(jsonObject, "fetch_settings_interval")
            val sendVpnChangeConstraint = com.google.android.material.sidesheet.a_2.a(jsonObject, "send_vpn_change_constraint")
            val sendLocationChangeConstraint = com.google.android.material.sidesheet.a_2.a(jsonObject, "send_location_change_constraint")
            val sendTimeElapsedWifiConstraint = com.google.android.material.sidesheet.a_2.a(jsonObject, "send_time_elapsed_wifi_constraint")
            val sendTimeElapsedCellConstraint = com.google.android.material.sidesheet.a_2.a(jsonObject, "send_time_elapsed_cell_constraint")
            val locationMaxAge = com.google.android.material.sidesheet.a_2.a(jsonObject, "location_max_age")
            val lrInterval = com.google.android.material.sidesheet.a_2.a(jsonObject, "lr_interval")
            val lrPriority = com.google.android.material.sidesheet.a_2.a(jsonObject, "lr_priority")
            val lrSmallestDisplacement = com.google.android.material.sidesheet.a_2.a(jsonObject, "lr_smallest_displacement")
            val locationInfoTimeout = com.google.android.material.sidesheet.a_2.a(jsonObject, "location_info_timeout")
            val lastDownloadedAt = com.google.android.material.sidesheet.a_2.a(jsonObject, "last_downloaded_at")
            val useFlpAndAlm = com.google.android.material.sidesheet.a_2.a(jsonObject, "use_flp_and_alm")
            val lastKnownLocationInfoMaxAge = com.google.android.material.sidesheet.a_2.a(jsonObject, "last_known_location_info_max_age")
            val isEnabled = com.google.android.material.sidesheet.a_2.a(jsonObject, "is_enabled")
            val ghMaxAge = com.google.android.material.sidesheet.a_2.a(jsonObject, "gh_max_age")
            val ghApiInterval = com.google.android.material.sidesheet.a_2.a(jsonObject, "gh_api_interval")
            val locMaxHa = com.google.android.material.sidesheet.a_2.a(jsonObject, "loc_max_ha")
            val ghMaxHa = com.google.android.material.sidesheet.a_2.a(jsonObject, "gh_max_ha")
            val lrFastestInterval = com.google.android.material.sidesheet.a_2.a(jsonObject, "lr_fastest_interval")
            val ghTableMaxBytes = com.google.android.material.sidesheet.a_2.a(jsonObject, "gh_table_max_bytes")
            val wifiSendRatio = com.google.android.material.sidesheet.a_2.a(jsonObject, "wifi_send_ratio")
            // Arguments are passed by position, so their order must match the SdkSettings
            // constructor. Most are read with asLong; lr_priority and wifi_send_ratio use asInt,
            // the three distance or ratio-like keys use asFloat, and use_flp_and_alm and
            // is_enabled use asBoolean. Gson's asX accessors throw when an element cannot be read
            // as that type.
            return SdkSettings(
                if (timeElapsedInterval == null) null else timeElapsedInterval.asLong,
                if (fetchSettingsInterval == null) null else fetchSettingsInterval.asLong,
                if (sendVpnChangeConstraint == null) null else sendVpnChangeConstraint.asLong,
                if (sendLocationChangeConstraint == null) null else sendLocationChangeConstraint.asLong,
                if (sendTimeElapsedWifiConstraint == null) null else sendTimeElapsedWifiConstraint.asLong,
                if (sendTimeElapsedCellConstraint == null) null else sendTimeElapsedCellConstraint.asLong,
                if (locationMaxAge == null) null else locationMaxAge.asLong,
                if (lrInterval == null) null else lrInterval.asLong,
                if (lrPriority == null) null else lrPriority.asInt,
                if (lrSmallestDisplacement == null) null else lrSmallestDisplacement.asFloat,
                if (locationInfoTimeout == null) null else locationInfoTimeout.asLong,
                if (lastDownloadedAt == null) null else lastDownloadedAt.asLong,
                if (useFlpAndAlm == null) null else useFlpAndAlm.asBoolean,
                if (lastKnownLocationInfoMaxAge == null) null else lastKnownLocationInfoMaxAge.asLong,
                if (isEnabled == null) null else isEnabled.asBoolean,
                if (ghMaxAge == null) null else ghMaxAge.asLong,
                if (ghApiInterval == null) null else ghApiInterval.asLong,
                if (locMaxHa == null) null else locMaxHa.asFloat,
                if (ghMaxHa == null) null else ghMaxHa.asFloat,
                if (lrFastestInterval == null) null else lrFastestInterval.asLong,
                if (ghTableMaxBytes == null) null else ghTableMaxBytes.asLong,
                if (wifiSendRatio == null) null else wifiSendRatio.asInt
            )
        }

        @JvmStatic
        fun buildConfigString(): String {
            // Each ConfigParts property is read once into a local, so apiHttpsHost and apiPort
            // come from a single read even though each is passed twice.
            val apiHttpsColon = ConfigParts.apiHttpsColon
            val apiHttpsHost = ConfigParts.apiHttpsHost
            val apiPort = ConfigParts.apiPort
            val country_code_apiHttpsColon = ConfigParts.country_code_apiHttpsColon
            val country_code_apiHttpsHost = ConfigParts.country_code_apiHttpsHost
            val country_code_apiPort = ConfigParts.country_code_apiPort
            val country_code_country_apiPort = ConfigParts.country_code_country_apiPort
            val country_code_community = ConfigParts.country_code_community
            val stream_config_apiHttpsColon = ConfigParts.stream_config_apiHttpsColon
            val stream_config_apiHttpsHost = ConfigParts.stream_config_apiHttpsHost
            val stream_config_apiPort = ConfigParts.stream_config_apiPort

            // Joins the parts in a fixed order, some of them twice
            val builder = androidx.datastore.preferences.protobuf.q.z(
                apiHttpsColon,
                apiHttpsHost,
                apiPort,
                country_code_apiHttpsColon,
                country_code_apiHttpsHost
            )
            m.y(builder, apiHttpsHost, country_code_apiPort, country_code_country_apiPort, country_code_community)
            return androidx.datastore.preferences.protobuf.q.m(
                builder,
                apiPort,
                stream_config_apiHttpsColon,
                stream_config_apiHttpsHost,
                stream_config_apiPort
            )
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            // Throws NullPointerException with the given message when obj is null and returns
            // normally otherwise, so callers can use it as a precondition guard.
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun findChildViewById(id: Int, viewGroup: View?): View? = findDescendantView(id, viewGroup)

        @JvmStatic
        fun findDescendantView(id: Int, viewGroup: View?): View? {
            // Only direct children are searched, each with findViewById, which also checks the
            // child itself. The passed view is never matched by its own id, and a view that is not
            // a ViewGroup, or null, gives null.
            if (viewGroup is ViewGroup) {
                val childCount = viewGroup.childCount
                var i = 0
                while (i < childCount) {
                    val findViewById = viewGroup.getChildAt(i).findViewById<View>(id)
                    if (findViewById != null) {
                        return findViewById
                    }
                    i++
                }
            }
            return null
        }

        @JvmStatic
        @OptIn(org.koin.core.annotation.KoinInternalApi::class)
        fun collectModules(
            list: List<org.koin.core.module.Module>,
            linkedHashSet: LinkedHashSet<org.koin.core.module.Module>
        ) {
            // Walks includedModules depth first. The LinkedHashSet stores each module once and
            // keeps the order in which modules were first added, parents before their includes.
            for (module in list) {
                linkedHashSet.add(module)
                collectModules(module.includedModules, linkedHashSet)
            }
        }

        @JvmStatic
        fun isOverlappingInDirection(direction: Int, rect: Rect, rect2: Rect): Boolean {
            // For vertical moves the horizontal spans are compared, and for horizontal moves the
            // vertical spans. Edges are inclusive, so rect from 0 to 10 and rect2 from 10 to 20
            // count as overlapping. Any other direction throws IllegalArgumentException.
            return when (direction) {
                View.FOCUS_UP, View.FOCUS_DOWN -> rect2.right >= rect.left && rect2.left <= rect.right
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> rect2.bottom >= rect.top && rect2.top <= rect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun isBetterCandidate(direction: Int, rect: Rect, rect2: Rect, rect3: Rect): Boolean {
            // rect is the reference and rect2 and rect3 are the two candidates. rect2 can win only
            // when it overlaps rect's beam and rect3 does not; otherwise the result is false.
            if (!isOverlappingInDirection(direction, rect, rect3) && isOverlappingInDirection(
                    direction,
                    rect,
                    rect2
                )
            ) {
                // rect2 wins outright when rect3 does not lie wholly past rect's edge in the move
                // direction. For FOCUS_DOWN with rect.bottom 100 and rect3.top 90 the result is
                // true.
                when (direction) {
                    View.FOCUS_UP -> if (rect.top < rect3.bottom) return true
                    View.FOCUS_DOWN -> if (rect.bottom > rect3.top) return true
                    View.FOCUS_LEFT -> if (rect.left < rect3.right) return true
                    View.FOCUS_RIGHT -> if (rect.right > rect3.left) return true
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // For left and right moves, overlap alone decides once the edge test has not
                // returned.
                if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
                    return true
                }
                val distanceInDirection = getDistanceInDirection(direction, rect, rect2)
                val edge = if (direction == View.FOCUS_UP) rect.top else rect3.bottom
                val otherEdge = if (direction == View.FOCUS_UP) rect3.top else rect.bottom
                // For up and down moves, rect2's gap must be smaller than the distance from rect
                // to rect3's far edge, with a floor of 1. For FOCUS_DOWN, rect.bottom 100,
                // rect2.top 120 and rect3 spanning 150 to 200 give 20 < max(1, 100), so the result
                // is true.
                return distanceInDirection < Math.max(1, edge - otherEdge)
            }
            return false
        }

        @JvmStatic
        fun getDistanceInDirection(direction: Int, rect: Rect, rect2: Rect): Int {
            val distance: Int
            when (direction) {
                View.FOCUS_UP -> {
                    distance = rect.top - rect2.bottom
                }

                View.FOCUS_DOWN -> {
                    distance = rect2.top - rect.bottom
                }

                View.FOCUS_LEFT -> {
                    distance = rect.left - rect2.right
                }

                View.FOCUS_RIGHT -> {
                    distance = rect2.left - rect.right
                }

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Overlapping or reversed rects give a negative raw gap, which is clamped to 0. For
            // FOCUS_DOWN with rect.bottom 100 and rect2.top 90 the result is 0, not -10.
            return Math.max(0, distance)
        }

        @JvmStatic
        fun isBeyondInDirection(direction: Int, rect: Rect, rect2: Rect): Boolean {
            return when (direction) {
                // rect2 is the reference here. For FOCUS_UP, rect's top must lie below rect2's
                // top, and rect must either reach below rect2's bottom or start at or below it.
                // The other directions mirror this on their own axis.
                View.FOCUS_UP -> (rect.bottom > rect2.bottom || rect.top >= rect2.bottom) && rect.top > rect2.top
                View.FOCUS_DOWN -> (rect.top < rect2.top || rect.bottom <= rect2.top) && rect.bottom < rect2.bottom
                View.FOCUS_LEFT -> (rect.right > rect2.right || rect.left >= rect2.right) && rect.left > rect2.left
                View.FOCUS_RIGHT -> (rect.left < rect2.left || rect.right <= rect2.left) && rect.right < rect2.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun getCenterDistanceInDirection(
            direction: Int,
            rect: Rect,
            rect2: Rect
        ): Int {
            val delta: Int
            when (direction) {
                View.FOCUS_UP, View.FOCUS_DOWN -> {
                    // Compares centres on the axis across the move, using integer halves. rect
                    // from 0 with width 10 has centre 5, rect2 from 20 with width 5 has centre 22,
                    // so the result is 17.
                    delta = ((rect.width() / 2) + rect.left) - ((rect2.width() / 2) + rect2.left)
                }

                View.FOCUS_LEFT, View.FOCUS_RIGHT -> {
                    delta = (rect.height() / 2 + rect.top) - ((rect2.height() / 2) + rect2.top)
                }

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return Math.abs(delta)
        }

        @JvmStatic
        fun createAlarmIntent(
            context: Context,
            action: String?,
            requestCode: Int,
            weekDay: Int,
            calendar: Calendar,
            cancel: Boolean
        ): PendingIntent {
            // The week day, the Calendar, which travels as a Serializable extra, and the cancel
            // flag travel with the broadcast to AlarmScheduler.
            val intent = Intent(context, AlarmScheduler::class.java)
            intent.setAction(action)
            intent.putExtra("AlarmScheduler.EXTRA_WEEK_DAY", weekDay)
            intent.putExtra("AlarmScheduler.EXTRA_CALENDAR", calendar)
            intent.putExtra("AlarmScheduler.EXTRA_CANCEL", cancel)
            // FLAG_CANCEL_CURRENT cancels any matching PendingIntent before this one is created,
            // so the extras always reflect the latest call. The request code is what keeps intents
            // for different days and roles apart.
            return PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        @JvmStatic
        fun scheduleAlarm(
            context: Context,
            weekDay: Int,
            calendar: Calendar,
            repeat: Boolean,
            cancel: Boolean
        ) {
            // Works on a clone, so the caller's Calendar is not shifted. The day-set overload
            // depends on this because it reuses one instance across its calls.
            val calendarTime = calendar.clone() as Calendar
            val now = Calendar.getInstance()

            // Week day 0 or -1 means a one-off alarm that moves to tomorrow if today's time has
            // passed. A real week day moves a week ahead when repeat is set or when the time has
            // passed.
            if (weekDay == -1 || weekDay == 0) {
                if (calendarTime.before(now)) {
                    calendarTime.add(Calendar.DAY_OF_YEAR, 1)
                }
            } else if (repeat || calendarTime.before(now)) {
                calendarTime.add(Calendar.WEEK_OF_YEAR, 1)
            }

            // The notice is set an hour before the alarm. If that hour is already gone it falls
            // back to 9 minutes before, and for week day 0 it becomes now when even that has
            // passed. An alarm at 10:30 checked at 9:50 gets its notice at 10:21.
            val calendarNotif = calendarTime.clone() as Calendar
            calendarNotif.add(Calendar.HOUR_OF_DAY, -1)
            if (calendarNotif.before(now)) {
                calendarNotif.add(Calendar.HOUR_OF_DAY, 1)
                calendarNotif.add(Calendar.MINUTE, -9)
            }
            if (weekDay == 0 && calendarNotif.before(now)) {
                calendarNotif.timeInMillis = Calendar.getInstance().timeInMillis
            }
            // Request codes separate roles and days: week day 3 gives 4099 for the alarm and 8195
            // for the notice. Both intents carry calendarTime as their extra, not the notice time.
            val alarmPendingIntent = createAlarmIntent(
                context,
                "AlarmScheduler.ACTION_ALARM_START",
                weekDay + 4096,
                weekDay,
                calendarTime,
                cancel
            )
            val notifAlarmPendingIntent = createAlarmIntent(
                context,
                "AlarmScheduler.ACTION_ALARM_NOTIF_SHOW",
                weekDay + 2 * 4096,
                weekDay,
                calendarTime,
                cancel
            )
            val alarmManager = context.getSystemService("alarm") as AlarmManager
            // Cancel removes both scheduled intents and the notification posted with id 1 and no
            // tag, then returns before anything is set.
            if (cancel) {
                alarmManager.cancel(alarmPendingIntent)
                alarmManager.cancel(notifAlarmPendingIntent)
                val from = NotificationManagerCompat.from(context)
                from.cancel(null, 1)
                return
            }
            // setAlarmClock takes a show intent that opens EditAlarmPlaceholderActivity. Both
            // calls use request code 2457 for it, so the second call's FLAG_CANCEL_CURRENT
            // replaces the PendingIntent made by the first.
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    calendarTime.timeInMillis,
                    PendingIntent.getActivity(
                        context,
                        2457,
                        Intent(context, EditAlarmPlaceholderActivity::class.java),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                ), alarmPendingIntent
            )
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(
                    calendarNotif.timeInMillis,
                    PendingIntent.getActivity(
                        context,
                        2457,
                        Intent(context, EditAlarmPlaceholderActivity::class.java),
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                ), notifAlarmPendingIntent
            )
        }

        @JvmStatic
        fun scheduleAlarm(
            context: Context,
            set: MutableSet<String?>,
            hour: Int,
            minute: Int,
            enabled: Boolean
        ) {
            // Builds today's date at hour:minute with seconds and milliseconds zeroed, so alarm
            // times are whole minutes.
            val instance = Calendar.getInstance()
            instance[Calendar.HOUR_OF_DAY] = hour
            instance[Calendar.MINUTE] = minute
            instance[Calendar.SECOND] = 0
            instance[Calendar.MILLISECOND] = 0
            // The one-off slot, week day 0, is cancelled whenever any day is chosen or the alarm
            // is disabled, so it fires only for an enabled alarm with an empty set.
            scheduleAlarm(context, 0, instance, false, !set.isEmpty() || !enabled)
            // Days 1 to 7 follow Calendar.SUNDAY to SATURDAY, and setting DAY_OF_WEEK moves the
            // shared instance within its current week. A day stays scheduled only if the set holds
            // its number as a string, such as "2" for Monday, and the alarm is enabled.
            for (day in 1..7) {
                instance[Calendar.DAY_OF_WEEK] = day
                scheduleAlarm(
                    context,
                    day,
                    instance,
                    false,
                    !set.contains(day.toString()) || !enabled
                )
            }
        }

        @JvmStatic
        fun resolveSelection(
            ref: MutableSet<Enum<*>?>,
            first: Enum<*>?,
            second: Enum<*>?,
            last: Enum<*>?,
            exclusive: Boolean,
        ): Any? {
            // In exclusive mode first takes precedence over second when ref holds both, and
            // neither present gives null.
            if (exclusive) {
                val selStatus =
                    if (ref.contains(first)) first else if (ref.contains(second)) second else null
                // When first is the current choice and last is second, the result is null rather
                // than either value. Otherwise a non-null last is returned and a null last keeps
                // the current choice.
                if (selStatus == first && last == second) {
                    return null
                }
                if (last == null) {
                    return selStatus
                }
                return last
            } else {
                // ref + last builds a new set, so ref is not changed, and a last already in ref
                // appears only once. The result is a List even though the return type is Any?.
                val list = if (last == null) ref else (ref + last).toMutableSet()
                return list.toList()
            }
        }
    }
}
