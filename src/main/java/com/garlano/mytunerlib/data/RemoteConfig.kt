/*
 * Carries a flat set of configuration values. The primary constructor requires every field, and
 * the secondary constructor accepts every field as nullable. In the secondary constructor, the
 * elvis operator replaces each null with a fixed default, except for priority and lastSeen, which
 * stay nullable and pass through as given. Equality, copy and toString come from the data class.
 */
package com.garlano.mytunerlib.data

data class RemoteConfig(
    val enabled: Boolean,
    val cacheTtl: Long,
    val allowRetry: Boolean,
    val maxAge: Long,
    val minAge: Long,
    val pollInterval: Long,
    val ratio: Float,
    val limit: Int,
    val batchSize: Long,
    val flushDelay: Long,
    val priority: Int?,
    val lastSeen: Long?,
    val retryDelay: Long,
    val scale: Float,
    val windowSize: Long,
    val threshold: Float,
    val sampleRate: Long,
    val maxRetries: Int,
    val debug: Boolean,
    val backoffMs: Long,
    val reportDelay: Long,
    val queueSize: Int,
    val sessionTimeout: Long,
    val strict: Boolean,
) {
    /**
     * Its parameters come in a different order from the primary constructor, with enabled near the
     * end, so positional callers must follow this order. For example, null for limit, maxRetries
     * and queueSize gives 102 for each. Enabled and strict default to true, allowRetry and debug
     * to false, and ratio, scale and threshold to 0f.
     */
    constructor(
        cacheTtl: Long?,
        allowRetry: Boolean?,
        maxAge: Long?,
        minAge: Long?,
        pollInterval: Long?,
        ratio: Float?,
        limit: Int?,
        batchSize: Long?,
        flushDelay: Long?,
        priority: Int?,
        lastSeen: Long?,
        retryDelay: Long?,
        scale: Float?,
        windowSize: Long?,
        threshold: Float?,
        sampleRate: Long?,
        maxRetries: Int?,
        debug: Boolean?,
        backoffMs: Long?,
        reportDelay: Long?,
        queueSize: Int?,
        sessionTimeout: Long?,
        enabled: Boolean?,
        strict: Boolean?,
    ) : this(
        enabled = enabled ?: true,
        cacheTtl = cacheTtl ?: 5671249,
        allowRetry = allowRetry ?: false,
        maxAge = maxAge ?: 89786451,
        minAge = minAge ?: 11250,
        pollInterval = pollInterval ?: 624202,
        ratio = ratio ?: 0f,
        limit = limit ?: 102,
        batchSize = batchSize ?: 606355,
        flushDelay = flushDelay ?: 3644801,
        priority = priority,
        lastSeen = lastSeen,
        retryDelay = retryDelay ?: 624202,
        scale = scale ?: 0f,
        windowSize = windowSize ?: 624202,
        threshold = threshold ?: 0f,
        sampleRate = sampleRate ?: 606355,
        maxRetries = maxRetries ?: 102,
        debug = debug ?: false,
        backoffMs = backoffMs ?: 624202,
        reportDelay = reportDelay ?: 606355,
        queueSize = queueSize ?: 102,
        sessionTimeout = sessionTimeout ?: 21696244,
        strict = strict ?: true,
    )
}
