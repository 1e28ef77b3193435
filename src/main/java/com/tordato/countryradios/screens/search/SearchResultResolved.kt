/*
 * Holds one finished search: query, time, optional id, stations and podcasts.
 */
package com.tordato.countryradios.screens.search

data class SearchResultResolved(
    val query: String,
    val timestamp: Long,
    val searchUuid: String?,
    val stations: List<*>,
    val podcasts: List<*>
)
