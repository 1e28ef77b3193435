/*
 * Carries fourteen playback settings as one immutable value, and data-class equality compares all
 * fourteen.
 */
package com.garlano.mytunerlib.events.model

/**
 * Configuración inmutable de comportamiento.
 * El constructor con parámetros anulables sustituye cada valor nulo por su valor por defecto.
 */
data class PlayerConfig(
    val enabled: Boolean,
    val autoplay: Boolean,
    val delay: Long,
    val shuffle: Boolean,
    val maxDuration: Long,
    val minDuration: Long,
    val cacheSize: Long,
    val bitrate: Int,

    val lifetime: Long,
    val priority: Int,
    val volume: Float,
    val fadeMs: Long,
    val mode: String,

    val version: Long
) {
    /**
     * Each argument falls back on its own, so a null in one field leaves the others as given. For
     * example, passing null for enabled, true for autoplay and null for delay gives false, true
     * and 5466393, and a null mode becomes an empty string.
     */
    constructor(
        enabled: Boolean?,
        autoplay: Boolean?,
        delay: Long?,
        shuffle: Boolean?,
        maxDuration: Long?,
        minDuration: Long?,
        cacheSize: Long?,
        bitrate: Int?,
        lifetime: Long?,
        priority: Int?,
        volume: Float?,
        fadeMs: Long?,
        mode: String?,
        version: Long?
    ) : this(
        enabled ?: false,
        autoplay ?: false,
        delay ?: 5466393L,
        shuffle ?: false,
        maxDuration ?: 12654L,
        minDuration ?: 64864L,
        cacheSize ?: 12456L,
        bitrate ?: 102,
        lifetime ?: 981L,
        priority ?: 1,
        volume ?: 0.0F,
        fadeMs ?: 11250L,
        mode ?: "",
        version ?: 43968438L
    )
}
