/*
 * Sends one OkHttp call through Firebase Performance's enqueue, suspends until its callback fires,
 * and turns the outcome into a SuccessResponse or an ErrorResponse. Each response is stamped with
 * the label, a value from durationSupplier and the call start time. HTTP errors keep the measured
 * call time, while thrown exceptions get the longer full time. Cancellation of the scope wins over
 * both outcomes.
 */
package com.garlano.mytunerlib.request

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NetworkFetchCoroutine(
    private val label: String,
    private val durationSupplier: () -> Long,
    private val parser: (String) -> String,
    private val client: OkHttpClient,
    private val request: Request
) {
    suspend fun invoke(scope: CoroutineScope): Any {
        val callStartTime = System.currentTimeMillis()
        // start feeds fullDurationMs, which also covers reading the body and parsing it;
        // callStartTime is only passed into the responses.
        val start = System.currentTimeMillis()

        val result: Result<Any> = runCatching {
            val requestStart = System.currentTimeMillis()
            val call = client.newCall(request)
            // Waits for the asynchronous call, cancelling it when the coroutine is cancelled
            val response = suspendCancellableCoroutine<Response> { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        continuation.resume(response)
                    }
                })
            }
            // Measures from newCall to the callback and excludes reading the body, e.g. a response
            // at 1250 after a start at 1000 gives 250.
            val callDurationMs = System.currentTimeMillis() - requestStart

            // use closes the response even if reading the body or the parser throws.
            response.use {
                val responseBody = it.body()?.string()

                if (it.isSuccessful) {
                    // The parser runs only on a non-null body, so a successful call without a body
                    // yields null parsed data.
                    val parsedData = responseBody?.let { body -> parser(body) }

                    SuccessResponse(
                        parsedData,
                        durationSupplier(),
                        callStartTime,
                        label,
                        callDurationMs,
                        emptyList()
                    )
                } else {
                    // The error text is the body if one was read, otherwise the HTTP status
                    // message.
                    val message = responseBody ?: it.message()
                    ErrorResponse(
                        durationSupplier(),
                        Throwable(message),
                        callStartTime,
                        label,
                        callDurationMs
                    )
                }
            }
        }

        val fullDurationMs = System.currentTimeMillis() - start
        // runCatching also catches CancellationException, so this throws again if the scope was
        // cancelled instead of returning an ErrorResponse.
        scope.ensureActive()

        val error = result.exceptionOrNull()
        if (error != null) {
            // I/O failures and parser exceptions land here, timed over the whole attempt, e.g. 400
            // ms when the failure came at 1400 after starting at 1000.
            return ErrorResponse(
                durationSupplier(),
                error,
                callStartTime,
                label,
                fullDurationMs
            )
        }
        return result.getOrThrow()
    }
}
