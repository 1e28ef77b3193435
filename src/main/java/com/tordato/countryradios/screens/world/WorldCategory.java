/*
 * Categories for the world screen; the adapter picks titles by ordinal, so their order matters.
 */
package com.tordato.countryradios.screens.world;

public enum WorldCategory {
    UNDEFINED,
    TOP_BY_GENRE,
    TOP_BY_COUNTRY
}
