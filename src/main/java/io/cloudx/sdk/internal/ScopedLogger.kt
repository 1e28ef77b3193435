package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXLogger

/**
 * A scoped logger implementation that tags all log messages with a component name
 * and prefixes them with the optional ad unit ID. Used internally to provide scoped logging within the SDK.
 */
internal class ScopedLogger(
    private val component: String,
    private val adUnitId: String? = null
) : CloudXLogger {
    /**
     * A null adUnitId adds no prefix, but an empty one still yields "[] ". For example, "banner1"
     * and "loaded" give "[banner1] loaded".
     */
    private fun format(message: String) = if (adUnitId != null) "[$adUnitId] $message" else message

    /**
     * Every level passes component as the tag and forwards throwable unchanged to CXLogger.
     */
    override fun v(message: String, throwable: Throwable?) {
        CXLogger.v(component, format(message), throwable)
    }

    override fun d(message: String, throwable: Throwable?) {
        CXLogger.d(component, format(message), throwable)
    }

    override fun i(message: String, throwable: Throwable?) {
        CXLogger.i(component, format(message), throwable)
    }

    override fun w(message: String, throwable: Throwable?) {
        CXLogger.w(component, format(message), throwable)
    }

    override fun e(message: String, throwable: Throwable?) {
        CXLogger.e(component, format(message), throwable)
    }
}
