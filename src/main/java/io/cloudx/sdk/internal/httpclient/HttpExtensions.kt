package io.cloudx.sdk.internal.httpclient

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Entry point for SDK HTTP calls.
 *
 * Executes the given request (optionally with per-call timeout and retry strategy) and returns a [CXResult]:
 * - CXResult.Success<T> with the handler’s payload
 * - CXResult.Failure with a [CloudXErrorCode] and optional message/cause
 *
 * This helper is the high-level API most call sites should use. It:
 * - Runs on a background (IO) thread.
 * - Applies timeout/retry policy.
 * - Maps common HTTP statuses internally, and delegates success bodies to your `onOk` block.
 *
 * Status handling:
 * - 200 → calls `onOk(response, body)`
 * - 204 → calls `onNoContent(response, body)`
 * - 429 → failure NETWORK_TOO_MANY_REQUESTS
 * - 4xx(other) → failure NETWORK_CLIENT_ERROR (includes HTTP code + body)
 * - 5xx → failure NETWORK_SERVER_ERROR (includes HTTP code + body)
 * - other → failure NETWORK_ERROR (includes HTTP code + body)
 *
 * Exceptions:
 * - [java.io.InterruptedIOException] → failure NETWORK_TIMEOUT
 * - other [java.io.IOException] → failure NETWORK_ERROR
 * - any other exception → failure INTERNAL_ERROR
 */
suspend inline fun <T> executeRequest(
    client: OkHttpClient,
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
    crossinline onOk: suspend (response: Response, raw: String) -> CXResult<T>,
    crossinline onNoContent: suspend (response: Response, raw: String) -> CXResult<T>
): CXResult<T> = withIOContext {
    try {
        val response = executeWithRetry(client, request, retry, timeoutMs)
        // The response is closed even if a handler throws.
        response.use {
            // The body can be consumed only once, so it is read here in full; a missing body
            // becomes "" and never reaches handlers or messages as null.
            val body = it.body?.string().orEmpty()
            when (it.code) {
                200 -> onOk(it, body)
                204 -> onNoContent(it, body)
                // The first matching branch wins, so 429 must stay above the 400..499 range.
                429 -> toFailure(CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS)
                in 400..499 -> toFailure(CloudXErrorCode.NETWORK_CLIENT_ERROR, "HTTP ${it.code}: $body")
                in 500..599 -> toFailure(CloudXErrorCode.NETWORK_SERVER_ERROR, "HTTP ${it.code}: $body")
                else -> toFailure(CloudXErrorCode.NETWORK_ERROR, "HTTP ${it.code}: $body")
            }
        }
    } catch (ce: CancellationException) {
        // Must stay first: without it the Exception catch below would turn coroutine cancellation
        // into an INTERNAL_ERROR result instead of letting it propagate.
        throw ce
    } catch (t: InterruptedIOException) {
        // InterruptedIOException extends IOException (socket timeouts among them), so this catch
        // must come before the IOException one or timeouts would map to NETWORK_ERROR.
        toFailure(CloudXErrorCode.NETWORK_TIMEOUT, t.message, t)
    } catch (t: IOException) {
        toFailure(CloudXErrorCode.NETWORK_ERROR, t.message, t)
    } catch (t: Exception) {
        // Only Exception is caught; Errors still propagate to the caller.
        toFailure(CloudXErrorCode.INTERNAL_ERROR, t.message, t)
    }
}

/**
 * Overload where 204 means success without content.
 * Treats 204 as Unit and otherwise uses standard HTTP handling.
 */
suspend inline fun <T> executeRequest(
    client: OkHttpClient,
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
    crossinline onOk: suspend (response: Response, raw: String) -> CXResult<T>
): CXResult<T> = executeRequest<T>(
    client = client,
    request = request,
    retry = retry,
    timeoutMs = timeoutMs,
    onOk = onOk,
    onNoContent = { _, _ -> toSuccess(Unit) as CXResult<T> }
)

/**
 * No-content handler that maps the `X-CloudX-Status` header to a failure,
 * falling back to NO_FILL.
 */
fun standardCloudXNoContentHandler(): (Response, String) -> CXResult<*> = { response, _ ->
    when (response.header("X-CloudX-Status")) {
        "SDK_DISABLED" -> toFailure(CloudXErrorCode.SDK_DISABLED)
        "ADS_DISABLED" -> toFailure(CloudXErrorCode.ADS_DISABLED)
        else -> toFailure(CloudXErrorCode.NO_FILL)
    }
}

/**
 * Low-level helpers for advanced integrations.
 * Most call sites should use [executeRequest]. These helpers are provided for cases
 * where you’re managing the OkHttp [Response] directly.
 */
suspend inline fun <T> Response.toResult(
    onOk: suspend (Response, String) -> CXResult<T>,
    onNoContent: suspend (Response, String) -> CXResult<T>
): CXResult<T> {
    // This does not close the response; the caller still owns it and must close it.
    val raw = body?.string().orEmpty()
    return when (code) {
        200 -> onOk(this, raw)
        204 -> onNoContent(this, raw)
        // 429 sits above the 4xx range for the same first-match reason as in executeRequest.
        429 -> toFailure(CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS)
        in 400..499 -> toFailure(CloudXErrorCode.NETWORK_CLIENT_ERROR, "HTTP $code: $raw")
        in 500..599 -> toFailure(CloudXErrorCode.NETWORK_SERVER_ERROR, "HTTP $code: $raw")
        else -> toFailure(CloudXErrorCode.NETWORK_ERROR, "HTTP $code: $raw")
    }
}


val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

/**
 * Adds `Authorization: Bearer <appKey>` to the request.
 */
fun Request.Builder.withBearerAuth(appKey: String): Request.Builder {
    // header() replaces any Authorization value already set instead of adding a second one.
    return header("Authorization", "Bearer $appKey")
}
