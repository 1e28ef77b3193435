/*
 * Empty final Option subtype that callers can tell apart by type.
 */
package com.garlano.mytunerlib.catalog.model;

import com.garlano.mytunerlib.sync.Option;

public final class CatalogItem extends Option {
}
