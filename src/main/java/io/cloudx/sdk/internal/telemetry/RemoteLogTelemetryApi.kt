/*
 * Posts one JSON payload to a logs endpoint with bearer auth from the app key and turns the
 * outcome into a CXResult. The request runs on the IO context with exponential retry, and status
 * codes and I/O exceptions map to CloudXErrorCode failures.
 */
package io.cloudx.sdk.internal.telemetry

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.JSON_MEDIA_TYPE
import io.cloudx.sdk.internal.httpclient.RetryStrategy
import io.cloudx.sdk.internal.httpclient.executeWithRetry
import io.cloudx.sdk.internal.httpclient.withBearerAuth
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.InterruptedIOException
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Internal HTTP client for sending batched telemetry to the logs endpoint.
 */
internal class RemoteLogTelemetryApi(
    context: Context,
    private val appKey: String,
    private val httpClient: OkHttpClient = CloudXHttpClient.gzipInstance(context),
) {
    suspend fun post(
        endpointUrl: String,
        payload: JSONObject,
    ): CXResult<Unit> {
        val request = Request.Builder().url(endpointUrl)
            .withBearerAuth(appKey)
            .post(payload.toString().toRequestBody(JSON_MEDIA_TYPE))
            .build()
        val strategy = RetryStrategy.Exponential(3)

        return withIOContext {
            try {
                // `use` closes the response after the body is read; the body text goes into
                // failure messages.
                httpClient.executeWithRetry(request, strategy, null).use { response ->
                    val body = response.body?.string().orEmpty()
                    when (response.code) {
                        // Only 200 and 204 count as success; a 201, for example, falls to the else
                        // branch as NETWORK_ERROR.
                        200, 204 -> Unit.toSuccess()

                        // 429 is checked before the 400..499 range, so rate limiting gets its own
                        // code; a 404 gives NETWORK_CLIENT_ERROR with "HTTP 404: <body>".
                        429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()

                        in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure(
                            "HTTP ${response.code}: $body"
                        )

                        in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure(
                            "HTTP ${response.code}: $body"
                        )

                        else -> CloudXErrorCode.NETWORK_ERROR.toFailure(
                            "HTTP ${response.code}: $body"
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of returning a failure
                // result.
                throw e
            } catch (e: InterruptedIOException) {
                // Caught before its parent IOException, so socket timeouts map to NETWORK_TIMEOUT.
                CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, e)
            } catch (e: IOException) {
                CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, e)
            } catch (e: Exception) {
                // Any other exception from executing or reading the response becomes
                // INTERNAL_ERROR instead of escaping.
                CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, e)
            }
        }
    }
}
