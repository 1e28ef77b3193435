/*
 * Gathers many unrelated callback implementations in one class, most of which return a fixed
 * value, do nothing or throw, beside a Volley-style HTTP stack built on HttpURLConnection. A
 * request flows from performRequest, which merges headers and configures the connection, into
 * applyMethod, which picks the HTTP verb and calls writeBody for any payload. The response code
 * then decides whether an HttpResponse is built with or without a body, with headers converted by
 * toHeaderList. The connection is disconnected at the end unless a body stream is handed back to
 * the caller. The instance methods read and write no fields.
 */
package io.valnetra

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import androidx.datastore.core.CorruptionException
import androidx.media3.common.n
import androidx.media3.exoplayer.mediacodec.s
import androidx.media3.extractor.D
import androidx.media3.extractor.J
import androidx.media3.extractor.ogg.f
import androidx.media3.extractor.r
import androidx.media3.extractor.t
import androidx.media3.extractor.text.j
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.android.volley.AuthFailureError
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.toolbox.HttpResponse
import com.garlano.coreprovider.ads.listeners.AdEventListener
import com.garlano.mytunerlib.TunerLibInitializer
import com.garlano.mytunerlib.crash.state.error.flow.FlowStateExceptionIc
import com.garlano.mytunerlib.catalog.ValueMapper
import com.garlano.mytunerlib.datastore.listeners.DataStoreListener
import com.garlano.mytunerlib.request.Failure2
import com.garlano.mytunerlib.request.result.Success
import com.garlano.mytunerlib.sync.AndroidTunerApiAvailable
import com.garlano.mytunerlib.sync.Category
import com.garlano.mytunerlib.sync.CategoryType
import com.garlano.mytunerlib.sync.RadioContainer
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.radios.mx.R
import com.bumptech.glide.load.d
import com.bumptech.glide.load.e
import com.bumptech.glide.load.resource.bitmap.k
import com.bumptech.glide.load.resource.bitmap.y
import com.garlano.ituner.media.service2.dependencies.unavailable.PlayerHolder
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import org.json.JSONObject

/**
 * The no-argument constructor sets no state, so every instance, including the shared DEFAULT,
 * behaves the same.
 */
class HttpStackAdapter constructor() : androidx.datastore.core.b<Any>, androidx.lifecycle.viewmodel.b, s,
    androidx.media3.exoplayer.source.chunk.m, r, f, j, androidx.preference.m<Preference>,
    AdEventListener, DataStoreListener, e<Any>, com.bumptech.glide.load.engine.cache.a_2, k<Any>, y,
    com.bumptech.glide.util.pool.b<Any> {

    /**
     * Reads the pricing phase fields of [json]; the values are not kept.
     */
    constructor(json: JSONObject) : this() {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    override fun a(): Long {
        throw NoSuchElementException()
    }

    /**
     * Matches only when the name is exactly "secure-playback" and the MIME type is exactly
     * "video/avc"; the capabilities argument is ignored.
     */
    override fun b(name: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == name && "video/avc" == mimeType
    }

    override fun c(): Long {
        throw NoSuchElementException()
    }

    override fun create(): Any {
        return ArrayList<Any?>()
    }

    override fun createSeekMap_2(): D {
        return t(-9223372036854775807L)
    }

    override fun d(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun e(format: n?): Boolean {
        return false
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun f() {}

    override fun g(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.a_2?) {}

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun h(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?) {}

    override fun i(input: androidx.media3.extractor.m?): Long {
        return -1L
    }

    override fun j(format: n?): Int {
        return 1
    }

    /**
     * Throws ClassCastException for anything but a ListPreference. A negative index, a missing
     * entry or an empty entry all give the localized not_set string. Otherwise the same index is
     * looked up again, and the entry at that position is returned.
     */
    override fun k(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        val index = listPreference.C(listPreference.U)
        val entry: CharSequence? = if (index >= 0) listPreference.S?.get(index) else null
        if (TextUtils.isEmpty(entry)) {
            return listPreference.a.getString(R.string.not_set)
        }
        val currentIndex = listPreference.C(listPreference.U)
        if (currentIndex >= 0) {
            val entries = listPreference.S
            if (entries != null) {
                return entries[currentIndex]
            }
        }
        return null
    }

    override fun l(key: d?): File? {
        return null
    }

    override fun m(format: n): androidx.media3.extractor.text.l {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun n() {}
    override fun next(): Boolean {
        return false
    }

    override fun o() {}

    /**
     * Rethrows the given exception as it is; a null argument fails with NullPointerException from
     * the non-null assertion.
     */
    override fun p(ex: CorruptionException?): Any {
        throw ex!!
    }

    /**
     * The data must be a ParcelFileDescriptor, or the cast throws ClassCastException before the
     * retriever is touched.
     */
    override fun q(retriever: MediaMetadataRetriever, data: Any) {
        retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    override fun r(t: Throwable?): Boolean {
        return false
    }

    override fun s(key: d?, playerHolder: PlayerHolder?) {}
    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun startSeek(position: Long) {}
    override fun track_2(id: Int, type: Int): J {
        throw UnsupportedOperationException()
    }

    override fun v(seekMap: D?) {
        throw UnsupportedOperationException()
    }

    /**
     * Runs the request when the network is available, otherwise fails with
     * [FlowStateExceptionIc], and maps either outcome to a [TunerLibInitializer].
     */
    suspend fun fetchAndVerify(
        application: CountryRadiosApplication,
        countriesBackup: Int,
        type: List<*>,
        country: com.applovin.impl.sdk.ad.f
    ): Any {
        // The request object is built first, but it is only invoked when the check on the
        // application passes. Otherwise a Failure2 wrapping FlowStateExceptionIc is used in its
        // place, and no call is made.
        val request = RadioContainer(countriesBackup, application, type, null, ValueMapper(1, 0))
        val apiResults =
            if (com.google.firebase.heartbeatinfo.e.u(application)) request() else Failure2(FlowStateExceptionIc())
        return when (apiResults) {
            is Success -> {
                val count: Int = apiResults.data.count
                TunerLibInitializer()
            }
            is Failure2 -> {
                val error: Throwable = apiResults.cause
                TunerLibInitializer()
            }
        }
    }

    @Throws(IOException::class, AuthFailureError::class)
    fun performRequest(request: Request<*>, headers: Map<String?, String?>): HttpResponse {
        val urlString = request.getUrl()
        val additionalRequestHeaders: MutableMap<String?, String?> =
            HashMap()
        // Request headers are added after the caller's headers, so they win on a shared key. For
        // example, if both set Accept, the request's value is the one sent.
        additionalRequestHeaders.putAll(headers)
        additionalRequestHeaders.putAll(request.getHeaders())
        val url = URL(urlString)
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        // Follows the process-wide redirect default rather than deciding per request.
        val followRedirects: Boolean = HttpURLConnection.getFollowRedirects()
        connection.setInstanceFollowRedirects(followRedirects)
        // One timeout value is used for both connecting and reading, so each phase gets the full
        // budget on its own.
        val timeoutMs = request.getTimeoutMs()
        connection.setConnectTimeout(timeoutMs)
        connection.setReadTimeout(timeoutMs)
        connection.setUseCaches(false)
        connection.setDoInput(true)
        "https" == url.protocol
        var keepConnectionOpen = false
        // Any exception inside the try, including the -1 response code case, leaves
        // keepConnectionOpen false, so finally still disconnects.
        return try {
            // Headers must be set before applyMethod. HttpURLConnection rejects new request
            // properties once the output stream is opened, and writeBody checks these properties
            // for Content-Type.
            for (key in additionalRequestHeaders.keys) {
                connection.setRequestProperty(key, additionalRequestHeaders[key])
            }
            applyMethod(connection, request)
            // Initialize HttpResponse with data from the HttpURLConnection.
            val responseCode = connection.getResponseCode()
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // HEAD requests and 1xx, 204 and 304 responses carry no body.
            if (!(request.getMethod() != Request.Method.HEAD &&
                    (responseCode < 100 || responseCode >= 200) &&
                    responseCode != 204 && responseCode != 304)
            ) {
                // For example, a GET answered with 204, or any HEAD request, returns here with
                // content length -1 and null content. The finally block then disconnects.
                return HttpResponse(
                    responseCode, toHeaderList(connection.getHeaderFields()),  /* contentLength= */
                    -1,  /* content= */
                    null
                )
            }

            // Need to keep the connection open until the stream is consumed by the caller. Wrap the
            // stream such that close() will disconnect the connection.
            keepConnectionOpen = true
            // getContentLength gives -1 when the server sends no length, and that value is passed
            // through unchanged.
            HttpResponse(
                responseCode,
                toHeaderList(connection.getHeaderFields()),
                connection.getContentLength(),
                com.android.volley.toolbox.f(connection, 0)
            )
        } finally {
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
        }
    }

    companion object {
        @JvmField
        var lastInstance: HttpStackAdapter? = null
        @JvmField
        val DEFAULT = HttpStackAdapter()

        /**
         * Maps Volley's method constant to the HTTP verb, and writes a body only for methods that
         * carry one and only when it is non-null. A method value outside the listed cases throws
         * IllegalStateException.
         */
        @JvmStatic
        @Throws(IOException::class, AuthFailureError::class)
        fun applyMethod(connection: HttpURLConnection, request: Request<*>) {

            when (request.getMethod()) {
                Request.Method.DEPRECATED_GET_OR_POST -> {

                    // This is the deprecated way that needs to be handled for backwards compatibility.
                    // If the request's post body is null, then the assumption is that the request is
                    // GET.  Otherwise, it is assumed that the request is a POST.
                    val postBody = request.getPostBody()
                    // With a null post body, no method is set, so the connection keeps
                    // HttpURLConnection's default of GET.
                    if (postBody != null) {
                        connection.setRequestMethod("POST")

                        writeBody(connection, request, postBody)

                    }
                }
                Request.Method.GET -> {
                    connection.setRequestMethod("GET")
                }
                Request.Method.DELETE -> connection.setRequestMethod("DELETE")
                // A POST with a null body still sends the POST verb but no payload.
                Request.Method.POST -> {
                    connection.setRequestMethod("POST")
                    val body = request.getBody()
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                Request.Method.PUT -> {
                    connection.setRequestMethod("PUT")
                    val body = request.getBody()
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                Request.Method.HEAD -> connection.setRequestMethod("HEAD")
                Request.Method.OPTIONS -> connection.setRequestMethod("OPTIONS")
                Request.Method.TRACE -> connection.setRequestMethod("TRACE")
                Request.Method.PATCH -> {
                    connection.setRequestMethod("PATCH")
                    val body = request.getBody()
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(
            connection: HttpURLConnection,
            request: Request<*>,
            body: ByteArray
        ) {
            // Output must be enabled before getOutputStream. Content-Type comes from the request
            // only when no header of that name was already set, for example by the caller's header
            // map.
            connection.setDoOutput(true)
            // Set the content-type unless it's already been set.
            if (!connection.getRequestProperties().containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType())
            }
            val out = DataOutputStream(connection.getOutputStream())
            out.write(body)
            out.close()
        }

        @JvmStatic
        fun toHeaderList(headers: Map<String?, List<String?>>): ArrayList<Header> {
            // Each value becomes its own Header, so the list can grow past its initial capacity. A
            // key with three values yields three entries. The null key, which HttpURLConnection
            // uses for the status line, is skipped.
            val result = ArrayList<Header>(headers.size)
            for ((key, values) in headers) {
                if (key != null) {
                    for (v in values) {
                        result.add(Header(key, v))
                    }
                }
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openUrl(url: String): com.airbnb.lottie.network.a_2 {
            // Connects right away, so connection failures surface here as IOException. Nothing in
            // this method disconnects the returned connection.
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection.setRequestMethod("GET")
            connection.connect()
            return com.airbnb.lottie.network.a_2(connection)
        }

        @JvmStatic
        fun getFilterAt(position: Int): Category {
            // A new nine-entry list is built on each call. Position 0 gives
            // AndroidTunerApiAvailable and position 4 gives CategoryType.SECOND, while a position
            // outside 0..8 throws IndexOutOfBoundsException.
            return listOf<Category>(
                AndroidTunerApiAvailable,
                CategoryType.FOURTH,
                CategoryType.FIFTH,
                CategoryType.SEVENTH,
                CategoryType.SECOND,
                CategoryType.SIXTH,
                CategoryType.THIRD,
                CategoryType.EIGHTH,
                CategoryType.FIRST
            )[position]
        }
    }
}
