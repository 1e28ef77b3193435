/*
 * Converts between several record types in a direction chosen by the integer id given at
 * construction, and also serves as a plain implementation of many unrelated interfaces. convert
 * and convertBack pair up by id: 20 maps an endpoint result to and from a JSONObject, 22 a
 * location snapshot to and from a JSON string, 28 a band measurement entity to and from its model,
 * and any id without its own case maps latency data. Other members read TrafficStats counters, pad
 * a view from window insets, create and start a MediaCodec, encode Wi-Fi information elements and
 * trim repeating stack-trace cycles. Apart from id and the lazily built object behind instance,
 * these members share no state, and the value passed to convert or convertBack must have the type
 * its id's case casts to.
 */
package com.criteo.mediation.google.advancednative

import android.content.Context
import android.media.MediaCodec
import android.net.TrafficStats
import android.net.Uri
import android.net.wifi.ScanResult
import android.os.Bundle
import android.support.v4.media.m
import android.telephony.ServiceState
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.view.D0
import androidx.core.view.a0

import com.criteo.publisher.advancednative.CriteoNativeAd
import com.criteo.publisher.advancednative.CriteoNativeRenderer
import com.criteo.publisher.advancednative.RendererHelper
import com.facebook.h
import com.facebook.internal.s
import com.facebook.t
import com.google.android.exoplayer2.extractor.k
import com.google.android.exoplayer2.extractor.p_2
import com.google.android.exoplayer2.mediacodec.f
import com.google.android.exoplayer2.mediacodec.g
import com.google.android.exoplayer2.upstream.D
import com.google.android.exoplayer2.util.w
import com.google.android.material.internal.o
import com.google.firebase.components.ComponentRegistrar
import com.cyleren.BandClass
import com.cyleren.BandMeasurement
import com.cyleren.BandMeasurementEntity
import com.cyleren.CharsetProvider
import com.cyleren.ConnectivityAssistantSummary
import com.cyleren.EndpointTestResult
import com.cyleren.InformationElementLimits
import com.cyleren.JsonUtils
import com.cyleren.LatencyMeasurement
import com.cyleren.LatencyMeasurementRecord
import com.cyleren.LocationSnapshot
import com.cyleren.SampleStatistics
import com.cyleren.ServiceStateSource
import com.cyleren.TrafficDirection
import com.cyleren.TrafficStatsSource
import com.cyleren.TrafficUnit
import com.cyleren.TransportType
import com.cyleren.WifiInformationElement

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.Format
import java.util.Collections

import org.json.JSONArray
import org.json.JSONObject

/**
 * id is fixed for the life of the object and is the only input that selects a case in convert and
 * convertBack; it is exposed as a plain JVM field.
 */
class TypedConverter(@JvmField val id: Int) : CriteoNativeRenderer, h, k,
    g, D, o,
    com.google.firebase.crashlytics.internal.analytics.a_2, com.google.firebase.crashlytics.internal.stacktrace.a_2,
    TrafficStatsSource, ServiceStateSource {
    /**
     * Device-wide bytes received, read straight from TrafficStats with no caching, so every call
     * gives the live counter.
     */
    override fun getTotalRxBytes(): Long {
        return TrafficStats.getTotalRxBytes()
    }

    override fun getTotalTxBytes(): Long {
        return TrafficStats.getTotalTxBytes()
    }

    /**
     * Never derives a value from the ServiceState; it always returns null, as getCellSignalValue
     * does.
     */
    override fun getCellSignalStrength(signalStrength: ServiceState): Int? {
        return null
    }

    override fun getUidRxBytes(uid: Int): Long {
        return TrafficStats.getUidRxBytes(uid)
    }

    /**
     * Mobile counters come directly from TrafficStats, while Wi-Fi is everything not counted as
     * mobile, i.e. total minus mobile: with 10,000 total and 4,000 mobile received bytes,
     * WIFI/RX/BYTES gives 6,000. DROPPED is always 0L for both transports, so despite the nullable
     * type a value is always returned.
     */
    override fun getTrafficByNetwork(
        networkSource: TransportType,
        trafficSource: TrafficDirection,
        trafficDestination: TrafficUnit
    ): Long? =
        when (networkSource) {
            TransportType.MOBILE -> {
                when (trafficSource) {
                    TrafficDirection.TX -> when (trafficDestination) {
                        TrafficUnit.BYTES -> TrafficStats.getMobileTxBytes()
                        TrafficUnit.PACKETS -> TrafficStats.getMobileTxPackets()
                        TrafficUnit.DROPPED -> 0L
                    }
                    TrafficDirection.RX -> when (trafficDestination) {
                        TrafficUnit.BYTES -> TrafficStats.getMobileRxBytes()
                        TrafficUnit.PACKETS -> TrafficStats.getMobileRxPackets()
                        TrafficUnit.DROPPED -> 0L
                    }
                }
            }
            TransportType.WIFI -> {
                when (trafficSource) {
                    TrafficDirection.TX -> when (trafficDestination) {
                        TrafficUnit.BYTES -> TrafficStats.getTotalTxBytes() -
                                TrafficStats.getMobileTxBytes()
                        TrafficUnit.PACKETS -> TrafficStats.getTotalTxPackets() -
                                TrafficStats.getMobileTxPackets()
                        TrafficUnit.DROPPED -> 0L
                    }
                    TrafficDirection.RX -> when (trafficDestination) {
                        TrafficUnit.BYTES -> TrafficStats.getTotalRxBytes() -
                                TrafficStats.getMobileRxBytes()
                        TrafficUnit.PACKETS -> TrafficStats.getTotalRxPackets() -
                                TrafficStats.getMobileRxPackets()
                        TrafficUnit.DROPPED -> 0L
                    }
                }
            }
        }


    /**
     * Sum of the per-uid receive and transmit counters, e.g. 300 received plus 200 sent gives 500.
     */
    override fun getUidTotalBytes(uid: Int): Long {
        return getUidRxBytes(uid) + getUidTxBytes(uid)

    }

    /**
     * Mutates padding in place, so its fields accumulate across calls. Given the argument order of
     * setPaddingRelative (start, top, end, bottom), b, c, d and e hold start, top, end and bottom
     * padding here.
     */
    override fun a(view: View, insets: D0, padding: androidx.media3.exoplayer.upstream.k): D0 {
        padding.e += insets.a()
        // Static field read kept for its class-initialization side effect
        val viewCompatState = a0.a
        // Layout direction 1 is right-to-left, where the two horizontal inset values swap sides:
        // with b() = 10 and c() = 20, RTL adds 20 to the start padding and 10 to the end padding.
        val isRtl = view.layoutDirection == 1
        val left = insets.b()
        val right = insets.c()
        padding.b += if (isRtl) right else left
        padding.d += if (isRtl) left else right
        view.setPaddingRelative(padding.b, padding.c, padding.d, padding.e)
        return insets
    }

    /**
     * Always returns a new empty View; renderNativeView below fills nothing into it.
     */
    override fun createNativeView(context: Context, parent: ViewGroup?): View {
        return View(context)
    }

    override fun renderNativeView(helper: RendererHelper, nativeView: View, ad: CriteoNativeAd) {

    }

    override fun getCellSignalValue(signalStrength: ServiceState): Int? {
        return null
    }

    /**
     * The cast in each case throws ClassCastException when value does not match the type that id's
     * case expects.
     */
    fun convert(value: Any?): Any? {
        return when (id) {
            // Payloads are added in the order of summary.results, so an empty result list yields
            // an empty array under the results key.
            19 -> {
                val summary = value as ConnectivityAssistantSummary
                val networkGraphArray = JSONArray()
                summary.results.forEach {
                    networkGraphArray.put(it.payload)
                }
                hashMapOf(
                    "CONNECTIVITY_ASSISTANT_RESULTS" to networkGraphArray,
                    "CONNECTIVITY_ASSISTANT_ENTITY_ID" to summary.entityId
                )
            }
            // url, location, exception and both timeouts are written only when non-null, so
            // convertBack must read them with the null-returning helpers; type, response code and
            // latency are always present.
            20 -> with(value as EndpointTestResult) {
                val o = JSONObject()
                if (url != null) {
                    o.put("url", url)
                }
                if (location != null) {
                    o.put("location", location)
                }
                o.put("endpoint_type", endpointType)
                o.put("response_code", responseCode)
                o.put("latency_ms", latencyMs)
                if (exception != null) {
                    o.put("exception", exception)
                }
                if (connectionTimeoutMs != null) {
                    o.put("connection_timeout_ms", connectionTimeoutMs)
                }
                if (testTimeoutMs != null) {
                    o.put("test_timeout_ms", testTimeoutMs)
                }
                o
            }
            // Returns the JSON text rather than the object; the three optional altitude fields are
            // left out when null, and convertBack at case 22 restores them as null.
            22 -> with(value as LocationSnapshot) {
                JSONObject().apply {
                    put("latitude", latitude)
                    put("longitude", longitude)
                    put("provider", provider)
                    put("elapsedRealTimeMillis", elapsedRealTimeMillis)
                    put("receiveTime", receiveTime)
                    put("utcTime", utcTime)
                    put("altitude", altitude)
                    put("speed", speed)
                    put("bearing", bearing)
                    put("accuracy", accuracy)
                    put("satelliteCount", satelliteCount)
                    put("isFromMockProvider", isFromMockProvider)
                    mslAltitudeMeters?.let { put("mslAltitudeMeters", it) }
                    mslAltitudeAccuracyMeters?.let { put("mslAltitudeAccuracyMeters", it) }
                    altitudeAccuracyMeters?.let { put("altitudeAccuracyMeters", it) }
                }.toString()
            }
            // Returns early from convert: true maps to 0 and false to -1.
            26 ->{
                if(value as Boolean) return 0
                return -1
            }
            // A null entity gives null. The stored band class name is matched against BandClass
            // constant names, so an unknown or renamed value becomes BandClass.UNKNOWN, and the
            // numeric text fields are parsed with toLong, which throws NumberFormatException on
            // non-numeric text.
            28 -> {
                val nr = value as BandMeasurementEntity?
                return nr?.let { next ->
                    val countryCode = BandClass.values()
                        .firstOrNull { it.name == next.bandClass } ?: BandClass.UNKNOWN
                    BandMeasurement(
                        next.frequencyBand,
                        next.earfcn,
                        next.bandNumber,
                        countryCode,
                        next.cellBandwidthKhz.toLong(),
                        next.asuLevel,
                        next.dbm,
                        next.rsrpDbm.toLong(),
                        next.rsrqDb.toLong(),
                        next.sinrDb.toLong(),
                        next.rssi.toLong(),
                        next.cqi.toLong(),
                        next.timingAdvance.toLong(),
                        next.cellIdentity
                    )
                }
            }
            else -> {
                val measurement = value as LatencyMeasurement
                val target = measurement.target
                val targetName = target.name
                val category = measurement.category
                val average = measurement.average()
                val samples = measurement.samples
                var successRate = -1.0f
                // The median is cut toward zero to three decimals: 12.34567 becomes 12345.67, then
                // 12345, then 12.345. With no samples the -1.0 placeholder survives as -1.0.
                val median = ((if (!samples.isNullOrEmpty()) SampleStatistics.percentile(50, samples) else -1.0f) *
                        1000.0f).toInt() / 1000.0f
                // Smallest non-negative sample
                val lowestSample: Float
                if (!samples.isNullOrEmpty()) {
                    var lowest = Float.MAX_VALUE
                    for (sample in samples) {
                        if (sample >= 0.0f && sample < lowest) {
                            lowest = sample
                        }
                    }
                    // If every sample is negative the lowest stays at Float.MAX_VALUE and is
                    // replaced by -1.0, e.g. [-1, -2] gives -1, while [-1, 3.2, 2.7] gives 2.7 and
                    // then min 3 after rounding.
                    lowestSample = if (lowest == Float.MAX_VALUE) -1.0f else lowest
                } else {
                    lowestSample = -1.0f
                }
                val min = Math.round(lowestSample)
                // Unlike min, max considers negative samples too and rounds half up: a largest
                // sample of 4.5 gives 5.
                val max = Math.round(if (!samples.isNullOrEmpty()) Collections.max(samples) else -1.0f)
                val count = samples.size
                val jsonArray = JSONArray()
                // samplesJson keeps every sample unformatted, including negatives, and is what
                // convertBack passes back to LatencyMeasurement.
                for (number in samples) {
                    jsonArray.put(number.toFloat())
                }
                val samplesJson = jsonArray.toString()
                val comment = measurement.comment
                // Share of samples above zero
                if (!samples.isNullOrEmpty()) {
                    var positiveCount = 0.0f
                    for (sample in samples) {
                        if (sample > 0.0f) {
                            positiveCount += 1.0f
                        }
                    }
                    // Zero counts as a failure: [0, 5, -1, 8] has two positive samples out of
                    // four, giving 0.5. With no samples the rate stays -1.0.
                    successRate = positiveCount / samples.size
                }
                // DecimalFormat follows the default locale, which may use a comma as the decimal
                // mark; the replace at the append turns it into a dot. If formatting throws
                // IllegalArgumentException, the sample's toString text is used instead.
                val formatter: Format = DecimalFormat("0.000")
                val charset: Charset = CharsetProvider.charset
                val sb = StringBuilder()
                val size = samples.size
                for (i in 0 until size) {
                    val sample = samples[i]
                    var text = sample.toString()
                    try {
                        text = formatter.format(sample)
                    } catch (e: IllegalArgumentException) {
                    }
                    sb.append(text.replace(",", "."))
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                }
                // Spaces are stripped before the text is passed with the brackets to m.l, so
                // samples 1.0 and 2.5 yield "1.000,2.500" as the middle part.
                val formattedSamples = m.l("[", sb.toString().replace(" ", ""), "]")

                // Arguments are positional and must follow the constructor order of
                // LatencyMeasurementRecord; median and successRate may carry the -1 placeholders.
                LatencyMeasurementRecord(
                    targetName,
                    target.address,
                    category,
                    average,
                    median,
                    min,
                    max,
                    count,
                    formattedSamples,
                    comment,
                    successRate,
                    samplesJson
                )
            }
        }
    }

    /**
     * Like h and track, this member is not supported and always throws
     * UnsupportedOperationException.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun g(): String {
        return "ig_refresh_token"
    }

    override fun h(seekMap: p_2) {
        throw UnsupportedOperationException()
    }

    /**
     * Each step sits between a_2.c and a_2.q calls with a step name. configure receives the
     * configuration's b, d and e as format, surface and crypto, with flags 0 so the codec is not
     * set up as an encoder.
     */
    @Throws(IOException::class)
    override fun i(configuration: f): com.google.android.exoplayer2.mediacodec.h {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            com.google.android.exoplayer2.util.a_2.c("configureCodec")
            codec.configure(configuration.b, configuration.d, configuration.e, 0)
            com.google.android.exoplayer2.util.a_2.q()
            com.google.android.exoplayer2.util.a_2.c("startCodec")
            codec.start()
            com.google.android.exoplayer2.util.a_2.q()
            return com.google.firebase.inappmessaging.display.internal.injection.modules.f(codec)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun getUidTxBytes(uid: Int): Long {
        return TrafficStats.getUidTxBytes(uid)
    }

    /**
     * The getter locks on this TypedConverter and builds the com.facebook.o only while the static
     * o.g is null, so later calls return the same stored object.
     */
    @get:Synchronized
    val instance: com.facebook.o?
        get() {
            if (com.facebook.o.g == null) {
                val localBroadcastManager =
                    androidx.localbroadcastmanager.content.c.a(t.a())

                val accessTokenCache = org.greenrobot.eventbus.f(26)

                com.facebook.o.g =
                    com.facebook.o(localBroadcastManager, accessTokenCache)
            }
            return com.facebook.o.g
        }

    companion object {
        @JvmField
        var sharedInstance: TypedConverter? = null

        /**
         * Returns at most maxElements entries, each holding the element's id, idExt and a Base64
         * text of up to maxBytesPerElement bytes; a negative value for either limit means no
         * limit.
         */
        @JvmStatic
        fun parseScanResults(
            scanResults: List<ScanResult.InformationElement>,
            rules: InformationElementLimits
        ): ArrayList<WifiInformationElement> {
            val parsedIEs: ArrayList<WifiInformationElement> = ArrayList()
            val size = scanResults.size
            val maxCount = rules.maxElements
            var count =size
            // The cap applies only when it is non-negative and below the list size: with 10
            // elements, a limit of 4 gives 4, while a limit of -1 or 15 keeps all 10.
            if( maxCount  in 0..<size){
                count = maxCount
            }

            val maxBytesPerIE = rules.maxBytesPerElement
            val bytesLimit = if( maxBytesPerIE >= 0)maxBytesPerIE else Int.MAX_VALUE

            for(i in 0..<count) {
                val  ie = scanResults[i]
                try {

                    // Copies at most bytesLimit bytes from the element's buffer, so longer
                    // elements are cut to the limit before encoding.
                    val ieBytes = ByteArray(Math.min(bytesLimit, ie.getBytes().remaining()))
                    ie.getBytes().get(ieBytes)

                    val id = ie.id
                    val idExt = ie.idExt

                    // Base64.DEFAULT breaks lines and ends with a newline; the loop below strips
                    // characters at or below a space from both ends, first advancing start and
                    // then moving end back, so "QUJD\n" becomes "QUJD" while inner line breaks
                    // stay. An empty string leaves start 0 and end -1, giving an empty result.
                    val s = Base64.encodeToString(ieBytes, Base64.DEFAULT)
                    var start = 0
                    var end: Int = s.length - 1

                    var startHasReachedNonWhitespace = false
                    while (start <= end) {
                        // We increase/decrease start/end depending on if we reach a whitespace char
                        // at start/end.
                        val c: Char =
                            if ((!startHasReachedNonWhitespace)) s[start] else s[end]
                        if (c <= ' ') {
                            if (!startHasReachedNonWhitespace) start++ else end--
                        } else {
                            if (!startHasReachedNonWhitespace) startHasReachedNonWhitespace = true else break
                        }
                    }

                    val info =  s.subSequence(start, end + 1).toString()
                    parsedIEs.add( WifiInformationElement( id, idExt, info))
                } catch (e: Exception) {
                    // Elements that cannot be read are skipped
                }
            }
            return parsedIEs
        }

        /**
         * The codec is created by the name held in configuration.a.a, bracketed by the same a_2.c
         * and a_2.q calls used in i; a creation failure propagates to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: f): MediaCodec {

            val mediaCodec:MediaCodec

            val codecName = configuration.a.a

            com.google.android.exoplayer2.util.a_2.c("createCodec:$codecName")
            mediaCodec = MediaCodec.createByCodecName(codecName)
            com.google.android.exoplayer2.util.a_2.q()
            return mediaCodec
        }
    }

    /**
     * Reads only the first line of the stream and hands it to w.K; the reader is not closed here,
     * so the stream stays owned by the caller. An empty stream makes readLine return null, which
     * is passed on as is.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: InputStream): Any {

        val reader = BufferedReader(InputStreamReader(inputStream))
        val value = w.K(reader.readLine())
        return value
    }
    /**
     * The bundle is ignored; the only effect is a debug message, written when debug logging is
     * enabled for that tag.
     */
    override fun u(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null as Throwable?)
        }
    }

    override fun track(id: Int, type: Int): com.google.android.exoplayer2.extractor.s {
        throw UnsupportedOperationException()
    }
    fun convertBack(v: Any?): Any? {
        when (id) {
            // Missing optional keys become null, while optInt and optLong give 0 for missing
            // endpoint type, response code and latency.
            20 -> {
                val json = v as JSONObject
                val url = JsonUtils.optStringOrNull("url", json)
                val location = JsonUtils.optStringOrNull("location", json)
                val endpointType = json.optInt("endpoint_type")
                val responseCode = json.optInt("response_code")
                val latencyMs = json.optLong("latency_ms")
                val exception = JsonUtils.optStringOrNull("exception", json)
                val connectionTimeoutMs: Long? = JsonUtils.optLongOrNull("connection_timeout_ms", json)
                val testTimeoutMs = JsonUtils.optLongOrNull("test_timeout_ms", json)
                return EndpointTestResult(
                    url,
                    location,
                    endpointType,
                    responseCode,
                    latencyMs,
                    exception,
                    connectionTimeoutMs,
                    testTimeoutMs
                )
            }
            // A blank string parses as an empty object so every default applies: zero coordinates,
            // provider "saved", -1 for the three times and 0 for speed, bearing and accuracy.
            // Non-blank text that is not valid JSON makes the JSONObject constructor throw
            // JSONException.
            22 -> with(v as String) {
                val json = if (this.isBlank()) JSONObject()
                else JSONObject(this)
                json.run {
                    return LocationSnapshot(
                        latitude = optDouble("latitude", 0.0),
                        longitude = optDouble("longitude", 0.0),
                        provider = optString("provider", "saved"),
                        elapsedRealTimeMillis = optLong("elapsedRealTimeMillis", -1L),
                        receiveTime = optLong("receiveTime", -1L),
                        utcTime = optLong("utcTime", -1L),
                        altitude = optDouble("altitude", 0.0),
                        speed = JsonUtils.optFloatOrNull("speed", this) ?: 0.0f,
                        bearing = JsonUtils.optFloatOrNull("bearing", this) ?: 0.0f,
                        accuracy = JsonUtils.optFloatOrNull("accuracy", this) ?: 0.0f,
                        satelliteCount = optInt("satelliteCount", 0),
                        isFromMockProvider = optBoolean("isFromMockProvider", false),
                        mslAltitudeMeters = JsonUtils.optDoubleOrNull("mslAltitudeMeters", this),
                        mslAltitudeAccuracyMeters = JsonUtils.optFloatOrNull("mslAltitudeAccuracyMeters", this),
                        altitudeAccuracyMeters = JsonUtils.optFloatOrNull("altitudeAccuracyMeters", this)
                    )
                }
            }
            // Builds the stored form with id -1L, the band class by its constant name so case 28
            // of convert can map it back, and numeric fields as text.
            28 -> with(v as BandMeasurement) {
                return BandMeasurementEntity(
                    -1L,
                    frequencyBand,
                    earfcn,
                    bandNumber,
                    bandClass.name,
                    cellBandwidthKhz.toString(),
                    asuLevel,
                    dbm,
                    rsrpDbm.toString(),
                    rsrqDb.toString(),
                    sinrDb.toString(),
                    rssi.toString(),
                    cqi.toString(),
                    timingAdvance.toString(),
                    cellIdentity
                )
            }

            else -> {
                // Only name, address, category, comment and samplesJson are passed on; the derived
                // statistics in the record are not carried back.
                with(v as LatencyMeasurementRecord) {
                    return LatencyMeasurement(targetName, targetAddress, category, comment, samplesJson)
                }
            }
        }

    }


    /**
     * Collapses repeating cycles of frames. For A B A B A B C: A and B are new; at index 2, A was
     * last seen at 0, so the 2-frame cycle is compared with frames 2 to 3, matches and is copied;
     * the same happens at index 4; C is then new. Seven frames come out, so nothing is removed.
     */
    override fun k(
        stackTrace: Array<StackTraceElement?>
    ): Array<StackTraceElement?> {
        // Index of the latest occurrence of each frame seen so far.
        val seenIndices: MutableMap<StackTraceElement?, Int> = HashMap()
        val stackTraceElemArr = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var repetitions = 1
        var outputIndex = 0
        var index = 0

        while (index < stackTrace.size) {
            val stackTraceElem = stackTrace[index]
            val cycleStart = seenIndices[stackTraceElem]
            var lastHandledIndex = index
            var isRepeatFrame = false

            // If we've seen this frame before, check whether the frames since then repeat
            // starting at the current index.
            if (cycleStart != null) {
                val cycleLength = index - cycleStart
                // The cycle is only checked when a whole further cycle fits in the array, which
                // keeps the comparison in bounds.
                if (index + cycleLength <= stackTrace.size) {
                    isRepeatFrame = true
                    var j = 0
                    while (isRepeatFrame && j < cycleLength) {
                        if ((stackTrace[cycleStart + j] != stackTrace[index + j])) {
                            isRepeatFrame = false
                        }
                        j++
                    }
                    if (isRepeatFrame) {
                        // Limit the length of repeating cycles by only copying the cycle 9 times.
                        // The count starts over when a new frame shows up.
                        if (repetitions < 10) {
                            System.arraycopy(stackTrace, index, stackTraceElemArr, outputIndex, cycleLength)
                            outputIndex += cycleLength
                            repetitions++
                        }
                        // Jump past the repeated frames.
                        lastHandledIndex = index + cycleLength - 1
                    }
                }
            }

            if (!isRepeatFrame) {
                stackTraceElemArr[outputIndex] = stackTrace[index]
                outputIndex++
                repetitions = 1
            }
            seenIndices[stackTraceElem] = index
            index = lastHandledIndex + 1
        }

        val trimmedOutputStackTrace =
            arrayOfNulls<StackTraceElement>(outputIndex)
        System.arraycopy(stackTraceElemArr, 0, trimmedOutputStackTrace, 0, outputIndex)
        // When nothing was removed, the input array itself is returned rather than the copy.
        if (outputIndex < stackTrace.size) {
            return trimmedOutputStackTrace
        }

        return stackTrace
    }

    override fun m(): String {
        return "refresh_access_token"
    }

    /**
     * The empty block on t.b_4 only waits until that monitor is free and releases it before the
     * write; the inner lock on this is re-entrant, so the marker is put into s.c under the given
     * key while this object stays locked.
     */
    fun clearAccessToken(string: String) {
        synchronized(this) {
            synchronized(t.b_4) {}
            synchronized(this) {
                s.c.put(string, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    /**
     * Keeps the registrar's order. Components whose a is null pass through unchanged; all others
     * are rebuilt with the same fields except the sixth argument, which becomes a new o built from
     * 24, the name and the original component.
     */
    fun processComponents(componentRegistrar: ComponentRegistrar): List<com.google.firebase.components.a_2<*>> {
        val processed = ArrayList<com.google.firebase.components.a_2<*>>()
        for (registered in componentRegistrar.components) {
            var component = registered
            val name = component.a
            if (name != null) {
                val factory = com.google.android.exoplayer2.analytics.o(24, name, component)
                component = com.google.firebase.components.a_2(
                    name,
                    component.b,
                    component.c,
                    component.d,
                    component.e,
                    factory,
                    component.g
                )
            }
            processed.add(component)
        }
        return processed
    }

}
