/*
 * Wraps a single raw string value in its own type.
 */
package com.garlano.ituner.repositories.hometabs

data class TopStationsType(val rawValue: String)
