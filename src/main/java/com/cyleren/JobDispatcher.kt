/*
 * Turns JSON job strings into calls on per-type executors and handles upload results. parseTask
 * reads the job, picks its ExecutionType by the "job_type" name and hands it to runTask, which
 * casts that type's slot to TaskExecutor or RawTaskExecutor and returns what it produces. Every
 * slot is typed Any? and four constructors fill the slots with unrelated types, so each method
 * works only on an instance whose constructor stored the types that method casts to.
 * onUploadResult passes on a response body, decrypting it when flagged, or records a backoff time,
 * and addLocationInfo adds the device identity and formatted coordinates to a job.
 */
package com.cyleren

import android.util.Base64

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Objects

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

// each constructor fills the same slots with its own set of components
class JobDispatcher : AsyncTaskListener {
    /**
     * The slots are Any? so that each constructor can store objects of unrelated types under one
     * name; readers cast at the point of use, and a slot holding another type makes that cast
     * throw ClassCastException.
     */
    val downloadSpeedExecutor: Any?
    val uploadSpeedExecutor: Any?
    val videoExecutor: Any?
    val coreExecutor: Any?
    val dailyExecutor: Any?
    val udpExecutor: Any?
    val latencyExecutor: Any?
    val publicIpExecutor: Any?
    val tracerouteExecutor: Any?
    val throughputDownloadExecutor: Any?
    val throughputUploadExecutor: Any?
    val throughputServerResponseExecutor: Any?
    val throughputIcmpExecutor: Any?
    val schedulerInfoExecutor: Any?
    val flushConnectionInfoExecutor: Any?
    val wifiScanExecutor: Any?
    val connectivityAssistantExecutor: Any?
    val wifiInformationElementsExecutor: Any?
    var httpHeadLatencyExecutor: Any? = null
    /**
     * parseTask casts this slot before it does anything else, so the slot must hold a
     * com.bumptech.glide.util.pool.a_2 whenever parseTask is called.
     */
    val errorLogger: Any?

    constructor(
        downloadSpeedExecutor: TaskExecutor,
        uploadSpeedExecutor: TaskExecutor,
        videoExecutor: TaskExecutor,
        coreExecutor: RawTaskExecutor,
        dailyExecutor: TaskExecutor,
        udpExecutor: TaskExecutor,
        latencyExecutor: RawTaskExecutor,
        publicIpExecutor: TaskExecutor,
        tracerouteExecutor: TaskExecutor,
        throughputDownloadExecutor: TaskExecutor,
        throughputUploadExecutor: TaskExecutor,
        throughputServerResponseExecutor: TaskExecutor,
        throughputIcmpExecutor: TaskExecutor,
        schedulerInfoExecutor: TaskExecutor,
        flushConnectionInfoExecutor: RawTaskExecutor,
        wifiScanExecutor: RawTaskExecutor,
        connectivityAssistantExecutor: TaskExecutor,
        wifiInformationElementsExecutor: TaskExecutor,
        httpHeadLatencyExecutor: RawTaskExecutor,
        errorLogger: com.bumptech.glide.util.pool.a_2
    ) {
        // The argument types here are the same interfaces runTask casts to, and this is the only
        // constructor that takes httpHeadLatencyExecutor as a RawTaskExecutor.
        this.downloadSpeedExecutor = downloadSpeedExecutor
        this.uploadSpeedExecutor = uploadSpeedExecutor
        this.videoExecutor = videoExecutor
        this.coreExecutor = coreExecutor
        this.dailyExecutor = dailyExecutor
        this.udpExecutor = udpExecutor
        this.latencyExecutor = latencyExecutor
        this.publicIpExecutor = publicIpExecutor
        this.tracerouteExecutor = tracerouteExecutor
        this.throughputDownloadExecutor = throughputDownloadExecutor
        this.throughputUploadExecutor = throughputUploadExecutor
        this.throughputServerResponseExecutor = throughputServerResponseExecutor
        this.throughputIcmpExecutor = throughputIcmpExecutor
        this.schedulerInfoExecutor = schedulerInfoExecutor
        this.flushConnectionInfoExecutor = flushConnectionInfoExecutor
        this.wifiScanExecutor = wifiScanExecutor
        this.connectivityAssistantExecutor = connectivityAssistantExecutor
        this.wifiInformationElementsExecutor = wifiInformationElementsExecutor
        this.httpHeadLatencyExecutor = httpHeadLatencyExecutor
        this.errorLogger = errorLogger
    }

    /**
     * The argument order differs from the slot order: errorLogger comes before
     * schedulerInfoExecutor, and the last argument is not stored but used to build
     * wifiInformationElementsExecutor. httpHeadLatencyExecutor stays null, so an HTTP_HEAD_LATENCY
     * job fails its cast inside runTask and yields null. The slot types taken here match what
     * onUploadResult, decryptIfEncrypted and addLocationInfo cast to.
     */
    constructor(
        downloadSpeedExecutor: ResultUploader,
        uploadSpeedExecutor: com.google.firebase.inappmessaging.display.internal.injection.components.b,
        videoExecutor: com.google.android.exoplayer2.text.webvtt.a_2,
        coreExecutor: com.google.firebase.crashlytics.internal.settings.b,
        dailyExecutor: androidx.constraintlayout.core.parser.h,
        udpExecutor: NetworkInfoProvider,
        latencyExecutor: DeviceIdentityStore,
        publicIpExecutor: DeviceInfoProvider,
        tracerouteExecutor: DeviceIdentityStore,
        throughputDownloadExecutor: com.facebook.internal.r,
        throughputUploadExecutor: com.google.android.material.snackbar.e,
        throughputServerResponseExecutor: com.google.android.material.snackbar.e,
        throughputIcmpExecutor: com.facebook.internal.r,
        errorLogger: com.bumptech.glide.util.pool.a_2,
        schedulerInfoExecutor: com.google.firebase.messaging.n,
        flushConnectionInfoExecutor: DeviceIdentityStore,
        wifiScanExecutor: LocationRepository,
        connectivityAssistantExecutor: com.facebook.internal.r,
        deviceIdentityStore: DeviceIdentityStore
    ) {
        this.downloadSpeedExecutor = downloadSpeedExecutor
        this.uploadSpeedExecutor = uploadSpeedExecutor
        this.videoExecutor = videoExecutor
        this.coreExecutor = coreExecutor
        this.dailyExecutor = dailyExecutor
        this.udpExecutor = udpExecutor
        this.latencyExecutor = latencyExecutor
        this.publicIpExecutor = publicIpExecutor
        this.tracerouteExecutor = tracerouteExecutor
        this.throughputDownloadExecutor = throughputDownloadExecutor
        this.throughputUploadExecutor = throughputUploadExecutor
        this.throughputServerResponseExecutor = throughputServerResponseExecutor
        this.throughputIcmpExecutor = throughputIcmpExecutor
        this.errorLogger = errorLogger
        this.schedulerInfoExecutor = schedulerInfoExecutor
        this.flushConnectionInfoExecutor = flushConnectionInfoExecutor
        this.wifiScanExecutor = wifiScanExecutor
        this.connectivityAssistantExecutor = connectivityAssistantExecutor
        wifiInformationElementsExecutor = DeviceIdentityReader(
            deviceIdentityStore.delegate as DeviceIdentityStore,
            deviceIdentityStore.errorLogger as com.bumptech.glide.util.pool.a_2
        )
    }

    /**
     * Five slots are set to fixed values rather than arguments, and errorLogger is built from this
     * instance; the fourth constructor fixes more slots and delegates here.
     */
    constructor(
        downloadSpeedExecutor: kotlin.reflect.jvm.internal.impl.storage.k,
        uploadSpeedExecutor: kotlin.reflect.jvm.internal.impl.descriptors.x,
        coreExecutor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.e,
        dailyExecutor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.a_2,
        udpExecutor: kotlin.reflect.jvm.internal.impl.descriptors.F,
        publicIpExecutor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.k,
        throughputDownloadExecutor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.l,
        throughputUploadExecutor: Iterable<*>,
        throughputServerResponseExecutor: com.criteo.publisher.csm.s,
        schedulerInfoExecutor: kotlin.reflect.jvm.internal.impl.descriptors.deserialization.b,
        flushConnectionInfoExecutor: kotlin.reflect.jvm.internal.impl.descriptors.deserialization.d,
        wifiScanExecutor: kotlin.reflect.jvm.internal.impl.protobuf.g,
        connectivityAssistantExecutor: kotlin.reflect.jvm.internal.impl.types.checker.k,
        wifiInformationElementsExecutor: List<*>,
        httpHeadLatencyExecutor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.j
    ) {
        this.downloadSpeedExecutor = downloadSpeedExecutor
        this.uploadSpeedExecutor = uploadSpeedExecutor
        videoExecutor = kotlin.reflect.jvm.internal.impl.serialization.deserialization.i.c
        this.coreExecutor = coreExecutor
        this.dailyExecutor = dailyExecutor
        this.udpExecutor = udpExecutor
        latencyExecutor = kotlin.reflect.jvm.internal.impl.serialization.deserialization.i.g
        this.publicIpExecutor = publicIpExecutor
        tracerouteExecutor = kotlin.reflect.jvm.internal.impl.incremental.components.a_2.a
        this.throughputDownloadExecutor = throughputDownloadExecutor
        this.throughputUploadExecutor = throughputUploadExecutor
        this.throughputServerResponseExecutor = throughputServerResponseExecutor
        throughputIcmpExecutor = kotlin.reflect.jvm.internal.impl.serialization.deserialization.h.a
        this.schedulerInfoExecutor = schedulerInfoExecutor
        this.flushConnectionInfoExecutor = flushConnectionInfoExecutor
        this.wifiScanExecutor = wifiScanExecutor
        this.connectivityAssistantExecutor = connectivityAssistantExecutor
        this.wifiInformationElementsExecutor = wifiInformationElementsExecutor
        this.httpHeadLatencyExecutor = httpHeadLatencyExecutor
        // This is the last step, so every other slot, httpHeadLatencyExecutor included, is already
        // assigned when this instance is passed out of the constructor.
        errorLogger = kotlin.reflect.jvm.internal.impl.serialization.deserialization.g(this)
    }

    // bits 0x10000 and 0x80000 of defaults select the default type checker and the default last component
    constructor(
        downloadSpeedExecutor: kotlin.reflect.jvm.internal.impl.storage.k,
        uploadSpeedExecutor: kotlin.reflect.jvm.internal.impl.descriptors.x,
        coreExecutor: com.google.android.material.snackbar.e,
        dailyExecutor: kotlin.reflect.jvm.internal.impl.load.kotlin.f,
        udpExecutor: kotlin.reflect.jvm.internal.impl.descriptors.F,
        throughputUploadExecutor: Iterable<*>,
        throughputServerResponseExecutor: com.criteo.publisher.csm.s,
        schedulerInfoExecutor: kotlin.reflect.jvm.internal.impl.descriptors.deserialization.b,
        flushConnectionInfoExecutor: kotlin.reflect.jvm.internal.impl.descriptors.deserialization.d,
        wifiScanExecutor: kotlin.reflect.jvm.internal.impl.protobuf.g,
        connectivityAssistantExecutor: kotlin.reflect.jvm.internal.impl.types.checker.l,
        defaults: Int
    ) : this(
        downloadSpeedExecutor,
        uploadSpeedExecutor,
        coreExecutor,
        dailyExecutor,
        udpExecutor,
        kotlin.reflect.jvm.internal.impl.serialization.deserialization.k.a,
        kotlin.reflect.jvm.internal.impl.serialization.deserialization.i.e,
        throughputUploadExecutor,
        throughputServerResponseExecutor,
        schedulerInfoExecutor,
        flushConnectionInfoExecutor,
        wifiScanExecutor,
        if ((defaults and 0x10000) != 0) {
            // When bit 0x10000 is set, the connectivityAssistantExecutor argument is ignored.
            kotlin.reflect.jvm.internal.impl.types.checker.j.b
        } else {
            connectivityAssistantExecutor
        },
        Collections.singletonList(kotlin.reflect.jvm.internal.impl.types.k.a),
        if ((defaults and 0x80000) != 0) {
            // Worked values: defaults 0x90000 sets both bits and yields j.b above and i.d here;
            // 0x10000 yields j.b and i.f; 0 keeps the passed checker and yields i.f. No other bit
            // is tested.
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.i.d
        } else {
            kotlin.reflect.jvm.internal.impl.serialization.deserialization.i.f
        }
    )

    /**
     * Results are tested in a fixed order: UploadResultData by type, then the backoff and ignored
     * markers by equality, then RetryResult and FailureResult by type. A result that matches none
     * of these falls through and nothing happens. Exceptions from decryptIfEncrypted are not
     * caught and reach the caller.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class
    )
    override fun onUploadResult(uploadResult: UploadTaskResult) {
        "onUploadResult - ".plus(uploadResult.javaClass.simpleName)
        // This cast runs before any branch, so every call, whatever the kind of result, needs
        // uploadSpeedExecutor to hold this type, as in the second constructor's parameter.
        val callback =
            uploadSpeedExecutor as com.google.firebase.inappmessaging.display.internal.injection.components.b
        if (uploadResult is UploadResultData) {
            // The body, decrypted when flagged, goes to callback.c, and the return keeps it away
            // from the marker checks below.
            callback.c(decryptIfEncrypted(uploadResult))
            return
        }
        // A backoff stores the current wall-clock time under the key "back" in the timestamp store
        // reached through callback.d.
        if (uploadResult == EmptyResult.backoff) {
            (callback.g as com.bykv.vk.openvk.Kjv.Kjv.Yhp.Kjv.Yhp.b).javaClass
            val currentTimeMillis = System.currentTimeMillis()
            ((callback.d as com.google.firebase.crashlytics.internal.settings.b).a as ServiceLocator)
                .timestampStore()
                .putTime(currentTimeMillis, "back")
            return
        }
        // Ignored, retry and failure results leave all state unchanged; their early returns only
        // skip the later checks.
        if (uploadResult == EmptyResult.ignored) {
            callback.javaClass
            return
        }
        if (uploadResult is RetryResult) {
            callback.javaClass
            return
        }
        if (uploadResult is FailureResult) {
            callback.javaClass
        }
    }

    // decrypt if needed
    private fun decryptIfEncrypted(uploadResultData: UploadResultData): String {
        val body = String(uploadResultData.body, Charsets.UTF_8)
        val encryptedHeader = uploadResultData.headers
        Objects.toString(encryptedHeader)
        // Only the presence of the "X-Encrypted" key is tested and its value is never read.
        return if (encryptedHeader.containsKey("X-Encrypted")) {
            // Base64.decode throws IllegalArgumentException on malformed text, and that exception
            // propagates out of onUploadResult.
            val encryptedBinary = Base64.decode(body.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            // separate IV (first 16 bytes) from body
            val iv = encryptedBinary.copyOfRange(0, 16)
            // For 48 decoded bytes this leaves bytes 16 to 47, which is 32 bytes of ciphertext;
            // with fewer than 16 decoded bytes the copy above already throws
            // IndexOutOfBoundsException.
            val encryptedBody = encryptedBinary.copyOfRange(16, encryptedBinary.size)
            val ivSpec = IvParameterSpec(iv)
            // The key bytes and the Cipher both come from this one object, which must be of this
            // type, as in the second constructor's parameter.
            val keyHolder = schedulerInfoExecutor as com.google.firebase.messaging.n
            val secretKey = SecretKeySpec(keyHolder.c as ByteArray, "AES/CBC/PKCS7Padding")
            val cipher = keyHolder.d as Cipher
            // init resets the one shared Cipher with each response's own IV, so decryptions must
            // not overlap on it.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
            // A wrong key or IV can surface here as BadPaddingException, which propagates to the
            // caller.
            val plaintext = cipher.doFinal(encryptedBody)
            plaintext.toString(Charsets.UTF_8)
        } else {
            body // return body if not encrypted
        }

    }

    // run the appropriate job based on the type
    fun runTask(type: ExecutionType, job: JSONObject): TaskResult? {
        // Every exception becomes null, so the caller sees the same null for a failing executor, a
        // slot holding another type or null, and a null result.
        return try {
            // Because this when is used as an expression, it must cover every ExecutionType, so a
            // new constant will not compile until it is placed in one of these branches.
            when (type) { // manage each type separately
                // The as TaskResult? cast accepts null, while a non-null result of another type
                // throws and is turned into null below.
                ExecutionType.DOWNLOAD_SPEED -> (downloadSpeedExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.UPLOAD_SPEED -> (uploadSpeedExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.VIDEO -> (videoExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.CORE -> (coreExecutor as RawTaskExecutor).executeRaw(job) as TaskResult?
                ExecutionType.DAILY -> (dailyExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.UDP -> (udpExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.LATENCY -> (latencyExecutor as RawTaskExecutor).executeRaw(job) as TaskResult?
                ExecutionType.THROUGHPUT_DOWNLOAD ->
                    (throughputDownloadExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.THROUGHPUT_UPLOAD ->
                    (throughputUploadExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.THROUGHPUT_SERVER_RESPONSE ->
                    (throughputServerResponseExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.THROUGHPUT_ICMP ->
                    (throughputIcmpExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.TRACEROUTE -> (tracerouteExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.PUBLIC_IP -> (publicIpExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.SCHEDULER_INFO -> (schedulerInfoExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.FLUSH_CONNECTION_INFO ->
                    (flushConnectionInfoExecutor as RawTaskExecutor).executeRaw(job) as TaskResult?
                ExecutionType.WIFI_SCAN -> (wifiScanExecutor as RawTaskExecutor).executeRaw(job) as TaskResult?
                ExecutionType.CONNECTIVITY_ASSISTANT ->
                    (connectivityAssistantExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.WIFI_INFORMATION_ELEMENTS ->
                    (wifiInformationElementsExecutor as TaskExecutor).execute(job) as TaskResult?
                ExecutionType.HTTP_HEAD_LATENCY ->
                    (httpHeadLatencyExecutor as RawTaskExecutor).executeRaw(job) as TaskResult?
                ExecutionType.UPDATE_CONFIG,
                ExecutionType.VALID_LOCATION,
                ExecutionType.OPTIONAL_LOCATION,
                ExecutionType.MANDATORY_LOCATION,
                ExecutionType.FRESH_LOCATION_OR_WIFI_IP,
                ExecutionType.SEND_DAILY_RESULTS,
                ExecutionType.SEND_SINGLE_TASK_RESULT,
                ExecutionType.SEND_RESULTS,
                ExecutionType.TRIM_DATABASE_TABLES,
                ExecutionType.LOW_DATA_TRANSFER,
                ExecutionType.SEND_MLVIS_LOGS,
                ExecutionType.REFLECTION -> {
                    // no executor for these types
                    null
                }
            }
        } catch (ex: Exception) {
            null
        }
    }

    // add the device id time and, unless the location is Null Island, its coordinates
    @Throws(JSONException::class)
    fun addLocationInfo(jobDetails: JSONObject) {
        // The last location is read once, and device_id_time is written even when that location
        // has no coordinates.
        val deviceLocation = (wifiScanExecutor as LocationRepository).lastLocation
        jobDetails.put("device_id_time", (latencyExecutor as DeviceIdentityStore).readDeviceIdentity())
        // Only the exact point 0.0, 0.0 is skipped; a location with latitude 0.0 and longitude
        // 12.5 still gets both fields.
        if (deviceLocation.hasCoordinates()) { // add if location not Null Island
            // The digits and rounding of lat and lng come from this shared DecimalFormat's
            // pattern, and both values are stored as strings, not as numbers.
            val format: NumberFormat = (connectivityAssistantExecutor as com.facebook.internal.r).b as DecimalFormat
            val lat = format.format(deviceLocation.latitude)
            val lon = format.format(deviceLocation.longitude)
            jobDetails.putStringIfNotBlank("lat", lat)
            jobDetails.putStringIfNotBlank("lng", lon)
        }
    }

    /**
     * The String cast below sits outside both try blocks, so a job of any other type throws
     * ClassCastException to the caller. Blank text returns null without parsing.
     */
    fun parseTask(job: Any): Any? {
        val errorLogger = this.errorLogger as com.bumptech.glide.util.pool.a_2
        job as String
        if (job.isBlank())
            return null
        return try {
            // nextValue reads only the first JSON value: an array gives its first element, which
            // must be an object, and an object is parsed again from the full text. For example
            // [{"job_type":"CORE"}] runs the CORE executor, while an empty array or a top-level
            // string or number raises JSONException and returns null.
            val jobDetails = when (val jsonObject = JSONTokener(job).nextValue()) {
                is JSONArray -> jsonObject.getJSONObject(0)
                null -> return null
                else -> JSONObject(job)
            }

            try {
                // A missing job_type raises JSONException, which the outer handler turns into
                // null.
                val jobType = jobDetails.getString("job_type")
                // Matching is exact and case-sensitive against the enum constant names: "CORE"
                // matches and "core" does not. An unknown name returns null without calling
                // runTask.
                val type = ExecutionType.values().find { it.name == jobType }
                type?.let { runTask(type, jobDetails) }
            } catch (ex: IllegalArgumentException) {
                Objects.toString(jobDetails)
                jobDetails.toString()
                ex.toString()
                errorLogger.javaClass
                null
            }
        } catch (ex: JSONException) {
            ex.toString()
            errorLogger.javaClass
            null
        }
    }
}
