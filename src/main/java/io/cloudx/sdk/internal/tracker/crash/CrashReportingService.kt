/*
 * Installs a process-wide uncaught-exception handler that keeps only crashes whose stack shows a
 * known ad network package. It caches those crashes in two trackers and later asks both trackers
 * to send what they cached. registerSdkCrashHandler must run before any crash can be caught, while
 * sendPendingCrash does not depend on it.
 */
package io.cloudx.sdk.internal.tracker.crash

import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.sdkPackagePrefix
import io.cloudx.sdk.internal.telemetry.CrashTelemetryTracker

internal class CrashReportingService(
    private val crashTracker: CrashTracker,
    private val crashTelemetryTracker: CrashTelemetryTracker
) {

    companion object {
        /**
         * Built once on first use from every AdNetwork entry that yields a non-null prefix;
         * entries returning null are skipped.
         */
        private val crashPackagePrefixes: List<String> by lazy {
            AdNetwork.entries.mapNotNull { it.sdkPackagePrefix() }
        }
    }

    fun sendPendingCrash() {
        // Each tracker runs in its own runCatching, so an exception from the first does not stop
        // the second.
        runCatching {
            crashTracker.sendPendingCrash()
        }
        runCatching {
            crashTelemetryTracker.sendPendingCrash()
        }
    }

    /**
     * Only the top-level throwable's frames are checked; a matching frame that appears only in a
     * cause does not count.
     */
    private fun isSdkRelatedCrash(throwable: Throwable): Boolean {
        // A crash counts only if some stack frame's class starts with a known package prefix
        return throwable.stackTrace.any { element ->
            crashPackagePrefixes.any { prefix ->
                element.className.startsWith(prefix)
            }
        }
    }

    fun registerSdkCrashHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is SdkCrashHandler) {
            // Prevent multiple registrations
            return
        }
        // The new handler is given the previous default handler, which may be null when none was
        // set.
        Thread.setDefaultUncaughtExceptionHandler(
            SdkCrashHandler(previous) { thread, throwable ->
                onUncaughtException(thread, throwable)
            }
        )
    }

    private fun onUncaughtException(thread: Thread, throwable: Throwable) {
        if (!isSdkRelatedCrash(throwable)) {
            return
        }

        // A null message becomes "Unknown error"; stackTraceToString also includes the cause
        // chain.
        val errorMessage = throwable.message ?: "Unknown error"
        val stackTrace = throwable.stackTraceToString()

        runCatching {
            crashTracker.cacheCrash(errorMessage, stackTrace)
        }
        runCatching {
            crashTelemetryTracker.cacheCrash(errorMessage, stackTrace)
        }
    }

}
