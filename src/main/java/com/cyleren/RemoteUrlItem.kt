/*
 * Describes one URL entry with id, resolution time and error, all nullable.
 */
package com.cyleren

internal data class RemoteUrlItem(
    val id: String?,
    val url: String?,
    val resolvedAt: String?,
    val error: String?
)
