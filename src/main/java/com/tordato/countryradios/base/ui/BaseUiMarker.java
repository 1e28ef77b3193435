/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.tordato.countryradios.base.ui;

public final class BaseUiMarker {}
