// Moved aside from BannerAdsFactory.kt, unchanged, and left out of the build: the pieces of the first commit's
// BannerAdsFactory.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 12-15
import io.grpc.Z
import io.grpc.internal.S1
import io.grpc.internal.V
import java.io.IOException
// lines 60-70
    /**
     * Framing role: closeButtonEnableProvider keeps the stream, networks the headers and priority
     * the tracers until close.
     */
    constructor(stream: io.grpc.internal.b, headers: Z, tracers: S1) {
        closeButtonEnableProvider = stream
        com.google.common.base.b.h(headers, "headers")
        networks = headers
        priority = tracers
    }

// lines 85-134
    override fun a(value: io.grpc.j): V {
        return this
    }

    override fun b(value: Int) {}

    override fun c(message: io.grpc.protobuf.lite.a_2) {
        // A null displayManager means no payload has been stored yet; the message states that only
        // one write is allowed per instance.
        com.google.common.base.b.l(
            "writePayload should not be called multiple times",
            (displayManager as ByteArray?) == null,
        )
        try {
            displayManager = com.google.common.io.f.b(message)
        } catch (e: IOException) {
            // Wrapped unchecked so the override keeps its signature.
            throw RuntimeException(e)
        }
        val tracers = priority as S1
        // Every tracer gets index 0 and the same payload size, e.g. 120 bytes gives j(0, 120,
        // 120), k(120) and l(120).
        for (tracer in tracers.a) {
            tracer.i(0)
        }
        val payload = displayManager as ByteArray
        val payloadSize = payload.size.toLong()
        for (tracer in tracers.a) {
            tracer.j(0, payloadSize, payloadSize)
        }
        for (tracer in tracers.a) {
            tracer.k((displayManager as ByteArray).size.toLong())
        }
        for (tracer in tracers.a) {
            tracer.l((displayManager as ByteArray).size.toLong())
        }
    }

    override fun close() {
        // Set before the check, so isClosed reports true even when the check below throws.
        closed = true
        com.google.common.base.b.l(
            "Lack of request message. GET request is only supported for unary requests",
            (displayManager as ByteArray?) != null,
        )
        (closeButtonEnableProvider as io.grpc.okhttp.j).o.f(networks as Z?, displayManager as ByteArray?)
        // Headers and payload are dropped once they have been handed to the stream.
        displayManager = null
        networks = null
    }
