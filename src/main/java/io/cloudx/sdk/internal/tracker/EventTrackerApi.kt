/*
 * Sends one preformatted tracking payload to a remote endpoint as an HTTP GET and reports the
 * outcome as a CXResult. send builds the URL from the base endpoint and a path segment and adds
 * the payload, campaign id and event name as query parameters. It then runs the request on the IO
 * context with exponential retry. Status codes and thrown exceptions become CloudXErrorCode
 * failures, while cancellation is rethrown.
 */
package io.cloudx.sdk.internal.tracker

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.RetryStrategy
import io.cloudx.sdk.internal.httpclient.executeWithRetry
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.io.InterruptedIOException
import java.net.URLEncoder
import java.util.concurrent.CancellationException

/**
 * Single component to send events to the remote server.
 * !!! This component do not collect tracking data, it's job is to send preformatted data to remote endpoint
 */
internal class EventTrackerApi(
  context: Context,
  private val baseEndpointUrl: String,
  private val httpClient: OkHttpClient = CloudXHttpClient.gzipInstance(context)
) {
  suspend fun send(pathSegment: String, encodedData: String, campaignId: String, eventName: String): CXResult<Unit> {
    // A malformed base URL or segment throws here, outside the try block, so it reaches the caller
    // rather than becoming INTERNAL_ERROR.
    val url = (baseEndpointUrl + "/" + pathSegment).toHttpUrl()
    val req = url.newBuilder()
      .addQueryParameter("impression", encodedData.urlEncode())
      .addQueryParameter("campaignId", campaignId.urlEncode())
      .addQueryParameter("eventName", eventName)
      .build()
      .let { final -> Request.Builder().url(final).get().build() }

    return withIOContext {
        try {
            // The body is read inside use so the response is closed on every branch.
            httpClient.executeWithRetry(
                req,
                RetryStrategy.Exponential(3),
                null,
            ).use { resp ->
                val bodyStr = resp.body?.string().orEmpty()
                when (resp.code) {
                    200, 204 -> Unit.toSuccess()

                    // Matched before 400..499 so 429 gets its own code. A 404 falls through to
                    // NETWORK_CLIENT_ERROR with the body text, and a 302 reaches else as
                    // NETWORK_ERROR.
                    429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()

                    in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure(
                        "HTTP ${resp.code}: $bodyStr"
                    )
                    in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure(
                        "HTTP ${resp.code}: $bodyStr"
                    )
                    else -> CloudXErrorCode.NETWORK_ERROR.toFailure(
                        "HTTP ${resp.code}: $bodyStr"
                    )
                }
            }
        } catch (ce: CancellationException) {
            // Rethrown before the generic Exception catch so coroutine cancellation is not turned
            // into a failure result.
            throw ce
        } catch (e: InterruptedIOException) {
            // InterruptedIOException is a subclass of IOException, so it must be caught first to
            // map timeouts separately.
            CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, e)
        } catch (e: IOException) {
            // Network connectivity issues
            CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, e)
        } catch (e: Exception) {
            CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, e)
        }
    }
  }

  /**
   * URLEncoder uses form encoding, so a space becomes "+".
   */
  private fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.UTF_8.name())
}
