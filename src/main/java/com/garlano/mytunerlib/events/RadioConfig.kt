package com.garlano.mytunerlib.events

import com.garlano.mytunerlib.data.util.constants.IntentExtras

/**
 * Configuración inmutable de comportamiento de una entidad.
 * El constructor con parámetros anulables sustituye cada valor nulo por su valor por defecto.
 *
 * @property category          categorías de eventos separadas por comas
 */
data class RadioConfig(
    val enabled: Boolean,
    val initialDelay: Long,
    val timeout: Long,
    val cooldown: Long,
    val batchSize: Int,
    val ttl: Long,
    val maxAge: Long,
    val sessionLimit: Long,
    val retryCount: Int,
    val category: String,
    val tag: String,
) {
    /**
     * Every null argument falls back to its default, but tag has no default and must always be
     * given. A null category becomes the five IntentExtras keys joined by "," in the listed order,
     * with no spaces, matching the comma-separated format of category.
     */
    constructor(
        enabled: Boolean?,
        initialDelay: Long?,
        timeout: Long?,
        cooldown: Long?,
        batchSize: Int?,
        ttl: Long?,
        maxAge: Long?,
        sessionLimit: Long?,
        retryCount: Int?,
        category: String?,
        tag: String,
    ) : this(
        enabled ?: true,
        initialDelay ?: 34627L,
        timeout ?: 34627L,
        cooldown ?: 34627L,
        batchSize ?: 25,
        ttl ?: 5394735L,
        maxAge ?: 87947071L,
        sessionLimit ?: 128822L,
        retryCount ?: 2,
        category ?: listOf(
            IntentExtras.key("previous_radio"),
            IntentExtras.key("purchase_failed"),
            IntentExtras.key("saw_preferences_page"),
            IntentExtras.key("play_from_search"),
            IntentExtras.key("preference_changed")
        ).joinToString(","),
        tag,
    )
}
